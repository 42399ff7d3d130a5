package pl.draribex.ixdador.ui

/**
 * Told by ControlsView while the user drags the progress bar.
 */
interface OnSeekPositionListener {
    fun onMoveSeeking(position: Long)

    fun onStartSeeking()

    fun onStopSeeking()
}
