/*
 * Holds an avatar id and a mutable url; EMPTY pairs NO_ID with an empty url.
 */
package pl.draribex.foapp.domain.model

import java.io.Serializable

data class ProfileAvatar(
    val id: Int,
    var url: String
) :Serializable {

    companion object {
        const val NO_ID = -67
        val EMPTY = ProfileAvatar(
            id = NO_ID,
            url = ""
        )
    }
}
