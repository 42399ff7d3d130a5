/*
 * Paging position: first result index, maximum page size and total count.
 */
package pl.draribex.foapp.domain.model.pagging

data class PageMetadata(
    val firstResult: Int,
    val maxResults: Int,
    val totalCount: Int
)
