/*
 * Names where a stream is located and parses it from text.
 */
package pl.draribex.foapp.domain.model.redgalaxyitem.playbackable.model

enum class StreamLocation {
    DEFAULT,
    IVI,
    DIGITAL_SYNDICATION;

    companion object {
        fun fromString(value: String?): StreamLocation {
            if (value.isNullOrEmpty()) {
                return DEFAULT
            }

            // Matching is exact and case-sensitive, so any unknown text gives DEFAULT.
            return values().find { it.name == value } ?: DEFAULT
        }
    }
}
