/*
 * Fetches category data from a remote service and turns the raw results into domain models. Each
 * call subscribes on the IO scheduler, applies mapNetworkExceptions, and then runs a converter
 * chosen per endpoint. Top-level and subcategory lists are cached nowhere, so every call issues a
 * new request. The String lookup builds on two of the list methods, and the Int lookup returns a
 * single detailed sport category instead.
 */
package pl.draribex.foapp.data.source.ixdador

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import pl.draribex.foapp.data.exception.mapNetworkExceptions
import pl.draribex.foapp.data.source.ixdador.converter.MainCategoryConverter
import pl.draribex.foapp.data.source.ixdador.converter.SubCategoryConverter
import pl.draribex.foapp.data.source.ixdador.converter.ixdador.item.DetailSportConverter
import pl.draribex.foapp.data.source.ixdador.service.IxdaDorRemoteService
import pl.draribex.foapp.domain.model.Category
import pl.draribex.foapp.domain.model.category.CategorySport
import pl.draribex.foapp.domain.repo.CategoryRepo

class CategoryRepoImpl(private val ixdaDorRemoteService: IxdaDorRemoteService) : CategoryRepo {

    override fun getCategoriesByLabel(label: String): Observable<List<Category>> {
        return ixdaDorRemoteService.getCategoriesByLabel(label)
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()
            .map { rawList -> rawList.sortedBy { it.name }.map { SubCategoryConverter.pojoToDomain(it) } }
    }

    override fun getCategoriesByType(itemType: String, bypassStreamUrlRestriction: Boolean) : Observable<List<Category>>{
        return ixdaDorRemoteService.getCategoriesByType(itemType, bypassStreamUrlRestriction)
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()
            .map { subCategories -> subCategories.map(SubCategoryConverter::pojoToDomain) }
    }

    override fun getCategoryById(id: String): Observable<Category> {
        // Fetch top level category items
        val topLevelCategoryList: Observable<List<Category>> = getTopLevelCategories()

        // Fetch subcategory items
        val categoryList: Observable<List<Category>> = getSubCategoriesById(id.toInt())

        // concat subscribes to the subcategory request only after the top-level stream completes.
        // The matching id may appear in neither list, giving an empty stream, or in both, giving
        // two emissions.
        return Observable.concat(topLevelCategoryList, categoryList)
            .flatMap { Observable.fromIterable(it) }
            .filter { it.id == id.toInt() }

    }

    override fun getSubCategoriesById(categoryId: Int): Observable<List<Category>> {
        return ixdaDorRemoteService.getCategories(categoryId)
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()
            .map { subCategories -> subCategories.map(SubCategoryConverter::pojoToDomain) }
    }

    override fun getTopLevelCategories(): Observable<List<Category>> {
        return ixdaDorRemoteService.getAllCategories()
                .subscribeOn(Schedulers.io())
                .mapNetworkExceptions()
                .map { categories -> categories.map(MainCategoryConverter::pojoToDomain) }
    }

    /**
     * Unlike the String overload, this queries the service directly and emits exactly one
     * DetailSportConverter result or an error.
     */
    override fun getCategoryById(categoryId: Int): Single<CategorySport> {
        return ixdaDorRemoteService.getCategoryById(categoryId)
            .subscribeOn(Schedulers.io())
            .mapNetworkExceptions()
            .map(DetailSportConverter::pojoToDomain)
    }
}
