/*
 * Names the kinds of video content, including a NOT_KNOWN value.
 */
package pl.draribex.foapp.domain.model.player

enum class VideoType {
    CATCHUP,
    LIVE,
    RECORDING,
    TRAILER,
    MOVIE,
    CLIP,
    NOT_KNOWN;
}
