/*
 * Room access to the bookmarks table, where a row is keyed by product id plus bookmark type;
 * writes run as Completable except the blocking bulk insert.
 */
package pl.galverex.mobile.amb.data.galverex.service.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable

import pl.galverex.mobile.amb.data.galverex.service.database.entities.BookmarkEntity

@Dao
interface BookmarkDao {

    /**
     * REPLACE overwrites any row with the same id and type.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: BookmarkEntity): Completable

    /**
     * Runs on the caller's thread, so it must not be called on the main thread.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllSync(entities: List<BookmarkEntity>)

    /**
     * Only rows of the given type are removed; other bookmark types for the same ids stay.
     */
    @Query("DELETE FROM bookmarks WHERE id in (:ids) AND type = :type")
    fun deleteByIds(ids: List<Int>, type: BookmarkEntity.Type): Completable

    @Query("DELETE FROM bookmarks")
    fun deleteAll(): Completable

    /**
     * The Maybe completes empty when no row matches.
     */
    @Query("SELECT * FROM bookmarks WHERE id = :id AND type = :type")
    fun getBookmark(id: Int, type: BookmarkEntity.Type): Maybe<BookmarkEntity>

    /**
     * Room's Observable emits again after every change to the bookmarks table.
     */
    @Query("SELECT * FROM bookmarks WHERE  type = :type")
    fun getBookmarksByType(type: BookmarkEntity.Type): Observable<List<BookmarkEntity>>
}
