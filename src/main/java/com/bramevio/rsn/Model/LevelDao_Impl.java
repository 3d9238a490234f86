/*
 * Implements LevelDao against a RoomDatabase by pairing each DAO method with a prepared SQL
 * statement on the ms_level table. The constructor builds reusable statement holders once. The six
 * write methods bind a LevelModel, or raw values, into them inside a transaction on __db. The two
 * queries return LiveData that reruns its SELECT whenever the invalidation tracker reports a
 * change to ms_level. Rows and LevelModel objects are mapped column by column through LevelModel's
 * getters and setters, so these column lists must stay in step with the entity and with the table
 * that LevelDatabase_Impl creates.
 */
package com.bramevio.rsn.Model;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class LevelDao_Impl implements LevelDao {
  /**
   * Database that every statement below belongs to; all writes open and close their transactions
   * on it and both queries run through it.
   */
  private final RoomDatabase __db;

  /**
   * The three entity adapters reuse one statement across calls. Insert and update map a whole
   * LevelModel onto placeholders; delete maps only its key.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLevelModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLevelModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLevelModel;

  /**
   * Holders for the single-column updates: acquire() lends out a statement and release() must
   * follow, which the update methods do in finally blocks.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateHighscore;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStar;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUnlock;

  public LevelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLevelModel = new EntityInsertionAdapter<LevelModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a lvlId of 0 into NULL so SQLite assigns the AUTOINCREMENT key; any
        // other id is inserted as given. With OR ABORT a duplicate key fails the statement:
        // inserting a model with lvlId 5 when row 5 exists throws instead of overwriting it.
        return "INSERT OR ABORT INTO `ms_level`(`lvlId`,`lvl_num`,`lvl_star`,`instrument_type`,`music_type`,`level_type`,`empty`,`lvl_highscore`,`is_unlocked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LevelModel value) {
        // Placeholder numbers follow the column order in createQuery, and the nine bindings must
        // stay aligned with it.
        stmt.bindLong(1, value.getLvlId());
        stmt.bindLong(2, value.getLvlNum());
        stmt.bindLong(3, value.getLvlStar());
        // Text columns are nullable, so a null field is bound as SQL NULL rather than passed to
        // bindString.
        if (value.getInstrumentType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInstrumentType());
        }
        if (value.getMusicType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMusicType());
        }
        if (value.getLevelType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLevelType());
        }
        if (value.getEmpty() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmpty());
        }
        stmt.bindLong(8, value.getLvlHighScore());
        stmt.bindLong(9, value.getIsUnlock());
      }
    };
    this.__deletionAdapterOfLevelModel = new EntityDeletionOrUpdateAdapter<LevelModel>(__db) {
      @Override
      public String createQuery() {
        // Only the key is used for deletion: the model's other fields are ignored, and a lvlId
        // with no row deletes nothing.
        return "DELETE FROM `ms_level` WHERE `lvlId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LevelModel value) {
        stmt.bindLong(1, value.getLvlId());
      }
    };
    this.__updateAdapterOfLevelModel = new EntityDeletionOrUpdateAdapter<LevelModel>(__db) {
      @Override
      public String createQuery() {
        // Overwrites every column of the row found by the key, including lvlId with its own value.
        // If no row has that lvlId, nothing changes and no row is added.
        return "UPDATE OR REPLACE `ms_level` SET `lvlId` = ?,`lvl_num` = ?,`lvl_star` = ?,`instrument_type` = ?,`music_type` = ?,`level_type` = ?,`empty` = ?,`lvl_highscore` = ?,`is_unlocked` = ? WHERE `lvlId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LevelModel value) {
        stmt.bindLong(1, value.getLvlId());
        stmt.bindLong(2, value.getLvlNum());
        stmt.bindLong(3, value.getLvlStar());
        if (value.getInstrumentType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInstrumentType());
        }
        if (value.getMusicType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMusicType());
        }
        if (value.getLevelType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLevelType());
        }
        if (value.getEmpty() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmpty());
        }
        stmt.bindLong(8, value.getLvlHighScore());
        stmt.bindLong(9, value.getIsUnlock());
        // The tenth placeholder is the WHERE key, so the row is found by the id the model already
        // carries.
        stmt.bindLong(10, value.getLvlId());
      }
    };
    // In the three statements that follow, the new value is the first placeholder and the row key
    // the second.
    this.__preparedStmtOfUpdateHighscore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ms_level SET lvl_highscore = ? WHERE lvlId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStar = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ms_level SET lvl_star = ? WHERE lvlId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUnlock = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE ms_level SET is_unlocked = ? WHERE lvlId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertTask(LevelModel levelModel) {
    // All six write methods follow this order: begin, run, mark successful, end. If the statement
    // throws, setTransactionSuccessful is skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLevelModel.insert(levelModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTask(LevelModel levelModel) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfLevelModel.handle(levelModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTask(LevelModel levelModel) {
    __db.beginTransaction();
    try {
      // handle() runs the UPDATE for this one model, and the number of rows it changed is not
      // passed back to the caller.
      __updateAdapterOfLevelModel.handle(levelModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateHighscore(int tid, long highscore) {
    // The statement is taken before the transaction and handed back in finally, so it is returned
    // even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHighscore.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The SQL names the value before the key, so binding is reversed from the parameter order:
      // updateHighscore(3, 1200) binds 1200 to slot 1 and 3 to slot 2. The score is written as
      // given, with no comparison to the stored one.
      _stmt.bindLong(_argIndex, highscore);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, tid);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateHighscore.release(_stmt);
    }
  }

  @Override
  public void updateStar(int tid, int star) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStar.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, star);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, tid);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStar.release(_stmt);
    }
  }

  @Override
  public void updateUnlock(int tid, int isUnlock) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUnlock.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // isUnlock is passed straight to the statement, so whatever int the caller gives is stored.
      _stmt.bindLong(_argIndex, isUnlock);
      _argIndex = 2;
      _stmt.bindLong(_argIndex, tid);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUnlock.release(_stmt);
    }
  }

  @Override
  public LiveData<List<LevelModel>> fetchAllTasks() {
    final String _sql = "SELECT * FROM ms_level";
    // Acquired once when the LiveData is built and reused by every recompute; it is released only
    // when this ComputableLiveData is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<List<LevelModel>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<LevelModel> compute() {
        // The observer is registered on the first compute only; later runs skip this block.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ms_level") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // A weak registration, so the tracker does not keep this LiveData alive. Any write to
          // ms_level, from this DAO or elsewhere, calls invalidate(), which reruns compute and
          // delivers a fresh list.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by name, so the order in which SELECT * returns them does not
          // matter; a missing column throws instead of filling the wrong field.
          final int _cursorIndexOfLvlId = _cursor.getColumnIndexOrThrow("lvlId");
          final int _cursorIndexOfLvlNum = _cursor.getColumnIndexOrThrow("lvl_num");
          final int _cursorIndexOfLvlStar = _cursor.getColumnIndexOrThrow("lvl_star");
          final int _cursorIndexOfInstrumentType = _cursor.getColumnIndexOrThrow("instrument_type");
          final int _cursorIndexOfMusicType = _cursor.getColumnIndexOrThrow("music_type");
          final int _cursorIndexOfLevelType = _cursor.getColumnIndexOrThrow("level_type");
          final int _cursorIndexOfEmpty = _cursor.getColumnIndexOrThrow("empty");
          final int _cursorIndexOfLvlHighScore = _cursor.getColumnIndexOrThrow("lvl_highscore");
          final int _cursorIndexOfIsUnlock = _cursor.getColumnIndexOrThrow("is_unlocked");
          // Sized from the row count; an empty table gives an empty list, never null.
          final List<LevelModel> _result = new ArrayList<LevelModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LevelModel _item;
            _item = new LevelModel();
            final int _tmpLvlId;
            _tmpLvlId = _cursor.getInt(_cursorIndexOfLvlId);
            _item.setLvlId(_tmpLvlId);
            final int _tmpLvlNum;
            _tmpLvlNum = _cursor.getInt(_cursorIndexOfLvlNum);
            _item.setLvlNum(_tmpLvlNum);
            final int _tmpLvlStar;
            _tmpLvlStar = _cursor.getInt(_cursorIndexOfLvlStar);
            _item.setLvlStar(_tmpLvlStar);
            final String _tmpInstrumentType;
            // getString gives null for a NULL text column, so nullable fields come back as null.
            _tmpInstrumentType = _cursor.getString(_cursorIndexOfInstrumentType);
            _item.setInstrumentType(_tmpInstrumentType);
            final String _tmpMusicType;
            _tmpMusicType = _cursor.getString(_cursorIndexOfMusicType);
            _item.setMusicType(_tmpMusicType);
            final String _tmpLevelType;
            _tmpLevelType = _cursor.getString(_cursorIndexOfLevelType);
            _item.setLevelType(_tmpLevelType);
            final String _tmpEmpty;
            _tmpEmpty = _cursor.getString(_cursorIndexOfEmpty);
            _item.setEmpty(_tmpEmpty);
            final long _tmpLvlHighScore;
            _tmpLvlHighScore = _cursor.getLong(_cursorIndexOfLvlHighScore);
            _item.setLvlHighScore(_tmpLvlHighScore);
            final int _tmpIsUnlock;
            _tmpIsUnlock = _cursor.getInt(_cursorIndexOfIsUnlock);
            _item.setIsUnlock(_tmpIsUnlock);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the query object back to RoomSQLiteQuery's pool once this LiveData source is
        // collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<LevelModel>> getLevelByCategory(String instrument, String music) {
    final String _sql = "SELECT * FROM ms_level WHERE instrument_type =? AND music_type =?";
    // Two placeholders hold the instrument and music filters; they are bound once here and reused
    // by every recompute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null filter binds SQL NULL, and "instrument_type = NULL" is never true in SQL. So
    // getLevelByCategory(null, "x") yields an empty list, even for rows whose instrument_type is
    // NULL.
    if (instrument == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, instrument);
    }
    _argIndex = 2;
    if (music == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, music);
    }
    return new ComputableLiveData<List<LevelModel>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<LevelModel> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ms_level") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Same row mapping as fetchAllTasks, over only the rows that match both filters.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfLvlId = _cursor.getColumnIndexOrThrow("lvlId");
          final int _cursorIndexOfLvlNum = _cursor.getColumnIndexOrThrow("lvl_num");
          final int _cursorIndexOfLvlStar = _cursor.getColumnIndexOrThrow("lvl_star");
          final int _cursorIndexOfInstrumentType = _cursor.getColumnIndexOrThrow("instrument_type");
          final int _cursorIndexOfMusicType = _cursor.getColumnIndexOrThrow("music_type");
          final int _cursorIndexOfLevelType = _cursor.getColumnIndexOrThrow("level_type");
          final int _cursorIndexOfEmpty = _cursor.getColumnIndexOrThrow("empty");
          final int _cursorIndexOfLvlHighScore = _cursor.getColumnIndexOrThrow("lvl_highscore");
          final int _cursorIndexOfIsUnlock = _cursor.getColumnIndexOrThrow("is_unlocked");
          final List<LevelModel> _result = new ArrayList<LevelModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LevelModel _item;
            _item = new LevelModel();
            final int _tmpLvlId;
            _tmpLvlId = _cursor.getInt(_cursorIndexOfLvlId);
            _item.setLvlId(_tmpLvlId);
            final int _tmpLvlNum;
            _tmpLvlNum = _cursor.getInt(_cursorIndexOfLvlNum);
            _item.setLvlNum(_tmpLvlNum);
            final int _tmpLvlStar;
            _tmpLvlStar = _cursor.getInt(_cursorIndexOfLvlStar);
            _item.setLvlStar(_tmpLvlStar);
            final String _tmpInstrumentType;
            _tmpInstrumentType = _cursor.getString(_cursorIndexOfInstrumentType);
            _item.setInstrumentType(_tmpInstrumentType);
            final String _tmpMusicType;
            _tmpMusicType = _cursor.getString(_cursorIndexOfMusicType);
            _item.setMusicType(_tmpMusicType);
            final String _tmpLevelType;
            _tmpLevelType = _cursor.getString(_cursorIndexOfLevelType);
            _item.setLevelType(_tmpLevelType);
            final String _tmpEmpty;
            _tmpEmpty = _cursor.getString(_cursorIndexOfEmpty);
            _item.setEmpty(_tmpEmpty);
            final long _tmpLvlHighScore;
            _tmpLvlHighScore = _cursor.getLong(_cursorIndexOfLvlHighScore);
            _item.setLvlHighScore(_tmpLvlHighScore);
            final int _tmpIsUnlock;
            _tmpIsUnlock = _cursor.getInt(_cursorIndexOfIsUnlock);
            _item.setIsUnlock(_tmpIsUnlock);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
