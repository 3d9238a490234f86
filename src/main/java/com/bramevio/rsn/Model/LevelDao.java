/*
 * Declares the reads and writes on the ms_level table as Room annotations, which LevelDao_Impl
 * carries out. The two queries return LiveData that refreshes when the table changes. The three
 * single-column updates find a row by its lvlId and change one column.
 */
package com.bramevio.rsn.Model;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.List;

@Dao
public interface LevelDao {

    @Insert
    void insertTask(LevelModel levelModel);

    @Delete
    void deleteTask(LevelModel levelModel);

    /**
     * Finds the row by the passed object's lvlId; on a constraint clash the conflicting row is
     * replaced instead of the call failing.
     */
    @Update (onConflict = OnConflictStrategy.REPLACE)
    void updateTask(LevelModel levelModel);

    /**
     * An unknown tid matches no row, so nothing is written.
     */
    @Query("UPDATE ms_level SET lvl_highscore = :highscore WHERE lvlId = :tid")
    void updateHighscore(int tid, long highscore);

    @Query("UPDATE ms_level SET lvl_star = :star WHERE lvlId = :tid")
    void updateStar(int tid, int star);

    @Query("UPDATE ms_level SET is_unlocked = :isUnlock WHERE lvlId = :tid")
    void updateUnlock(int tid, int isUnlock);

    @Query("SELECT * FROM ms_level")
    LiveData<List<LevelModel>> fetchAllTasks();

    @Query("SELECT * FROM ms_level WHERE instrument_type =:instrument AND music_type =:music")
    LiveData<List<LevelModel>> getLevelByCategory(String instrument, String music);
}
