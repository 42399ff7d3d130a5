/*
 * Carries next-episode season data parsed by Moshi, as a subtype of IxdaDorItemPojo.
 */
package pl.galverex.mobile.amb.data.galverex.service.model.ixdadorItem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key seasonNumber fills episodeSeasonNumber.
 */
@JsonClass(generateAdapter = true)
data class NextEpisodePojo(

        @Json(name = "seasonId")
        val seasonId: Int? = null,

        @Json(name = "seasonNumber")
        val episodeSeasonNumber: Int? = null)
    : IxdaDorItemPojo()
