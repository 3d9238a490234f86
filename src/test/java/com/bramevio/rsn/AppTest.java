package com.bramevio.rsn;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bramevio.rsn.Fragment.AboutFragment;
import com.bramevio.rsn.Fragment.AchievementFragment;
import com.bramevio.rsn.Fragment.CustomRangeFragment;
import com.bramevio.rsn.Fragment.GameFragment;
import com.bramevio.rsn.Fragment.InstrumentOptionFragment;
import com.bramevio.rsn.Fragment.LevelConfirmation;
import com.bramevio.rsn.Fragment.LevelFragment;
import com.bramevio.rsn.Fragment.MenuFragment;
import com.bramevio.rsn.Fragment.PauseFragment;
import com.bramevio.rsn.Fragment.PianoOptionsFragment;
import com.bramevio.rsn.Fragment.ProfileFragment;
import com.bramevio.rsn.Fragment.ResultFragment;
import com.bramevio.rsn.Fragment.SettingsHolderFragment;
import com.bramevio.rsn.Fragment.ShopFragment;
import com.bramevio.rsn.Fragment.VocalOptionsFragment;
import com.bramevio.rsn.Model.LevelModel;
import com.bramevio.rsn.Util.Utility;
import com.google.android.gms.games.PlayGamesStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a player does: the launcher, then MainActivity with its screens. Plays the host's
 * part only: the permission answer, starting the activity the splash asks for, media info for the
 * sounds, and the microphone (a buffer of a sine at a note's frequency is the player singing it).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static final int SAMPLE_RATE = 22050;
    static volatile float microphone;
    static volatile long buffersRead;

    @Before
    public void freshProcess() throws Exception {
        // Robolectric keeps static fields between tests; a new process would start without them.
        Class<?>[] singletons = {AboutFragment.class, AchievementFragment.class, CustomRangeFragment.class,
                GameFragment.class, InstrumentOptionFragment.class, LevelConfirmation.class, LevelFragment.class,
                MenuFragment.class, PauseFragment.class, PianoOptionsFragment.class, ProfileFragment.class,
                ResultFragment.class, SettingsHolderFragment.class, ShopFragment.class, VocalOptionsFragment.class};
        for (Class<?> type : singletons) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        Field player = MediaService.class.getDeclaredField("mMediaPlayer");
        player.setAccessible(true);
        player.set(null, null);
        Utility.isDemonstratingTheRightNotes = false;
        PlayGamesStandIn.signOut();
        PlayGamesStandIn.unlocked.clear();
        PlayGamesStandIn.steps.clear();
        PlayGamesStandIn.bestScores.clear();

        // An hour long: Robolectric's looping player doubles its events at every loop.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        microphone = 0;
        ShadowAudioRecord.setSourceProvider(record -> new Microphone());
    }

    @After
    public void closeMicrophone() {
        MainActivity.stopDispatcher();
    }

    /** Starts the launcher with the microphone permission already held, and runs the splash out. */
    MainActivity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle(1500);
        return follow(splash);
    }

    /** Starts the activity that {@code from} asked for, as Android would. */
    MainActivity follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(0);
        return main;
    }

    /** The level table, once the first launch has filled it. */
    static List<LevelModel> levels() throws Exception {
        final List<LevelModel> rows = new ArrayList<>();
        waitFor(() -> {
            rows.clear();
            File file = RuntimeEnvironment.getApplication().getDatabasePath("db_bramevio");
            if (!file.exists()) return false;
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor cursor = db.rawQuery("SELECT * FROM ms_level ORDER BY lvlId", null)) {
                while (cursor.moveToNext()) {
                    LevelModel row = new LevelModel();
                    row.setLvlId(cursor.getInt(cursor.getColumnIndex("lvlId")));
                    row.setLvlNum(cursor.getInt(cursor.getColumnIndex("lvl_num")));
                    row.setLvlStar(cursor.getInt(cursor.getColumnIndex("lvl_star")));
                    row.setInstrumentType(cursor.getString(cursor.getColumnIndex("instrument_type")));
                    row.setMusicType(cursor.getString(cursor.getColumnIndex("music_type")));
                    row.setLevelType(cursor.getString(cursor.getColumnIndex("level_type")));
                    row.setLvlHighScore(cursor.getLong(cursor.getColumnIndex("lvl_highscore")));
                    row.setIsUnlock(cursor.getInt(cursor.getColumnIndex("is_unlocked")));
                    rows.add(row);
                }
            } catch (SQLiteException notYetCreated) {
                return false;
            }
            return rows.size() == 56;
        });
        return rows;
    }

    /** Sets a column of the level table for the rows that match, as a game already played would. */
    static void setLevels(String column, int value, String where, String... args) throws Exception {
        levels();
        File file = RuntimeEnvironment.getApplication().getDatabasePath("db_bramevio");
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            ContentValues values = new ContentValues();
            values.put(column, value);
            db.update("ms_level", values, where, args);
        }
    }

    /** From the main menu: Play, the instrument, then the category; waits for its 8 levels. */
    static RecyclerView openLevels(MainActivity main, int instrumentButton, int categoryButton) throws Exception {
        levels();
        click(main, R.id.play_button);
        click(main, instrumentButton);
        click(main, categoryButton);
        final RecyclerView list = main.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        idle(100);
        return list;
    }

    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** Lets background work (database, microphone) run until the condition holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle(0);
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        idle(0);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Sings {@code hz} for one microphone buffer, then waits until the microphone has read the
     * next (silent) one, so that the pitch of the sung buffer has reached the main thread.
     */
    static void hear(float hz) throws Exception {
        final long after = buffersRead + 3;
        microphone = hz;
        waitFor(() -> buffersRead >= after);
        idle(0);
    }

    /** Sings {@code hz} again, a few times at most, until the app shows it has heard it. */
    static void hear(float hz, Callable<Boolean> heard) throws Exception {
        for (int i = 0; i < 5 && !heard.call(); i++) {
            hear(hz);
        }
    }

    /** A 16-bit mono microphone: one buffer of a sine at {@link #microphone} Hz when asked, else silence. */
    static class Microphone implements ShadowAudioRecord.AudioRecordSource {
        private double phase;

        @Override
        public int readInByteArray(byte[] data, int offset, int size, boolean isBlocking) {
            float hz = microphone;
            microphone = 0;
            for (int i = offset; i + 1 < offset + size; i += 2) {
                short sample = 0;
                if (hz > 0) {
                    sample = (short) (12000 * Math.sin(phase));
                    phase += 2 * Math.PI * hz / SAMPLE_RATE;
                }
                data[i] = (byte) sample;
                data[i + 1] = (byte) (sample >> 8);
            }
            buffersRead++;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return size;
        }
    }
}
