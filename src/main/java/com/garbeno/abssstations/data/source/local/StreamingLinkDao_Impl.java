/*
 * Implements StreamingLinkDao on the RoomDatabase given to the constructor, and both methods run
 * synchronously on the calling thread. insert runs the whole batch in one transaction, and the
 * insertion adapter writes each link by position, turning its default flag into a number.
 * findByRadioId binds the radio id into a pooled query and finds each column position by name. It
 * then rebuilds one StreamingLink per row, turning the number back into a boolean. The link's type
 * property is stored in the stream_type column and read back from it.
 */
package com.garbeno.abssstations.data.source.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.garbeno.abssstations.data.StreamingLink;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the streaming_links table. The INSERT and the row reader both use the same
 * seven columns.
 */
public final class StreamingLinkDao_Impl implements StreamingLinkDao {
  /**
   * All statements and transactions below go through this database, which is fixed at
   * construction.
   */
  private final RoomDatabase __db;

  /**
   * Built once and shared by all insert calls. createQuery supplies the SQL, and bind fills it for
   * each link.
   */
  private final EntityInsertionAdapter<StreamingLink> __insertionAdapterOfStreamingLink;

  public StreamingLinkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStreamingLink = new EntityInsertionAdapter<StreamingLink>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means inserting a link whose id already exists overwrites that row instead of
        // failing. `default` is quoted because it is an SQL keyword.
        return "INSERT OR REPLACE INTO `streaming_links` (`id`,`url`,`stream_type`,`format`,`default`,`description`,`radio_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(androidx.sqlite.db.SupportSQLiteStatement stmt, StreamingLink value) {
        // Placeholder positions 1 to 7 follow the column list above. Reordering one side without
        // the other stores values in the wrong columns.
        stmt.bindLong(1, value.getId());
        if (value.getUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUrl());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          // The type property is written to the stream_type column, the name findByRadioId reads
          // it back from.
          stmt.bindString(3, value.getType());
        }
        if (value.getFormat() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFormat());
        }
        final int _tmp;
        // Stored as 1 or 0. findByRadioId reads any non-zero value back as true.
        _tmp = value.isDefault() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        // radio_id is a primitive long and is always bound. findByRadioId selects on this column.
        stmt.bindLong(7, value.getRadioId());
      }
    };
    // The delete statements are created but not kept
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM streaming_links WHERE radio_id = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM streaming_links";
        return _query;
      }
    };
  }

  @Override
  public void insert(final StreamingLink... links) {
    // Room's check that this blocking call is not made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole vararg batch. If the second of three links fails, the first
    // is rolled back as well.
    __db.beginTransaction();
    try {
      __insertionAdapterOfStreamingLink.insert(links);
      __db.setTransactionSuccessful();
    } finally {
      // Sits in finally so it runs even when an insert throws. setTransactionSuccessful() is reached only after every
      // item was inserted.
      __db.endTransaction();
    }
  }

  @Override
  public List<StreamingLink> findByRadioId(final long radioId) {
    final String _sql = "SELECT * from streaming_links WHERE radio_id = ?";
    // A pooled query with one bind slot, which the finally block returns with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, radioId);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor, and null passes no cancellation signal.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up by name once. A missing column throws before any row is read.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfStreamType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "stream_type");
      final int _cursorIndexOfFormat = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfIsDefault = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "default");
      final int _cursorIndexOfDescription = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfRadioId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      // With no matching rows the result is an empty list, not null.
      final List<StreamingLink> _result = new ArrayList<StreamingLink>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StreamingLink _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUrl;
        // Cursor.getString returns null for NULL columns, mirroring the nulls bound on insert.
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpStreamType;
        _tmpStreamType = _cursor.getString(_cursorIndexOfStreamType);
        final String _tmpFormat;
        _tmpFormat = _cursor.getString(_cursorIndexOfFormat);
        final boolean _tmpIsDefault;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDefault);
        // Any non-zero value counts. A stored 2 gives true, and writing that link back then stores
        // 1.
        _tmpIsDefault = _tmp != 0;
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final long _tmpRadioId;
        _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
        // Argument order is id, url, stream type, format, default flag, description, radio id,
        // matching the insert's column list.
        _item = new StreamingLink(_tmpId,_tmpUrl,_tmpStreamType,_tmpFormat,_tmpIsDefault,_tmpDescription,_tmpRadioId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are released even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
