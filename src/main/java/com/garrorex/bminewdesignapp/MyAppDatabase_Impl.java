/*
 * Stores the app's history rows in a Room database whose one table, user_history, has one row per
 * distinct date. Room calls createOpenHelper with a configuration. The delegate it builds creates
 * the tables on a new database, checks the existing schema after a migration, and records the open
 * database before any user callbacks run. The InvalidationTracker watches user_history so that
 * observers hear of changes. clearAllTables empties the table. myDataAccessObject hands out one
 * shared MyDataAccessObject_Impl bound to this database.
 */
package com.garrorex.bminewdesignapp;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

public final class MyAppDatabase_Impl extends MyAppDatabase {
  /**
   * Marked volatile so that the unlocked read in myDataAccessObject sees a fully built instance
   * once another thread has stored it.
   */
  private volatile MyDataAccessObject _myDataAccessObject;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. RoomOpenHelper compares the hash stored in room_master_table with the
    // first hash string passed after this delegate, so that string must equal the one the INSERT
    // below writes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // date is the only NOT NULL column and the primary key. A second row with an existing date
        // therefore conflicts, and the DAO's REPLACE strategy resolves that by overwriting.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_history` (`bmi` TEXT, `bfp` TEXT, `whtr` TEXT, `bmr` TEXT, `idealweight` TEXT, `waterOZ` TEXT, `waterLTR` TEXT, `bmi_type` TEXT, `bfp_type` TEXT, `whtr_type` TEXT, `date` TEXT NOT NULL, PRIMARY KEY(`date`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 together with INSERT OR REPLACE keeps exactly one identity row, however
        // often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0c5a605d680f9469a3cb08a60eeb5945\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only user_history is dropped, so room_master_table survives for the next identity check.
        _db.execSQL("DROP TABLE IF EXISTS `user_history`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks stays null when no callbacks were registered, hence the guard.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the tracker initialised before user callbacks, so those
        // callbacks can already use the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The expected layout as name, SQL type, not-null flag and primary-key position. Only date
        // has notNull=true and position 1. The other ten are nullable with position 0.
        final HashMap<String, TableInfo.Column> _columnsUserHistory = new HashMap<String, TableInfo.Column>(11);
        _columnsUserHistory.put("bmi", new TableInfo.Column("bmi", "TEXT", false, 0));
        _columnsUserHistory.put("bfp", new TableInfo.Column("bfp", "TEXT", false, 0));
        _columnsUserHistory.put("whtr", new TableInfo.Column("whtr", "TEXT", false, 0));
        _columnsUserHistory.put("bmr", new TableInfo.Column("bmr", "TEXT", false, 0));
        _columnsUserHistory.put("idealweight", new TableInfo.Column("idealweight", "TEXT", false, 0));
        _columnsUserHistory.put("waterOZ", new TableInfo.Column("waterOZ", "TEXT", false, 0));
        _columnsUserHistory.put("waterLTR", new TableInfo.Column("waterLTR", "TEXT", false, 0));
        _columnsUserHistory.put("bmi_type", new TableInfo.Column("bmi_type", "TEXT", false, 0));
        _columnsUserHistory.put("bfp_type", new TableInfo.Column("bfp_type", "TEXT", false, 0));
        _columnsUserHistory.put("whtr_type", new TableInfo.Column("whtr_type", "TEXT", false, 0));
        _columnsUserHistory.put("date", new TableInfo.Column("date", "TEXT", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserHistory = new TableInfo("user_history", _columnsUserHistory, _foreignKeysUserHistory, _indicesUserHistory);
        final TableInfo _existingUserHistory = TableInfo.read(_db, "user_history");
        // Any difference from the expected layout throws, so the database never opens with a
        // schema the DAO does not match. Examples are a missing column, a changed type or an added
        // index.
        if (!_infoUserHistory.equals(_existingUserHistory)) {
          throw new IllegalStateException("Migration didn't properly handle user_history(com.garrorex.bminewdesignapp.Model.HistoryRoom).\n"
                  + " Expected:\n" + _infoUserHistory + "\n"
                  + " Found:\n" + _existingUserHistory);
        }
      }
    }, "0c5a605d680f9469a3cb08a60eeb5945", "ec6d8933d7c09ee5438a85c4b55e7478");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Names the tables whose writes notify observers. Only user_history is listed.
    return new InvalidationTracker(this, "user_history");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends. The checkpoint moves write-ahead-log pages into the main
      // file so that VACUUM can shrink it. VACUUM cannot run inside a transaction, hence the
      // inTransaction check.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MyDataAccessObject myDataAccessObject() {
    // Fast path without a lock. The second null check inside synchronized stops two threads from
    // each creating an instance.
    if (_myDataAccessObject != null) {
      return _myDataAccessObject;
    } else {
      synchronized(this) {
        if(_myDataAccessObject == null) {
          _myDataAccessObject = new MyDataAccessObject_Impl(this);
        }
        return _myDataAccessObject;
      }
    }
  }
}
