/*
 * A generated Moshi adapter maps a category JSON object onto this immutable data class. Every
 * field is nullable and defaults to null, so absent keys decode without error.
 */
package pl.galverex.mobile.amb.data.galverex.service.model.category

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainCategoryPojo(

    @Json(name = "id")
    val id: Int? = null,

    @Json(name = "name")
    val name: String? = null,

    @Json(name = "slug")
    val slug: String? = null,

    @Json(name = "label")
    val label: String? = null,

    @Json(name = "type")
    val type: String? = null,

    @Json(name = "key")
    val key: String? = null,

    @Json(name = "level")
    val level: String? = null

)
