/*
 * Declares category lookups: top-level categories, the children of an id, categories by label, or
 * by label with an adult flag.
 */
package pl.draribex.foapp.domain.repo

import io.reactivex.Observable
import io.reactivex.Single
import pl.draribex.foapp.domain.model.Category
import pl.draribex.foapp.domain.model.category.CategorySport

interface CategoryRepo {
    fun getSubCategoriesById(id: Int): Observable<List<Category>>
    fun getTopLevelCategories(): Observable<List<Category>>
    fun getCategoriesByLabel(label: String): Observable<List<Category>>
    fun getCategoriesByType(label: String, isAdult: Boolean): Observable<List<Category>>
    fun getCategoryById(categoryId: String): Observable<Category>
    /**
     * Overload of getCategoryById chosen by parameter type: a String id yields an Observable
     * Category, while this Int id yields a Single CategorySport.
     */
    fun getCategoryById(id: Int): Single<CategorySport>
}
