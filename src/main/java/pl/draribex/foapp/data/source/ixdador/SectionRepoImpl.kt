/*
 * Fetches section and category data from the remote service and turns the responses into domain
 * models. Every call subscribes on the IO scheduler and passes network errors through
 * mapNetworkExceptions. Except for the alphabet list, each call then converts the pojo list with a
 * converter object. No state is kept between calls.
 */
package pl.draribex.foapp.data.source.ixdador

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import pl.draribex.foapp.data.exception.mapNetworkExceptions
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.DetailSportConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.SectionConverter
import pl.draribex.foapp.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.foapp.data.source.ixdador.service.pojo.category.CategoryPojo
import pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem.IxdaDorItemPojo
import pl.draribex.foapp.domain.model.category.CategorySport
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Section
import pl.draribex.foapp.domain.repo.SectionRepo

class SectionRepoImpl(
    private val ixdaDorRemoteService: IxdaDorRemoteService
) : SectionRepo {

    /**
     * Returns the service list unchanged, since no converter runs, so callers get the strings
     * exactly as the service sends them.
     */
    override fun getAlphabetCharacters(): Single<List<String>> =
        ixdaDorRemoteService
            .getVodIndexCharacters()
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()


    /**
     * mapNetworkExceptions sits before map, so an exception thrown inside DetailSportConverter is
     * not rewrapped and reaches the subscriber as it is.
     */
    override fun getSectionsByCategoryLabel(
        label: String
    ): Observable<List<CategorySport>> =
        ixdaDorRemoteService
            .getSectionsByCategoryLabel(label, true)
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()
            .map { DetailSportConverter.pojoListToDomainList(it) }


    /**
     * Uses the same chain as the category lookup, but converts with SectionConverter, so the
     * result is a list of Section rather than CategorySport.
     */
    override fun getSectionsByLabel(label: String): Observable<List<Section>> =
        ixdaDorRemoteService
            .getSectionsByLabel(label, true)
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()
            .map { SectionConverter.pojoListToDomainList(it) }


    /**
     * Narrows the label lookup to one category id; the result type and the conversion are the same
     * as in getSectionsByCategoryLabel.
     */
    override fun getSectionsByLabelAndCategoryId(
        label: String,
        categoryId: Int
    ): Observable<List<CategorySport>> =
        ixdaDorRemoteService
            .getSectionsByLabelAndCategoryId(label, categoryId, true)
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()
            .map { DetailSportConverter.pojoListToDomainList(it) }


    companion object {
        const val MAIN_SECTION = "main"
        const val MAIN_KIDS_SECTION = "kids_main"
    }
}
