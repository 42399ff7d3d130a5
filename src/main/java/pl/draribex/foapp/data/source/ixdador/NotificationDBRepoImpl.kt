/*
 * Implements NotificationRepo on top of the notification DAO of IxdaDorDatabase. Each method gets
 * the DAO through the `dao` getter and subscribes its work on the io scheduler. Writes turn domain
 * notifications into entities with NotificationConverter. Reads turn each list the DAO emits back
 * into domain objects.
 */
package pl.draribex.foapp.data.source.ixdador

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import pl.draribex.foapp.data.source.ixdador.converter.NotificationConverter
import pl.draribex.foapp.data.source.ixdador.db.IxdaDorDatabase
import pl.draribex.foapp.data.source.ixdador.db.dao.NotificationDao
import pl.draribex.foapp.data.source.ixdador.db.model.NotificationEntity
import pl.draribex.foapp.domain.model.Notification
import pl.draribex.foapp.domain.repo.NotificationRepo
import timber.log.Timber

class NotificationDBRepoImpl(private val db: IxdaDorDatabase) : NotificationRepo {
    override fun trackNotificationCount(): Observable<Int> {
        return dao.trackCount().subscribeOn(Schedulers.io())
    }

    override fun addNotification(notification: Notification): Completable {
        Timber.d("add repo ${notification.title} ${notification.clickAction}")
        return dao.insert(toEntity(notification)).subscribeOn(Schedulers.io())
    }

    override fun removeNotification(notification: Notification): Completable {
        // Only the id is passed to the DAO, so the other fields of the given notification play no
        // part in which row is deleted.
        return dao.delete(notification.id).subscribeOn(Schedulers.io())
    }

    /**
     * The getter calls db.notificationDao() on every access instead of keeping the result in a
     * field.
     */
    private val dao: NotificationDao
        get() = db.notificationDao()

    private fun toEntity(notification: Notification): NotificationEntity =
            NotificationConverter.domainToEntity(notification)

    override fun trackNotifications(): Observable<List<Notification>> {
        // The map runs once per list the DAO emits, and subscribeOn still applies to the whole
        // chain above it.
        return dao.getAll().map { NotificationConverter.entityListToDomainList(it) }
                .subscribeOn(Schedulers.io())
    }

}
