/*
 * Pairs an offset with a limit to select one page of items.
 */
package pl.prilatro.obvolor.portal.models

class PagingOptions(
        val offset: Int,
        val limit: Int
)
