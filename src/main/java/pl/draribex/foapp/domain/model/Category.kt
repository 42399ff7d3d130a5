/*
 * Category record; EMPTY is a placeholder built from NO_ID, empty strings and a null level.
 */
package pl.draribex.foapp.domain.model

data class Category(
    val id: Int,
    val name: String,
    val label: String,
    val type: String,
    val key: String,
    val slug: String,
    val level: String?
) {
    companion object {
        const val NO_ID = -45
        val EMPTY = Category(NO_ID, "", "", "", "", "", null)
    }
}
