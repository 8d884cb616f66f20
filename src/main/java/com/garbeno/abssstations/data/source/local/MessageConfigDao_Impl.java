/*
 * Maps MessageConfig objects to and from rows of message_configs through Room. insert binds four
 * values per config, storing the send URL in the to column, and writes all given configs in one
 * transaction. findByRadioId reads at most one row for a radio and rebuilds a MessageConfig from
 * it, returning null when there is none.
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

import com.garbeno.abssstations.data.MessageConfig;

/**
 * Room data access for the message_configs table. A lookup returns at most one config per radio.
 */
public final class MessageConfigDao_Impl implements MessageConfigDao {
  private final RoomDatabase __db;

  /**
   * Created once with the INSERT OR REPLACE text and the bind step, then reused by every insert.
   */
  private final EntityInsertionAdapter<MessageConfig> __insertionAdapterOfMessageConfig;

  public MessageConfigDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessageConfig = new EntityInsertionAdapter<MessageConfig>(__db) {
      @Override
      public String createQuery() {
        // `to` is an SQL keyword, hence the backquotes. The column holds the value of getSendUrl.
        return "INSERT OR REPLACE INTO `message_configs` (`id`,`to`,`header`,`radio_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageConfig value) {
        stmt.bindLong(1, value.getId());
        if (value.getSendUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSendUrl());
        }
        if (value.getHeader() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHeader());
        }
        // radio_id is the key findByRadioId filters on. If two configs are stored with the same
        // radio_id, the lookup picks one of them.
        stmt.bindLong(4, value.getRadioId());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message_configs WHERE radio_id = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message_configs";
        return _query;
      }
    };
  }

  /**
   * All configs in the call are written in one transaction, so a failure on any of them keeps
   * none.
   */
  @Override
  public void insert(final MessageConfig... configs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessageConfig.insert(configs);
      // setTransactionSuccessful() is reached only when insert(configs) returns normally. endTransaction() in the finally runs either way.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MessageConfig findByRadioId(final long radioId) {
    // limit 1 with no ORDER BY: if several rows share a radio_id, which one comes back is not
    // fixed.
    final String _sql = "SELECT * from message_configs WHERE radio_id = ? limit 1";
    // A pooled query with one argument slot, released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, radioId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // The send URL is read from column "to", the same column bind index 2 writes. Renaming one
      // side alone breaks the round trip.
      final int _cursorIndexOfSendUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
      final int _cursorIndexOfHeader = CursorUtil.getColumnIndexOrThrow(_cursor, "header");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      final MessageConfig _result;
      // moveToFirst is false on an empty cursor. Because of limit 1, at most one row is ever read.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpSendUrl;
        _tmpSendUrl = _cursor.getString(_cursorIndexOfSendUrl);
        final String _tmpHeader;
        _tmpHeader = _cursor.getString(_cursorIndexOfHeader);
        final long _tmpRadioId;
        _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
        _result = new MessageConfig(_tmpId,_tmpSendUrl,_tmpHeader,_tmpRadioId);
      } else {
        // With no row for this radio the result is null, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor closes before the statement is released, even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
