/*
 * Room access to the notification table through RxJava types; getAll and trackCount emit again
 * whenever the table changes.
 */
package pl.draribex.foapp.data.source.ixdador.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Observable
import pl.draribex.foapp.data.source.ixdador.db.model.NotificationEntity

@Dao
interface NotificationDao {

    @Query("SELECT * FROM notification ORDER BY received_at DESC")
    fun getAll() : Observable<List<NotificationEntity>>

    /**
     * A notification with an existing primary key replaces the stored one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(notification: NotificationEntity): Completable

    @Query("SELECT COUNT(*) FROM notification")
    fun trackCount(): Observable<Int>

    /**
     * Deleting an id that isn't present completes without error.
     */
    @Query("DELETE FROM notification WHERE id = :id")
    fun delete(id: Int) : Completable
}
