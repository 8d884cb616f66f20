/*
 * Stores and loads rows of the radios table for coroutine callers. Every method takes the caller's
 * Continuation and returns whatever CoroutinesRoom.execute returns, with the database work placed
 * inside a Callable. Writes pass each Radio through one insertion adapter that binds its twelve
 * fields by position. Reads run inside a transaction, look up the twelve column positions by name
 * and rebuild a Radio from each row. Only the radios columns are handled here; nothing from the
 * contact or streaming link tables is read. Query statements are prepared and bound on the calling
 * side, then closed and released inside the Callable once the cursor is done.
 */
package com.garbeno.abssstations.data.source.local;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.garbeno.abssstations.data.Radio;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access object for the radios table.
 */
public final class RadioDao_Impl extends RadioDao {
  /**
   * The database used by the adapter, the queries and every transaction below.
   */
  private final RoomDatabase __db;

  /**
   * Created once in the constructor and shared by all insert calls. It turns each Radio into one
   * execution of the twelve-placeholder statement.
   */
  private final EntityInsertionAdapter<Radio> __insertionAdapterOfRadio;

  /**
   * Room data access for the radios table with suspend-style methods. Each call hands a Callable
   * to CoroutinesRoom.execute and returns its suspend result.
   */
  public RadioDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRadio = new EntityInsertionAdapter<Radio>(__db) {
      @Override
      public String createQuery() {
        // Twelve columns, bound in this exact order. firstColor and secondColor are spelled as is,
        // unlike the snake_case columns.
        return "INSERT OR REPLACE INTO `radios` (`id`,`name`,`lang`,`firstColor`,`secondColor`,`iframe`,`info`,`footer`,`created_at`,`updated_at`,`icon_url`,`wallpaper_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Radio value) {
        // Bind positions start at one and follow the column list. For example, name is second in
        // the list, so it takes index 2, and wallpaper_url is twelfth, so it takes 12.
        stmt.bindLong(1, value.getId());
        // Each String field is checked first because a null cannot go through bindString. A null
        // is stored as SQL NULL, and getString in the readers turns it back into null.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLang() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLang());
        }
        if (value.getFirstColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFirstColor());
        }
        if (value.getSecondColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSecondColor());
        }
        if (value.getIframe() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIframe());
        }
        if (value.getInfo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getInfo());
        }
        if (value.getFooter() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFooter());
        }
        // The timestamps are primitive longs, so they are always bound and never NULL.
        stmt.bindLong(9, value.getCreatedAt());
        stmt.bindLong(10, value.getUpdatedAt());
        if (value.getIconUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getIconUrl());
        }
        if (value.getWallpaperUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWallpaperUrl());
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM radios WHERE id = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM radios";
        return _query;
      }
    };
  }

  /**
   * The radios arrive as an array and are all written by the Callable below. The continuation
   * receives Unit once the transaction has ended.
   */
  @Override
  public Object insert(final Radio[] radios, final Continuation<? super Unit> continuation) {
    // The true flag asks Room to run the Callable on its transaction executor, not on the caller's
    // thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the batch all or nothing. If the fourth of five radios
        // fails to insert, endTransaction runs without the success mark and the first three are
        // rolled back too.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRadio.insert(radios);
          // Reached only if insert(radios) returned without throwing. endTransaction() in the finally runs on
          // every path.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object findAll(final Continuation<? super List<Radio>> continuation) {
    // There is no WHERE or ORDER BY, so every row is returned in whatever order SQLite yields
    // them.
    final String _sql = "SELECT * from radios";
    // The statement is acquired here but released only inside the Callable's finally, so it is
    // held until the query actually runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, true, new Callable<List<Radio>>() {
      @Override
      public List<Radio> call() throws Exception {
        // The read runs in a transaction, so all rows paged in from the cursor come from the same
        // state of the table.
        __db.beginTransaction();
        try {
          // false leaves the cursor uncopied, and null passes no cancellation signal to the query.
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Positions are resolved by name once per query, so the loop never depends on the
            // column order of SELECT *. A missing column throws before any row is mapped.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
            final int _cursorIndexOfFirstColor = CursorUtil.getColumnIndexOrThrow(_cursor, "firstColor");
            final int _cursorIndexOfSecondColor = CursorUtil.getColumnIndexOrThrow(_cursor, "secondColor");
            final int _cursorIndexOfIframe = CursorUtil.getColumnIndexOrThrow(_cursor, "iframe");
            final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
            final int _cursorIndexOfFooter = CursorUtil.getColumnIndexOrThrow(_cursor, "footer");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfWallpaperUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper_url");
            // Presized from the row count. An empty table gives an empty list.
            final List<Radio> _result = new ArrayList<Radio>(_cursor.getCount());
            // Each pass maps one row. String columns holding NULL come back as null fields on the
            // Radio.
            while(_cursor.moveToNext()) {
              final Radio _item;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpLang;
              _tmpLang = _cursor.getString(_cursorIndexOfLang);
              final String _tmpFirstColor;
              _tmpFirstColor = _cursor.getString(_cursorIndexOfFirstColor);
              final String _tmpSecondColor;
              _tmpSecondColor = _cursor.getString(_cursorIndexOfSecondColor);
              final String _tmpIframe;
              _tmpIframe = _cursor.getString(_cursorIndexOfIframe);
              final String _tmpInfo;
              _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
              final String _tmpFooter;
              _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
              final long _tmpCreatedAt;
              // A NULL created_at or updated_at reads back as 0.
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              final long _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
              final String _tmpIconUrl;
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
              final String _tmpWallpaperUrl;
              _tmpWallpaperUrl = _cursor.getString(_cursorIndexOfWallpaperUrl);
              // Arguments follow the same twelve-field order as the insert's column list, from id
              // through wallpaper_url.
              _item = new Radio(_tmpId,_tmpName,_tmpLang,_tmpFirstColor,_tmpSecondColor,_tmpIframe,_tmpInfo,_tmpFooter,_tmpCreatedAt,_tmpUpdatedAt,_tmpIconUrl,_tmpWallpaperUrl);
              _result.add(_item);
            }
            // setTransactionSuccessful() is reached only after every row has been mapped. If any read throws it is
            // skipped, while endTransaction() in the outer finally still runs.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // The cursor closes and the statement is released before the outer finally, so both
            // are freed whichever way the block exits.
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns the radio whose id matches, or null when none does.
   */
  @Override
  public Object findById(final long radioId, final Continuation<? super Radio> continuation) {
    // The id is bound before the Callable is queued, so the value is fixed at call time. limit 1
    // means at most one row is read.
    final String _sql = "SELECT * from radios WHERE id = ? limit 1";
    // One bind slot, filled at once with the id. The statement is released only inside the
    // Callable, after its cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, radioId);
    return CoroutinesRoom.execute(__db, true, new Callable<Radio>() {
      @Override
      public Radio call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
            final int _cursorIndexOfFirstColor = CursorUtil.getColumnIndexOrThrow(_cursor, "firstColor");
            final int _cursorIndexOfSecondColor = CursorUtil.getColumnIndexOrThrow(_cursor, "secondColor");
            final int _cursorIndexOfIframe = CursorUtil.getColumnIndexOrThrow(_cursor, "iframe");
            final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
            final int _cursorIndexOfFooter = CursorUtil.getColumnIndexOrThrow(_cursor, "footer");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
            final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
            final int _cursorIndexOfWallpaperUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "wallpaper_url");
            final Radio _result;
            if(_cursor.moveToFirst()) {
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName);
              final String _tmpLang;
              _tmpLang = _cursor.getString(_cursorIndexOfLang);
              final String _tmpFirstColor;
              _tmpFirstColor = _cursor.getString(_cursorIndexOfFirstColor);
              final String _tmpSecondColor;
              _tmpSecondColor = _cursor.getString(_cursorIndexOfSecondColor);
              final String _tmpIframe;
              _tmpIframe = _cursor.getString(_cursorIndexOfIframe);
              final String _tmpInfo;
              _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
              final String _tmpFooter;
              _tmpFooter = _cursor.getString(_cursorIndexOfFooter);
              final long _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
              final long _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
              final String _tmpIconUrl;
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
              final String _tmpWallpaperUrl;
              _tmpWallpaperUrl = _cursor.getString(_cursorIndexOfWallpaperUrl);
              // This mapping repeats the one in findAll. Adding or renaming a column means
              // changing the insert's column list and bind, findAll and this block together.
              _result = new Radio(_tmpId,_tmpName,_tmpLang,_tmpFirstColor,_tmpSecondColor,_tmpIframe,_tmpInfo,_tmpFooter,_tmpCreatedAt,_tmpUpdatedAt,_tmpIconUrl,_tmpWallpaperUrl);
            } else {
              // No radio with this id gives null, so callers must check for it.
              _result = null;
            }
            // As in findAll, setTransactionSuccessful() is skipped if mapping throws, while endTransaction() below always runs.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          // Runs after the cursor is closed, so the read transaction ends whether or not a row was
          // found or mapping threw.
          __db.endTransaction();
        }
      }
    }, continuation);
  }
}
