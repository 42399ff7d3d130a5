/*
 * Intro and credits positions in milliseconds plus a timeshift flag; INVALID sets every position
 * to -1.
 */
package pl.draribex.ixdador.models

data class ControlsPlaybackConfig(
    val introStartInMs: Long,
    val introEndInMs: Long,
    val creditsStartInMs: Long,
    val hasTimeshift: Boolean
) {
    companion object {
        val INVALID = ControlsPlaybackConfig(-1L, -1L, -1L, hasTimeshift = true)
    }
}
