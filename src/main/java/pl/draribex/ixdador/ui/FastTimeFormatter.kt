/*
 * Formats the span between two millisecond positions as zero-padded MM:SS or HH:MM:SS.
 */
package pl.draribex.ixdador.ui

object FastTimeFormatter {
    const val INVALID_DURATION_VALUE = -1L
    const val TIME_FORMAT = "%02d"

    fun format(startMs: Long, endMs: Long): String = if (startMs >= 0L && endMs >= 0) {
        val durationS = (endMs - startMs)/1000
        val seconds = durationS % 60
        val minutes = durationS / 60 % 60
        val hours = durationS / 60 / 60 % 24

        // Example: 0 to 3,725,000 ms is 3725 s, giving 01:02:05; 0 to 62,000 ms gives 01:02.
        // Negative inputs yield an empty string.
        if (durationS / 60 / 60 > 0) {
            "${String.format(null, TIME_FORMAT, hours)}:${String.format(null, TIME_FORMAT, minutes)}:${String.format(null, TIME_FORMAT, seconds)}"
        } else {
            "${String.format(null, TIME_FORMAT, minutes)}:${String.format(null, TIME_FORMAT, seconds)}"
        }
    } else {
        ""
    }
}
