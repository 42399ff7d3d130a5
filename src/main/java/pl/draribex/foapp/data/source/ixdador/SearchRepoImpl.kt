/*
 * Search requests go to the remote service and the results come back as domain models. Each method
 * builds a lazy Single that subscribes on the IO scheduler and passes failures through
 * mapNetworkExceptions. Its response objects are then converted to domain types by the matching
 * converter. Nothing runs until a caller subscribes, and the repository keeps no state between
 * calls.
 */
package pl.draribex.foapp.data.source.ixdador

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import pl.draribex.foapp.data.exception.mapNetworkExceptions
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.document.SearchDocumentConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.ProgrammeConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.IxdaDorItemConverter
import pl.draribex.foapp.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.foapp.domain.model.redgalaxyitem.IxdaDorItem
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Live
import pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.Programme
import pl.draribex.foapp.domain.model.search.SearchDocument
import pl.draribex.foapp.domain.repo.SearchRepo
import timber.log.Timber

class SearchRepoImpl(
    private val ixdaDorRemoteService: IxdaDorRemoteService
) : SearchRepo {
    /**
     * The conversion runs after mapNetworkExceptions, so an error thrown by
     * SearchDocumentConverter bypasses that mapping.
     */
    override fun getSearchDocument(): Single<SearchDocument> {
        return ixdaDorRemoteService.getSearchDocument()
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()
            .map(SearchDocumentConverter::pojoToDomain)
    }

    /**
     * The logs run before conversion, so the logged size is the raw response item count and errors
     * log only their class name.
     */
    override fun getSearchVodsResult(query: String, isKids: Boolean): Single<List<IxdaDorItem>> = ixdaDorRemoteService
        .getSearchVods(query, kids = isKids)
        .subscribeOn(Schedulers.io())
        .mapNetworkExceptions()
        .doOnSuccess { Timber.d("getSearchVodsResult query=$query isKids=$isKids item.size=${it.items.size}") }
        .doOnError { Timber.e("getSearchVodsResult query=$query isKids=$isKids error=${it::class.java.simpleName}") }
        .map { IxdaDorItemConverter.pojoListToDomainList(it.items) }


    /**
     * This follows the same steps as the VOD search but converts items to Programme instead.
     */
    override fun getSearchLivesResult(query: String, isKids: Boolean): Single<List<Programme>> = ixdaDorRemoteService
        .getSearchLiveProgrammes(query, kids = isKids)
        .subscribeOn(Schedulers.io())
        .mapNetworkExceptions()
        .doOnSuccess { Timber.d("getSearchLivesResult query=$query isKids=$isKids item.size=${it.items.size}") }
        .doOnError { Timber.e("getSearchLivesResult query=$query isKids=$isKids error=${it::class.java.simpleName}") }
        .map { ProgrammeConverter.pojoListToDomainList(it.items) }

    /**
     * This never calls the service and emits an empty list at once for any query.
     */
    override fun getSearchLiveProgrammesResult(query: String) = Single.just<List<Live>>(emptyList())

    /**
     * Here the conversion runs before mapNetworkExceptions, so converter failures also pass
     * through it, and nothing is logged.
     */
    override fun getAllSearchItem(query: String, isKids: Boolean): Single<List<IxdaDorItem>> =
        ixdaDorRemoteService.getAllSearchItems(query, kids = isKids).subscribeOn(Schedulers.io())
            .map { IxdaDorItemConverter.pojoListToDomainList(it.items) }
            .mapNetworkExceptions()
}
