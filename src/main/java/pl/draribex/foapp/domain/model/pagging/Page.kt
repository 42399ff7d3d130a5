package pl.draribex.foapp.domain.model.pagging

/**
 * One page of items together with the paging data the server sent with it.
 */
data class Page<T>(
    val items: List<T>,
    val metadata: PageMetadata
)
