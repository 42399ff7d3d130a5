/*
 * Wraps a media3 SubtitleView in a frame and sizes its text as a fraction of the display height.
 */
package pl.draribex.ixdador.ui

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.SubtitleView

@UnstableApi
class SubtitlesLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs) {

    val subtitleView: SubtitleView = SubtitleView(context)

    init {
        addView(subtitleView)
    }

    /**
     * Measures the default display in raw pixels, not this view, so the text size does not follow
     * the layout's own height.
     */
    private fun getScreenHeight(): Int = DisplayMetrics().apply {
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay.getMetrics(this)
    }.heightPixels

    fun setupSubtitlesSizeByScreenHeightFraction(fraction: Float) {
        val screenHeight = getScreenHeight()
        // For example, a 1080 px display with fraction 0.05 gives 54 px text, applied as a fixed
        // pixel size.
        val subtitleSize = screenHeight * fraction
        subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleSize)
    }
}
