/*
 * Room access to the subscriberDetails table: Rx-returning calls run when subscribed, while the
 * blocking Sync twins exist so that deleteAndInsert can run both steps in one transaction.
 * Replacing conflicts means an insert with an existing key overwrites that row. getUserAge reads
 * one row with no ORDER BY, so with several rows the one picked is unspecified, and on an empty
 * table the Maybe completes without a value.
 */
package pl.draribex.foapp.data.source.ixdador.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import pl.draribex.foapp.data.source.ixdador.db.model.SubscriberDetailsEntity

@Dao
abstract class SubscriberDetailsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(subscriberDetailsEntity : SubscriberDetailsEntity): Completable

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertSync(subscriberDetailsEntity : SubscriberDetailsEntity)

    @Query("SELECT * FROM subscriberDetails")
    abstract fun getAll(): Observable<List<SubscriberDetailsEntity>>

    @Query("SELECT userAge FROM subscriberDetails LIMIT 1")
    abstract fun getUserAge(): Maybe<Int>

    @Query("DELETE FROM subscriberDetails")
    abstract fun deleteAll(): Completable

    @Query("DELETE FROM subscriberDetails")
    abstract fun deleteAllSync()

    /**
     * The Sync calls are used because the Completable versions would only return unsubscribed work
     * here and do nothing inside the transaction; afterwards the table holds only the given
     * entity.
     */
    @Transaction
    open fun deleteAndInsert(subscriberDetailsEntity: SubscriberDetailsEntity) {
        deleteAllSync()
        insertSync(subscriberDetailsEntity)
    }
}
