/*
 * Moshi generates this class's adapter; the single optional key string stays null when absent.
 */
package pl.galverex.mobile.amb.data.galverex.service.model.ixdadorItem

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductProductionPojo(
	val key: String? = null
)
