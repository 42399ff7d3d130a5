package pl.draribex.foapp.data.source.ixdador.service.pojo.redgalaxyitem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * {
 *     "seasonId": 40123,
 *     "seasonNumber": 3
 * }
 */
@JsonClass(generateAdapter = true)
data class NextEpisodePojo(
    @Json(name = "seasonId") val seasonId: Int?=null,
    @Json(name = "seasonNumber") val episodeSeasonNumber: Int?=null
): IxdaDorItemPojo()
