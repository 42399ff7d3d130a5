/*
 * Room DAO for the bookmarks table, keyed by id and bookmark type. It offers reactive single
 * reads, live queries that re-emit on table changes, and a synchronous full replace.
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

import pl.draribex.foapp.data.source.ixdador.db.model.BookmarkEntity

@Dao
interface BookmarkDao {

    /**
     * Room's Single fails with EmptyResultSetException when no row matches.
     */
    @Query("SELECT * FROM bookmarks WHERE id = :id AND type = :type")
    fun getBookmark(id: Int, type: BookmarkEntity.Type): Single<BookmarkEntity>

    /**
     * When no type is passed, the lookup targets the WATCHED bookmark.
     */
    @Query("SELECT playTime FROM bookmarks WHERE id = :id AND type = :type")
    fun getPlayTime(id: Int, type: BookmarkEntity.Type = BookmarkEntity.Type.WATCHED): Single<Int>

    /**
     * A row clashing with an existing key is replaced, so saving the same bookmark again updates
     * it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(bookmarkEntity: BookmarkEntity): Completable

    @Query("SELECT * FROM bookmarks WHERE type = :type ORDER BY modifiedAt DESC")
    fun trackBookmarks(type: BookmarkEntity.Type): Observable<List<BookmarkEntity>>

    /**
     * Room turns the count into a Boolean: 0 gives false and any other value gives true. The
     * result re-emits whenever the table changes.
     */
    @Query("SELECT COUNT(1) FROM bookmarks WHERE id = :id AND type = :type")
    fun trackHasBookmark(id: Int, type: BookmarkEntity.Type): Observable<Boolean>

    @Query("DELETE FROM bookmarks WHERE id = :id AND type = :type")
    fun delete(id: Int, type: BookmarkEntity.Type): Completable

    @Query("DELETE FROM bookmarks")
    fun deleteAll(): Completable

    @Query("DELETE FROM bookmarks")
    fun deleteAllSync()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllSync(bookmarkEntityList: List<BookmarkEntity>)

    /**
     * Delete and insert run in one transaction, so observers never see the empty table in between.
     * If the insert fails, the delete rolls back.
     */
    @Transaction
    fun replaceAllSync(entityList: List<BookmarkEntity>) {
        deleteAllSync()
        insertAllSync(entityList)
    }
}
