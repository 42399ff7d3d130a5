/*
 * Holds the CDN names that analytics reports for two stream locations.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott.analytics

object AnalyticsDataMappers {
    const val VIDEO_CDN_NAME_ANEVIA = "ANEVIA"
    const val VIDEO_CDN_NAME_DISCOVERY = "DISCAKA"
}
