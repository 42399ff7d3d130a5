/*
 * Contract that streams the notification list and the notification count, plus a one-shot Boolean
 * from onNewSystemNotificationReceived.
 */
package pl.draribex.foapp.domain.repo

import io.reactivex.Observable
import io.reactivex.Single
import pl.draribex.foapp.domain.model.Notification

interface SystemNotificationRepo {
    fun trackNotifications(): Observable<List<Notification>>
    fun onNewSystemNotificationReceived(): Single<Boolean>
    fun trackNotificationCount(): Observable<Int>
}
