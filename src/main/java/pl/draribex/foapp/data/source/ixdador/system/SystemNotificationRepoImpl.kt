/*
 * Reads a notification count from a content provider and pushes it into a BehaviorSubject, so each
 * subscriber gets the latest count and later updates. trackNotificationCount queries before it
 * returns the subject. onNewSystemNotificationReceived queries again when its Single is
 * subscribed.
 */
package pl.draribex.foapp.data.source.ixdador.system

import android.content.Context
import android.net.Uri
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import pl.draribex.foapp.domain.model.Notification
import pl.draribex.foapp.domain.model.notification.SystemNotificationContract
import pl.draribex.foapp.domain.repo.SystemNotificationRepo
import timber.log.Timber

class SystemNotificationRepoImpl(val context: Context) : SystemNotificationRepo {

    /**
     * Seeded with -1, which a subscriber sees only if no query has finished yet. Every later query
     * pushes a count, or 0 when the query fails.
     */
    val notificationCountSubject = BehaviorSubject.createDefault(-1)

    fun queryForNotificationCount(): Boolean {
        try {
            val contentResolver = context.contentResolver
            val cursor = contentResolver.query(Uri.parse(SystemNotificationContract.NOTIFS_COUNT_URI), null, null, null, null)
            val count = try {
                // A null cursor, or one with no rows, yields a count of 0.
                if (cursor != null && cursor.moveToFirst()) {
                    cursor.getInt(cursor.getColumnIndex(SystemNotificationContract.COLUMN_COUNT))
                } else 0
            } finally {
                cursor?.close()
            }
            Timber.d("queryForNotificationCount result = $count")
            notificationCountSubject.onNext(count)
        } catch (t: Throwable) {
            Timber.e("Could not get system notifications count: ${t.message}")
            // Any failure, including the query call itself throwing, publishes 0 and returns
            // false, so an error never terminates the subject.
            notificationCountSubject.onNext(0)
            return false
        }
        return true
    }

    override fun trackNotificationCount(): Observable<Int> {
        // Runs the query synchronously on the caller's thread, so the subject already holds a
        // fresh count (or 0) when it is returned.
        queryForNotificationCount()
        return notificationCountSubject
    }

    override fun trackNotifications(): Observable<List<Notification>> {
        Timber.e("Tracking of system notifications is not implemented yet!")
        return Observable.just(emptyList())
    }

    override fun onNewSystemNotificationReceived(): Single<Boolean> {
        // fromCallable defers the content query until subscription and runs it on the subscribing
        // thread. The Boolean result reports whether the query succeeded.
        return Single.fromCallable {
            queryForNotificationCount()
        }
    }

}
