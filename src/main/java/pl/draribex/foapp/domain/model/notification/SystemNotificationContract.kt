package pl.draribex.foapp.domain.model.notification

/**
 * The content provider through which the system shares its notification count.
 */
object SystemNotificationContract {
    const val NOTIFS_COUNT_URI = "content://pl.draribex.foapp.notifications/count"
    const val COLUMN_COUNT = "count"
}
