/*
 * Parcelable category record with a numeric id, an external uid, a name and a free-form type
 * string.
 */
package pl.prilatro.obvolor.portal.models.category

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategoryItem (
        val id: Int,
        val externalUid: String,
        val name: String,
        val type: String
): Parcelable {
        companion object {
                /**
                 * These are the known values for the type string, which itself accepts any text.
                 */
                const val TYPE_LIVE = "LIVE"
                const val TYPE_VOD = "VOD"
        }
}
