/*
 * Stores, removes and watches notification rows in a Room-managed SQLite table named notification,
 * and exposes each operation as an RxJava type whose database work runs only when subscribed.
 * Writes go through an insertion adapter or a shared delete statement, and each runs in its own
 * transaction that commits only if the statement completes. Reads turn cursor rows into
 * NotificationEntity objects. The two observable reads are re-run whenever Room reports a change
 * to the notification table, so subscribers get a fresh list or count after each insert or delete
 * made through Room.
 */
package pl.draribex.foapp.data.source.ixdador.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import pl.draribex.foapp.data.source.ixdador.db.model.NotificationEntity;

public final class NotificationDao_Impl implements NotificationDao {
    public final RoomDatabase __db;
    /**
     * Binds one entity's fields to the eight placeholders of the upsert below; the same adapter
     * serves every call to insert.
     */
    public final EntityInsertionAdapter<NotificationEntity> __insertionAdapterOfNotificationEntity;
    /**
     * Holds one compiled DELETE that delete borrows with acquire, binds, runs and then hands back
     * with release.
     */
    public final SharedSQLiteStatement __preparedStmtOfDelete;

    public NotificationDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfNotificationEntity = new EntityInsertionAdapter<NotificationEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, NotificationEntity value) {
                // Placeholder indexes must follow the column order in createQuery: id is 1, title
                // 2, body 3, iconUrl 4, isExpandable 5, expandedImageUrl 6, click_action 7 and
                // received_at 8.
                statement.bindLong(1, value.id);
                if (value.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.title);
                }
                if (value.body == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.body);
                }
                if (value.iconUrl == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.iconUrl);
                }
                // The boolean is stored as 1 or 0, and getAll turns any nonzero value back into
                // true.
                statement.bindLong(5, value.isExpandable ? 1L : 0L);
                if (value.expandedImageUrl == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.expandedImageUrl);
                }
                if (value.clickAction == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.clickAction);
                }
                statement.bindLong(8, value.receivedAt);
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is not written
                // with key 0. OR REPLACE makes an entity whose key already exists overwrite that
                // row instead of failing.
                return "INSERT OR REPLACE INTO `notification` (`id`,`title`,`body`,`iconUrl`,`isExpandable`,`expandedImageUrl`,`click_action`,`received_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM notification WHERE id = ?";
            }
        };
    }

    /**
     * Empty because every column maps directly to a primitive or a String, so no type converters
     * are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Completable insert(final NotificationEntity notification) {
        // fromCallable defers the write until subscription, so each subscription runs the insert
        // again, and a database exception reaches the subscriber as onError.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                NotificationDao_Impl.this.__db.beginTransaction();
                try {
                    NotificationDao_Impl.this.__insertionAdapterOfNotificationEntity.insert(notification);
                    // Without this mark, endTransaction in the finally block rolls the insert
                    // back, so a throw from insert leaves the table unchanged.
                    NotificationDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    NotificationDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable delete(final int id) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                SupportSQLiteStatement supportSQLiteStatementAcquire = NotificationDao_Impl.this.__preparedStmtOfDelete.acquire();
                // The id is bound before the transaction opens. An id with no matching row deletes
                // nothing, and the Completable still completes normally.
                supportSQLiteStatementAcquire.bindLong(1, id);
                NotificationDao_Impl.this.__db.beginTransaction();
                try {
                    supportSQLiteStatementAcquire.executeUpdateDelete();
                    NotificationDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    NotificationDao_Impl.this.__db.endTransaction();
                    // The statement is released in finally, after the transaction ends, so it goes
                    // back for reuse even when execution throws.
                    NotificationDao_Impl.this.__preparedStmtOfDelete.release(supportSQLiteStatementAcquire);
                }
            }
        });
    }

    @Override
    public Observable<List<NotificationEntity>> getAll() {
        // The query object is acquired once, when getAll is called, and every re-run of the
        // callable below shares it.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM notification ORDER BY received_at DESC", 0);
        // The false flag keeps the query outside a transaction. The table-name array tells Room
        // which changes re-run the callable, so each change to notification emits a new list.
        return RxRoom.createObservable(this.__db, false, new String[]{"notification"}, new Callable<List<NotificationEntity>>() {
            @Override
            public List<NotificationEntity> call() throws Exception {
                Cursor cursorQuery = DBUtil.query(NotificationDao_Impl.this.__db, roomSQLiteQueryAcquire, false, null);
                try {
                    // Column indexes are looked up once before the loop. A missing column throws,
                    // and the stream ends with an error.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "title");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "body");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "iconUrl");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isExpandable");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "expandedImageUrl");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "click_action");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "received_at");
                    // Capacity comes from the row count. An empty table gives an empty list, not
                    // null.
                    ArrayList<NotificationEntity> arrayList = new ArrayList<>(cursorQuery.getCount());
                    // Rows arrive newest first because of the DESC order: a row with received_at
                    // 200 is added before one with 100.
                    while (cursorQuery.moveToNext()) {
                        int id = cursorQuery.getInt(columnIndexOrThrow);
                        String title = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                        String body = cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3);
                        String iconUrl = cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4);
                        boolean isExpandable = cursorQuery.getInt(columnIndexOrThrow5) != 0;
                        String expandedImageUrl = cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6);
                        arrayList.add(new NotificationEntity(id, title, body, iconUrl, isExpandable, expandedImageUrl, cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7), cursorQuery.getLong(columnIndexOrThrow8)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed on every path, including a failure while mapping a row.
                    cursorQuery.close();
                }
            }

            @Override
            public void finalize() {
                // Runs when the callable is garbage-collected and returns the pooled query that
                // was acquired in getAll.
                roomSQLiteQueryAcquire.release();
            }
        });
    }

    @Override
    public Observable<Integer> trackCount() {
        // The same pattern as getAll: the query is acquired once per call and watched on the
        // notification table, so the count is emitted again after each change.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM notification", 0);
        return RxRoom.createObservable(this.__db, false, new String[]{"notification"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursorQuery = DBUtil.query(NotificationDao_Impl.this.__db, roomSQLiteQueryAcquire, false, null);
                try {
                    // Reads the first column of the first row. If there is no row or the value is
                    // NULL, the result is null instead of a number.
                    return (cursorQuery.moveToFirst() && !cursorQuery.isNull(0)) ? Integer.valueOf(cursorQuery.getInt(0)) : null;
                } finally {
                    cursorQuery.close();
                }
            }

            @Override
            public void finalize() {
                roomSQLiteQueryAcquire.release();
            }
        });
    }
}
