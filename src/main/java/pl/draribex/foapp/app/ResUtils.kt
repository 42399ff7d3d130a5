/*
 * Answers device-class and size questions from ResProvider: the tablet flag comes from a boolean
 * resource, the TV check from the UI mode service, and dp conversion from the resources' display
 * metrics.
 */
package pl.draribex.foapp.app

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import pl.draribex.foapp.ui_res.R

/**
 * Device-class and size helpers read from the application resources (see ResProvider).
 */
object ResUtils {

    @JvmStatic
    fun isTablet(): Boolean = ResProvider.getBoolean(R.bool.is_tablet)

    @JvmStatic
    fun isTv(): Boolean {
        val uiModeManager = ResProvider.appContext().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    /**
     * The float result is truncated, not rounded: at density 1.5, 3 dp gives 4.5 and returns 4.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), ResProvider.get().displayMetrics).toInt()
}
