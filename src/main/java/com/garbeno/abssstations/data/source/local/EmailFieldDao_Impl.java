/*
 * Maps EmailField objects to and from rows of email_fields through Room. An insertion adapter
 * built in the constructor turns each field into nine bound values, converting the two boolean
 * flags to integers. insert runs that adapter for all given fields in one transaction.
 * findByConfigId binds the config id, looks up column positions by name and rebuilds one
 * EmailField per row, turning the integer flags back into booleans.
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

import com.garbeno.abssstations.data.EmailField;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the email_fields table. Rows are grouped by config_id.
 */
public final class EmailFieldDao_Impl implements EmailFieldDao {
  /**
   * Shared by the insertion adapter, the insert transaction and each query.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE text and the bind step. It is created once and reused by every
   * insert call.
   */
  private final EntityInsertionAdapter<EmailField> __insertionAdapterOfEmailField;

  public EmailFieldDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmailField = new EntityInsertionAdapter<EmailField>(__db) {
      @Override
      public String createQuery() {
        // `order` is an SQL keyword, so it stays backquoted. Bind indexes 1 to 9 follow this
        // column list exactly.
        return "INSERT OR REPLACE INTO `email_fields` (`id`,`title`,`type`,`mandatory`,`min_length`,`single_line`,`order`,`param_name`,`config_id`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmailField value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        final int _tmp;
        // SQLite has no boolean type, so flags are stored as 1 or 0.
        _tmp = value.getMandatory() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // min_length and order are stored as given, with no range check. A negative or zero value
        // is kept as is.
        stmt.bindLong(5, value.getMinLength());
        final int _tmp_1;
        // Example: isSingleLine() returning true stores 1, which findByConfigId reads back as
        // true.
        _tmp_1 = value.isSingleLine() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        stmt.bindLong(7, value.getOrder());
        // bindString does not accept null, so a missing param name is bound as SQL NULL.
        if (value.getParamName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParamName());
        }
        // config_id is the value findByConfigId filters on, so it decides which config's list this
        // field appears in.
        stmt.bindLong(9, value.getConfigId());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM email_fields WHERE config_id = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM email_fields";
        return _query;
      }
    };
  }

  /**
   * All fields go in one transaction. If any bind or write throws, none of the given fields stay
   * stored.
   */
  @Override
  public void insert(final EmailField... fields) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful() is reached only when insert(fields) returns normally. endTransaction() in the finally runs either way.
      __insertionAdapterOfEmailField.insert(fields);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EmailField> findByConfigId(final long configId) {
    // No ORDER BY is applied, and no match yields an empty list.
    final String _sql = "SELECT * from email_fields WHERE config_id = ?";
    // A pooled one-argument query, released in the finally block after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, configId);
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, without a copy and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each lookup throws if its column is absent, so a renamed column fails before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMandatory = CursorUtil.getColumnIndexOrThrow(_cursor, "mandatory");
      final int _cursorIndexOfMinLength = CursorUtil.getColumnIndexOrThrow(_cursor, "min_length");
      final int _cursorIndexOfSingleLine = CursorUtil.getColumnIndexOrThrow(_cursor, "single_line");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfParamName = CursorUtil.getColumnIndexOrThrow(_cursor, "param_name");
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "config_id");
      // Sized from the row count so the list does not regrow during the loop.
      final List<EmailField> _result = new ArrayList<EmailField>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EmailField _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final boolean _tmpMandatory;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMandatory);
        // Any non-zero value reads as true. A NULL reads as 0 and so as false.
        _tmpMandatory = _tmp != 0;
        final int _tmpMinLength;
        // A NULL min_length or order reads back as 0.
        _tmpMinLength = _cursor.getInt(_cursorIndexOfMinLength);
        final boolean _tmpSingleLine;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfSingleLine);
        // Same rule as mandatory: 0 or NULL gives false, and anything else gives true.
        _tmpSingleLine = _tmp_1 != 0;
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        final String _tmpParamName;
        _tmpParamName = _cursor.getString(_cursorIndexOfParamName);
        final long _tmpConfigId;
        _tmpConfigId = _cursor.getLong(_cursorIndexOfConfigId);
        // Argument order must match EmailField's constructor: id, title, type, mandatory, min
        // length, single line, order, param name, config id.
        _item = new EmailField(_tmpId,_tmpTitle,_tmpType,_tmpMandatory,_tmpMinLength,_tmpSingleLine,_tmpOrder,_tmpParamName,_tmpConfigId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
