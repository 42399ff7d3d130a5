/*
 * Holds the available sort orders and an optional chosen one, which is null by default.
 */
package pl.prilatro.obvolor.portal.models

data class SortSettings(
    val supportedSortOrders: List<SortOrder>,
    val selectedSortOrder: SortOrder? = null
)
