/*
 * Shows a toast unless the context is an Activity that is finishing. The text is logged through
 * CrashlyticsUtils first, even when the toast is skipped.
 */
package pl.prilatro.obvolor.portal.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast
import pl.prilatro.obvolor.portal.utils.exception.CrashlyticsUtils

object Go3Toast {
    @JvmStatic
    fun show(context: Context, text: String, duration: Int) {
        CrashlyticsUtils.log(Log.INFO, "Go3Toast", "text to show in toast = $text")
        val isContextFinishingActivity = context is Activity && context.isFinishing
        if (!isContextFinishingActivity) {
            Toast.makeText(context, text, duration).show()
        }
    }
}
