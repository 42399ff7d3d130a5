/*
 * Holds the summary of a main category, with seven fields that are all nullable and default to
 * null, so any subset of keys may be missing from the JSON.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.category

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MainCategoryPojo(
    @Json(name = "id") val id: Int? = null,
    @Json(name = "name") val name: String? = null,
    @Json(name = "slug") val slug: String? = null,
    @Json(name = "label") val label: String? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "key") val key: String? = null,
    @Json(name = "level") val level: String? = null
)
