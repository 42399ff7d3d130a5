/*
 * Holds one recommendation section as read by Gson, with the JSON key "type_" stored in type.
 */
package pl.prilatro.obvolor.portal.models

import com.google.gson.annotations.SerializedName

data class Recommendation(
    @SerializedName("type_")
    val type: String? = null,
    val id: Int? = null,
    val title: String? = null,
    val streamLocation: String? = null,
    val elements: List<SectionElement> = listOf(),
    val sectionReference: String? = null
)
