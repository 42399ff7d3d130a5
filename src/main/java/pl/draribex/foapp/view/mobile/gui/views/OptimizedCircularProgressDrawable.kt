package pl.draribex.foapp.view.mobile.gui.views

import android.content.Context
import android.os.Handler
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/**
 * CircularProgressDrawable that starts its animation with a delay after becoming visible
 * and stops it as soon as it is hidden.
 */
class OptimizedCircularProgressDrawable(context: Context) : CircularProgressDrawable(context) {

    private val handler: Handler = Handler(context.mainLooper)
    private val startRunnable = Runnable { start() }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        // Calls with unchanged visibility and no restart do nothing, so repeated shows never queue
        // extra starts.
        if (isVisible != visible || restart) {
            if (visible) {
                handler.postDelayed(startRunnable, START_ANIMATION_DELAY_MS)
            } else {
                // Hiding within the delay cancels the pending start, so a brief show never
                // animates.
                handler.removeCallbacks(startRunnable)
                stop()
            }
        }

        return super.setVisible(visible, restart)
    }

    companion object {
        const val START_ANIMATION_DELAY_MS = 300L
    }
}
