/*
 * Stores one boolean flag in a private SharedPreferences file that is opened lazily on first use.
 * Every read goes to preferences, so the backing field only mirrors the last value seen.
 */
package pl.draribex.foapp.data.source.style

import android.content.Context
import android.content.SharedPreferences
import timber.log.Timber

class StyleDao(val ctx: Context) {
    private companion object {
        const val SHARED_PREF_NAME = "STYLES"

        const val FORCED_KID_MODE = "forced kid mode"
    }

    val prefs: SharedPreferences by lazy {
        ctx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
    }

    var isForcedKidMode = false
        get() {
            field = prefs.getBoolean(FORCED_KID_MODE, false)
            Timber.d("forced kid mode dao get: ${field}")
            return field
        }
        set(isForced) {
            // Skips the write and the log when preferences already hold this value.
            if (isForced == prefs.getBoolean(FORCED_KID_MODE, false)) return

            prefs.edit().putBoolean(FORCED_KID_MODE, isForced).apply()
            field = isForced
            Timber.d("forced kid mode dao set: ${isForced}")
        }
}
