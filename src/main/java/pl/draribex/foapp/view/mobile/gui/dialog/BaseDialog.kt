/*
 * Dialog base that, when built with immersiveWindowMode set, hides the status and navigation bars
 * through the decor view's system UI flags. The flags are applied in onCreate and again each time
 * the window regains focus, so the bars stay hidden after focus returns.
 */
package pl.draribex.foapp.view.mobile.gui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View

open class BaseDialog @JvmOverloads constructor(
    context: Context,
    themeResId: Int = 0,
    val immersiveWindowMode: Boolean = false
) : Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupWindowMode()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        if (hasFocus) {
            setupWindowMode()
        }
    }

    @SuppressLint("InlinedApi")
    fun setupWindowMode() {
        // Non-immersive dialogs return here and keep the window's default system UI.
        if (!immersiveWindowMode) return

        // Before a window exists the safe calls skip the assignment, which is why onCreate
        // reapplies the flags once the window is set up.
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}
