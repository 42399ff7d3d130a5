/*
 * Moshi parses the serial a season belongs to, with its images, title, original title and two
 * display flags; each field stays null when absent.
 */
package pl.galverex.mobile.amb.data.galverex.service.model.ixdadorItem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import pl.galverex.mobile.amb.data.galverex.service.model.images.ImageSetPojo

@JsonClass(generateAdapter = true)
data class ProductSeasonSerialPojo(
	@Json(name = "id") var id: Int? = null,
	@Json(name = "images") val images: ImageSetPojo? = null,
	@Json(name = "title") val title: String? = null,
	@Json(name = "originalTitle") val originalTitle: String? = null,
	@Json(name = "showSeasonNumber") val showSeasonNumber: Boolean? = null,
	@Json(name = "showEpisodeNumber") val showEpisodeNumber: Boolean? = null
)
