/*
 * Room database holding the single ms_level table at version 1, with its DAO exposed through
 * daoAccess.
 */
package com.bramevio.rsn.Model;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

@Database(entities = {LevelModel.class}, version = 1, exportSchema = false)
public abstract class LevelDatabase extends RoomDatabase {
    public abstract LevelDao daoAccess();
}
