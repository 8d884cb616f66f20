/*
 * Backs the app's Room database with seven tables: radios, plus contacts, streaming links, message
 * configs, more items and app views that each point at a radio, and email fields that point at a
 * message config. createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and
 * checks the schema. The helper the configured factory returns is the one clearAllTables later
 * writes through. Opening a connection turns on foreign keys and starts the invalidation tracker,
 * which watches the same seven tables named in createInvalidationTracker. Each DAO getter builds
 * its DAO once, on first use, passing this database to it.
 */
package com.garbeno.abssstations.data.source.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("ALL")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is set at most once, by its getter, under a lock on this
   * instance. volatile lets the unlocked fast-path read in the getter see a fully built DAO.
   */
  private volatile RadioDao_Impl _radioDao;

  private volatile StreamingLinkDao_Impl _streamingLinkDao;

  private volatile RadioContactDao_Impl _radioContactDao;

  private volatile MessageConfigDao_Impl _messageConfigDao;

  private volatile EmailFieldDao_Impl _emailFieldDao;

  private volatile MoreItemDao_Impl _moreItemDao;

  private volatile AppViewDao_Impl _appViewDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps stay empty: no table here has FTS shadow tables and no views are declared, so only
    // the seven plain table names below are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables made in createAllTables; changes to a table not listed
    // here would not be reported to observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "radios","radio_contacts","streaming_links","message_configs","email_fields","more_items","app_views");
  }

  @Override
  public void clearAllTables() {
    // Deleting every row can take a while, so this throws on the main thread unless main-thread
    // queries were allowed when the database was built.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes share one transaction, so a failure part way rolls all of them back.
      // setTransactionSuccessful is reached only when every DELETE succeeded.
      super.beginTransaction();
      // radios goes first. With foreign keys on (see onOpen), its ON DELETE CASCADE clauses empty
      // the five tables that reference it, and email_fields follows through message_configs. The
      // later statements still clear each table on its own.
      _db.execSQL("DELETE FROM `radios`");
      _db.execSQL("DELETE FROM `radio_contacts`");
      _db.execSQL("DELETE FROM `streaming_links`");
      _db.execSQL("DELETE FROM `message_configs`");
      _db.execSQL("DELETE FROM `email_fields`");
      _db.execSQL("DELETE FROM `more_items`");
      _db.execSQL("DELETE FROM `app_views`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction commits, or rolls back after an exception; the cleanup below runs
      // either way.
      super.endTransaction();
      // A full WAL checkpoint copies logged pages back into the main file before VACUUM. The
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. It is skipped when this call was nested in an
      // outer transaction that is still open after endTransaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) sets schema version 1. The first hash string passed after the delegate is the
    // same literal that createAllTables writes into room_master_table, and RoomOpenHelper compares
    // the stored value with it when an existing file is opened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every statement uses IF NOT EXISTS, so running this on a file that already has a table
        // leaves that table and its rows alone. Columns named `default`, `order` and `to` are SQL
        // keywords and depend on the backtick quoting.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `radios` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `lang` TEXT NOT NULL, `firstColor` TEXT NOT NULL, `secondColor` TEXT NOT NULL, `iframe` TEXT, `info` TEXT, `footer` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `icon_url` TEXT, `wallpaper_url` TEXT, PRIMARY KEY(`id`))");
        // Each child table pairs its foreign key with an index on the referencing column, so the
        // cascading delete from radios can find child rows without scanning the whole table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `radio_contacts` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, `radio_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`radio_id`) REFERENCES `radios`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_radio_contacts_radio_id` ON `radio_contacts` (`radio_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `streaming_links` (`id` INTEGER NOT NULL, `url` TEXT NOT NULL, `stream_type` TEXT NOT NULL, `format` TEXT NOT NULL, `default` INTEGER NOT NULL, `description` TEXT NOT NULL, `radio_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`radio_id`) REFERENCES `radios`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_streaming_links_radio_id` ON `streaming_links` (`radio_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_configs` (`id` INTEGER NOT NULL, `to` TEXT NOT NULL, `header` TEXT, `radio_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`radio_id`) REFERENCES `radios`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_configs_radio_id` ON `message_configs` (`radio_id`)");
        // email_fields hangs off message_configs rather than radios. Deleting a radio removes its
        // message configs and, through a second cascade, their email fields.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `email_fields` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `mandatory` INTEGER NOT NULL, `min_length` INTEGER NOT NULL, `single_line` INTEGER NOT NULL, `order` INTEGER NOT NULL, `param_name` TEXT NOT NULL, `config_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`config_id`) REFERENCES `message_configs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_email_fields_config_id` ON `email_fields` (`config_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `more_items` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `icon_url` TEXT NOT NULL, `dest_type` TEXT NOT NULL, `dest_url` TEXT, `order` INTEGER NOT NULL, `radio_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`radio_id`) REFERENCES `radios`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_more_items_radio_id` ON `more_items` (`radio_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_views` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `dest_type` TEXT NOT NULL, `dest_url` TEXT, `order` INTEGER NOT NULL, `radio_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`radio_id`) REFERENCES `radios`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_app_views_radio_id` ON `app_views` (`radio_id`)");
        // room_master_table holds the schema identity. INSERT OR REPLACE on a fixed primary key
        // means repeated runs overwrite the one row instead of adding more.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd5c8cb87c893c92b97b14547967e4cb7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the seven data tables are dropped. room_master_table stays, and the next
        // createAllTables overwrites its row.
        _db.execSQL("DROP TABLE IF EXISTS `radios`");
        _db.execSQL("DROP TABLE IF EXISTS `radio_contacts`");
        _db.execSQL("DROP TABLE IF EXISTS `streaming_links`");
        _db.execSQL("DROP TABLE IF EXISTS `message_configs`");
        _db.execSQL("DROP TABLE IF EXISTS `email_fields`");
        _db.execSQL("DROP TABLE IF EXISTS `more_items`");
        _db.execSQL("DROP TABLE IF EXISTS `app_views`");
        // The null check covers a database built without callbacks. After the drop, each callback
        // is told that the data was discarded rather than migrated.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Passes the newly created database to each registered callback, in list order; nothing
        // else happens here.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // The tracker is set up after foreign keys are on and before user callbacks, so the
        // callbacks get a fully prepared connection.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before a migration runs. None of the tables
        // created here is a full-text table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds an expected TableInfo from literals for each table, compares it with
        // TableInfo.read of the live file, and stops at the first mismatch, so later tables are
        // not checked once one fails. In each Column, true means NOT NULL, and a primary-key
        // position of 1 marks id as the single key column.
        final HashMap<String, TableInfo.Column> _columnsRadios = new HashMap<String, TableInfo.Column>(12);
        _columnsRadios.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRadios.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRadios.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, 1));
        _columnsRadios.put("firstColor", new TableInfo.Column("firstColor", "TEXT", true, 0, null, 1));
        _columnsRadios.put("secondColor", new TableInfo.Column("secondColor", "TEXT", true, 0, null, 1));
        _columnsRadios.put("iframe", new TableInfo.Column("iframe", "TEXT", false, 0, null, 1));
        _columnsRadios.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, 1));
        _columnsRadios.put("footer", new TableInfo.Column("footer", "TEXT", false, 0, null, 1));
        _columnsRadios.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
        _columnsRadios.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
        _columnsRadios.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0, null, 1));
        _columnsRadios.put("wallpaper_url", new TableInfo.Column("wallpaper_url", "TEXT", false, 0, null, 1));
        // radios references no table and has no index declared, so both expected sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRadios = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRadios = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRadios = new TableInfo("radios", _columnsRadios, _foreignKeysRadios, _indicesRadios);
        final TableInfo _existingRadios = TableInfo.read(_db, "radios");
        // Example: if radios in the file lacks wallpaper_url, it reads back eleven columns and
        // equals fails. The result then carries false, with the table name, the entity class and
        // both descriptions for the error message.
        if (!_infoRadios.equals(_existingRadios)) {
          return new RoomOpenHelper.ValidationResult(false, "radios(com.garbeno.abssstations.data.Radio).\n"
                  + " Expected:\n" + _infoRadios + "\n"
                  + " Found:\n" + _existingRadios);
        }
        final HashMap<String, TableInfo.Column> _columnsRadioContacts = new HashMap<String, TableInfo.Column>(4);
        _columnsRadioContacts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsRadioContacts.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsRadioContacts.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        _columnsRadioContacts.put("radio_id", new TableInfo.Column("radio_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRadioContacts = new HashSet<TableInfo.ForeignKey>(1);
        // The arguments are parent table, on-delete action, on-update action, local columns and
        // parent columns. They match the ON DELETE CASCADE and ON UPDATE NO ACTION clause in
        // createAllTables.
        _foreignKeysRadioContacts.add(new TableInfo.ForeignKey("radios", "CASCADE", "NO ACTION", Arrays.asList("radio_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRadioContacts = new HashSet<TableInfo.Index>(1);
        // false marks the index non-unique, so many contacts may share one radio_id.
        _indicesRadioContacts.add(new TableInfo.Index("index_radio_contacts_radio_id", false, Arrays.asList("radio_id")));
        final TableInfo _infoRadioContacts = new TableInfo("radio_contacts", _columnsRadioContacts, _foreignKeysRadioContacts, _indicesRadioContacts);
        final TableInfo _existingRadioContacts = TableInfo.read(_db, "radio_contacts");
        if (!_infoRadioContacts.equals(_existingRadioContacts)) {
          return new RoomOpenHelper.ValidationResult(false, "radio_contacts(com.garbeno.abssstations.data.RadioContact).\n"
                  + " Expected:\n" + _infoRadioContacts + "\n"
                  + " Found:\n" + _existingRadioContacts);
        }
        final HashMap<String, TableInfo.Column> _columnsStreamingLinks = new HashMap<String, TableInfo.Column>(7);
        _columnsStreamingLinks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsStreamingLinks.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
        _columnsStreamingLinks.put("stream_type", new TableInfo.Column("stream_type", "TEXT", true, 0, null, 1));
        _columnsStreamingLinks.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, 1));
        // The expected name is the bare word default; the backticks belong only to the SQL text.
        _columnsStreamingLinks.put("default", new TableInfo.Column("default", "INTEGER", true, 0, null, 1));
        _columnsStreamingLinks.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsStreamingLinks.put("radio_id", new TableInfo.Column("radio_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStreamingLinks = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysStreamingLinks.add(new TableInfo.ForeignKey("radios", "CASCADE", "NO ACTION", Arrays.asList("radio_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesStreamingLinks = new HashSet<TableInfo.Index>(1);
        _indicesStreamingLinks.add(new TableInfo.Index("index_streaming_links_radio_id", false, Arrays.asList("radio_id")));
        final TableInfo _infoStreamingLinks = new TableInfo("streaming_links", _columnsStreamingLinks, _foreignKeysStreamingLinks, _indicesStreamingLinks);
        final TableInfo _existingStreamingLinks = TableInfo.read(_db, "streaming_links");
        if (!_infoStreamingLinks.equals(_existingStreamingLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "streaming_links(com.garbeno.abssstations.data.StreamingLink).\n"
                  + " Expected:\n" + _infoStreamingLinks + "\n"
                  + " Found:\n" + _existingStreamingLinks);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageConfigs = new HashMap<String, TableInfo.Column>(4);
        _columnsMessageConfigs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMessageConfigs.put("to", new TableInfo.Column("to", "TEXT", true, 0, null, 1));
        // header is the one nullable column in this table, so notNull is false. A live column
        // declared NOT NULL would fail the check.
        _columnsMessageConfigs.put("header", new TableInfo.Column("header", "TEXT", false, 0, null, 1));
        _columnsMessageConfigs.put("radio_id", new TableInfo.Column("radio_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageConfigs = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMessageConfigs.add(new TableInfo.ForeignKey("radios", "CASCADE", "NO ACTION", Arrays.asList("radio_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMessageConfigs = new HashSet<TableInfo.Index>(1);
        _indicesMessageConfigs.add(new TableInfo.Index("index_message_configs_radio_id", false, Arrays.asList("radio_id")));
        final TableInfo _infoMessageConfigs = new TableInfo("message_configs", _columnsMessageConfigs, _foreignKeysMessageConfigs, _indicesMessageConfigs);
        final TableInfo _existingMessageConfigs = TableInfo.read(_db, "message_configs");
        if (!_infoMessageConfigs.equals(_existingMessageConfigs)) {
          return new RoomOpenHelper.ValidationResult(false, "message_configs(com.garbeno.abssstations.data.MessageConfig).\n"
                  + " Expected:\n" + _infoMessageConfigs + "\n"
                  + " Found:\n" + _existingMessageConfigs);
        }
        final HashMap<String, TableInfo.Column> _columnsEmailFields = new HashMap<String, TableInfo.Column>(9);
        _columnsEmailFields.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEmailFields.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsEmailFields.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsEmailFields.put("mandatory", new TableInfo.Column("mandatory", "INTEGER", true, 0, null, 1));
        _columnsEmailFields.put("min_length", new TableInfo.Column("min_length", "INTEGER", true, 0, null, 1));
        _columnsEmailFields.put("single_line", new TableInfo.Column("single_line", "INTEGER", true, 0, null, 1));
        _columnsEmailFields.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsEmailFields.put("param_name", new TableInfo.Column("param_name", "TEXT", true, 0, null, 1));
        _columnsEmailFields.put("config_id", new TableInfo.Column("config_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmailFields = new HashSet<TableInfo.ForeignKey>(1);
        // Unlike the other child tables, this foreign key points at message_configs, through
        // config_id.
        _foreignKeysEmailFields.add(new TableInfo.ForeignKey("message_configs", "CASCADE", "NO ACTION", Arrays.asList("config_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesEmailFields = new HashSet<TableInfo.Index>(1);
        _indicesEmailFields.add(new TableInfo.Index("index_email_fields_config_id", false, Arrays.asList("config_id")));
        final TableInfo _infoEmailFields = new TableInfo("email_fields", _columnsEmailFields, _foreignKeysEmailFields, _indicesEmailFields);
        final TableInfo _existingEmailFields = TableInfo.read(_db, "email_fields");
        if (!_infoEmailFields.equals(_existingEmailFields)) {
          return new RoomOpenHelper.ValidationResult(false, "email_fields(com.garbeno.abssstations.data.EmailField).\n"
                  + " Expected:\n" + _infoEmailFields + "\n"
                  + " Found:\n" + _existingEmailFields);
        }
        final HashMap<String, TableInfo.Column> _columnsMoreItems = new HashMap<String, TableInfo.Column>(7);
        _columnsMoreItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMoreItems.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsMoreItems.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0, null, 1));
        _columnsMoreItems.put("dest_type", new TableInfo.Column("dest_type", "TEXT", true, 0, null, 1));
        // dest_url may be null while icon_url may not. Swapping either flag would make the
        // expected info differ from a file made by createAllTables.
        _columnsMoreItems.put("dest_url", new TableInfo.Column("dest_url", "TEXT", false, 0, null, 1));
        _columnsMoreItems.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsMoreItems.put("radio_id", new TableInfo.Column("radio_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMoreItems = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMoreItems.add(new TableInfo.ForeignKey("radios", "CASCADE", "NO ACTION", Arrays.asList("radio_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMoreItems = new HashSet<TableInfo.Index>(1);
        _indicesMoreItems.add(new TableInfo.Index("index_more_items_radio_id", false, Arrays.asList("radio_id")));
        final TableInfo _infoMoreItems = new TableInfo("more_items", _columnsMoreItems, _foreignKeysMoreItems, _indicesMoreItems);
        final TableInfo _existingMoreItems = TableInfo.read(_db, "more_items");
        if (!_infoMoreItems.equals(_existingMoreItems)) {
          return new RoomOpenHelper.ValidationResult(false, "more_items(com.garbeno.abssstations.data.MoreItem).\n"
                  + " Expected:\n" + _infoMoreItems + "\n"
                  + " Found:\n" + _existingMoreItems);
        }
        // Same shape as more_items without icon_url, and checked the same way.
        final HashMap<String, TableInfo.Column> _columnsAppViews = new HashMap<String, TableInfo.Column>(6);
        _columnsAppViews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAppViews.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsAppViews.put("dest_type", new TableInfo.Column("dest_type", "TEXT", true, 0, null, 1));
        _columnsAppViews.put("dest_url", new TableInfo.Column("dest_url", "TEXT", false, 0, null, 1));
        _columnsAppViews.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsAppViews.put("radio_id", new TableInfo.Column("radio_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppViews = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAppViews.add(new TableInfo.ForeignKey("radios", "CASCADE", "NO ACTION", Arrays.asList("radio_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAppViews = new HashSet<TableInfo.Index>(1);
        _indicesAppViews.add(new TableInfo.Index("index_app_views_radio_id", false, Arrays.asList("radio_id")));
        final TableInfo _infoAppViews = new TableInfo("app_views", _columnsAppViews, _foreignKeysAppViews, _indicesAppViews);
        final TableInfo _existingAppViews = TableInfo.read(_db, "app_views");
        if (!_infoAppViews.equals(_existingAppViews)) {
          return new RoomOpenHelper.ValidationResult(false, "app_views(com.garbeno.abssstations.data.AppView).\n"
                  + " Expected:\n" + _infoAppViews + "\n"
                  + " Found:\n" + _existingAppViews);
        }
        // Reached only when all seven tables matched; the success flag comes with a null message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // No work is done after migrations.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "d5c8cb87c893c92b97b14547967e4cb7", "88ee608cca33aac8615f513e1ba92f4c");
    // The callback built above is wrapped, with the context and file name, into a configuration.
    // The factory supplied in config decides which SQLite helper implementation is created.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // This helper is what getOpenHelper returns later, for example in clearAllTables.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public RadioDao_Impl radioDao() {
    // Double-checked lazy creation: the unlocked read returns the DAO once it is built. The second
    // null check inside the lock stops two threads that both saw null from creating two instances.
    if (_radioDao != null) {
      return _radioDao;
    } else {
      synchronized(this) {
        if(_radioDao == null) {
          _radioDao = new RadioDao_Impl(this);
        }
        return _radioDao;
      }
    }
  }

  @Override
  public StreamingLinkDao_Impl streamingLinkDao() {
    // Same pattern as radioDao; the DAO is built with this database instance.
    if (_streamingLinkDao != null) {
      return _streamingLinkDao;
    } else {
      synchronized(this) {
        if(_streamingLinkDao == null) {
          _streamingLinkDao = new StreamingLinkDao_Impl(this);
        }
        return _streamingLinkDao;
      }
    }
  }

  @Override
  public RadioContactDao_Impl radioContactDao() {
    // The lock is this database object, shared by all seven getters, so first calls to different
    // getters briefly wait on one another.
    if (_radioContactDao != null) {
      return _radioContactDao;
    } else {
      synchronized(this) {
        if(_radioContactDao == null) {
          _radioContactDao = new RadioContactDao_Impl(this);
        }
        return _radioContactDao;
      }
    }
  }

  @Override
  public MessageConfigDao_Impl messageConfigDao() {
    // After the first call the synchronized block is never entered again, because the volatile
    // field is already non-null and nothing here clears it.
    if (_messageConfigDao != null) {
      return _messageConfigDao;
    } else {
      synchronized(this) {
        if(_messageConfigDao == null) {
          _messageConfigDao = new MessageConfigDao_Impl(this);
        }
        return _messageConfigDao;
      }
    }
  }

  @Override
  public EmailFieldDao_Impl emailFieldDao() {
    // Returning from inside the lock reads the field again, giving either the instance this thread
    // created or the one another thread set first.
    if (_emailFieldDao != null) {
      return _emailFieldDao;
    } else {
      synchronized(this) {
        if(_emailFieldDao == null) {
          _emailFieldDao = new EmailFieldDao_Impl(this);
        }
        return _emailFieldDao;
      }
    }
  }

  @Override
  public MoreItemDao_Impl moreItemDao() {
    // Callers get the same MoreItemDao_Impl for the life of this database object.
    if (_moreItemDao != null) {
      return _moreItemDao;
    } else {
      synchronized(this) {
        if(_moreItemDao == null) {
          _moreItemDao = new MoreItemDao_Impl(this);
        }
        return _moreItemDao;
      }
    }
  }

  @Override
  public AppViewDao_Impl appViewDao() {
    // The DAO is built only when first requested, so a caller that never uses app views never
    // creates this object.
    if (_appViewDao != null) {
      return _appViewDao;
    } else {
      synchronized(this) {
        if(_appViewDao == null) {
          _appViewDao = new AppViewDao_Impl(this);
        }
        return _appViewDao;
      }
    }
  }
}
