/*
 * Stores level progress in a Room database of LevelModel rows. Each write method runs one DAO call
 * in a new AsyncTask, so it happens off the calling thread. The two read methods return the DAO's
 * LiveData directly for callers to observe. Writes are fire-and-forget: the caller gets no result,
 * error or completion signal.
 */
package com.bramevio.rsn.Model;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

public class LevelRepository {
    private String DB_NAME = "db_bramevio";

    private LevelDatabase levelDatabase;

    public LevelRepository(Context context) {
        // Each repository instance builds its own database handle under DB_NAME, so several
        // repositories mean several handles to the same file.
        levelDatabase = Room.databaseBuilder(context, LevelDatabase.class, DB_NAME).build();
    }

    /**
     * Packs the eight values into a fresh LevelModel and delegates to the single-argument
     * overload, so both inserts share one background path.
     */
    public void insertTask(final int lvlNum, final int lvlStar, final String instrumentType, final String musicType, final String levelType, final String empty, final long lvlHighScore, final int isUnlock) {

        LevelModel model = new LevelModel();
        model.setLvlNum(lvlNum);
        model.setLvlStar(lvlStar);
        model.setInstrumentType(instrumentType);
        model.setMusicType(musicType);
        model.setLevelType(levelType);
        model.setEmpty(empty);
        model.setLvlHighScore(lvlHighScore);
        model.setIsUnlock(isUnlock);

        insertTask(model);
    }

    public void insertTask(final LevelModel level) {
        // Room rejects queries on the main thread by default, which is why the DAO call sits in
        // doInBackground.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                levelDatabase.daoAccess().insertTask(level);
                return null;
            }
        }.execute();
    }

    /**
     * Overwrites the stored high score for lvlId with whatever score is passed; no comparison with
     * the old value happens here.
     */
    public void updateHighscore(final int lvlId, final long score){
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                levelDatabase.daoAccess().updateHighscore(lvlId, score);
                return null;
            }
        }.execute();
    }

    public void updateStar(final int lvlId, final int star){
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                levelDatabase.daoAccess().updateStar(lvlId, star);
                return null;
            }
        }.execute();
    }

    public void updateIsUnlock(final int lvlId, final int isUnlock){
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                levelDatabase.daoAccess().updateUnlock(lvlId, isUnlock);
                return null;
            }
        }.execute();
    }

    /**
     * No AsyncTask is needed here, because Room runs LiveData queries in the background and
     * re-emits the list whenever the table changes.
     */
    public LiveData<List<LevelModel>> getLevelCategory(String category, String subCategory){
        return levelDatabase.daoAccess().getLevelByCategory(category, subCategory);
    }

    public LiveData<List<LevelModel>> getLevels() {
        return levelDatabase.daoAccess().fetchAllTasks();
    }

}
