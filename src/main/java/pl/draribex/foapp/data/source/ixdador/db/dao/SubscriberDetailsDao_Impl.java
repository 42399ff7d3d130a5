/*
 * Stores and reads subscriber detail rows in the `subscriberDetails` table through Room. An
 * insertion adapter turns one entity into an 18-column INSERT OR REPLACE, and a shared statement
 * empties the table. The three converter fields are used both when binding and when reading, so
 * list, date and enum values stored as strings come back as the same types. The reactive methods
 * defer their work until subscription, while the `Sync` methods and `deleteAndInsert` run on the
 * calling thread. `getAll` keeps emitting fresh lists whenever the table changes, so writes made
 * through the other methods reach its subscribers.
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
import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.ZonedDateTime;

import pl.draribex.foapp.apputils.datetime.ZonedDateTimeConverter;
import pl.draribex.foapp.apputils.room.converter.StringListConverter;
import pl.draribex.foapp.data.source.ixdador.db.model.EnumConverters;
import pl.draribex.foapp.data.source.ixdador.db.model.SubscriberDetailsEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubscriberDetailsDao_Impl extends SubscriberDetailsDao {
  // Database every method runs its queries and transactions against; the constructor receives it,
  // and the adapters built there are tied to it.
  public final RoomDatabase __db;

  // Used by both `insert` and `insertSync`. Because the query is INSERT OR REPLACE, a row that
  // clashes with an existing row's unique key replaces that row instead of making the insert fail.
  public final EntityInsertionAdapter<SubscriberDetailsEntity> __insertionAdapterOfSubscriberDetailsEntity;

  // Packs `roles` into one text column when binding and unpacks it in `getAll`; both directions go
  // through this one instance.
  public final StringListConverter __stringListConverter = new StringListConverter();

  // Turns `dateOfBirth` into text for column 13 and parses it back when rows are read.
  public final ZonedDateTimeConverter __zonedDateTimeConverter = new ZonedDateTimeConverter();

  // Turns the gender enum into text and back; a null string on either side stays null.
  public final EnumConverters __enumConverters = new EnumConverters();

  // One compiled DELETE statement reused by `deleteAll` and `deleteAllSync`; each use must pair
  // `acquire` with `release`.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SubscriberDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscriberDetailsEntity = new EntityInsertionAdapter<SubscriberDetailsEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list order fixes the placeholder indices: `bind` must write id to 1,
        // firstName to 2, and so on up to statusCatchupAvailable at 18. Reordering one side
        // without the other shifts values into wrong columns.
        return "INSERT OR REPLACE INTO `subscriberDetails` (`id`,`firstName`,`email`,`logoutUri`,`activeProfileId`,`cardLastDigits`,`phone`,`crmPaymentSystem`,`tenant`,`ipressoTenant`,`roles`,`userAge`,`dateOfBirth`,`gender`,`statusMissingAgreements`,`statusSuspended`,`statusDownload`,`statusCatchupAvailable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubscriberDetailsEntity value) {
        // `id` and `activeProfileId` are primitive ints, so they have no null branch.
        stmt.bindLong(1, value.id);
        // Each nullable String field binds SQL NULL when null, so the matching `isNull` check in
        // `getAll` restores null rather than an empty string.
        if (value.firstName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.firstName);
        }
        if (value.email == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.email);
        }
        if (value.logoutUri == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.logoutUri);
        }
        stmt.bindLong(5, value.activeProfileId);
        if (value.cardLastDigits == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.cardLastDigits);
        }
        if (value.phone == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.phone);
        }
        if (value.crmPaymentSystem == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.crmPaymentSystem);
        }
        if (value.tenant == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.tenant);
        }
        if (value.ipressoTenant == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.ipressoTenant);
        }
        // The converter's output decides NULL versus text, so a converter that returns null for an
        // empty list stores NULL.
        final String _tmp = __stringListConverter.toString(value.roles);
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp);
        }
        // `userAge` is a boxed Integer: null becomes SQL NULL, and any other value is widened to
        // long, e.g. 34 binds as 34L.
        if (value.userAge == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.userAge);
        }
        final String _tmp_1 = __zonedDateTimeConverter.toString(value.dateOfBirth);
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        final String _tmp_2 = __enumConverters.genderToString(value.gender);
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
        // Booleans are stored as 1 or 0 because SQLite has no boolean type; `getAll` reads them
        // back with `!= 0`.
        final int _tmp_3 = value.statusMissingAgreements ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        final int _tmp_4 = value.statusSuspended ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
        final int _tmp_5 = value.statusDownload ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        final int _tmp_6 = value.statusCatchupAvailable ? 1 : 0;
        stmt.bindLong(18, _tmp_6);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM subscriberDetails";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final SubscriberDetailsEntity subscriberDetailsEntity) {
    // Nothing runs until subscription, and each new subscription performs the insert again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // `setTransactionSuccessful` is reached only if the insert returns normally; on an
        // exception `endTransaction` rolls back and the error reaches the Completable's
        // subscriber.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSubscriberDetailsEntity.insert(subscriberDetailsEntity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired before the transaction and released in `finally` after it
        // ends, so it goes back to the shared holder even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public Observable<List<SubscriberDetailsEntity>> getAll() {
    final String _sql = "SELECT * FROM subscriberDetails";
    // Zero bind arguments, because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom watches the `subscriberDetails` table and reruns the callable after each change to
    // it, so subscribers get a new list after every insert or delete.
    return RxRoom.createObservable(__db, false, new String[]{"subscriberDetails"}, new Callable<List<SubscriberDetailsEntity>>() {
      @Override
      public List<SubscriberDetailsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the loop. If a column is
          // missing from the cursor, the lookup throws instead of reading the wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfLogoutUri = CursorUtil.getColumnIndexOrThrow(_cursor, "logoutUri");
          final int _cursorIndexOfActiveProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "activeProfileId");
          final int _cursorIndexOfCardLastDigits = CursorUtil.getColumnIndexOrThrow(_cursor, "cardLastDigits");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfCrmPaymentSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "crmPaymentSystem");
          final int _cursorIndexOfTenant = CursorUtil.getColumnIndexOrThrow(_cursor, "tenant");
          final int _cursorIndexOfIpressoTenant = CursorUtil.getColumnIndexOrThrow(_cursor, "ipressoTenant");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfUserAge = CursorUtil.getColumnIndexOrThrow(_cursor, "userAge");
          final int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "dateOfBirth");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfStatusMissingAgreements = CursorUtil.getColumnIndexOrThrow(_cursor, "statusMissingAgreements");
          final int _cursorIndexOfStatusSuspended = CursorUtil.getColumnIndexOrThrow(_cursor, "statusSuspended");
          final int _cursorIndexOfStatusDownload = CursorUtil.getColumnIndexOrThrow(_cursor, "statusDownload");
          final int _cursorIndexOfStatusCatchupAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCatchupAvailable");
          // Sized from the cursor's row count; an empty table yields an empty list, not null.
          final List<SubscriberDetailsEntity> _result = new ArrayList<SubscriberDetailsEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SubscriberDetailsEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final String _tmpLogoutUri;
            if (_cursor.isNull(_cursorIndexOfLogoutUri)) {
              _tmpLogoutUri = null;
            } else {
              _tmpLogoutUri = _cursor.getString(_cursorIndexOfLogoutUri);
            }
            final int _tmpActiveProfileId;
            _tmpActiveProfileId = _cursor.getInt(_cursorIndexOfActiveProfileId);
            final String _tmpCardLastDigits;
            if (_cursor.isNull(_cursorIndexOfCardLastDigits)) {
              _tmpCardLastDigits = null;
            } else {
              _tmpCardLastDigits = _cursor.getString(_cursorIndexOfCardLastDigits);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final String _tmpCrmPaymentSystem;
            if (_cursor.isNull(_cursorIndexOfCrmPaymentSystem)) {
              _tmpCrmPaymentSystem = null;
            } else {
              _tmpCrmPaymentSystem = _cursor.getString(_cursorIndexOfCrmPaymentSystem);
            }
            final String _tmpTenant;
            if (_cursor.isNull(_cursorIndexOfTenant)) {
              _tmpTenant = null;
            } else {
              _tmpTenant = _cursor.getString(_cursorIndexOfTenant);
            }
            final String _tmpIpressoTenant;
            if (_cursor.isNull(_cursorIndexOfIpressoTenant)) {
              _tmpIpressoTenant = null;
            } else {
              _tmpIpressoTenant = _cursor.getString(_cursorIndexOfIpressoTenant);
            }
            final List<String> _tmpRoles;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRoles);
            }
            // The converter is called even when the column is NULL, receiving null, so its own
            // null handling decides what `roles` becomes.
            _tmpRoles = __stringListConverter.fromString(_tmp);
            final Integer _tmpUserAge;
            if (_cursor.isNull(_cursorIndexOfUserAge)) {
              _tmpUserAge = null;
            } else {
              _tmpUserAge = _cursor.getInt(_cursorIndexOfUserAge);
            }
            final ZonedDateTime _tmpDateOfBirth;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDateOfBirth);
            }
            _tmpDateOfBirth = __zonedDateTimeConverter.fromString(_tmp_1);
            final SubscriberDetailsEntity.GenderTypeEntity _tmpGender;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfGender);
            }
            _tmpGender = __enumConverters.stringToGender(_tmp_2);
            final boolean _tmpStatusMissingAgreements;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfStatusMissingAgreements);
            // Any non-zero value reads as true, e.g. a stored 2 gives true and 0 gives false.
            _tmpStatusMissingAgreements = _tmp_3 != 0;
            final boolean _tmpStatusSuspended;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfStatusSuspended);
            _tmpStatusSuspended = _tmp_4 != 0;
            final boolean _tmpStatusDownload;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfStatusDownload);
            _tmpStatusDownload = _tmp_5 != 0;
            final boolean _tmpStatusCatchupAvailable;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfStatusCatchupAvailable);
            _tmpStatusCatchupAvailable = _tmp_6 != 0;
            // Constructor arguments follow the same order as the columns in the INSERT, one value
            // per column.
            _item = new SubscriberDetailsEntity(_tmpId,_tmpFirstName,_tmpEmail,_tmpLogoutUri,_tmpActiveProfileId,_tmpCardLastDigits,_tmpPhone,_tmpCrmPaymentSystem,_tmpTenant,_tmpIpressoTenant,_tmpRoles,_tmpUserAge,_tmpDateOfBirth,_tmpGender,_tmpStatusMissingAgreements,_tmpStatusSuspended,_tmpStatusDownload,_tmpStatusCatchupAvailable);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in `finally` so a converter throwing mid-row still frees the cursor.
          _cursor.close();
        }
      }

      // The pooled query is reused for every emission, so it is released only when this callable
      // is finalized, not after each run.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<Integer> getUserAge() {
    // LIMIT 1 without ORDER BY reads whichever row SQLite returns first.
    final String _sql = "SELECT userAge FROM subscriberDetails LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An empty table gives null, and so does a NULL `userAge` in the first row.
          // `Maybe.fromCallable` treats a null result as completion with no value, so neither case
          // emits.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteAndInsert(final SubscriberDetailsEntity subscriberDetailsEntity) {
    // The superclass body runs inside this transaction, so its changes commit together only if it
    // returns normally and roll back together if it throws.
    __db.beginTransaction();
    try {
      super.deleteAndInsert(subscriberDetailsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSync(final SubscriberDetailsEntity subscriberDetailsEntity) {
    // Checks Room's guard on transaction use before opening a blocking transaction on the caller's
    // thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same adapter and same replace-on-conflict rule as `insert`, but run at once rather than on
      // subscription.
      __insertionAdapterOfSubscriberDetailsEntity.insert(subscriberDetailsEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSync() {
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release order as `deleteAll`, run immediately on the calling
    // thread.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // An empty list means the database builder has no converter instances to supply for this DAO;
  // all three converters are created in the field initializers above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
