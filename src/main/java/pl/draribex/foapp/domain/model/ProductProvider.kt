/*
 * Wraps a single key string, and EMPTY is the shared instance whose key is empty.
 */
package pl.draribex.foapp.domain.model

data class ProductProvider(
    val key: String
){
    companion object {
        val EMPTY = ProductProvider("")
    }
}
