/*
 * Runs the given Runnable when the device time zone, clock time or date changes. getIntentFilter
 * builds its filter from the same ACTIONS set that onReceive checks, so registering with that
 * filter delivers only actions the receiver acts on.
 */
package pl.prilatro.obvolor.portal.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import timber.log.Timber

class DeviceZoneDateTimeChangeReceiver(
    private val onReceive: Runnable
) : BroadcastReceiver() {

    companion object {

        private val ACTIONS = setOf(
            Intent.ACTION_TIMEZONE_CHANGED,
            Intent.ACTION_TIME_CHANGED,
            Intent.ACTION_DATE_CHANGED
        )

        @JvmStatic
        fun getIntentFilter() = IntentFilter().apply { ACTIONS.forEach(::addAction) }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a null action is ignored without logging.
        intent?.also { i ->
            i.action?.also { action ->
                Timber.i("onReceive: action=$action")

                // Actions outside ACTIONS are logged but do not run the callback.
                if (ACTIONS.contains(action)) {
                    onReceive.run()
                }
            }
        }
    }
}
