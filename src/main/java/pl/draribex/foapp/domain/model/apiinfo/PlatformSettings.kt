/*
 * Holds immutable platform settings for playback, subtitles, reminders and analytics. The
 * constructor has no defaults, so every value must be passed in. The companion only offers
 * constants that a caller may choose to pass.
 */
package pl.draribex.foapp.domain.model.apiinfo

data class PlatformSettings(
    val minBufferingTimeMilliseconds: Int,
    val playerTvTutorialAutoHideSec: Int,
    val playerEpgAutoHideSec: Int,
    val maxContinueWatchingAgeInHours: Int,
    val subtitlesPhoneSize: Int,
    val subtitlesTabletSize: Int,
    val useOldPlayer: Boolean,
    val reminderTimeBeforeInMinutes: Int,
    val starOverEnabled: Boolean,
    val liveDelay: Long,
    val liveDelayAnevia: Long,
    val applicationOpenTimeout: Long,
    val useThumbRating: Boolean,
    val npawAppAnalyticsDisabled: Boolean
) {
    companion object {
        const val DEFAULT_MIN_BUFFERING_TIME_MILLS = 1_000
        const val DEFAULT_MAX_CONTINUE_WATCHING_AGE_IN_HOURS = 504
        const val DEFAULT_PERCENTAGE_SUBTITLES_PHONE_SIZE = 5
        const val DEFAULT_PERCENTAGE_SUBTITLES_TABLET_SIZE = 6
        const val DEFAULT_USE_OLD_PLAYER = false
        /**
         * The L suffix makes these constants Long, matching liveDelay, liveDelayAnevia and
         * applicationOpenTimeout.
         */
        const val DEFAULT_DELAY_TO_LIVE_EDGE_MS = 15_000L
        const val DEFAULT_DELAY_TO_LIVE_EDGE_MS_ANEVIA = 33_000L
        const val DEFAULT_APPLICATION_OPEN_TIMEOUT = 20L
    }
}
