/*
 * Persists event records in a Room-managed SQLite table named events and returns them as one
 * batch. Each record holds customer and contact ids, a contact type, a key, a parameter, a date
 * string and a creation time stamp. Every operation is an RxJava type whose database work runs
 * only on subscription. Inserts and deletes each run in their own transaction, which commits only
 * when the statement finishes without throwing. The read is a Single that queries the table once
 * per subscription rather than watching it, so a caller sees later inserts or deletes only by
 * subscribing again.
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
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import pl.draribex.foapp.data.source.ixdador.db.model.OfflineEventEntity;

public final class OfflineEventDao_Impl implements OfflineEventDao {
    public final RoomDatabase __db;
    /**
     * Maps one entity onto the eight placeholders of the upsert. Boxed and String fields may be
     * null and are then bound as SQL NULL.
     */
    public final EntityInsertionAdapter<OfflineEventEntity> __insertionAdapterOfOfflineEventEntity;
    public final SharedSQLiteStatement __preparedStmtOfDelete;

    public OfflineEventDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfOfflineEventEntity = new EntityInsertionAdapter<OfflineEventEntity>(roomDatabase) {
            @Override
            public void bind(SupportSQLiteStatement statement, OfflineEventEntity value) {
                // id is a primitive and is always bound. Placeholders 2 to 8 follow the column
                // list in createQuery.
                statement.bindLong(1, value.id);
                if (value.idCustomer == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.idCustomer);
                }
                if (value.typeContact == null) {
                    statement.bindNull(3);
                } else {
                    // The Integer is unboxed only after the null check. A null typeContact
                    // therefore becomes SQL NULL, and trackAllEvents reads it back as null rather
                    // than 0.
                    statement.bindLong(3, value.typeContact.intValue());
                }
                if (value.idContact == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.idContact);
                }
                if (value.key == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.key);
                }
                if (value.parameter == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.parameter);
                }
                if (value.date == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.date);
                }
                if (value.createTimeStamp == null) {
                    statement.bindNull(8);
                } else {
                    // As with typeContact, the null check prevents an unboxing failure and keeps a
                    // missing time stamp as NULL.
                    statement.bindLong(8, value.createTimeStamp.longValue());
                }
            }

            @Override
            public String createQuery() {
                // An id of 0 is stored as NULL instead of 0. OR REPLACE makes an entity whose id
                // already exists overwrite that row.
                return "INSERT OR REPLACE INTO `events` (`id`,`idCustomer`,`typeContact`,`idContact`,`key`,`parameter`,`date`,`createTimeStamp`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Removes at most the one row whose id equals the bound value.
                return "DELETE from events where id =?";
            }
        };
    }

    /**
     * No type converters are needed, because every column is a String or a number.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Completable insert(final OfflineEventEntity entity) {
        // Deferred until subscription and run again for each subscriber. Any database exception
        // becomes onError.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                OfflineEventDao_Impl.this.__db.beginTransaction();
                try {
                    OfflineEventDao_Impl.this.__insertionAdapterOfOfflineEventEntity.insert(entity);
                    // This marks the insert to be kept. If insert throws first, endTransaction
                    // rolls it back.
                    OfflineEventDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    OfflineEventDao_Impl.this.__db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable delete(final int id) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                SupportSQLiteStatement supportSQLiteStatementAcquire = OfflineEventDao_Impl.this.__preparedStmtOfDelete.acquire();
                // Binding a nonexistent id removes nothing, and the Completable still completes.
                supportSQLiteStatementAcquire.bindLong(1, id);
                OfflineEventDao_Impl.this.__db.beginTransaction();
                try {
                    supportSQLiteStatementAcquire.executeUpdateDelete();
                    OfflineEventDao_Impl.this.__db.setTransactionSuccessful();
                    return null;
                } finally {
                    OfflineEventDao_Impl.this.__db.endTransaction();
                    // Returned in finally, after the transaction closes, so the shared statement
                    // can be reused even after a failure.
                    OfflineEventDao_Impl.this.__preparedStmtOfDelete.release(supportSQLiteStatementAcquire);
                }
            }
        });
    }

    @Override
    public Single<List<OfflineEventEntity>> trackAllEvents() {
        // There is no ORDER BY, so rows come back in whatever order SQLite returns. The query
        // object is acquired once per call to trackAllEvents.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * from events", 0);
        // createSingle runs the callable once per subscription and emits its list. Unlike an
        // observable query, it does not re-run when the events table changes.
        return RxRoom.createSingle(new Callable<List<OfflineEventEntity>>() {
            @Override
            public List<OfflineEventEntity> call() throws Exception {
                Cursor cursorQuery = DBUtil.query(OfflineEventDao_Impl.this.__db, roomSQLiteQueryAcquire, false, null);
                try {
                    // Indexes are resolved once before the loop. A column missing from the result
                    // throws and fails the Single.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "idCustomer");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "typeContact");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "idContact");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "key");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "parameter");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "date");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "createTimeStamp");
                    ArrayList<OfflineEventEntity> arrayList = new ArrayList<>(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        int id = cursorQuery.getInt(columnIndexOrThrow);
                        String idCustomer = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                        // Checking isNull before getInt keeps a NULL column as null instead of
                        // reading it as a number.
                        Integer typeContact = cursorQuery.isNull(columnIndexOrThrow3) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow3));
                        String idContact = cursorQuery.isNull(columnIndexOrThrow4) ? null : cursorQuery.getString(columnIndexOrThrow4);
                        String key = cursorQuery.isNull(columnIndexOrThrow5) ? null : cursorQuery.getString(columnIndexOrThrow5);
                        String parameter = cursorQuery.isNull(columnIndexOrThrow6) ? null : cursorQuery.getString(columnIndexOrThrow6);
                        // createTimeStamp gets the same NULL check and is boxed to Long only when
                        // a value is present.
                        arrayList.add(new OfflineEventEntity(id, idCustomer, typeContact, idContact, key, parameter, cursorQuery.isNull(columnIndexOrThrow7) ? null : cursorQuery.getString(columnIndexOrThrow7), cursorQuery.isNull(columnIndexOrThrow8) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow8))));
                    }
                    return arrayList;
                } finally {
                    // Closed whether mapping succeeds or throws.
                    cursorQuery.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the pooled query once the callable is garbage-collected.
                roomSQLiteQueryAcquire.release();
            }
        });
    }
}
