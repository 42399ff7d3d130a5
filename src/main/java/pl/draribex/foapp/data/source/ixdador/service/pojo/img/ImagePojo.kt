/*
 * Carries two optional URL strings, miniUrl and mainUrl, each null when its JSON key is absent.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.img

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ImagePojo(
    @Json(name = "miniUrl")
    val miniUrl: String? = null,
    @Json(name = "mainUrl")
    val mainUrl: String? = null
)
