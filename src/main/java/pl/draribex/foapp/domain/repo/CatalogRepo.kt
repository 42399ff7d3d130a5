/*
 * Declares a catalog lookup that returns sections for a label and an optional category id.
 */
package pl.draribex.foapp.domain.repo

import io.reactivex.Observable
import pl.draribex.foapp.domain.model.redgalaxyitem.container.Section

interface CatalogRepo {
    fun getCatalog(label: String, categoryId: String?): Observable<List<Section>>
}
