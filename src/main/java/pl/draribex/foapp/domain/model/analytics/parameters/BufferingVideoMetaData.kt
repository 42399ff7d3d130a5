package pl.draribex.foapp.domain.model.analytics.parameters

/**
 * The metadata of a buffering event kept until the buffering ends.
 */
class BufferingVideoMetaData(val videoMetaData: VideoMetaData) {
    /** When the buffering began, on the System.nanoTime clock. */
    val bufferingStartTime: Long = System.nanoTime()
}
