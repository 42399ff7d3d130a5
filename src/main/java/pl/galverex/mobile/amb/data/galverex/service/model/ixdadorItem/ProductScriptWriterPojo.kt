/*
 * Moshi generates this class's adapter; the single optional name string stays null when absent.
 */
package pl.galverex.mobile.amb.data.galverex.service.model.ixdadorItem

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductScriptWriterPojo(
	val name: String? = null
)
