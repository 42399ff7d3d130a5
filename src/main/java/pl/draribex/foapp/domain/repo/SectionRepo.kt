/*
 * Declares section lookups: Section lists by label, CategorySport lists by category label or by
 * label with a numeric category id, and a Single list of alphabet characters.
 */
package pl.draribex.foapp.domain.repo

import io.reactivex.Observable
import io.reactivex.Single
import pl.draribex.foapp.domain.model.category.CategorySport
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Section

interface SectionRepo {

    fun getSectionsByLabel(label: String): Observable<List<Section>>

    fun getSectionsByCategoryLabel(label: String): Observable<List<CategorySport>>

    fun getSectionsByLabelAndCategoryId(label: String, categoryId: Int): Observable<List<CategorySport>>

    fun getAlphabetCharacters(): Single<List<String>>
}
