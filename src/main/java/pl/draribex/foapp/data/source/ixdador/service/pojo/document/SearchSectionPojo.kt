/*
 * Holds an optional section name and label, both null by default.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.document

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SearchSectionPojo(
        val name: String? = null,
        val label: String? = null,
)
