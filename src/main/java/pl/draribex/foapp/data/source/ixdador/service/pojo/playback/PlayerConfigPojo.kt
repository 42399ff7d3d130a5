/*
 * Player settings from the service's playback response, read through Moshi's generated adapters.
 * The nested types hold the time-shift start and the data for the tracking session. Absent keys
 * simply stay null.
 */
package pl.draribex.foapp.data.source.ixdador.service.pojo.playback

import com.squareup.moshi.JsonClass
import org.threeten.bp.ZonedDateTime

/**
 * Every property defaults to null, so any key may be absent.
 */
@JsonClass(generateAdapter = true)
data class PlayerConfigPojo(
    val videoSession: VideoSessionPojo? = null,
    val timeshift: TimeShift? = null,
    val displayRating: Int? = null,
    val introStartTime: Int? = null,
    val introFinishTime: Int? = null,
    val creditsTime: Int? = null,
    val playlistUrl: String? = null,
    val tracking: TrackingConfigPojo? = null,
    val hardwareDecoding: Boolean? = null
) {
    /**
     * Time-shift data; start stays null when the key is absent.
     */
    @JsonClass(generateAdapter = true)
    data class TimeShift(
        val start: ZonedDateTime? = null
    )

    /**
     * Identifies the tracking session, the customer and the content to report; any field may be
     * missing.
     */
    @JsonClass(generateAdapter = true)
    data class TrackingConfigPojo(
        val url: String? = null,
        val sessionId: String? = null,
        val customerId: Int? = null,
        val subscriberId: Int? = null,
        val contentId: Int? = null,
        val customData: CustomDataPojo? = null
    ) {
        /**
         * Extra tracking data; only the product type is carried.
         */
        @JsonClass(generateAdapter = true)
        data class CustomDataPojo(
            val productType: String? = null
        )
    }
}
