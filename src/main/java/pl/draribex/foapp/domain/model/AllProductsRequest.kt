package pl.draribex.foapp.domain.model

/**
 * Use [Page] and [PageMetadata] instead.
 */
@Deprecated(message = "use Page and PageMetadata")
data class AllProductsRequest(
    val categoryName: String,
    val categoryLabel: String,
    val categoryId: String,
    val firstResult: Int,
    val maxResults: Int,
    val sort: AllProductsSort?
)
