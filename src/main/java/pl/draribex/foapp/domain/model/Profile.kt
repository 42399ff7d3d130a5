/*
 * Describes a user profile as a serializable value, with defaults for every field except
 * adultPinDisabled and two shared placeholder instances.
 */
package pl.draribex.foapp.domain.model

import java.io.Serializable

data class Profile(
    val id: Int = NO_ID,
    val uid: String = NO_UID,
    val type: String = "",
    val color: String = "",
    val avatar: ProfileAvatar = ProfileAvatar.EMPTY,
    val name: String = "",
    val isKid: Boolean = false,
    val adultPinDisabled: Boolean,
    val ratingToken: String = ""
) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and reading it
     * before assignment throws.
     */
    lateinit var token: String

    companion object {
        const val MAIN_PROFILE_TYPE = "Main"
        const val KIDS_PROFILE_TYPE = "Child"
        const val NO_ID = -12
        const val NO_UID = ""
        /**
         * Differs from EMPTY only in name; both keep NO_ID and NO_UID.
         */
        val NOT_LOGGED_IN_PROFILE = Profile(
            name = "Zaloguj",
            avatar = ProfileAvatar.EMPTY,
            adultPinDisabled = false
        )
        val EMPTY = Profile(
            avatar = ProfileAvatar.EMPTY,
            adultPinDisabled = false
        )
    }
}
