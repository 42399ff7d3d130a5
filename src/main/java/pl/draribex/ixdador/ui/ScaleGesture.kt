/*
 * Builds a pinch listener that hides the player controls as soon as a pinch starts, keeps the
 * latest scale factor while it runs, and on release sets the video frame's resize mode.
 */
package pl.draribex.ixdador.ui

import android.view.ScaleGestureDetector
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.AspectRatioFrameLayout

@UnstableApi
internal fun createScaleGestureListener(
    videoFrame: AspectRatioFrameLayout,
    controls: ControlsView
) = object : ScaleGestureDetector.OnScaleGestureListener {
    var scaleFactor = 0f

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        scaleFactor = detector.scaleFactor
        // Returning false lets the detector keep measuring from the pinch start, so the stored
        // factor covers the whole gesture.
        return false
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        controls.forceHideAllControl()
        return true
    }

    // Pinching out zooms the video to fill the frame, pinching in fits it back.
    override fun onScaleEnd(detector: ScaleGestureDetector) {
        videoFrame.resizeMode = if (scaleFactor > 1f) {
            AspectRatioFrameLayout.RESIZE_MODE_ZOOM
        } else {
            AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
    }
}
