/*
 * Avatar id and url, both nullable with null defaults, mapped to JSON by Moshi.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileAvatarPojo(
    val id: Int? = null,
    val url: String? = null
)
