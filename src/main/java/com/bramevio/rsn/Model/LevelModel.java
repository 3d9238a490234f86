/*
 * Describes one row of the ms_level table, with each private field mapped to a column.
 * LevelDao_Impl reads and writes rows only through the getter and setter pairs here, calling them
 * by name. Text fields may be null and are stored as NULL. The int and long fields are NOT NULL
 * columns and are 0 on a fresh instance.
 */
package com.bramevio.rsn.Model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "ms_level")
public class LevelModel {
    /**
     * A value of 0, the default for a new object, makes insertTask store NULL through nullif, so
     * SQLite picks the next key. insertTask returns nothing, so the chosen key must be read back
     * with a query.
     */
    @PrimaryKey(autoGenerate = true)
    private int lvlId;

    @ColumnInfo(name = "lvl_num")
    private int lvlNum;

    @ColumnInfo(name = "lvl_star")
    private int lvlStar;

    @ColumnInfo(name = "instrument_type")
    private String instrumentType;

    @ColumnInfo(name = "music_type")
    private String musicType;

    @ColumnInfo(name = "level_type")
    private String levelType;

    @ColumnInfo(name = "empty")
    private String empty;

    /**
     * Stored and read with bindLong and getLong, so the full long range survives a round trip.
     */
    @ColumnInfo(name = "lvl_highscore")
    private long lvlHighScore;

    /**
     * Read and written as a plain int; updateUnlock stores whatever value it is given.
     */
    @ColumnInfo(name = "is_unlocked")
    private int isUnlock;

    public int getLvlId() {
        return lvlId;
    }

    public void setLvlId(int lvlId) {
        this.lvlId = lvlId;
    }

    public int getLvlNum() {
        return lvlNum;
    }

    public void setLvlNum(int lvlNum) {
        this.lvlNum = lvlNum;
    }

    public int getLvlStar() {
        return lvlStar;
    }

    public void setLvlStar(int lvlStar) {
        this.lvlStar = lvlStar;
    }

    public String getInstrumentType() {
        return instrumentType;
    }

    public void setInstrumentType(String instrumentType) {
        this.instrumentType = instrumentType;
    }

    public String getMusicType() {
        return musicType;
    }

    public void setMusicType(String musicType) {
        this.musicType = musicType;
    }

    public String getLevelType() {
        return levelType;
    }

    public void setLevelType(String levelType) {
        this.levelType = levelType;
    }

    public String getEmpty() {
        return empty;
    }

    public void setEmpty(String empty) {
        this.empty = empty;
    }

    public long getLvlHighScore() {
        return lvlHighScore;
    }

    public void setLvlHighScore(long lvlHighScore) {
        this.lvlHighScore = lvlHighScore;
    }

    public int getIsUnlock() {
        return isUnlock;
    }

    public void setIsUnlock(int isUnlock) {
        this.isUnlock = isUnlock;
    }
}
