/*
 * Keeps notifications in an ArrayList in memory and publishes the list's size through a
 * BehaviorSubject, so nothing outlives this instance. Adding and removing change the list at call
 * time, push the new size, and return a Completable that has already completed. Subscribing to the
 * result therefore does no work.
 */
package pl.draribex.foapp.data.source.ixdador

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import pl.draribex.foapp.domain.model.Notification
import pl.draribex.foapp.domain.repo.NotificationRepo
import timber.log.Timber

class NotificationRepoImpl : NotificationRepo {

    private val notifications = ArrayList<Notification>()
    /**
     * A BehaviorSubject replays its latest value to new subscribers, so seeding it in init with
     * the empty list's size of 0 makes trackNotificationCount emit at once.
     */
    private val notificationCountSubject = BehaviorSubject.create<Int>()

    init {
        Timber.d( "NotificationRepoImpl notification size: ${notifications.size}")
        notificationCountSubject.onNext(notifications.size)
    }

    override fun addNotification(notification: Notification): Completable {
        Timber.d("NotificationRepoImpl post new: $notification")
        notifications.add(notification)
        notificationCountSubject.onNext(notifications.size)
        return Completable.complete()
    }

    override fun removeNotification(notification: Notification): Completable {
        Timber.d("NotificationRepoImpl remove notification: $notification")
        // Removes the first element that is equal to the argument; if none matches, the list stays
        // the same but its size is still emitted again.
        notifications.remove(notification)
        notificationCountSubject.onNext(notifications.size)
        return Completable.complete()
    }

    override fun trackNotifications(): Observable<List<Notification>> {
        Timber.d("NotificationRepoImpl get all: $notifications")
        // Emits the list reference a single time and then completes, so later adds or removes do
        // not produce new emissions.
        return Observable.just(notifications)
    }

    override fun trackNotificationCount(): Observable<Int> {
        return notificationCountSubject
    }
}
