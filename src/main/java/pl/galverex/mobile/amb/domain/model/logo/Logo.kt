/*
 * Holds one logo's image URLs and name, plus a placeholder instance.
 */
package pl.galverex.mobile.amb.domain.model.logo

data class Logo(
        val id: Int,
        val carousel16x9Url: String,
        val carousel3x4Url: String,
        val bannerUrl: String,
        val name: String
) {
    companion object {
        /**
         * Placeholder whose id is Int.MIN_VALUE and whose text fields are all empty.
         */
        val EMPTY = Logo(Int.MIN_VALUE, "", "", "", "")
    }
}
