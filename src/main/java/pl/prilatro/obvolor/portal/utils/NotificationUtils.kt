/*
 * Reports notifications as enabled only when the app-level switch is on and, from Android O, no
 * channel has IMPORTANCE_NONE; an app with no channels passes the channel check.
 */
package pl.prilatro.obvolor.portal.utils

import android.app.NotificationManager
import android.os.Build

import androidx.core.app.NotificationManagerCompat

object NotificationUtils {
  fun areNotificationsEnabled(notificationManager: NotificationManagerCompat): Boolean {
    val areNotificationsEnabled = notificationManager.areNotificationsEnabled()
    if (!areNotificationsEnabled) return false

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val manager =  notificationManager
      val channels = manager.notificationChannels
      for (channel in channels) {
        if (channel.importance == NotificationManager.IMPORTANCE_NONE) {
          return false
        }
      }
    }

    return true
  }
}
