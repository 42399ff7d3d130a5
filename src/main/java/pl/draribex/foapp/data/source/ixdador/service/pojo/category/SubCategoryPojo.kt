/*
 * Holds one subcategory read from JSON; every constructor field has a default, so any key may be
 * absent from the input.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.category

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubCategoryPojo(
    val id: Int = 0,
    val name: String? = null,
    val type: String? = null,
    val label: String? = null,
    val key: String? = null,
    val slug: String? = null,
) {
    // Not mapped by the generated JSON adapter
    var level: String? = null
}
