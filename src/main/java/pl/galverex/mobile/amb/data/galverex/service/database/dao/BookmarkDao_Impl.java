package pl.galverex.mobile.amb.data.galverex.service.database.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import java.lang.Class;
import java.lang.Exception;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.lang.Void;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import org.threeten.bp.ZonedDateTime;
import pl.galverex.mobile.amb.data.galverex.service.database.converters.BookmarkTypeConverter;
import pl.galverex.mobile.amb.data.galverex.service.database.converters.DateConverters;
import pl.galverex.mobile.amb.data.galverex.service.database.entities.BookmarkEntity;
import pl.galverex.mobile.amb.domain.model.product.IxdaDorItem;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkDao_Impl implements BookmarkDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BookmarkEntity> __insertionAdapterOfBookmarkEntity;

  private final BookmarkTypeConverter __bookmarkTypeConverter = new BookmarkTypeConverter();

  private final DateConverters __dateConverters = new DateConverters();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public BookmarkDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBookmarkEntity = new EntityInsertionAdapter<BookmarkEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `bookmarks` (`id`,`type`,`playTime`,`product_type`,`watchedAt`,`modifiedAt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BookmarkEntity entity) {
        statement.bindLong(1, entity.getProductId());
        final String _tmp = __bookmarkTypeConverter.fromBookmarkEntityType(entity.getBookmarkType());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        statement.bindLong(3, entity.getPlayTime());
        statement.bindString(4, __Type_enumToString(entity.getProductType()));
        final Long _tmp_1 = __dateConverters.fromZoneDateTime(entity.getWatchedAt());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        final Long _tmp_2 = __dateConverters.fromZoneDateTime(entity.getModifiedAt());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM bookmarks";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final BookmarkEntity entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBookmarkEntity.insert(entity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void insertAllSync(final List<BookmarkEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBookmarkEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public Maybe<BookmarkEntity> getBookmark(final int id, final BookmarkEntity.Type type) {
    final String _sql = "SELECT * FROM bookmarks WHERE id = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    _argIndex = 2;
    final String _tmp = __bookmarkTypeConverter.fromBookmarkEntityType(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return Maybe.fromCallable(new Callable<BookmarkEntity>() {
      @Override
      @Nullable
      public BookmarkEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookmarkType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
          final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
          final int _cursorIndexOfWatchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedAt");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
          final BookmarkEntity _result;
          if (_cursor.moveToFirst()) {
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            final BookmarkEntity.Type _tmpBookmarkType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBookmarkType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBookmarkType);
            }
            _tmpBookmarkType = __bookmarkTypeConverter.toBookmarkEntityType(_tmp_1);
            final int _tmpPlayTime;
            _tmpPlayTime = _cursor.getInt(_cursorIndexOfPlayTime);
            final IxdaDorItem.Type _tmpProductType;
            _tmpProductType = __Type_stringToEnum(_cursor.getString(_cursorIndexOfProductType));
            final ZonedDateTime _tmpWatchedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfWatchedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfWatchedAt);
            }
            _tmpWatchedAt = __dateConverters.toZoneDateTime(_tmp_2);
            final ZonedDateTime _tmpModifiedAt;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfModifiedAt);
            }
            _tmpModifiedAt = __dateConverters.toZoneDateTime(_tmp_3);
            _result = new BookmarkEntity(_tmpProductId,_tmpBookmarkType,_tmpPlayTime,_tmpProductType,_tmpWatchedAt,_tmpModifiedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Observable<List<BookmarkEntity>> getBookmarksByType(final BookmarkEntity.Type type) {
    final String _sql = "SELECT * FROM bookmarks WHERE  type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp = __bookmarkTypeConverter.fromBookmarkEntityType(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return RxRoom.createObservable(__db, false, new String[] {"bookmarks"}, new Callable<List<BookmarkEntity>>() {
      @Override
      @NonNull
      public List<BookmarkEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBookmarkType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPlayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playTime");
          final int _cursorIndexOfProductType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
          final int _cursorIndexOfWatchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedAt");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
          final List<BookmarkEntity> _result = new ArrayList<BookmarkEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BookmarkEntity _item;
            final int _tmpProductId;
            _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
            final BookmarkEntity.Type _tmpBookmarkType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBookmarkType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBookmarkType);
            }
            _tmpBookmarkType = __bookmarkTypeConverter.toBookmarkEntityType(_tmp_1);
            final int _tmpPlayTime;
            _tmpPlayTime = _cursor.getInt(_cursorIndexOfPlayTime);
            final IxdaDorItem.Type _tmpProductType;
            _tmpProductType = __Type_stringToEnum(_cursor.getString(_cursorIndexOfProductType));
            final ZonedDateTime _tmpWatchedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfWatchedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfWatchedAt);
            }
            _tmpWatchedAt = __dateConverters.toZoneDateTime(_tmp_2);
            final ZonedDateTime _tmpModifiedAt;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfModifiedAt);
            }
            _tmpModifiedAt = __dateConverters.toZoneDateTime(_tmp_3);
            _item = new BookmarkEntity(_tmpProductId,_tmpBookmarkType,_tmpPlayTime,_tmpProductType,_tmpWatchedAt,_tmpModifiedAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable deleteByIds(final List<Integer> ids, final BookmarkEntity.Type type) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM bookmarks WHERE id in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND type = ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        _argIndex = 1 + _inputSize;
        final String _tmp = __bookmarkTypeConverter.fromBookmarkEntityType(type);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private String __Type_enumToString(@NonNull final IxdaDorItem.Type _value) {
    switch (_value) {
      case VOD: return "VOD";
      case SERIAL: return "SERIAL";
      case SEASON: return "SEASON";
      case EPISODE: return "EPISODE";
      case DVB_LIVE: return "DVB_LIVE";
      case OTT_LIVE: return "OTT_LIVE";
      case DVB_PROGRAMME: return "DVB_PROGRAMME";
      case OTT_PROGRAMME: return "OTT_PROGRAMME";
      case BANNER: return "BANNER";
      case CLIP: return "CLIP";
      case SECTION: return "SECTION";
      case CATEGORY: return "CATEGORY";
      case BUNDLE: return "BUNDLE";
      case MORE: return "MORE";
      case NOT_KNOWN: return "NOT_KNOWN";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private IxdaDorItem.Type __Type_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "VOD": return IxdaDorItem.Type.VOD;
      case "SERIAL": return IxdaDorItem.Type.SERIAL;
      case "SEASON": return IxdaDorItem.Type.SEASON;
      case "EPISODE": return IxdaDorItem.Type.EPISODE;
      case "DVB_LIVE": return IxdaDorItem.Type.DVB_LIVE;
      case "OTT_LIVE": return IxdaDorItem.Type.OTT_LIVE;
      case "DVB_PROGRAMME": return IxdaDorItem.Type.DVB_PROGRAMME;
      case "OTT_PROGRAMME": return IxdaDorItem.Type.OTT_PROGRAMME;
      case "BANNER": return IxdaDorItem.Type.BANNER;
      case "CLIP": return IxdaDorItem.Type.CLIP;
      case "SECTION": return IxdaDorItem.Type.SECTION;
      case "CATEGORY": return IxdaDorItem.Type.CATEGORY;
      case "BUNDLE": return IxdaDorItem.Type.BUNDLE;
      case "MORE": return IxdaDorItem.Type.MORE;
      case "NOT_KNOWN": return IxdaDorItem.Type.NOT_KNOWN;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
