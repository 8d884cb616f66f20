/*
 * Implements RadioContactDao on the RoomDatabase passed to the constructor, and both methods run
 * synchronously on the calling thread. Writes go through one insertion adapter, which fills a
 * four-placeholder INSERT OR REPLACE from each contact and turns its ContactType into a string
 * with the shared converter. insert runs the whole batch in one transaction. Reads bind the radio
 * id into a pooled query and look up the column positions once. They then rebuild a RadioContact
 * per row, turning the stored string back into a ContactType.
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

import com.garbeno.abssstations.data.ContactType;
import com.garbeno.abssstations.data.ContactTypeConverter;
import com.garbeno.abssstations.data.RadioContact;

import java.util.ArrayList;
import java.util.List;

/**
 * Room data access for the radio_contacts table, written and read per radio_id.
 */
public final class RadioContactDao_Impl implements RadioContactDao {
  /**
   * Every statement, query and transaction in this class goes through this database, which is
   * fixed at construction.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call. For each contact it takes its
   * SQL from createQuery and fills the placeholders with bind.
   */
  private final EntityInsertionAdapter<RadioContact> __insertionAdapterOfRadioContact;

  /**
   * Held for the DAO's lifetime, this is the only place in this class where contact types are
   * turned to and from their stored strings.
   */
  private final ContactTypeConverter __typeConverter = new ContactTypeConverter();

  public RadioContactDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRadioContact = new EntityInsertionAdapter<RadioContact>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row that collides with a uniqueness constraint instead of
        // failing. Bind indexes 1 to 4 follow this column list.
        return "INSERT OR REPLACE INTO `radio_contacts` (`id`,`type`,`value`,`radio_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RadioContact value) {
        stmt.bindLong(1, value.getId());
        // The contact type is stored as the converter's string, or as NULL when the converter
        // returns null. toType reverses it on read.
        final String _tmp = __typeConverter.fromType(value.getType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // bindString does not accept null, so a missing value is bound as SQL NULL.
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        // radio_id is a primitive long, so it is always bound. It is the column findByRadioId
        // later filters on.
        stmt.bindLong(4, value.getRadioId());
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM radio_contacts WHERE radio_id = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM radio_contacts";
        return _query;
      }
    };
  }

  @Override
  public void insert(final RadioContact... contacts) {
    // Room's check that this blocking call is not made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole vararg batch. Say three contacts are passed and the third
    // fails: endTransaction then runs without the success mark, and the first two are rolled back
    // too.
    __db.beginTransaction();
    try {
      // setTransactionSuccessful() is reached only when insert(contacts) returns normally. endTransaction() in the finally runs either way.
      __insertionAdapterOfRadioContact.insert(contacts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RadioContact> findByRadioId(final long radioId) {
    // No ORDER BY is applied. A radio without contacts yields an empty list, not null.
    final String _sql = "SELECT * from radio_contacts WHERE radio_id = ?";
    // A pooled statement with one bind slot. It must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, radioId);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied first, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfRadioId = CursorUtil.getColumnIndexOrThrow(_cursor, "radio_id");
      final List<RadioContact> _result = new ArrayList<RadioContact>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RadioContact _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final ContactType _tmpType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        // The stored string goes back through the same converter used when writing, so both
        // directions must agree.
        _tmpType = __typeConverter.toType(_tmp);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final long _tmpRadioId;
        _tmpRadioId = _cursor.getLong(_cursorIndexOfRadioId);
        // Arguments go in the order id, type, value, radio id, the same order the columns are
        // bound on insert.
        _item = new RadioContact(_tmpId,_tmpType,_tmpValue,_tmpRadioId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed before the statement is released, even if a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }
}
