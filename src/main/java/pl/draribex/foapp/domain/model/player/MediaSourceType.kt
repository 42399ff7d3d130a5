package pl.draribex.foapp.domain.model.player

/**
 * The kind of media to play; [urlParam] is its path segment in the player requests.
 */
enum class MediaSourceType(val urlParam: String) {
    VIDEO("videos"),
    AUDIO("audios"),
    NOT_KNOWN("videos")
}
