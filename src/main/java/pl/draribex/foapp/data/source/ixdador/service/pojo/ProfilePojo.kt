package pl.draribex.foapp.data.source.ixdador.service.pojo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so a JSON object missing any key still decodes;
 * adultPinDisabled and type are the only ones that can be reassigned.
 */
@JsonClass(generateAdapter = true)
data class ProfilePojo(
    @Json(name = "id")
    val id: Int? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "uid")
    val uid: String? = null,

    @Json(name = "token")
    val token: String? = null,

    @Json(name = "color")
    val color: String? = null,

    @Json(name = "createdAt")
    val createdAt: String? = null,

    @Json(name = "kids")
    val kids: Boolean? = null,

    @Json(name = "adultPinDisabled")
    var adultPinDisabled: Boolean? = null,

    @Json(name = "avatar")
    val avatar: ProfileAvatarPojo? = null,

    @Json(name = "ratingToken")
    val ratingToken: String? = null,
) {
    /** "Main" for the subscriber's main profile, "Child" for a kids one; set outside the constructor (by Gson, and by ProfilePojoJsonAdapter). */
    @Json(name = "type")
    var type: String? = null
}
