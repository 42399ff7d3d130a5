package pl.prilatro.obvolor.portal.models

/**
 * Encapsulates an API list result which contains Meta information and list of items
 */
data class PagedListResult<T>(
        val meta: Meta,
        val items: List<T>
)
