/*
 * Maps AppView objects to and from rows of app_views through Room. Writes go through one insertion
 * adapter whose SQL and bind order must agree, and each call runs inside a single transaction.
 * Reads bind the radio id, walk a cursor and rebuild each AppView. The Destination converter is
 * the one piece of state shared by both directions: it turns the destination into a string on the
 * way in and back into a Destination on the way out.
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

import com.garbeno.abssstations.data.AppView;
import com.garbeno.abssstations.data.Destination;
import com.garbeno.abssstations.data.DestinationConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the app_views table: writes AppView rows and reads them back by radio_id.
 */
public final class AppViewDao_Impl implements AppViewDao {
  /**
   * The database that every statement and transaction in this class runs against, supplied once by
   * the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call. It owns the INSERT statement
   * text and the per-row binding.
   */
  private final EntityInsertionAdapter<AppView> __insertionAdapterOfAppView;

  private final DestinationConverter __destinationConverter = new DestinationConverter();

  public AppViewDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Each bind index below is 1-based and must match the column order in createQuery. A new
    // column has to be added here, in the query and in findByRadioId together.
    this.__insertionAdapterOfAppView = new EntityInsertionAdapter<AppView>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides with a uniqueness constraint overwrite the stored
        // row instead of failing. Within one call, a later duplicate wins.
        return "INSERT OR REPLACE INTO `app_views` (`id`,`title`,`dest_type`,`dest_url`,`order`,`radio_id`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppView value) {
        stmt.bindLong(1, value.getId());
        // bindString does not accept null, so absent text is bound as SQL NULL explicitly.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        // The converter may return null, which is stored as NULL. The read side passes the stored
        // string back through toDestination.
        final String _tmp = __destinationConverter.fromDestination(value.getDestType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getDestUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDestUrl());
        }
        // order and radio_id are bound as given, with no check in this code.
        stmt.bindLong(5, value.getOrder());
        stmt.bindLong(6, value.getRadioId());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM app_views WHERE radio_id = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM app_views";
        return _query;
      }
    };
  }

  /**
   * All given rows commit together or not at all. Example: in insert(a, b), if binding b throws,
   * the transaction ends without being marked successful, so a is rolled back too. Called with no
   * arguments, the transaction commits with nothing written.
   */
  @Override
  public void insert(final AppView... views) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppView.insert(views);
      // Reached only if insert(views) returned without throwing. endTransaction() below runs on every path, and assertNotSuspendingTransaction()
      // sits outside the try, so a failure there skips both.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<AppView> findByRadioId(final long radioId) {
    // There is no ORDER BY, so the order column does not sort this result. A radio with no rows
    // gives an empty list, never null.
    final String _sql = "SELECT * from app_views WHERE radio_id = ?";
    // A pooled query with one argument slot. It must be released after use, which the finally
    // block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, radioId);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied first, and null means no cancellation signal. The
    // cursor must stay open while the rows are read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up by name once before the loop, so the column layout of SELECT *
      // does not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDestType = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_type");
      final int _cursorIndexOfDestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dest_url");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      // Sized from the row count so the list does not regrow while rows are added.
      final List<AppView> _result = new ArrayList<AppView>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppView _item;
        final long _tmpId;
        // A NULL in a numeric column reads back as 0 rather than failing.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final Destination _tmpDestType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDestType);
        // The stored string, which may be null, is turned back into a Destination by the same
        // converter instance that insert uses.
        _tmpDestType = __destinationConverter.toDestination(_tmp);
        final String _tmpDestUrl;
        _tmpDestUrl = _cursor.getString(_cursorIndexOfDestUrl);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final long _tmpRadioId;
        _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
        // Arguments follow AppView's constructor order: id, title, destination type, destination
        // URL, order, radio id.
        _item = new AppView(_tmpId,_tmpTitle,_tmpDestType,_tmpDestUrl,_tmpOrder,_tmpRadioId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Both happen even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
