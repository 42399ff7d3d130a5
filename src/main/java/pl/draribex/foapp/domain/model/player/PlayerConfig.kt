/*
 * Bundles the settings that a playback session starts with, and answers whether time-shift applies
 * by comparing its start against server time.
 */
package pl.draribex.foapp.domain.model.player

import org.threeten.bp.ZonedDateTime
import pl.draribex.foapp.domain.interactor.ixdador.server.ServerTime
import pl.draribex.foapp.domain.model.analytics.tracking.TrackingBoSessionConfig
import pl.draribex.foapp.domain.utils.zonedDateTimeMAX

data class PlayerConfig @JvmOverloads constructor(
    val timeShiftStart: ZonedDateTime,
    val displayRating: Int,
    val introStartTime: Int,
    val introFinishTime: Int,
    val creditsTime: Int,
    val videoSession: VideoSession,
    val playlistUrl: String,
    val trackingBoSessionConfig: TrackingBoSessionConfig? = null,
    val hardwareDecoding: Boolean,
) {
    /**
     * True only when the start lies strictly before the current server time; an equal instant
     * gives false.
     */
    fun hasTimeShift(): Boolean = timeShiftStart.isBefore(ServerTime.asZonedDateTime())

    companion object {
        // The sentinels keep EMPTY inert: the maximum start keeps hasTimeShift false, and the
        // Int.MIN_VALUE and Int.MAX_VALUE intro and credits markers lie beyond any real position.
        val EMPTY: PlayerConfig = PlayerConfig(
            timeShiftStart = zonedDateTimeMAX,
            displayRating = 0,
            introStartTime = Int.MIN_VALUE,
            introFinishTime = Int.MIN_VALUE,
            creditsTime = Int.MAX_VALUE,
            videoSession = VideoSession.EMPTY,
            playlistUrl = "",
            hardwareDecoding = true,
        )
    }
}
