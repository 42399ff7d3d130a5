/*
 * Product-list sort options, each pairing a field name with an "asc" or "desc" string computed at
 * construction.
 */
package pl.draribex.foapp.domain.model

enum class AllProductsSort(val orderBy: String, asc: Boolean) {
    AZ("title", true),
    ZA("title", false),
    NEWEST("year", false),
    OLDEST("year", true),
    NEWLY_ADDED("createdAt", false);

    val sortOrder: String

    init {
        sortOrder = if (asc) "asc" else "desc"
    }
}
