/*
 * Stream formats: HLS and DASH, each with an HEVC variant, plus MP4.
 */
package pl.draribex.foapp.domain.model.player

enum class SourceType {
    HLS,
    HLS_HEVC,
    DASH,
    DASH_HEVC,
    MP4
}
