/*
 * Search results split into separate adult and kids item lists.
 */
package pl.draribex.foapp.domain.model.search

data class SearchDocument(
    val adultItems: List<SearchSectionItem>,
    val kidsItems: List<SearchSectionItem>
)
