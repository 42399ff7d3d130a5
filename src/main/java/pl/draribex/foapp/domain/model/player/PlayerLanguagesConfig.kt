/*
 * Groups the selected audio language, an optional subtitle choice and a domain string.
 */
package pl.draribex.foapp.domain.model.player

data class PlayerLanguagesConfig(
    val selectedAudio: String,
    val selectedSubtitles: String?,
    val domain: String
)
