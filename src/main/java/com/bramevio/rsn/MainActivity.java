/*
 * Runs the app's single activity. On create it starts the background music, fills the level table
 * and profile on the first launch, and shows the main menu in the fragment container. Screens open
 * one another through the shared Navigator, which swaps the container's fragment on the activity
 * stored in mActivity and adds each to the back stack. audioInit starts a microphone thread whose
 * pitches return to the main thread through processPitch, either to GameFragment's sound meter or
 * to CustomRangeFragment's recorder, and stopDispatcher ends that thread. Achievement, leaderboard
 * and score calls to Play Games are made only while signed in.
 */
package com.bramevio.rsn;

import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.bramevio.rsn.Fragment.CustomRangeFragment;
import com.bramevio.rsn.Fragment.GameFragment;
import com.bramevio.rsn.Fragment.LevelFragment;
import com.bramevio.rsn.Fragment.MenuFragment;
import com.bramevio.rsn.Model.LevelRepository;
import com.bramevio.rsn.Util.BramevioConstants;
import com.bramevio.rsn.Util.Utility;
import com.bramevio.rsn.listener.FragmentListener;
import com.bramevio.rsn.listener.IOnBackPressListener;
import com.google.android.gms.games.PlayGamesStandIn;

import be.tarsos.dsp.AudioDispatcher;
import be.tarsos.dsp.AudioEvent;
import be.tarsos.dsp.io.android.AudioDispatcherFactory;
import be.tarsos.dsp.pitch.PitchDetectionHandler;
import be.tarsos.dsp.pitch.PitchDetectionResult;
import be.tarsos.dsp.pitch.PitchProcessor;

/**
 * Hosts every screen in one fragment container, with the main menu as its root. It also owns the
 * microphone (pitch detection), the background music and the Play Games calls.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The dispatcher and the PitchProcessor both take these two values, so they must stay in step:
     * 1024 samples at 22050 Hz is about 46 ms of sound per detected pitch.
     */
    private static final int SAMPLE_RATE = 22050;
    private static final int BUFFER_SIZE = 1024;
    private static final int RC_UNUSED = 5001;

    /**
     * Static, so it is shared by every screen and outlives the activity; onCreate sets it back to
     * true only when there is no saved state to restore.
     */
    public static boolean onMainMenu = true;
    /**
     * The dispatcher last started by audioInit. It stays assigned after it stops, so callers test
     * isStopped rather than null; being static lets stopDispatcher reach it without an activity.
     */
    public static AudioDispatcher dispatcher;

    // The activity on screen; the one listener that every fragment keeps opens screens in it.
    private static MainActivity mActivity;
    /**
     * Created once per process, which lets the Creator below hand back this same object whenever a
     * fragment's arguments are restored.
     */
    private static final Navigator mFragmentListener = new Navigator();

    private IOnBackPressListener mOnBackPressListener;
    private MediaService mMediaService;

    /**
     * Parcelled without any data: writeToParcel writes nothing, and createFromParcel returns the
     * static instance, whose OnOpenFragment always works on whichever activity mActivity holds at
     * the time.
     */
    public static class Navigator implements FragmentListener {
        public static final Creator<Navigator> CREATOR = new Creator<Navigator>() {
            @Override
            public Navigator createFromParcel(Parcel in) {
                // Reads nothing back and returns the shared navigator instead of a new one, since
                // there is no state to restore.
                return mFragmentListener;
            }

            @Override
            public Navigator[] newArray(int size) {
                return new Navigator[size];
            }
        };

        @Override
        public void OnOpenFragment(Fragment fragment, String TAG) {
            // replace plus addToBackStack(TAG) lets the back key, through super.onBackPressed,
            // return to the previous screen. This needs onCreate to have set mActivity first;
            // while it is null this line throws a NullPointerException.
            mActivity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, fragment, TAG)
                    .addToBackStack(TAG)
                    .commit();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Left empty on purpose, because createFromParcel reads nothing.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Set before the menu is shown, so the Navigator can already open a screen on the menu's
        // first click.
        mActivity = this;
        mMediaService = new MediaService(this);
        Utility.setVolume(this);

        // firstLaunch runs whenever the stored KEY_FIRST_TIME flag is not true. It saves true as
        // its last step, so later starts skip it.
        if (!Utility.getBool(this, BramevioConstants.KEY_FIRST_TIME)) {
            firstLaunch();
        }
        // With a saved state the fragment manager restores the screen stack by itself, and adding
        // the menu here again would stack a second menu.
        if (savedInstanceState == null) {
            setFlagMainMenu(true);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, MenuFragment.getInstance(mFragmentListener))
                    .commit();
        }
        playAudio();
    }

    /**
     * Fills the level table level by level, each level in the same type order, so that lvlId + 7
     * is the same type's next level. Levels 1 and 8 (time attack) start open. The profile starts
     * at zero and the player is asked for a name.
     */
    private void firstLaunch() {
        // Seven pairs, so each level number takes seven rows in a row in insert order. Level n of
        // the k-th pair (k from 0) is row 7 × (n − 1) + k + 1; for example alto (k = 1) level 2 is
        // row 9, and alto level 8 is row 51.
        String[][] types = {
                {LevelFragment.mVOCAL_TYPE, LevelFragment.mSOPRAN_TYPE}, {LevelFragment.mVOCAL_TYPE, LevelFragment.mALTO_TYPE},
                {LevelFragment.mVOCAL_TYPE, LevelFragment.mTENOR_TYPE}, {LevelFragment.mVOCAL_TYPE, LevelFragment.mBASS_TYPE},
                {LevelFragment.mPIANO_TYPE, LevelFragment.mBASIS_CLEF_TYPE}, {LevelFragment.mPIANO_TYPE, LevelFragment.mTREBLE_CLEF_TYPE},
                {LevelFragment.mPIANO_TYPE, LevelFragment.mGRAND_STAFF_TYPE}};
        LevelRepository levelRepository = new LevelRepository(this);
        // 8 level numbers × 7 types gives 56 rows in all.
        for (int lvlNum = 1; lvlNum <= 8; lvlNum++) {
            for (String[] type : types) {
                // The types are stored lower-cased. Level 8 rows get level type "special" and the
                // rest get "normal". The last argument is 0 for levels 1 and 8, the ones the
                // comment above calls open, and 1 for levels 2 to 7.
                levelRepository.insertTask(lvlNum, 0, type[0].toLowerCase(), type[1].toLowerCase(),
                        lvlNum == 8 ? "special" : "normal", "", 0, lvlNum == 1 || lvlNum == 8 ? 0 : 1);
            }
        }
        Utility.saveInt(this, BramevioConstants.AVATAR_ID, 0);
        Utility.saveInt(this, BramevioConstants.CURRENCY, 0);
        Utility.saveInt(this, BramevioConstants.TOTAL_GREEN, 0);
        Utility.saveInt(this, BramevioConstants.TOTAL_MISS, 0);
        Utility.saveInt(this, BramevioConstants.TOTAL_PLAYED, 0);
        Utility.saveBool(this, BramevioConstants.KEY_FIRST_TIME, true);
        Utility.getInputDialog(this, "What is your name?");
    }

    public static void setFlagMainMenu(boolean flag) {
        onMainMenu = flag;
    }

    public void setOnBackPressedListener(IOnBackPressListener listener) {
        mOnBackPressListener = listener;
    }

    /**
     * A screen that set a listener (the game, the result) handles the key itself; elsewhere it goes
     * back one screen, and on the main menu it leaves the app.
     */
    @Override
    public void onBackPressed() {
        // The listener stays in place until a screen sets another, or sets null, which hands the
        // key back to the back stack.
        if (mOnBackPressListener != null) {
            mOnBackPressListener.doBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The microphone thread is stopped and the music paused. The player itself is static in
        // MediaService and stays for the next activity.
        stopDispatcher();
        stopAudio();
    }

    /**
     * Opens the microphone and hands each detected pitch, on the main thread, to the game
     * (inGame) or to the custom range recorder.
     */
    public void audioInit(final boolean inGame) {
        // Any earlier dispatcher is stopped before the new one is built, so an old thread does not
        // go on feeding processPitch.
        stopDispatcher();
        // The last argument, 0, means buffers do not overlap, so each pitch comes from 1024 fresh
        // samples.
        final AudioDispatcher source = AudioDispatcherFactory.fromDefaultMicrophone(SAMPLE_RATE, BUFFER_SIZE, 0);
        source.addAudioProcessor(new PitchProcessor(PitchProcessor.PitchEstimationAlgorithm.FFT_YIN, SAMPLE_RATE, BUFFER_SIZE,
                new PitchDetectionHandler() {
                    @Override
                    public void handlePitch(PitchDetectionResult result, AudioEvent audioEvent) {
                        // The pitch is read on the dispatcher thread and copied into a final local
                        // so the posted Runnable can use it on the UI thread.
                        final float pitch = result.getPitch();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A pitch heard before the microphone was stopped is dropped.
                                if (!source.isStopped()) {
                                    // The check is made against this call's own source rather than
                                    // the static field, so a newer dispatcher started later does
                                    // not let this one's late pitches through.
                                    processPitch(pitch, inGame);
                                }
                            }
                        });
                    }
                }));
        // Stored only once the processor is attached, so stopDispatcher stops the microphone that
        // is actually running.
        dispatcher = source;
        // The dispatcher's run loop blocks on reading the microphone, so it runs on a thread of
        // its own.
        new Thread(source, "Audio Dispatcher").start();
    }

    private void processPitch(float pitch, boolean inGame) {
        // -1 is no pitch; while the right note is being played after a miss the game does not listen.
        if (pitch == -1 || Utility.isDemonstratingTheRightNotes) return;

        // Only the first staff note is judged. Its band is found by its name or second name,
        // ignoring case. The meter shows Low below the band, High above it, and the note's first
        // name inside it, with both edges counting as inside.
        if (inGame) {
            GameFragment game = GameFragment.getInstance(null);
            String firstNote = game.mFirstNotes.getText().toString();
            for (ItemNotes note : Utility.getNotesListInstance()) {
                if (firstNote.equalsIgnoreCase(note.getNotesName()) || firstNote.equalsIgnoreCase(note.getNotesSecondName())) {
                    if (pitch < note.getNoteLowerFrequency()) {
                        game.setSoundMeter("Low");
                    } else if (pitch > note.getNoteHighFrequency()) {
                        game.setSoundMeter("High");
                    } else {
                        game.setSoundMeter(note.getNotesName());
                    }
                    // The first matching band ends the search. If the shown note matches no band,
                    // the meter is left as it was.
                    return;
                }
            }
        } else {
            // Here any band may match. The lower edge counts as inside and the upper edge does
            // not, unlike the game check above, and a pitch outside every band is ignored.
            CustomRangeFragment customRange = CustomRangeFragment.getInstance(null, null);
            for (ItemNotes note : Utility.getNotesListInstance()) {
                if (pitch >= note.getNoteLowerFrequency() && pitch < note.getNoteHighFrequency()) {
                    // The fragment's isRecordingBottom decides whether the heard note fills the
                    // bottom or the top of the range.
                    if (customRange.isRecordingBottom) {
                        customRange.processLowPitch(pitch, note.getNotesName());
                    } else {
                        customRange.processHighPitch(pitch, note.getNotesName());
                    }
                    return;
                }
            }
        }
    }

    /**
     * Does nothing before the first audioInit or when the dispatcher has already stopped.
     */
    public static void stopDispatcher() {
        if (dispatcher != null && !dispatcher.isStopped()) {
            dispatcher.stop();
        }
    }

    public void playAudio() {
        mMediaService.onPlay();
    }

    public void stopAudio() {
        mMediaService.onStop();
    }

    public boolean isSignedIn() {
        return PlayGamesStandIn.isSignedIn();
    }

    /**
     * The toast is shown straight after the call, without checking isSignedIn.
     */
    public void startSignInIntent() {
        PlayGamesStandIn.signIn();
        Toast.makeText(this, "Signed in to Play Games", Toast.LENGTH_SHORT).show();
    }

    public void signOut() {
        PlayGamesStandIn.signOut();
        Toast.makeText(this, "Signed out of Play Games", Toast.LENGTH_SHORT).show();
    }

    public void showAchievement() {
        if (isSignedIn()) {
            // Both the achievements and leaderboard screens are opened with request code
            // RC_UNUSED; when signed out the call does nothing.
            startActivityForResult(PlayGamesStandIn.getAchievementsIntent(), RC_UNUSED);
        }
    }

    public void showLeaderboardsRequested(String leaderboardId) {
        if (isSignedIn()) {
            startActivityForResult(PlayGamesStandIn.getLeaderboardIntent(leaderboardId), RC_UNUSED);
        }
    }

    public void unlockAchievement(String achievementId) {
        if (isSignedIn()) {
            PlayGamesStandIn.unlock(achievementId);
        }
    }

    public void unlockIncrementals(String achievementId) {
        if (isSignedIn()) {
            // Each call adds exactly one step to the named achievement.
            PlayGamesStandIn.increment(achievementId, 1);
        }
    }

    public void submitScoreToLeaderboards(String leaderboardId, long score) {
        if (isSignedIn()) {
            // The score is passed on as given, with no comparison to an earlier one.
            PlayGamesStandIn.submitScore(leaderboardId, score);
        }
    }
}
