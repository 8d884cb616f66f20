/*
 * Maps MoreItem objects to and from rows of more_items through Room. The constructor builds an
 * insertion adapter that binds seven values per item, converting the destination type through
 * DestinationConverter. insert runs that adapter for all given items in one transaction.
 * findByRadioId binds the radio id, finds column positions by name and rebuilds a MoreItem from
 * each row, passing the stored destination string back through the same converter.
 */
package com.garbeno.abssstations.data.source.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garbeno.abssstations.data.Destination;
import com.garbeno.abssstations.data.DestinationConverter;
import com.garbeno.abssstations.data.MoreItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the more_items table, written and read per radio_id.
 */
public final class MoreItemDao_Impl implements MoreItemDao {
  private final RoomDatabase __db;

  /**
   * Created once and reused. It pairs the INSERT OR REPLACE text with the bind step below.
   */
  private final EntityInsertionAdapter<MoreItem> __insertionAdapterOfMoreItem;

  /**
   * One converter instance serves both the bind step and the row reading.
   */
  private final DestinationConverter __destinationConverter = new DestinationConverter();

  public MoreItemDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMoreItem = new EntityInsertionAdapter<MoreItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a row that collides with a uniqueness constraint replace the stored one.
        // `order` is backquoted because it is an SQL keyword.
        return "INSERT OR REPLACE INTO `more_items` (`id`,`title`,`icon_url`,`dest_type`,`dest_url`,`order`,`radio_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MoreItem value) {
        // Bind indexes 1 to 7 must follow the column list above. Inserting a column shifts every
        // later index.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIconUrl());
        }
        // The converter may return null, which stores NULL. toDestination reverses this when the
        // row is read.
        final String _tmp = __destinationConverter.fromDestination(value.getDestType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getDestUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDestUrl());
        }
        // order and radio_id are bound as numbers, with no check in this code.
        stmt.bindLong(6, value.getOrder());
        stmt.bindLong(7, value.getRadioId());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM more_items WHERE radio_id = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM more_items";
        return _query;
      }
    };
  }

  /**
   * All items in one call commit together. If binding or writing any item throws, the transaction
   * ends unsuccessful and none of the items remain.
   */
  @Override
  public void insert(final MoreItem... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful() follows only if insert(items) returned without throwing. endTransaction() in the finally runs on every
      // path.
      __insertionAdapterOfMoreItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MoreItem> findByRadioId(final long radioId) {
    // There is no ORDER BY, so rows are not sorted by the order column. An unknown radio gives an
    // empty list.
    final String _sql = "SELECT * from more_items WHERE radio_id = ?";
    // A pooled query with one argument slot, released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, radioId);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, without a copy and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing column throws here, before any row is mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfDestType = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_type");
      final int _cursorIndexOfDestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_url");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      // Sized from the row count so the list does not regrow while rows are added.
      final List<MoreItem> _result = new ArrayList<MoreItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MoreItem _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        final Destination _tmpDestType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDestType);
        // The stored string, which may be null, goes back through the converter that produced it
        // on insert.
        _tmpDestType = __destinationConverter.toDestination(_tmp);
        final String _tmpDestUrl;
        _tmpDestUrl = _cursor.getString(_cursorIndexOfDestUrl);
        final int _tmpOrder;
        // A NULL order or radio_id reads back as 0.
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final long _tmpRadioId;
        _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
        // Arguments follow MoreItem's constructor order: id, title, icon URL, destination type,
        // destination URL, order, radio id.
        _item = new MoreItem(_tmpId,_tmpTitle,_tmpIconUrl,_tmpDestType,_tmpDestUrl,_tmpOrder,_tmpRadioId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
