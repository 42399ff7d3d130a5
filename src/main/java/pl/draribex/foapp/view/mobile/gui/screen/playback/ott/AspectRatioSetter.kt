/*
 * Exposes an AspectRatioFrameLayout's setAspectRatio as a Float callback, so whatever produces
 * ratios needs no reference to the view.
 */
package pl.draribex.foapp.view.mobile.gui.screen.playback.ott

import androidx.media3.ui.AspectRatioFrameLayout

private class AspectRatioSetter(private val receiver: AspectRatioFrameLayout) : (Float) -> Unit {
    override fun invoke(ratio: Float) {
        receiver.setAspectRatio(ratio)
    }
}
