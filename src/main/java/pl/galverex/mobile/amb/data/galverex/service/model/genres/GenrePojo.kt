/*
 * A generated Moshi adapter decodes a genre's name and key, and absent JSON keys leave those
 * fields null.
 */
package pl.galverex.mobile.amb.data.galverex.service.model.genres

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GenrePojo(

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "key")
    val key: String? = null

)
