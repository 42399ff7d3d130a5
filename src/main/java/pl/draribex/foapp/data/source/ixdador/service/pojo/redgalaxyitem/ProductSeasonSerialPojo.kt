/*
 * Holds the serial details nested in a season record: id, images, titles and two display flags,
 * each read from the JSON key of the same name and defaulting to null.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import pl.draribex.foapp.data.source.ixdador.service.pojo.img.ImageSetPojo

@JsonClass(generateAdapter = true)
data class ProductSeasonSerialPojo(
  @Json(name = "id")
  var id: Int? = null,
  @Json(name = "images")
  internal val images: ImageSetPojo? = null,
  @Json(name = "title")
  val title: String? = null,
  @Json(name = "originalTitle")
  val originalTitle: String? = null,
  @Json(name = "showSeasonNumber")
  val showSeasonNumber: Boolean? = null,
  @Json(name = "showEpisodeNumber")
  val showEpisodeNumber: Boolean? = null
)
