/*
 * Shows a full-size splash image on a black background and fades it in or out around playback.
 * setSplashVisibility drives it: with no PlaybackData it hides the view at once; with data it
 * either makes both views visible, starts the fade-in and loads the splash image, or starts the
 * fade-out and hides the view only when the fade ends. The caller's animEndAction runs only on the
 * paths that hide.
 */
package pl.draribex.foapp.view.mobile.gui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import kotlin.jvm.JvmOverloads
import pl.draribex.foapp.apputils.ui.animateAlpha
import pl.draribex.foapp.view.mobile.gui.screen.playback.model.PlaybackData

class VideoSplashView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val prePlaybackBoard = AppCompatImageView(context, null).apply {
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        visibility = View.GONE
    }

    init {
        setBackgroundColor(Color.BLACK)
        addView(prePlaybackBoard, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    private fun hideSplash(animEndAction: () -> Unit = {}) {
        prePlaybackBoard.visibility = View.GONE
        visibility = View.GONE
        // Resource id 0 clears the drawable, so the image is not kept while hidden.
        prePlaybackBoard.setImageResource(0)
        animEndAction()
    }

    fun setSplashVisibility(show: Boolean, data: PlaybackData?, duration: Long = 300L, animEndAction: () -> Unit = {}) {
        if (data == null) {
            hideSplash(animEndAction)
            // Leaves the image fully transparent after the immediate hide.
            prePlaybackBoard.alpha = 0.0f
            return
        }

        if (show) {
            prePlaybackBoard.visibility = View.VISIBLE
            visibility = View.VISIBLE
        }

        prePlaybackBoard.clearAnimation()
        prePlaybackBoard.animateAlpha(show, duration) {
            if (!show) hideSplash(animEndAction)
        }
        // The image is loaded only when showing. On hide it stays until hideSplash clears it at
        // the end of the fade.
        if (show) prePlaybackBoard.setImageResource(data.splashScreenResId)
    }
}
