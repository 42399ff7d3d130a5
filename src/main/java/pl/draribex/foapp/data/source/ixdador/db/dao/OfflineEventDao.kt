/*
 * Room access to stored events: insert one, read all at once, and delete by id.
 */
package pl.draribex.foapp.data.source.ixdador.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Completable
import io.reactivex.Single
import pl.draribex.foapp.data.source.ixdador.db.model.OfflineEventEntity

@Dao
interface OfflineEventDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(event: OfflineEventEntity) : Completable

    /**
     * A Single emits one snapshot and completes, so later inserts or deletes are not seen.
     */
    @Query("SELECT * from events")
    fun trackAllEvents() : Single<List<OfflineEventEntity>>

    @Query("DELETE from events where id =:id")
    fun delete(id: Int) : Completable

}
