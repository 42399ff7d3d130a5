/*
 * Enumerates the kinds of performance analytics events, one per screen or loading step.
 */
package pl.draribex.foapp.domain.utils.analytics

enum class PerformanceAnalyticsEventType {
    HOME_SCREEN,
    EPG_SCREEN,
    EPG_CHANNEL_DOWNLOAD,
    DETAIL_IMAGE_LOADING,
    PLAYER_START_UP,
    CONTINUE_WATCH_PLAYER_START_UP
}
