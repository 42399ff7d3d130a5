package pl.draribex.foapp.domain.model.analytics

/**
 * Errors reported to analytics and to the tracking session by their [number].
 */
enum class AnalyticsErrorCode(val number: Int) {
    VIDEO_SESSION_EXPIRED(901),
    WATCHING_TOO_LONG(902)
}
