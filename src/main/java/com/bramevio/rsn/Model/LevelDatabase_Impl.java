/*
 * Builds and opens the SQLite database behind LevelDatabase through Room's open helper.
 * createOpenHelper supplies the ms_level schema, the steps run on create and open, and a check
 * that an existing ms_level has the expected columns. createInvalidationTracker names the table
 * whose changes wake the DAO's LiveData. daoAccess hands out one shared LevelDao_Impl, and
 * clearAllTables empties the table and compacts the file.
 */
package com.bramevio.rsn.Model;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class LevelDatabase_Impl extends LevelDatabase {
  /**
   * volatile so that threads reading it without the lock see a DAO published inside daoAccess's
   * synchronized block fully built.
   */
  private volatile LevelDao _levelDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 must equal the @Database version on LevelDatabase. RoomOpenHelper calls
    // createAllTables, validateMigration and the open hooks below at the matching stages.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Types and NOT NULL flags here must agree with validateMigration and with LevelModel's
        // field types: int and long fields become INTEGER NOT NULL, and String fields become
        // nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ms_level` (`lvlId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lvl_num` INTEGER NOT NULL, `lvl_star` INTEGER NOT NULL, `instrument_type` TEXT, `music_type` TEXT, `level_type` TEXT, `empty` TEXT, `lvl_highscore` INTEGER NOT NULL, `is_unlocked` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored value is the same string passed to RoomOpenHelper below, and the two must
        // stay identical.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5241562874d576da208c190fd8793ede\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only ms_level; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `ms_level`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is set and change tracking started before the registered callbacks run, so
        // those callbacks already see both.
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
        final HashMap<String, TableInfo.Column> _columnsMsLevel = new HashMap<String, TableInfo.Column>(9);
        // Each Column gives name, type, not-null flag and primary-key position: lvlId is key
        // column 1, and every other column has 0, meaning it is not part of the key.
        _columnsMsLevel.put("lvlId", new TableInfo.Column("lvlId", "INTEGER", true, 1));
        _columnsMsLevel.put("lvl_num", new TableInfo.Column("lvl_num", "INTEGER", true, 0));
        _columnsMsLevel.put("lvl_star", new TableInfo.Column("lvl_star", "INTEGER", true, 0));
        _columnsMsLevel.put("instrument_type", new TableInfo.Column("instrument_type", "TEXT", false, 0));
        _columnsMsLevel.put("music_type", new TableInfo.Column("music_type", "TEXT", false, 0));
        _columnsMsLevel.put("level_type", new TableInfo.Column("level_type", "TEXT", false, 0));
        _columnsMsLevel.put("empty", new TableInfo.Column("empty", "TEXT", false, 0));
        _columnsMsLevel.put("lvl_highscore", new TableInfo.Column("lvl_highscore", "INTEGER", true, 0));
        _columnsMsLevel.put("is_unlocked", new TableInfo.Column("is_unlocked", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMsLevel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMsLevel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMsLevel = new TableInfo("ms_level", _columnsMsLevel, _foreignKeysMsLevel, _indicesMsLevel);
        final TableInfo _existingMsLevel = TableInfo.read(_db, "ms_level");
        // Any difference, such as a missing column or a TEXT column found as INTEGER, stops
        // opening with an exception that prints the expected and the found table.
        if (! _infoMsLevel.equals(_existingMsLevel)) {
          throw new IllegalStateException("Migration didn't properly handle ms_level(com.bramevio.rsn.Model.LevelModel).\n"
                  + " Expected:\n" + _infoMsLevel + "\n"
                  + " Found:\n" + _existingMsLevel);
        }
      }
    }, "5241562874d576da208c190fd8793ede", "c1f3c05b23fe1d36adb3157f187abae6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only ms_level is tracked, so LiveData queries refresh on changes to that table alone.
    return new InvalidationTracker(this, "ms_level");
  }

  @Override
  public void clearAllTables() {
    // Not allowed on the main thread, because it deletes every row and may VACUUM the file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ms_level`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint writes the log back into the main file.
      // VACUUM runs only when no outer transaction is still open, because SQLite cannot vacuum
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public LevelDao daoAccess() {
    // Fast path without locking once the DAO exists; the second null check under the lock stops
    // two threads from each building one.
    if (_levelDao != null) {
      return _levelDao;
    } else {
      synchronized(this) {
        if(_levelDao == null) {
          _levelDao = new LevelDao_Impl(this);
        }
        return _levelDao;
      }
    }
  }
}
