/*
 * Declares a notification store: Completable add and remove, plus Observables of the current list
 * and its count.
 */
package pl.draribex.foapp.domain.repo

import io.reactivex.Completable
import io.reactivex.Observable
import pl.draribex.foapp.domain.model.Notification

interface NotificationRepo {
    fun addNotification(notification: Notification): Completable

    fun removeNotification(notification: Notification): Completable

    fun trackNotifications(): Observable<List<Notification>>

    fun trackNotificationCount(): Observable<Int>
}
