/*
 * Holds a catalog sort order that outlives view recreation; null means none is saved.
 */
package pl.prilatro.obvolor.portal.fragments

import androidx.lifecycle.ViewModel
import pl.prilatro.obvolor.portal.models.SortOrder

class BaseSectionsFragmentViewModel : ViewModel() {
    @JvmField
    var savedCatalogSortOrder: SortOrder? = null
}
