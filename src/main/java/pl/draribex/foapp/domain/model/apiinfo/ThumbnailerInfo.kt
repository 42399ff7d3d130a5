/*
 * Wraps a single value, the live preview interval in seconds.
 */
package pl.draribex.foapp.domain.model.apiinfo

data class ThumbnailerInfo(
    val livePreviewIntervalSeconds: Int
)
