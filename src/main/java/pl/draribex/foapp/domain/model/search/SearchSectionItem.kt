/*
 * One search entry with a name and a label, listed in SearchDocument.
 */
package pl.draribex.foapp.domain.model.search

data class SearchSectionItem(
    val name: String,
    val label: String
)
