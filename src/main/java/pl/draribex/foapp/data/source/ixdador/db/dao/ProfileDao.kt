/*
 * Room access to the profile table, with async RxJava calls plus blocking twins that are used
 * inside the transactional replace.
 */
package pl.draribex.foapp.data.source.ixdador.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import pl.draribex.foapp.data.source.ixdador.db.model.ProfileEntity

@Dao
interface ProfileDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(profile: ProfileEntity) : Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(entity: List<ProfileEntity>) : Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllSync(entity: List<ProfileEntity>)

    @Query("DELETE from profile")
    fun clearAll() : Completable

    @Query("DELETE from profile")
    fun clearAllSync()

    /**
     * Runs in one database transaction, so observers of trackAllProfiles never see the empty table
     * between the clear and the insert, and a failed insert rolls back the clear. It uses the
     * blocking calls because the Completable ones would run outside the transaction.
     */
    @Transaction
    fun deleteAllAndInsert(entity: List<ProfileEntity>) {
        clearAllSync()
        insertAllSync(entity)
    }

    @Query("SELECT * from profile")
    fun trackAllProfiles() : Observable<List<ProfileEntity>>

    @Query("SELECT * FROM profile WHERE uid == :id")
    fun getProfileByUid(id: String) : Single< ProfileEntity>
}
