/*
 * Runs one note-reading session: a lead-in countdown plays a reference note, then five random
 * notes are drawn on five staff slots and the first slot gets a 10-second timer. A matching sound
 * report in setSoundMeter or a timeout counts the round, shifts the note queue and starts a blink
 * animation. The blink's end callback either redraws the shifted queue or, once the round limit or
 * time-attack clock is reached, calls displayResult. Timers, the notes list, score, combo counters
 * and the isAnimate and mAlreadyIncrement guards are shared fields that these callbacks read and
 * write in that order. Pausing swaps in PauseFragment, and onDestroyView cancels timers and resets
 * flags for the next session.
 */
package com.bramevio.rsn.Fragment;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bramevio.rsn.ItemLevel;
import com.bramevio.rsn.MainActivity;
import com.bramevio.rsn.Model.LevelRepository;
import com.bramevio.rsn.R;
import com.bramevio.rsn.Util.Utility;
import com.bramevio.rsn.listener.FragmentListener;
import com.bramevio.rsn.listener.IOnBackPressListener;
import com.transitionseverywhere.Slide;
import com.transitionseverywhere.TransitionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Held as one shared instance in a static field, so its fields outlive a single view. onCreateView
 * re-initialises the per-session counters, onDestroyView resets the flags and clears the note
 * queue, and anything reset in neither carries over into the next session.
 */
public class GameFragment extends Fragment {

    //TIME ATK ACHIEVEMENT
    public boolean isTimeAtk;
    /**
     * Created only by startTimerAtk, which notesInit calls in time-attack mode. It is cancelled on
     * pause, on result display and when the view is destroyed, so it is null until the first
     * time-attack session starts.
     */
    public CountDownTimer mTimeAtkTimer;
    /**
     * Last remaining milliseconds reported by the time-attack timer, which ticks once every 1000
     * ms.
     */
    public long mTimeAtkLeft;
    private TextView mTimerAtk;
    /**
     * Set when the time-attack clock runs out. A blink animation still running at that moment
     * checks it at its end and stops instead of drawing new notes. onDestroyView clears it.
     */
    public boolean mTimeAtkEnded;

    // Stars of the last result, set by displayResult and read by ResultFragment.
    public int starObtained;


    // INSTANCE REFERENCE
    private static GameFragment mGameFragment;
    /**
     * Read back from the fragment arguments in onCreate. It is handed on to PauseFragment and
     * ResultFragment so those screens share the same listener.
     */
    private FragmentListener mFragmentListener;
    private LevelRepository levelRepository;
    /**
     * Only assigned by activateHandler. onDestroyView removes its pending callbacks when it is
     * non-null.
     */
    private Handler handler;

    /**
     * Number of rounds in a normal or custom session; the session ends when mGameplaySession
     * reaches it. onCreateView sets it to 15, 20 or 30 by level, and time attack raises it to 99.
     * Being static, it is shared by every instance and also feeds the star percentage in
     * displayResult.
     */
    public static int mMaxNoteRight = 10;
    /**
     * Set alongside mMaxNoteRight and used only as the denominator of the "Missed" hint text.
     */
    public static int mMaxNoteWrong = 10;


    //FOR PAUSED SESSION MODE
    public TextView mScore;
    /**
     * Score for the current session: plus 100 per matched note in setSoundMeter, plus the combo
     * bonus added in displayResult.
     */
    public int skor;
    /**
     * Copy of skor taken when the game is paused.
     */
    public int tempSkor = 0;
    /**
     * Time of the last click; kept at 0 by the code here.
     */
    private long mLastClickTime = 0;
    /**
     * Set on the first match of a round so that later sound reports during the same round are
     * ignored. It is cleared when the blink animation ends, and in onDestroyView.
     */
    private boolean mAlreadyIncrement = false;
    /**
     * Static miss and read counters. onCreateView resets them because they would otherwise keep
     * the previous session's counts.
     */
    public static int mCounterWrongNote;
    public static int mCounterRightNote;
    /**
     * True from onCreateView until onDestroyView.
     */
    public boolean mIsOnGameSession = false;
    /**
     * Lead-in length in ms. With 1000 ms ticks, the whole seconds left run about 5, 4, 3, 2, 1, so
     * the first two ticks show the reference note text and the rest show the digits.
     */
    private long mStartTimeInitial = 5500;
    /**
     * Per-note time limit. The progress formula in getCountDown divides by 100 to fill the bar's
     * maximum of 100, which holds only for 10000 ms.
     */
    private long mMillisInFuture = 10000;
    /**
     * Set when a blink animation is built and cleared when it ends or the time-attack clock
     * finishes. While it is true, the pause button and the back key do nothing, so a pause cannot
     * interrupt a round change.
     */
    public boolean isAnimate = false;

    /**
     * Level title copied from mItemLevel when the view is created.
     */
    public String mLevelTitle;
    /**
     * Static level being played. getInstance replaces it only when given a non-null level, so a
     * call without one keeps the last level used.
     */
    public static ItemLevel mItemLevel;

    // COUNTDOWN RELATED VAR
    private CountDownTimer mCountDownTimer;
    /**
     * Lead-in countdown; it is created in onCreateView and so always exists when pauseTimer runs.
     */
    private CountDownTimer mStartCountDownTimer;
    /**
     * Becomes true when the first per-note timer starts. Before that, setSoundMeter only shows the
     * text and scores nothing, and pauseTimer cancels just the lead-in timer, because
     * mCountDownTimer may not exist yet.
     */
    public boolean mBoolGameStarted;
    /**
     * Remaining time of the per-note timer at its most recent 100 ms tick. It stays frozen at that
     * value after the timer is cancelled.
     */
    public long mMillisLeft;
    /**
     * Progress bar for the per-note timer, with its maximum set to 100 in onCreateView.
     */
    private ProgressBar mCountDownBar;
    private TextView mCountDownText;
    /**
     * The same string_layout view as transitionsContainer. It is hidden during the lead-in and
     * shown when notes start.
     */
    private LinearLayout mLayoutContainer;

    //View RELATED VAR
    private ImageView mSoundMeterFromNotes;
    /**
     * Shows the latest sound report. It is hidden in onCreateView.
     */
    public TextView mSoundText;
    /**
     * Text of slot 1. When a round times out, its text is read back and passed to
     * Utility.noteSound.
     */
    public TextView mFirstNotes;
    /**
     * Note names for slots 2 to 5, filled by notesUpdate.
     */
    private TextView mSecondNotes;
    private TextView mThirdNotes;
    private TextView mFourthNotes;
    private TextView mFifthNotes;
    /**
     * One image per slot and staff position. The name pattern mNote<slot>P<position> matches the
     * "<slot>P<position>" keys in mapNote.
     */
    private ImageView mNote1P0;
    private ImageView mNote1P1;
    private ImageView mNote1P2;

    /**
     * Root for the slide transition started in notesCheckPosition; it is the same view as
     * mLayoutContainer.
     */
    private ViewGroup transitionsContainer;
    private ImageView mNote1P3;
    private ImageView mNote1P4;
    private ImageView mNote1P5;
    private ImageView mNote1P6;
    private ImageView mNote1P7;
    private ImageView mNote1P8;
    private ImageView mNote1P9;
    private ImageView mNote1P10;
    private ImageView mNote1P11;
    private ImageView mNote1P12;
    private ImageView mNote1P13;
    private ImageView mNote1P14;
    private ImageView mNote2P0;
    private ImageView mNote2P1;
    private ImageView mNote2P2;
    private ImageView mNote2P3;
    private ImageView mNote2P4;
    private ImageView mNote2P5;
    private ImageView mNote2P6;
    private ImageView mNote2P7;
    private ImageView mNote2P8;
    private ImageView mNote2P9;
    private ImageView mNote2P10;
    private ImageView mNote2P11;
    private ImageView mNote2P12;
    private ImageView mNote2P13;
    private ImageView mNote2P14;
    private ImageView mNote3P0;
    private ImageView mNote3P1;
    private ImageView mNote3P2;
    private ImageView mNote3P3;
    private ImageView mNote3P4;
    private ImageView mNote3P5;
    private ImageView mNote3P6;
    private ImageView mNote3P7;
    private ImageView mNote3P8;
    private ImageView mNote3P9;
    private ImageView mNote3P10;
    private ImageView mNote3P11;
    private ImageView mNote3P12;
    private ImageView mNote3P13;
    private ImageView mNote3P14;
    private ImageView mNote4P0;
    private ImageView mNote4P1;
    private ImageView mNote4P2;
    private ImageView mNote4P3;
    private ImageView mNote4P4;
    private ImageView mNote4P5;
    private ImageView mNote4P6;
    private ImageView mNote4P7;
    private ImageView mNote4P8;
    private ImageView mNote4P9;
    private ImageView mNote4P10;
    private ImageView mNote4P11;
    private ImageView mNote4P12;
    private ImageView mNote4P13;
    private ImageView mNote4P14;
    private ImageView mNote5P0;
    private ImageView mNote5P1;
    private ImageView mNote5P2;
    private ImageView mNote5P3;
    private ImageView mNote5P4;
    private ImageView mNote5P5;
    private ImageView mNote5P6;
    private ImageView mNote5P7;
    private ImageView mNote5P8;
    private ImageView mNote5P9;
    private ImageView mNote5P10;
    private ImageView mNote5P11;
    private ImageView mNote5P12;
    private ImageView mNote5P13;
    private ImageView mNote5P14;

    /**
     * Maps keys "<slot>P<position>" to note images, for slots 1 to 5 and positions 0 to 14, 01 and
     * 02. The keys returned by Utility.getNotePos must be among these, because lookups are not
     * null-checked.
     */
    private HashMap<String, ImageView> mapNote;

    /**
     * Extra positions 01 and 02 for each slot; notesCheckPosition pairs these with the "P00" line
     * in mapLine.
     */
    private ImageView mNote1P01;
    private ImageView mNote1P02;
    private ImageView mNote2P01;
    private ImageView mNote2P02;
    private ImageView mNote3P01;
    private ImageView mNote3P02;
    private ImageView mNote4P01;
    private ImageView mNote4P02;
    private ImageView mNote5P01;
    private ImageView mNote5P02;


    /**
     * Accidental images under the same keys as mapNote, so the noteKey that places a note also
     * finds its sharp or flat symbol.
     */
    private HashMap<String, ImageView> mapAnot;

    private ImageView mAnot1P0;
    private ImageView mAnot1P1;
    private ImageView mAnot1P2;

    private ImageView mAnot1P3;
    private ImageView mAnot1P4;
    private ImageView mAnot1P5;
    private ImageView mAnot1P6;
    private ImageView mAnot1P7;
    private ImageView mAnot1P8;
    private ImageView mAnot1P9;
    private ImageView mAnot1P10;
    private ImageView mAnot1P11;
    private ImageView mAnot1P12;
    private ImageView mAnot1P13;
    private ImageView mAnot1P14;
    private ImageView mAnot2P0;
    private ImageView mAnot2P1;
    private ImageView mAnot2P2;
    private ImageView mAnot2P3;
    private ImageView mAnot2P4;
    private ImageView mAnot2P5;
    private ImageView mAnot2P6;
    private ImageView mAnot2P7;
    private ImageView mAnot2P8;
    private ImageView mAnot2P9;
    private ImageView mAnot2P10;
    private ImageView mAnot2P11;
    private ImageView mAnot2P12;
    private ImageView mAnot2P13;
    private ImageView mAnot2P14;
    private ImageView mAnot3P0;
    private ImageView mAnot3P1;
    private ImageView mAnot3P2;
    private ImageView mAnot3P3;
    private ImageView mAnot3P4;
    private ImageView mAnot3P5;
    private ImageView mAnot3P6;
    private ImageView mAnot3P7;
    private ImageView mAnot3P8;
    private ImageView mAnot3P9;
    private ImageView mAnot3P10;
    private ImageView mAnot3P11;
    private ImageView mAnot3P12;
    private ImageView mAnot3P13;
    private ImageView mAnot3P14;
    private ImageView mAnot4P0;
    private ImageView mAnot4P1;
    private ImageView mAnot4P2;
    private ImageView mAnot4P3;
    private ImageView mAnot4P4;
    private ImageView mAnot4P5;
    private ImageView mAnot4P6;
    private ImageView mAnot4P7;
    private ImageView mAnot4P8;
    private ImageView mAnot4P9;
    private ImageView mAnot4P10;
    private ImageView mAnot4P11;
    private ImageView mAnot4P12;
    private ImageView mAnot4P13;
    private ImageView mAnot4P14;
    private ImageView mAnot5P0;
    private ImageView mAnot5P1;
    private ImageView mAnot5P2;
    private ImageView mAnot5P3;
    private ImageView mAnot5P4;
    private ImageView mAnot5P5;
    private ImageView mAnot5P6;
    private ImageView mAnot5P7;
    private ImageView mAnot5P8;
    private ImageView mAnot5P9;
    private ImageView mAnot5P10;
    private ImageView mAnot5P11;
    private ImageView mAnot5P12;
    private ImageView mAnot5P13;
    private ImageView mAnot5P14;

    private ImageView mAnot1P01;
    private ImageView mAnot1P02;
    private ImageView mAnot2P01;
    private ImageView mAnot2P02;
    private ImageView mAnot3P01;
    private ImageView mAnot3P02;
    private ImageView mAnot4P01;
    private ImageView mAnot4P02;
    private ImageView mAnot5P01;
    private ImageView mAnot5P02;


    /**
     * Line views keyed "<slot>P00" for the single top line, and "<slot>P01" and "<slot>P02" for
     * the two bottom lines. This is a separate key space from the mapNote keys with the same text.
     */
    private HashMap<String, View> mapLine;

    private View mTopLine1P1;
    private View mBottomLine1P1;
    private View mBottomLine1P2;
    private View mTopLine2P1;
    private View mBottomLine2P1;
    private View mBottomLine2P2;
    private View mTopLine3P1;
    private View mBottomLine3P1;
    private View mBottomLine3P2;
    private View mTopLine4P1;
    private View mBottomLine4P1;
    private View mBottomLine4P2;
    private View mTopLine5P1;
    private View mBottomLine5P1;
    private View mBottomLine5P2;

    /**
     * Hint views showing read and missed counts against the round limit, or "/~" in time attack.
     */
    private TextView mClearHint;
    private TextView mMissedHint;

    //NOTES RANDOMIZER RELATED VAR
    private boolean isCustomMode;
    /**
     * Width of the random range for the non-custom modes. Notes are drawn from 1 to
     * maxRandomVariance inclusive, and notesInit sets it from the level type and number.
     */
    private int maxRandomVariance = 0;
    /**
     * Rounds completed in this session, counted when each blink animation ends. Normal and custom
     * sessions end when it equals mMaxNoteRight.
     */
    private int mGameplaySession = 0;
    /**
     * Clef image, set once per level by setClefType and swapped per note in grand staff by
     * notesCheckPosition.
     */
    private ImageView mClefImage;
    private String mNotesTrebleTenor = "TREBLE_TENOR";
    private String mNotesBass = "BASS";
    private String mTreblePiano = "TREBLE_PIANO";

    //COMBO
    private View mComboContainer;
    /**
     * Combo icon whose drawable and tint comboListener sets from comboPoint. Its container
     * mComboContainer stays hidden until the first combo.
     */
    private ImageView mComboIcon;
    /**
     * Number of combos earned, where each combo is three fast reads in a row. displayResult turns
     * it into a score bonus, and onDestroyView resets it.
     */
    public int comboPoint = 0;
    /**
     * Current run of consecutive reads made with at least 7000 ms left. A miss or a slower read
     * resets it to 0, and every third step triggers comboListener.
     */
    private int comboIdentifier;

    /**
     * Strip that blinks green or red after each round.
     */
    private View mNotesGateIndicator;
    /**
     * Whether note images are tinted to reflect sound reports; read from the "text_hint" setting.
     */
    private boolean isNoteHintOn;

    /**
     * Queue of five random note numbers. Index 0 is the note being tested in slot 1, and
     * getNextNotes keeps the size at five by removing the head and appending one.
     */
    private ArrayList<Integer> notes = new ArrayList<>();
    /**
     * Points at the notes list once pauseGame runs.
     */
    public ArrayList<Integer> pausedNotes = new ArrayList<>();


    /**
     * Returns an existing instance if it exist, if not, create new Instance
     *
     * @return an object GameFragment instance
     */
    public static GameFragment getInstance(FragmentListener listener) {
        // Passing null keeps whatever level a previous call stored.
        return getInstance(listener, null);
    }

    /**
     * Returns an existing instance if it exist, if not, create new Instance
     *
     * @return an object GameFragment instance
     */
    public static GameFragment getInstance(FragmentListener listener, @Nullable ItemLevel itemLevel) {
        // Only the first call builds the fragment and stores the listener in its arguments. Later
        // calls with another listener still return the instance carrying the first one.
        if (mGameFragment == null) {
            mGameFragment = new GameFragment();
            Bundle arg = new Bundle();
            arg.putParcelable("listener", listener);
            mGameFragment.setArguments(arg);
        }
        // The level is static, so replacing it here affects the shared instance even when the
        // fragment already exists.
        if (itemLevel != null) {
            mItemLevel = itemLevel;
        }
        return mGameFragment;
    }

    /**
     * Reads the listener back from the arguments. This needs arguments set by getInstance, or
     * getArguments() returns null.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentListener = getArguments().getParcelable("listener");
    }

    /**
     * Builds the session screen and resets per-session state before anything starts. The order
     * matters: the level rules and clef come from mItemLevel, the view maps are built before any
     * note is drawn, the staff and bar stay hidden, and getStartCountdown is called last so that
     * notes appear only when its onFinish runs notesInit.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_game, container, false);
        //AUDIO PART
        ((MainActivity) getActivity()).audioInit(true);

        // Marks that a session is running; onDestroyView clears it.
        mIsOnGameSession = true;

        skor = 0;

        // Counters are static and this instance is reused, so these resets stop the previous
        // session's values carrying over.
        mCounterWrongNote = 0;
        mCounterRightNote = 0;
        mGameplaySession = 0;

        mLevelTitle = mItemLevel.getLvlTitle();

        levelRepository = new LevelRepository(getContext());

        transitionsContainer = rootView.findViewById(R.id.string_layout);

        // Round limits: levels below 7 get 15 rounds, levels 2, 4 and 6 raise that to 20, and
        // level 7 or higher gets 30. For example, level 4 gives 20 and level 9 gives 30.
        if (mItemLevel.getLvlNum() < 7) {
            mMaxNoteRight = 15;
            mMaxNoteWrong = 15;

            if (mItemLevel.getLvlNum() == 2 || mItemLevel.getLvlNum() == 6 || mItemLevel.getLvlNum() == 4) {
                mMaxNoteRight = 20;
                mMaxNoteWrong = 20;
            }

        } else {
            mMaxNoteRight = 30;
            mMaxNoteWrong = 30;
        }

        ImageView pauseButton = rootView.findViewById(R.id.pause_button);

        TextView missedHint = rootView.findViewById(R.id.miss_hint);
        TextView clearedHint = rootView.findViewById(R.id.clear_hint);

        pauseButton.setVisibility(View.VISIBLE);
        // Clicks are ignored while the round-change animation runs, so a pause cannot interrupt
        // the switch to the next notes.
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isAnimate) {
                    pauseGame();
                }
            }
        });


        missedHint.setVisibility(View.VISIBLE);
        clearedHint.setVisibility(View.VISIBLE);

        mClefImage = rootView.findViewById(R.id.clef_symbol);

        // Sets the starting clef; grand-staff levels change it later per note.
        setClefType();

        // initAllNotes must run before initNoteMapping, because the maps copy the field references
        // at build time and would otherwise store nulls.
        initAllNotes(rootView);
        initNoteMapping();

        mSoundText = rootView.findViewById(R.id.sound_meter);
        mScore = rootView.findViewById(R.id.skor);
        mFirstNotes = rootView.findViewById(R.id.first_notes);
        mSecondNotes = rootView.findViewById(R.id.second_notes);
        mThirdNotes = rootView.findViewById(R.id.third_notes);
        mFourthNotes = rootView.findViewById(R.id.fourth_notes);
        mFifthNotes = rootView.findViewById(R.id.fifth_notes);

        mCountDownBar = rootView.findViewById(R.id.countDownBar);
        // The maximum of 100 matches the progress formula in getCountDown, where 10000 ms divided
        // into 100 ms steps gives 0 to 100.
        mCountDownBar.setMax(100);
        mCountDownBar.setIndeterminate(false);
        mCountDownText = rootView.findViewById(R.id.countdown_text);
        mLayoutContainer = rootView.findViewById(R.id.string_layout);


        mMissedHint = rootView.findViewById(R.id.miss_hint);
        mClearHint = rootView.findViewById(R.id.clear_hint);
        mTimerAtk = rootView.findViewById(R.id.timer_atk);

        mComboContainer = rootView.findViewById(R.id.combo_layout);
        mComboIcon = rootView.findViewById(R.id.combo_icon);
        mNotesGateIndicator = rootView.findViewById(R.id.notes_gate);

        mCounterWrongNote = 0;
        mCounterRightNote = 0;

        // Shows the starting "0/limit" text; time attack rewrites it to "/~" when the lead-in
        // ends.
        mClearHint.setText("Read: " + mCounterRightNote + "/" + mMaxNoteRight);
        mMissedHint.setText("Missed: " + mCounterWrongNote + "/" + mMaxNoteWrong);

        // The staff, sound text and bar stay hidden during the lead-in.
        mLayoutContainer.setVisibility(View.INVISIBLE);
        mSoundText.setVisibility(View.GONE);
        mCountDownBar.setVisibility(View.INVISIBLE);

        mBoolGameStarted = false;

        // Level mode "special" selects time attack and "custom" selects the custom note range; any
        // other mode is played as a normal session.
        isTimeAtk = mItemLevel.getLvlMode().equalsIgnoreCase("special");
        isCustomMode = mItemLevel.getLvlMode().equalsIgnoreCase("custom");

        // Starts the lead-in; the first notes are drawn only in its onFinish.
        getStartCountdown();

        ((MainActivity) getActivity()).setOnBackPressedListener(new IOnBackPressListener() {
            @Override
            public void doBack() {
                if (isAnimate == false) {
                    pauseGame();
                }
            }
        });
        // The back key is routed to pauseGame, except during a round-change animation;
        // onDestroyView removes this listener.
        return rootView;
    }


    /**
     * Sets maxRandomVariance from the level type and level number (levels 1 to 2, 3 to 4, 5 to 6,
     * then 7 and up). It then generates five notes, draws them, which also starts the first
     * per-note timer, and starts the 60-second clock in time attack. A type matching none of the
     * branches keeps the previous maxRandomVariance value.
     */
    private void notesInit() {
        int lvlNum = mItemLevel.getLvlNum();
        String lvlType = mItemLevel.getLvlType();

        // For example, a sopran level 3 gets 23, so its notes are drawn from 1 to 23, and a sopran
        // level 8 gets 34.
        if (lvlType.equalsIgnoreCase(LevelFragment.mSOPRAN_TYPE)) {
            if (lvlNum == 1 || lvlNum == 2) {
                maxRandomVariance = 12;
            } else if (lvlNum == 3 || lvlNum == 4) {
                maxRandomVariance = 23;
            } else if (lvlNum == 5 || lvlNum == 6) {
                maxRandomVariance = 23;
            } else {
                maxRandomVariance = 34;
            }
        } else if (lvlType.equalsIgnoreCase(LevelFragment.mALTO_TYPE)) {
            if (lvlNum == 1 || lvlNum == 2) {
                maxRandomVariance = 12;
            } else if (lvlNum == 3 || lvlNum == 4) {
                maxRandomVariance = 23;
            } else if (lvlNum == 5 || lvlNum == 6) {
                maxRandomVariance = 22;
            } else {
                maxRandomVariance = 33;
            }
        } else if (lvlType.equalsIgnoreCase(LevelFragment.mBASS_TYPE)) {
            if (lvlNum == 1 || lvlNum == 2) {
                maxRandomVariance = 12;
            } else if (lvlNum == 3 || lvlNum == 4) {
                maxRandomVariance = 24;
            } else if (lvlNum == 5 || lvlNum == 6) {
                maxRandomVariance = 22;
            } else {
                maxRandomVariance = 34;
            }
        }
        else if (lvlType.equalsIgnoreCase(LevelFragment.mTENOR_TYPE)) {
            if (lvlNum == 1 || lvlNum == 2) {
                maxRandomVariance = 12;
            } else if (lvlNum == 3 || lvlNum == 4) {
                maxRandomVariance = 23;
            } else if (lvlNum == 5 || lvlNum == 6) {
                maxRandomVariance = 23;
            } else {
                maxRandomVariance = 34;
            }
        } else if (lvlType.equalsIgnoreCase(LevelFragment.mTREBLE_CLEF_TYPE)) {
            // Treble-clef, bass-clef and grand-staff types use wider ranges; grand staff level 7
            // and up draws from 1 to 87.
            if (lvlNum == 1 || lvlNum == 2) {
                maxRandomVariance = 16;
            } else if (lvlNum == 3 || lvlNum == 4) {
                maxRandomVariance = 32;
            } else if (lvlNum == 5 || lvlNum == 6) {
                maxRandomVariance = 31;
            } else {
                maxRandomVariance = 47;
            }
        } else if (lvlType.equalsIgnoreCase(LevelFragment.mBASIS_CLEF_TYPE)) {
            if (lvlNum == 1 || lvlNum == 2) {
                maxRandomVariance = 17;
            } else if (lvlNum == 3 || lvlNum == 4) {
                maxRandomVariance = 34;
            } else if (lvlNum == 5 || lvlNum == 6) {
                maxRandomVariance = 34;
            } else {
                maxRandomVariance = 51;
            }
        } else if (lvlType.equalsIgnoreCase(LevelFragment.mGRAND_STAFF_TYPE)) {
            if (lvlNum == 1 || lvlNum == 2) {
                maxRandomVariance = 29;
            } else if (lvlNum == 3 || lvlNum == 4) {
                maxRandomVariance = 58;
            } else if (lvlNum == 5 || lvlNum == 6) {
                maxRandomVariance = 58;
            } else {
                maxRandomVariance = 87;
            }
        }

        // Lower and upper note limits of the custom range.
        int batasBawah;
        int batasAtas;
        int randomizedInt = 0;

        // Appends five notes to the queue. getUniqueRandom compares a draw with the last element
        // only when the list already holds more than one, so the first two notes may be equal,
        // while each later note differs from the one before it.
        for (int i = 0; i < 5; i++) {

            // The custom range is inclusive at both ends. For example, limits 5 and 9 give
            // getUniqueRandom a width of 5 and an offset of 5, so values run from 5 to 9.
            if (isCustomMode) {
                batasBawah = Utility.getNoteLimit(mItemLevel.getLvlLowestNotes(), mItemLevel.getLvlType(), true);
                batasAtas = Utility.getNoteLimit(mItemLevel.getLvlHighestNotes(), mItemLevel.getLvlType(), false);
                randomizedInt = getUniqueRandom(0, (batasAtas - batasBawah) + 1, batasBawah);
                Log.e("GameFragment", "Game Fragment Batas bawah " + batasBawah + " batas atas" + batasAtas);
                Log.e("GameFragment", "Game Fragment Nada bawah" + mItemLevel.getLvlLowestNotes() + " nada atas" + mItemLevel.getLvlHighestNotes());
            }
            else {
                // With width maxRandomVariance and offset 1, for example 12, the result is 1 to
                // 12.
                randomizedInt = getUniqueRandom(0, maxRandomVariance, 1);
            }
            notes.add(randomizedInt);
        }

        // Draws all five slots and starts the first per-note timer.
        notesUpdate(notes);

        // Time attack runs a 60-second session clock on top of the per-note timers.
        if (isTimeAtk == true) {
            startTimerAtk(60 * 1000);
        }

    }

    /**
     * Places one note on the staff. Utility.getNotePos turns the level type, note text and slot
     * into a "<slot>P<position>" key. That key makes the note image visible, chooses an accidental
     * image, and decides which extra line views to show. The key must exist in mapNote and, for
     * accidentals, in mapAnot, because a missing key returns null and the call on it throws.
     */
    private void notesCheckPosition(@NonNull String note, int position) {

        // The transition is started before any visibility changes so that the changes below
        // animate as a slide from the right.
        TransitionManager.beginDelayedTransition(transitionsContainer, new Slide(Gravity.RIGHT));

        String noteKey = Utility.getNotePos(mItemLevel.getLvlType(), note, position);

        Log.e("GameFragment", "GameFragment: Temp adalah " + noteKey + "Note adalah " + note);

        // Only sets views visible. Clearing the previous notes is left to resetMapVisibility
        // before each redraw.
        mapNote.get(noteKey).setVisibility(View.VISIBLE);

        // Slot 1 holds the note being tested. Its image becomes the sound-meter target and loses
        // any earlier tint, and in grand staff the clef image follows whether Utility.isBassClef
        // reports this note as bass.
        if (noteKey.startsWith("1P")) {
            mSoundMeterFromNotes = mapNote.get(noteKey);

            mSoundMeterFromNotes.clearColorFilter();
            if (mItemLevel.getLvlType().equalsIgnoreCase(LevelFragment.mGRAND_STAFF_TYPE)) {
                if (Utility.isBassClef(note)) {
                    mClefImage.setImageDrawable(getResources().getDrawable(R.drawable.bass_clef));
                } else {
                    mClefImage.setImageDrawable(getResources().getDrawable(R.drawable.treble_clef));
                }
            }
        } else {
            // In grand staff, notes in slots 2 to 5 are tinted one colour for bass-clef notes and
            // another for the rest, since only slot 1 changes the clef image.
            if (mItemLevel.getLvlType().equalsIgnoreCase(LevelFragment.mGRAND_STAFF_TYPE)) {
                if (Utility.isBassClef(note)) {
                    mapNote.get(noteKey).setColorFilter(Color.argb(255, 62, 187, 217));
                    //blueish
                } else {
                    mapNote.get(noteKey).setColorFilter(Color.argb(255, 77, 43, 151));
                    //purple

                }
            }

        }

        // A note text containing "#" gets the sharp icon, and any other text containing "b" gets
        // the flat icon. Both reuse the note's key in mapAnot.
        if (note.contains("b") || note.contains("#")) {

            if (note.contains("#")) {

                mapAnot.get(noteKey).setImageDrawable(getResources().getDrawable(R.drawable.ic_hashtag));
                mapAnot.get(noteKey).setVisibility(View.VISIBLE);

            } else {
                mapAnot.get(noteKey).setImageDrawable(getResources().getDrawable(R.drawable.ic_flat));
                mapAnot.get(noteKey).setVisibility(View.VISIBLE);

            }
        }

        // The line views follow the position suffix. Positions 11 and 12 show bottom line P01,
        // positions 13 and 14 show both P01 and P02, and positions 01 and 02 show top line P00.
        // For example, key "3P13" shows "3P01" and "3P02" in mapLine.
        if (noteKey.endsWith("11") || noteKey.endsWith("12")) {
            mapLine.get(position + "P01").setVisibility(View.VISIBLE);
        }
        if (noteKey.endsWith("13") || noteKey.endsWith("14")) {
            mapLine.get(position + "P01").setVisibility(View.VISIBLE);
            mapLine.get(position + "P02").setVisibility(View.VISIBLE);
        }
        if (noteKey.endsWith("01") || noteKey.endsWith("02")) {
            mapLine.get(position + "P00").setVisibility(View.VISIBLE);

        }

    }

    /**
     * Shows a note image and its accidental image. A note containing "#" keeps whatever drawable
     * the accidental view already has; any other note gets the flat icon.
     */
    private void visibleNotation(ImageView noteImage1, ImageView anotImage1, String note) {
        noteImage1.setVisibility(View.VISIBLE);

        if (note.contains("#")) {
            anotImage1.setVisibility(View.VISIBLE);
        } else {
            anotImage1.setVisibility(View.VISIBLE);
            anotImage1.setImageDrawable(getResources().getDrawable(R.drawable.ic_flat));
        }
    }


    /**
     * Converts the five queued numbers into note names, with the custom converter in custom mode,
     * then fills the text views and places each slot on the staff. It finishes by starting a fresh
     * per-note timer, so every call begins a new round. The list must hold at least five entries.
     */
    private void notesUpdate(ArrayList<Integer> notes) {
        //RANDOMIZED NOTES TEXT

        String notesText1,notesText2, notesText3,notesText4, notesText5;
        // Non-custom text depends on level number, instrument type and level type; custom text
        // depends only on level type and the number.
        if (isCustomMode == false) {

            notesText1 = Utility.getNotesText(mItemLevel.getLvlNum(), notes.get(0), mItemLevel.getInstrumentType(), mItemLevel.getLvlType());
            notesText2 = Utility.getNotesText(mItemLevel.getLvlNum(), notes.get(1), mItemLevel.getInstrumentType(), mItemLevel.getLvlType());
            notesText3 = Utility.getNotesText(mItemLevel.getLvlNum(), notes.get(2), mItemLevel.getInstrumentType(), mItemLevel.getLvlType());
            notesText4 = Utility.getNotesText(mItemLevel.getLvlNum(), notes.get(3), mItemLevel.getInstrumentType(), mItemLevel.getLvlType());
            notesText5 = Utility.getNotesText(mItemLevel.getLvlNum(), notes.get(4), mItemLevel.getInstrumentType(), mItemLevel.getLvlType());

        } else {
            notesText1 = Utility.getCustomNoteText(mItemLevel.getLvlType(), notes.get(0));
            notesText2 = Utility.getCustomNoteText(mItemLevel.getLvlType(), notes.get(1));
            notesText3 = Utility.getCustomNoteText(mItemLevel.getLvlType(), notes.get(2));
            notesText4 = Utility.getCustomNoteText(mItemLevel.getLvlType(), notes.get(3));
            notesText5 = Utility.getCustomNoteText(mItemLevel.getLvlType(), notes.get(4));
        }

        // Each slot's text is set before notesCheckPosition, and slot 1 goes first so that
        // mSoundMeterFromNotes points at the tested note.
        mFirstNotes.setVisibility(View.VISIBLE);
        mFirstNotes.setText(notesText1);
        notesCheckPosition(notesText1, 1);
        mSecondNotes.setVisibility(View.VISIBLE);
        mSecondNotes.setText(notesText2);
        notesCheckPosition(notesText2, 2);
        mThirdNotes.setVisibility(View.VISIBLE);
        mThirdNotes.setText(notesText3);
        notesCheckPosition(notesText3, 3);
        mFourthNotes.setVisibility(View.VISIBLE);
        mFourthNotes.setText(notesText4);
        notesCheckPosition(notesText4, 4);
        mFifthNotes.setVisibility(View.VISIBLE);
        mFifthNotes.setText(notesText5);
        notesCheckPosition(notesText5, 5);

        Log.e("GameFragment", "notesUpdate: " + notesText1 + " " + notesText2 + " " + notesText3 + " " + notesText4 + " " + notesText5);
        // Assigns a new timer to mCountDownTimer, replacing the reference used by pauseTimer.
        getCountDown(mMillisInFuture);
    }


    /**
     * Set sound meter text according to the sound Detected
     *
     * @param sound from MainActivity
     */
    public void setSoundMeter(String sound) {

        // Handles a sound report from MainActivity. Once a round is matched, further reports are
        // dropped until the blink animation ends. Before the first note timer starts, the report
        // is only shown as text. A report containing "Low" or "High" changes the text colour and,
        // with hints on, tints the slot-1 note. Any other report counts as a correct read.
        if (mAlreadyIncrement == true) return;

        // The text updates even before play starts, but scoring waits until mBoolGameStarted is
        // set.
        mSoundText.setText(sound);
        if (mBoolGameStarted == false) {
            return;
        }

        if (sound.contains("Low")) {
            mSoundText.setTextColor(0xFFE92828);
            if (mSoundMeterFromNotes != null && isNoteHintOn == true) {
                mSoundMeterFromNotes.setColorFilter(Color.argb(255, 234, 50, 117));
            }

        } else if (sound.contains("High")) {
            mSoundText.setTextColor(getResources().getColor(R.color.green));
            if (mSoundMeterFromNotes != null && isNoteHintOn == true) {
                mSoundMeterFromNotes.setColorFilter(Color.argb(255, 233, 131, 51));
            }

        } else {
            // The order matters. The flag goes first so that repeated reports are ignored. The
            // timer is cancelled so that its onFinish cannot also count a miss. The queue shifts
            // now, but the staff keeps showing the old notes until the blink ends and notesUpdate
            // redraws it.
            mAlreadyIncrement = true;
            mSoundText.setTextColor(getResources().getColor(R.color.jingga));
            if (mSoundMeterFromNotes != null && isNoteHintOn == true) {
                mSoundMeterFromNotes.setColorFilter(Color.argb(255, 42, 162, 95));
            }
            //STOP COUNTDOWN ,NOT LEFT MILES + PLUS POINT
            //get new notes
            skor += 100;
            mScore.setText("SCORE: " + skor);
            pauseTimer();
            getNextNotes();
            setClearMissText(true);

            // Running total of correct reads, kept across sessions through Utility.
            int result = Utility.getInt(getContext(), "total_green") + 1;
            Utility.saveInt(getContext(), "total_green", result);

            // A green blink with isCurrentWrong false lets the animation decide combos from
            // mMillisLeft.
            mNotesGateIndicator.startAnimation(getBlinkAnimation(mNotesGateIndicator, false));

        }
    }

    /**
     * Reloads the hint setting and clears any tint left on the slot-1 note. The lead-in's onFinish
     * calls it before the first notes appear.
     */
    public void checkTextHintSettings() {
        Log.e("GameFragment", "checkTextHintSettings: " + Utility.getBool(getContext(), "text_hint"));

        isNoteHintOn = Utility.getBool(getContext(), "text_hint");
        if (mSoundMeterFromNotes != null) {
            mSoundMeterFromNotes.clearColorFilter();
        }
    }

    // Drops the current note and appends a new random one that differs from the last
    private void getNextNotes() {
        // Removes the tested note and appends a new one, keeping the queue at five. The new draw
        // repeats until it differs from the current last note. The non-custom draw is 1 to
        // maxRandomVariance; for example, with width 12 and last note 7 it rerolls every 7. The
        // custom draw is inclusive between the level's limits. The range must hold at least two
        // values, or the reroll loop cannot end.
        notes.remove(0);

        int randomizedInt = 0;
        int batasBawah = 1;
        int variance = maxRandomVariance;


        if (isCustomMode) {
            batasBawah = Utility.getNoteLimit(mItemLevel.getLvlLowestNotes(), mItemLevel.getLvlType(), true);
            variance = Utility.getNoteLimit(mItemLevel.getLvlHighestNotes(), mItemLevel.getLvlType(), false);

            // In custom mode, variance holds the upper limit, so the width is upper minus lower
            // plus 1. For example, 5 to 9 gives 5 values.
            randomizedInt = (int) (Math.random() * ((variance - batasBawah) + 1)) + batasBawah;

            while (notes.get(notes.size()-1) == randomizedInt) {
                randomizedInt = (int) (Math.random() * ((variance - batasBawah) + 1)) + batasBawah;
            }
            Log.e("GameFragment", "Game Fragment: Adding Random " + randomizedInt);
        } else {

            randomizedInt = (int) (Math.random() * variance + batasBawah);

            while (notes.get(notes.size()-1) == randomizedInt) {
                randomizedInt = (int) (Math.random() * variance + batasBawah);
            }
        }
        // The redraw happens later, in notesUpdate, when the blink animation ends.
        notes.add(randomizedInt);
    }


    /**
     * Posts a runnable that only logs after the given delay. Each call replaces handler, so
     * onDestroyView clears only the most recent one.
     */
    private void activateHandler(long time) {
        handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("GameFragment", "ON HANDLER GAME");
            }
        }, time);
    }

    /**
     * Session clock for time attack. Each 1000 ms tick shows the whole seconds left; for example,
     * 45230 ms shows 45. When it finishes it shows the result and counts a played session. It also
     * clears isAnimate and sets mTimeAtkEnded, so a blink animation still running stops at its end
     * instead of drawing notes behind the result screen.
     */
    public void startTimerAtk(long time) {
        mTimeAtkTimer = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                mTimeAtkLeft = millisUntilFinished;
                int remainTime = (int) mTimeAtkLeft / 1000;
                mTimerAtk.setText(remainTime + "");

            }

            @Override
            public void onFinish() {
                //TIME ATTACK FINISHED
                displayResult();
                // Running count of finished sessions, stored through Utility.
                int result = Utility.getInt(getContext(), "total_played") + 1;
                Utility.saveInt(getContext(), "total_played", result);
                isAnimate = false;
                mTimeAtkEnded = true;
            }
        }.start();
    }

    /**
     * Starts the 10-second per-note timer, which ticks every 100 ms. The ticks store the remaining
     * time and fill the progress bar. When the timer finishes, the round counts as a miss: the
     * expected note is played, the queue shifts and a red blink runs. A successful read cancels
     * the timer first through pauseTimer, so the finish path never runs for that round.
     */
    public void getCountDown(long millis) {

        //mulai ngitung millis, kalau sampai 0 , matikan
        mBoolGameStarted = true;


        // mMillisLeft keeps the last remaining time seen. It is read in the blink animation to
        // decide combos.
        mCountDownTimer = new CountDownTimer(millis, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The combo check in getBlinkAnimation reads this value after the timer has
                // stopped.
                mMillisLeft = millisUntilFinished;

                // The bar uses the dark colour for the first 3 seconds, the same window in which a
                // read counts toward a combo.
                if (mMillisLeft >= 7000) {
                    mCountDownBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.blue_dark)));
                } else {
                    mCountDownBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorAccent)));

                }

                // Elapsed time in 100 ms steps. For example, 7350 ms left gives (10000 - 7350) /
                // 100 = 26.
                int progress = (int) (mMillisInFuture - mMillisLeft) / 100;
                mCountDownBar.setProgress(progress);

            }

            @Override
            public void onFinish() {
                //DAPET INFO NOTIF NADA APA

                String noteSound = (String) mFirstNotes.getText();
                // The flag is set before the note plays and is cleared again when the blink
                // animation ends.
                Utility.isDemonstratingTheRightNotes = true;
                Utility.noteSound(getContext(), noteSound);

                // The miss shifts the queue, counts a wrong note and adds to the stored
                // "total_miss" total before the red blink starts.
                getNextNotes();
                setClearMissText(false);
                int result = Utility.getInt(getContext(), "total_miss") + 1;
                Utility.saveInt(getContext(), "total_miss", result);

                // A red blink resets the combo run when it starts.
                mNotesGateIndicator.startAnimation(getBlinkAnimation(mNotesGateIndicator, true));

            }
        }.start();
    }

    /**
     * Lead-in countdown that shows the reference note text for the first seconds and sounds "C4"
     * once, when about 4 whole seconds remain. It then shows the digits 3, 2 and 1. Its onFinish
     * sets up time-attack display if needed, swaps the countdown text for the staff, loads the
     * hint setting and calls notesInit, which draws the first notes and starts the timers.
     */
    public void getStartCountdown() {
        mStartCountDownTimer = new CountDownTimer(mStartTimeInitial, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, rounded down. For example, 4480 ms gives 4, the only value
                // that plays the sound.
                int pass = (int) (millisUntilFinished / 1000);
                if (pass > 3) {
                    mCountDownText.setText("This is C4");
                    if (pass == 4) {
                        Utility.noteSound(getContext(), "C4");
                    }

                } else {
                    mCountDownText.setText((millisUntilFinished / 1000) + "");

                }

            }

            @Override
            public void onFinish() {

                // Time attack uses a limit of 99 and "/~" hints. Its session ends on the 60-second
                // clock, not on a round count.
                if (isTimeAtk == true) {
                    mTimerAtk.setVisibility(View.VISIBLE);
                    mMaxNoteRight = 99;
                    mMaxNoteWrong = 99;
                    mClearHint.setText("Read: " + mCounterRightNote + "/~");
                    mMissedHint.setText("Missed: " + mCounterWrongNote + "/~");
                }

                // The countdown text is hidden and the staff shown before notesInit draws into it.
                mCountDownText.setVisibility(View.INVISIBLE);
                mLayoutContainer.setVisibility(View.VISIBLE);

                checkTextHintSettings();
                mCountDownBar.setVisibility(View.VISIBLE);
                //START COUNT TIMER
                notesInit();
            }
        }.start();
    }

    /**
     * Pause the timer temporarily
     */
    public void pauseTimer() {
        // Cancels the per-note timer only after play has started, since before that it may not
        // exist. The lead-in timer is cancelled in both cases, which does nothing once it has
        // finished.
        if (mBoolGameStarted == true) {
            mCountDownTimer.cancel();
            mStartCountDownTimer.cancel();
        } else {
            mStartCountDownTimer.cancel();
        }

    }

    /**
     * Opens the pause screen unless PauseFragment reports it is already paused. It stops
     * MainActivity's dispatcher if it is running, keeps the note queue, stops both game timers and
     * the time-attack clock, and copies the score. It then replaces the game container with the
     * pause screen on the back stack.
     */
    private void pauseGame() {

        // PauseFragment is fetched through its own getInstance with the same listener, so the
        // flags checked here and in onPause belong to that shared object.
        PauseFragment pauseFragment = PauseFragment.getInstance(mFragmentListener);

        if (pauseFragment.onPause == false) {
            //dobackCatcher in MainActivity
            Log.e("GameFragment", "pauseGame: DOBACK");

            // The dispatcher is static on MainActivity and may be null or already stopped, so both
            // cases are checked before stopping it.
            if (MainActivity.dispatcher != null) {
                if (MainActivity.dispatcher.isStopped() == false) {
                    MainActivity.dispatcher.stop();
                }
            }

            // pausedNotes keeps a reference to the queue rather than a copy.
            if (notes != null) {
                // Assignment shares the list, so clearing notes later also empties pausedNotes.
                pausedNotes = notes;
            }
            // Timers are cancelled here; resuming is left to the code behind PauseFragment.
            pauseTimer();

            if (mTimeAtkTimer != null) {
                mTimeAtkTimer.cancel();
            }

            tempSkor = skor;

            // Adding to the back stack lets a back press return from the pause screen.
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.pop_enter, R.anim.pop_exit);
            fragmentTransaction.replace(R.id.replace_game, pauseFragment, "PAUSE_FRAGMENT");
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }


    }

    /**
     * Counts one read or one miss in the static counters and refreshes the matching hint. In time
     * attack the limit shows as "~", and the fifteenth read of a session unlocks the godspeed
     * achievement for vocal or for the other instrument type. Because the counter only rises, that
     * unlock fires at most once per session.
     */
    public void setClearMissText(boolean correct) {

        if (correct == true) {
            mCounterRightNote++;
            if (isTimeAtk) {
                mClearHint.setText("Read:" + mCounterRightNote + "/~");
                // An exact match on 15, so reaching 16 and beyond does not trigger it again.
                if (mCounterRightNote == 15) {
                    if (mItemLevel.getInstrumentType().equalsIgnoreCase("vocal")) {
                        ((MainActivity) getActivity()).unlockAchievement(getString(R.string.achievement_vocal_godspeed));
                    } else {
                        ((MainActivity) getActivity()).unlockAchievement(getString(R.string.achievement_piano_godspeed));
                    }
                }
            } else {
                // For example, the fifth read on a 15-round level shows "Read:5/15".
                mClearHint.setText("Read:" + mCounterRightNote + "/" + mMaxNoteRight);

            }

        } else {
            // Misses have no achievement; only the text changes.
            mCounterWrongNote++;
            if (isTimeAtk) {
                mMissedHint.setText("Missed:" + mCounterWrongNote + "/~");

            } else {
                mMissedHint.setText("Missed:" + mCounterWrongNote + "/" + mMaxNoteWrong);
            }

        }
    }

    /**
     * Any lifecycle pause of this fragment opens the pause screen. The exception is when
     * PauseFragment's onCommitQuit flag is set, which onDestroyView sets back to false.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e("GameFragment", "onPause: GameFragment");
        PauseFragment pauseFragment = PauseFragment.getInstance(mFragmentListener);
        Log.e("GameFragment", "onPause: onCommitQuit "+pauseFragment.onCommitQuit );
        if (pauseFragment.onCommitQuit == false) {
            pauseGame();
        }

    }

    /**
     * Resets the session flags and combo counters, removes handler callbacks, and cancels the game
     * timers and the time-attack clock. It empties the note queue, which pausedNotes also refers
     * to, and resets the bar. It also removes the back handler and stops the dispatcher, calls
     * playAudio on the activity, and clears PauseFragment's onCommitQuit so the next session's
     * onPause opens the pause screen again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("GameFragment", "onDestroyView: Game");

        mTimeAtkEnded = false;
        mIsOnGameSession = false;
        mAlreadyIncrement = false;
        comboPoint = 0;
        comboIdentifier = 0;

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        pauseTimer();

        if (mTimeAtkTimer != null) {
            mTimeAtkTimer.cancel();
        }


        // Needed because the instance is reused; notesInit appends to this list, so without
        // clearing it the next session would start with leftover notes ahead of the new five.
        notes.clear();


        mCountDownBar.setProgress(0);

        ((MainActivity) getActivity()).setOnBackPressedListener(null);


        MainActivity.stopDispatcher();
        ((MainActivity) getActivity()).playAudio();
        PauseFragment pauseFragment = PauseFragment.getInstance(mFragmentListener);
        pauseFragment.setOnCommitQuit(false);

    }

    /**
     * Builds the round-change blink for the gate strip and sets isAnimate right away, so pausing
     * is blocked before the animation starts. Alpha goes from 1 to 0 over 300 ms, repeated three
     * times in reverse, which makes four passes of about 1.2 s in total that end fully visible.
     * Its start callback colours the strip and updates combos. Its end callback counts the round
     * and then either shows the result, stops after a finished time attack, or redraws the next
     * notes.
     */
    public Animation getBlinkAnimation(final View layout, final boolean isCurrentWrong) {
        isAnimate = true;

        final Animation animation = new AlphaAnimation(1, 0); // Change alpha from fully visible to invisible
        animation.setDuration(300); // duration - 300 ms
        animation.setInterpolator(new LinearInterpolator()); // do not alter animation rate
        animation.setRepeatCount(3); // Repeat animation 3 times
        animation.setRepeatMode(Animation.REVERSE); // Reverse animation at the end so the view will fade back in
        // The listener holds the game's round logic, so the next round starts only after the blink
        // ends.
        animation.setAnimationListener(new Animation.AnimationListener() {
            // Red on a miss, which breaks the combo run. Green on a read, where a fast read
            // extends the run and every third one in a row adds a combo. For example, reads with
            // 8200, 7600 and 9100 ms left make the run 1, 2 and 3, and the third calls
            // comboListener.
            @Override
            public void onAnimationStart(Animation animation) {
                if (isCurrentWrong == true) {
                    layout.setBackgroundColor(getContext().getResources().getColor(R.color.transparent_red));
                    // A miss clears the run, so a later fast read starts counting again from 1.
                    comboIdentifier = 0;
                } else {
                    layout.setBackgroundColor(getContext().getResources().getColor(R.color.transparent_green));

                    // mMillisLeft still holds the last tick before the timer was cancelled. 7000
                    // or more means the note was read within the first 3 s.
                    if (mMillisLeft >= 7000) {

                        comboIdentifier++;

                        // Runs at 3, 6, 9 and so on, so a run of six fast reads gives two combos.
                        if (comboIdentifier % 3 == 0) {
                            comboListener();
                        }
                    } else {
                        // A correct but slower read also resets the run.
                        comboIdentifier = 0;
                    }
                    Log.e("GameFragment", "onAnimationStart: combo "+comboIdentifier);

                }

            }

            // Every finished blink counts one round. Normal and custom sessions end when the count
            // equals mMaxNoteRight. The other modes stop only once the time-attack clock has
            // ended. Otherwise the strip is reset, the staff is cleared and redrawn from the
            // already shifted queue, and the guards are released for the next round.
            @Override
            public void onAnimationEnd(Animation animation) {
                mGameplaySession++;
                Log.e("GameFragment", "onAnimationEnd: " + mGameplaySession);


                Log.e("GameFragment", "onEnd: " + mGameplaySession + "T:" + mCounterRightNote + "F:" + mCounterWrongNote);

                // Any mode other than "normal" or "custom", including "special", takes the
                // time-attack branch.
                if (mItemLevel.getLvlMode().equalsIgnoreCase("normal") || mItemLevel.getLvlMode().equalsIgnoreCase("custom")) {
                    // For example, on a level with 20 rounds the 20th finished blink shows the
                    // result instead of new notes.
                    if (mGameplaySession == mMaxNoteRight) {
                        displayResult();
                        int result = Utility.getInt(getContext(), "total_played") + 1;
                        Utility.saveInt(getContext(), "total_played", result);
                        isAnimate = false;
                        mAlreadyIncrement = false;
                        Utility.isDemonstratingTheRightNotes = false;
                        return;
                    }
                } else {
                    if (mTimeAtkEnded == true) {
                        isAnimate = false;
                        mAlreadyIncrement = false;
                        Utility.isDemonstratingTheRightNotes = false;
                        return;
                    }
                }


                // Restores the strip colour before the next round.
                layout.setBackgroundColor(getContext().getResources().getColor(R.color.transparent_white));
                // Restore default background color
                // Calls back refresh for notes
                resetMapVisibility();


                // Hidden views are reset first, since notesCheckPosition only makes views visible.
                // notesUpdate then starts the next per-note timer.
                notesUpdate(notes);

                // Released only after the redraw, so sound reports and pauses during the change
                // are still blocked.
                isAnimate = false;
                mAlreadyIncrement = false;

                Utility.isDemonstratingTheRightNotes = false;

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return animation;
    }

    /**
     * Pops the top entry of the activity's fragment back stack.
     */
    public void stopCurrentSession() {
        getActivity().getSupportFragmentManager().popBackStack();
    }


    /**
     * Ends the session and fills in its results. It stops audio input and all timers, then adds
     * the combo bonus. For non-custom levels it saves a new high score (also submitted to the
     * leaderboard in time attack), computes stars from the read percentage, unlocks achievements
     * and the next level, and saves better stars. Currency is earned in every mode. Finally it
     * opens ResultFragment with the rounded percentage.
     */
    private void displayResult() {
        //Berarti kondisi udah melewati "SIKLUS SOAL"
        if (MainActivity.dispatcher != null) {
            if (MainActivity.dispatcher.isStopped() == false) {
                MainActivity.dispatcher.stop();
            }
        }
        // The timers are cancelled so that no late tick or finish callback changes the counts
        // after the result is shown.
        pauseTimer();

        if (mTimeAtkTimer != null) {
            mTimeAtkTimer.cancel();
        }

        Log.e("GameFragment", "displayResult: combo "+(int) (comboPoint*1.5)*100);
        // The cast applies before multiplying by 100, so the bonus moves in whole hundreds. For
        // example, comboPoint 1 gives 100, 2 gives 300 and 3 gives 4.5 cut down to 4, which is
        // 400.
        if (comboPoint != 0) {
            skor += (int) (comboPoint * 1.5) * 100;

        }

        //Update high score latest
        if (isCustomMode == false && mItemLevel.getLvlHighScore() < skor) {
            // Saved only when the score beats the stored high score, and never in custom mode.
            levelRepository.updateHighscore(mItemLevel.getLvlId(), skor);
            if (isTimeAtk == true) {
                ((MainActivity) getActivity()).submitScoreToLeaderboards(Utility.getLeaderBoardId(getContext(), mItemLevel.getLvlType()), skor);
            }
        }

        // Percentage of rounds read. For example, 14 / 15 gives 93.3.
        double percent = (double) mCounterRightNote / mMaxNoteRight * 100;

        // Star bands on the rounded percentage: below 30 gives 0 stars, 30 to 59 gives 1, 60 to 89
        // gives 2, and 90 or more gives 3. For example, 14 of 15 gives 93, which is 3 stars, and
        // 13 of 20 gives 65, which is 2 stars.
        if ((int) Math.round(percent) < 30) {
            starObtained = 0;
        } else if ((int) Math.round(percent) >= 30 &&
                (int) Math.round(percent) < 60) {
            starObtained = 1;
        } else if ((int) Math.round(percent) >= 60
                && (int) Math.round(percent) < 90) {
            starObtained = 2;
        } else {
            starObtained = 3;
        }

        // Unlocks and star saving apply only to non-custom levels. In time attack these use the
        // stars computed from a limit of 99, before the override further down.
        if (isCustomMode == false) {

            // Three stars unlock the perfection achievement for vocal or for the other instrument
            // type. On level 7, the debut achievement is also unlocked.
            if (starObtained == 3) {
                if (mItemLevel.getInstrumentType().equalsIgnoreCase("vocal")) {
                    ((MainActivity) getActivity()).unlockAchievement(getString(R.string.achievement_vocal_perfection));
                } else {
                    ((MainActivity) getActivity()).unlockAchievement(getString(R.string.achievement_piano_perfection));
                }

                if (mItemLevel.getLvlNum() == 7) {
                    //Instrument achievement
                    if (mItemLevel.getInstrumentType().equalsIgnoreCase("vocal")) {
                        ((MainActivity) getActivity()).unlockAchievement(getString(R.string.achievement_vocalist_debut));
                    } else {
                        ((MainActivity) getActivity()).unlockAchievement(getString(R.string.achievement_pianist_debut));
                    }

                }

            }
            // Unlocking happens only while the level's stored stars are below 2, the level is
            // below 7 and this session earned at least 2 stars. It then unlocks the level whose id
            // is seven higher (for example, id 3 unlocks id 10) and records the rising-star step
            // for the level type.
            if (mItemLevel.getLvlStar() < 2) {
                if (mItemLevel.getLvlNum() < 7) {
                    if (starObtained >= 2) {
                        // Unlock the matching level seven slots ahead
                        levelRepository.updateIsUnlock(mItemLevel.getLvlId() + 7, 0);

                        // Each level type has its own rising-star entry; any type not matched here
                        // falls through to the grand-staff entry.
                        if (mItemLevel.getLvlType().equalsIgnoreCase(LevelFragment.mSOPRAN_TYPE)) {
                            ((MainActivity) getActivity()).unlockIncrementals(getString(R.string.achievement_soprano_rising_star));

                        } else if (mItemLevel.getLvlType().equalsIgnoreCase(LevelFragment.mALTO_TYPE)) {
                            ((MainActivity) getActivity()).unlockIncrementals(getString(R.string.achievement_alto_rising_star));

                        } else if (mItemLevel.getLvlType().equalsIgnoreCase(LevelFragment.mTENOR_TYPE)) {
                            ((MainActivity) getActivity()).unlockIncrementals(getString(R.string.achievement_tenor_rising_star));

                        } else if (mItemLevel.getLvlType().equalsIgnoreCase(LevelFragment.mBASS_TYPE)) {
                            ((MainActivity) getActivity()).unlockIncrementals(getString(R.string.achievement_bass_rising_star));

                        } else if (mItemLevel.getLvlType().equalsIgnoreCase(LevelFragment.mBASIS_CLEF_TYPE)) {
                            ((MainActivity) getActivity()).unlockIncrementals(getString(R.string.achievement_bass_clef_rising_star));

                        } else if (mItemLevel.getLvlType().equalsIgnoreCase(LevelFragment.mTREBLE_CLEF_TYPE)) {
                            ((MainActivity) getActivity()).unlockIncrementals(getString(R.string.achievement_treble_clef_rising_star));

                        } else {
                            ((MainActivity) getActivity()).unlockIncrementals(getString(R.string.achievement_grand_staff_rising_star));

                        }



                    }
                }

            }

            // Stars are saved only when they improve on the stored value.
            if (mItemLevel.getLvlStar() < starObtained) {
                levelRepository.updateStar(mItemLevel.getLvlId(), starObtained);
            }
        }


        //berarti di save langsung aja currency yang didapet, pake utility js

        int currency = Utility.getInt(getContext(), "currency") + (int) (skor * 0.2);

        // A fifth of the final score, bonus included, is added to the stored currency. For
        // example, a score of 1900 adds 380.
        Utility.saveInt(getContext(), "currency", currency);

        // Time attack always reports 3 stars and 100 percent to the result screen. The unlocks
        // above have already used the stars from the real count.
        if (isTimeAtk == true) {
            starObtained = 3;
            percent = 100;
        }


        Log.e("GameFragment", "displayResult: " + (int) Math.round(percent) + " " + mItemLevel.getLvlId() + " " + skor + " " + currency);

        // The rounded percentage passed here matches the value used for the star bands.
        ResultFragment resultFragment = ResultFragment.getInstance(mFragmentListener, (int) Math.round(percent));

        // Replaces the game container and adds it to the back stack, with no custom animation.
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.replace_game, resultFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    /**
     * Binds every staff view from the layout by id. Slots first to fifth map to 1 to 5, suffixes
     * _0 to _14 and _01, _02 map to positions, and "notation" ids are the accidental images.
     */
    private void initAllNotes(View view) {
        mNote1P01 = view.findViewById(R.id.first_01);
        mNote1P02 = view.findViewById(R.id.first_02);
        mNote1P0 = view.findViewById(R.id.first_0);
        mNote1P1 = view.findViewById(R.id.first_1);
        mNote1P2 = view.findViewById(R.id.first_2);
        mNote1P3 = view.findViewById(R.id.first_3);
        mNote1P4 = view.findViewById(R.id.first_4);
        mNote1P5 = view.findViewById(R.id.first_5);
        mNote1P6 = view.findViewById(R.id.first_6);
        mNote1P7 = view.findViewById(R.id.first_7);
        mNote1P8 = view.findViewById(R.id.first_8);
        mNote1P9 = view.findViewById(R.id.first_9);
        mNote1P10 = view.findViewById(R.id.first_10);
        mNote1P11 = view.findViewById(R.id.first_11);
        mNote1P12 = view.findViewById(R.id.first_12);
        mNote1P13 = view.findViewById(R.id.first_13);
        mNote1P14 = view.findViewById(R.id.first_14);
        mNote2P01 = view.findViewById(R.id.second_01);
        mNote2P02 = view.findViewById(R.id.second_02);
        mNote2P0 = view.findViewById(R.id.second_0);
        mNote2P1 = view.findViewById(R.id.second_1);
        mNote2P2 = view.findViewById(R.id.second_2);
        mNote2P3 = view.findViewById(R.id.second_3);
        mNote2P4 = view.findViewById(R.id.second_4);
        mNote2P5 = view.findViewById(R.id.second_5);
        mNote2P6 = view.findViewById(R.id.second_6);
        mNote2P7 = view.findViewById(R.id.second_7);
        mNote2P8 = view.findViewById(R.id.second_8);
        mNote2P9 = view.findViewById(R.id.second_9);
        mNote2P10 = view.findViewById(R.id.second_10);
        mNote2P11 = view.findViewById(R.id.second_11);
        mNote2P12 = view.findViewById(R.id.second_12);
        mNote2P13 = view.findViewById(R.id.second_13);
        mNote2P14 = view.findViewById(R.id.second_14);
        mNote3P01 = view.findViewById(R.id.third_01);
        mNote3P02 = view.findViewById(R.id.third_02);
        mNote3P0 = view.findViewById(R.id.third_0);
        mNote3P1 = view.findViewById(R.id.third_1);
        mNote3P2 = view.findViewById(R.id.third_2);
        mNote3P3 = view.findViewById(R.id.third_3);
        mNote3P4 = view.findViewById(R.id.third_4);
        mNote3P5 = view.findViewById(R.id.third_5);
        mNote3P6 = view.findViewById(R.id.third_6);
        mNote3P7 = view.findViewById(R.id.third_7);
        mNote3P8 = view.findViewById(R.id.third_8);
        mNote3P9 = view.findViewById(R.id.third_9);
        mNote3P10 = view.findViewById(R.id.third_10);
        mNote3P11 = view.findViewById(R.id.third_11);
        mNote3P12 = view.findViewById(R.id.third_12);
        mNote3P13 = view.findViewById(R.id.third_13);
        mNote3P14 = view.findViewById(R.id.third_14);
        mNote4P01 = view.findViewById(R.id.fourth_01);
        mNote4P02 = view.findViewById(R.id.fourth_02);
        mNote4P0 = view.findViewById(R.id.fourth_0);
        mNote4P1 = view.findViewById(R.id.fourth_1);
        mNote4P2 = view.findViewById(R.id.fourth_2);
        mNote4P3 = view.findViewById(R.id.fourth_3);
        mNote4P4 = view.findViewById(R.id.fourth_4);
        mNote4P5 = view.findViewById(R.id.fourth_5);
        mNote4P6 = view.findViewById(R.id.fourth_6);
        mNote4P7 = view.findViewById(R.id.fourth_7);
        mNote4P8 = view.findViewById(R.id.fourth_8);
        mNote4P9 = view.findViewById(R.id.fourth_9);
        mNote4P10 = view.findViewById(R.id.fourth_10);
        mNote4P11 = view.findViewById(R.id.fourth_11);
        mNote4P12 = view.findViewById(R.id.fourth_12);
        mNote4P13 = view.findViewById(R.id.fourth_13);
        mNote4P14 = view.findViewById(R.id.fourth_14);
        mNote5P01 = view.findViewById(R.id.fifth_01);
        mNote5P02 = view.findViewById(R.id.fifth_02);
        mNote5P0 = view.findViewById(R.id.fifth_0);
        mNote5P1 = view.findViewById(R.id.fifth_1);
        mNote5P2 = view.findViewById(R.id.fifth_2);
        mNote5P3 = view.findViewById(R.id.fifth_3);
        mNote5P4 = view.findViewById(R.id.fifth_4);
        mNote5P5 = view.findViewById(R.id.fifth_5);
        mNote5P6 = view.findViewById(R.id.fifth_6);
        mNote5P7 = view.findViewById(R.id.fifth_7);
        mNote5P8 = view.findViewById(R.id.fifth_8);
        mNote5P9 = view.findViewById(R.id.fifth_9);
        mNote5P10 = view.findViewById(R.id.fifth_10);
        mNote5P11 = view.findViewById(R.id.fifth_11);
        mNote5P12 = view.findViewById(R.id.fifth_12);
        mNote5P13 = view.findViewById(R.id.fifth_13);
        mNote5P14 = view.findViewById(R.id.fifth_14);

        mAnot1P01 = view.findViewById(R.id.first_notation_01);
        mAnot1P02 = view.findViewById(R.id.first_notation_02);
        mAnot1P0 = view.findViewById(R.id.first_notation_0);
        mAnot1P1 = view.findViewById(R.id.first_notation_1);
        mAnot1P2 = view.findViewById(R.id.first_notation_2);
        mAnot1P3 = view.findViewById(R.id.first_notation_3);
        mAnot1P4 = view.findViewById(R.id.first_notation_4);
        mAnot1P5 = view.findViewById(R.id.first_notation_5);
        mAnot1P6 = view.findViewById(R.id.first_notation_6);
        mAnot1P7 = view.findViewById(R.id.first_notation_7);
        mAnot1P8 = view.findViewById(R.id.first_notation_8);
        mAnot1P9 = view.findViewById(R.id.first_notation_9);
        mAnot1P10 = view.findViewById(R.id.first_notation_10);
        mAnot1P11 = view.findViewById(R.id.first_notation_11);
        mAnot1P12 = view.findViewById(R.id.first_notation_12);
        mAnot1P13 = view.findViewById(R.id.first_notation_13);
        mAnot1P14 = view.findViewById(R.id.first_notation_14);
        mAnot2P01 = view.findViewById(R.id.second_notation_01);
        mAnot2P02 = view.findViewById(R.id.second_notation_02);
        mAnot2P0 = view.findViewById(R.id.second_notation_0);
        mAnot2P1 = view.findViewById(R.id.second_notation_1);
        mAnot2P2 = view.findViewById(R.id.second_notation_2);
        mAnot2P3 = view.findViewById(R.id.second_notation_3);
        mAnot2P4 = view.findViewById(R.id.second_notation_4);
        mAnot2P5 = view.findViewById(R.id.second_notation_5);
        mAnot2P6 = view.findViewById(R.id.second_notation_6);
        mAnot2P7 = view.findViewById(R.id.second_notation_7);
        mAnot2P8 = view.findViewById(R.id.second_notation_8);
        mAnot2P9 = view.findViewById(R.id.second_notation_9);
        mAnot2P10 = view.findViewById(R.id.second_notation_10);
        mAnot2P11 = view.findViewById(R.id.second_notation_11);
        mAnot2P12 = view.findViewById(R.id.second_notation_12);
        mAnot2P13 = view.findViewById(R.id.second_notation_13);
        mAnot2P14 = view.findViewById(R.id.second_notation_14);
        mAnot3P01 = view.findViewById(R.id.third_notation_01);
        mAnot3P02 = view.findViewById(R.id.third_notation_02);
        mAnot3P0 = view.findViewById(R.id.third_notation_0);
        mAnot3P1 = view.findViewById(R.id.third_notation_1);
        mAnot3P2 = view.findViewById(R.id.third_notation_2);
        mAnot3P3 = view.findViewById(R.id.third_notation_3);
        mAnot3P4 = view.findViewById(R.id.third_notation_4);
        mAnot3P5 = view.findViewById(R.id.third_notation_5);
        mAnot3P6 = view.findViewById(R.id.third_notation_6);
        mAnot3P7 = view.findViewById(R.id.third_notation_7);
        mAnot3P8 = view.findViewById(R.id.third_notation_8);
        mAnot3P9 = view.findViewById(R.id.third_notation_9);
        mAnot3P10 = view.findViewById(R.id.third_notation_10);
        mAnot3P11 = view.findViewById(R.id.third_notation_11);
        mAnot3P12 = view.findViewById(R.id.third_notation_12);
        mAnot3P13 = view.findViewById(R.id.third_notation_13);
        mAnot3P14 = view.findViewById(R.id.third_notation_14);
        mAnot4P01 = view.findViewById(R.id.fourth_notation_01);
        mAnot4P02 = view.findViewById(R.id.fourth_notation_02);
        mAnot4P0 = view.findViewById(R.id.fourth_notation_0);
        mAnot4P1 = view.findViewById(R.id.fourth_notation_1);
        mAnot4P2 = view.findViewById(R.id.fourth_notation_2);
        mAnot4P3 = view.findViewById(R.id.fourth_notation_3);
        mAnot4P4 = view.findViewById(R.id.fourth_notation_4);
        mAnot4P5 = view.findViewById(R.id.fourth_notation_5);
        mAnot4P6 = view.findViewById(R.id.fourth_notation_6);
        mAnot4P7 = view.findViewById(R.id.fourth_notation_7);
        mAnot4P8 = view.findViewById(R.id.fourth_notation_8);
        mAnot4P9 = view.findViewById(R.id.fourth_notation_9);
        mAnot4P10 = view.findViewById(R.id.fourth_notation_10);
        mAnot4P11 = view.findViewById(R.id.fourth_notation_11);
        mAnot4P12 = view.findViewById(R.id.fourth_notation_12);
        mAnot4P13 = view.findViewById(R.id.fourth_notation_13);
        mAnot4P14 = view.findViewById(R.id.fourth_notation_14);
        mAnot5P01 = view.findViewById(R.id.fifth_notation_01);
        mAnot5P02 = view.findViewById(R.id.fifth_notation_02);
        mAnot5P0 = view.findViewById(R.id.fifth_notation_0);
        mAnot5P1 = view.findViewById(R.id.fifth_notation_1);
        mAnot5P2 = view.findViewById(R.id.fifth_notation_2);
        mAnot5P3 = view.findViewById(R.id.fifth_notation_3);
        mAnot5P4 = view.findViewById(R.id.fifth_notation_4);
        mAnot5P5 = view.findViewById(R.id.fifth_notation_5);
        mAnot5P6 = view.findViewById(R.id.fifth_notation_6);
        mAnot5P7 = view.findViewById(R.id.fifth_notation_7);
        mAnot5P8 = view.findViewById(R.id.fifth_notation_8);
        mAnot5P9 = view.findViewById(R.id.fifth_notation_9);
        mAnot5P10 = view.findViewById(R.id.fifth_notation_10);
        mAnot5P11 = view.findViewById(R.id.fifth_notation_11);
        mAnot5P12 = view.findViewById(R.id.fifth_notation_12);
        mAnot5P13 = view.findViewById(R.id.fifth_notation_13);
        mAnot5P14 = view.findViewById(R.id.fifth_notation_14);

        // For the line ids, _0 and _1 are the two bottom lines and _00 is the top line of each
        // slot; initNoteMapping files them under P01, P02 and P00.
        mBottomLine1P1 = view.findViewById(R.id.first_line_0);
        mBottomLine1P2 = view.findViewById(R.id.first_line_1);
        mTopLine1P1 = view.findViewById(R.id.first_line_00);
        mBottomLine2P1 = view.findViewById(R.id.second_line_0);
        mBottomLine2P2 = view.findViewById(R.id.second_line_1);
        mTopLine2P1 = view.findViewById(R.id.second_line_00);
        mBottomLine3P1 = view.findViewById(R.id.third_line_0);
        mBottomLine3P2 = view.findViewById(R.id.third_line_1);
        mTopLine3P1 = view.findViewById(R.id.third_line_00);
        mBottomLine4P1 = view.findViewById(R.id.fourth_line_0);
        mBottomLine4P2 = view.findViewById(R.id.fourth_line_1);
        mTopLine4P1 = view.findViewById(R.id.fourth_line_00);
        mBottomLine5P1 = view.findViewById(R.id.fifth_line_0);
        mBottomLine5P2 = view.findViewById(R.id.fifth_line_1);
        mTopLine5P1 = view.findViewById(R.id.fifth_line_00);
    }

    /**
     * Builds the three lookup maps from the bound fields. notesCheckPosition finds views only by
     * these string keys, so each key must match what Utility.getNotePos returns and what the
     * position-suffix checks expect.
     */
    private void initNoteMapping() {
        mapNote = new HashMap<>();
        mapAnot = new HashMap<>();

        mapLine = new HashMap<>();
        // First line
        mapNote.put("1P01", mNote1P01);
        mapNote.put("1P02", mNote1P02);
        mapNote.put("1P0", mNote1P0);
        mapNote.put("1P1", mNote1P1);
        mapNote.put("1P2", mNote1P2);
        mapNote.put("1P3", mNote1P3);
        mapNote.put("1P4", mNote1P4);
        mapNote.put("1P5", mNote1P5);
        mapNote.put("1P6", mNote1P6);
        mapNote.put("1P7", mNote1P7);
        mapNote.put("1P8", mNote1P8);
        mapNote.put("1P9", mNote1P9);
        mapNote.put("1P10", mNote1P10);
        mapNote.put("1P11", mNote1P11);
        mapNote.put("1P12", mNote1P12);
        mapNote.put("1P13", mNote1P13);
        mapNote.put("1P14", mNote1P14);

        // Second Line
        mapNote.put("2P01", mNote2P01);
        mapNote.put("2P02", mNote2P02);
        mapNote.put("2P0", mNote2P0);
        mapNote.put("2P1", mNote2P1);
        mapNote.put("2P2", mNote2P2);
        mapNote.put("2P3", mNote2P3);
        mapNote.put("2P4", mNote2P4);
        mapNote.put("2P5", mNote2P5);
        mapNote.put("2P6", mNote2P6);
        mapNote.put("2P7", mNote2P7);
        mapNote.put("2P8", mNote2P8);
        mapNote.put("2P9", mNote2P9);
        mapNote.put("2P10", mNote2P10);
        mapNote.put("2P11", mNote2P11);
        mapNote.put("2P12", mNote2P12);
        mapNote.put("2P13", mNote2P13);
        mapNote.put("2P14", mNote2P14);

        // Third Line
        mapNote.put("3P01", mNote3P01);
        mapNote.put("3P02", mNote3P02);
        mapNote.put("3P0", mNote3P0);
        mapNote.put("3P1", mNote3P1);
        mapNote.put("3P2", mNote3P2);
        mapNote.put("3P3", mNote3P3);
        mapNote.put("3P4", mNote3P4);
        mapNote.put("3P5", mNote3P5);
        mapNote.put("3P6", mNote3P6);
        mapNote.put("3P7", mNote3P7);
        mapNote.put("3P8", mNote3P8);
        mapNote.put("3P9", mNote3P9);
        mapNote.put("3P10", mNote3P10);
        mapNote.put("3P11", mNote3P11);
        mapNote.put("3P12", mNote3P12);
        mapNote.put("3P13", mNote3P13);
        mapNote.put("3P14", mNote3P14);
        // Fourth Line
        mapNote.put("4P01", mNote4P01);
        mapNote.put("4P02", mNote4P02);
        mapNote.put("4P0", mNote4P0);
        mapNote.put("4P1", mNote4P1);
        mapNote.put("4P2", mNote4P2);
        mapNote.put("4P3", mNote4P3);
        mapNote.put("4P4", mNote4P4);
        mapNote.put("4P5", mNote4P5);
        mapNote.put("4P6", mNote4P6);
        mapNote.put("4P7", mNote4P7);
        mapNote.put("4P8", mNote4P8);
        mapNote.put("4P9", mNote4P9);
        mapNote.put("4P10", mNote4P10);
        mapNote.put("4P11", mNote4P11);
        mapNote.put("4P12", mNote4P12);
        mapNote.put("4P13", mNote4P13);
        mapNote.put("4P14", mNote4P14);

        // Fifth Line
        mapNote.put("5P01", mNote5P01);
        mapNote.put("5P02", mNote5P02);
        mapNote.put("5P0", mNote5P0);
        mapNote.put("5P1", mNote5P1);
        mapNote.put("5P2", mNote5P2);
        mapNote.put("5P3", mNote5P3);
        mapNote.put("5P4", mNote5P4);
        mapNote.put("5P5", mNote5P5);
        mapNote.put("5P6", mNote5P6);
        mapNote.put("5P7", mNote5P7);
        mapNote.put("5P8", mNote5P8);
        mapNote.put("5P9", mNote5P9);
        mapNote.put("5P10", mNote5P10);
        mapNote.put("5P11", mNote5P11);
        mapNote.put("5P12", mNote5P12);
        mapNote.put("5P13", mNote5P13);
        mapNote.put("5P14", mNote5P14);


        // Anotations


        // First line
        mapAnot.put("1P01", mAnot1P01);
        mapAnot.put("1P02", mAnot1P02);
        mapAnot.put("1P0", mAnot1P0);
        mapAnot.put("1P1", mAnot1P1);
        mapAnot.put("1P2", mAnot1P2);
        mapAnot.put("1P3", mAnot1P3);
        mapAnot.put("1P4", mAnot1P4);
        mapAnot.put("1P5", mAnot1P5);
        mapAnot.put("1P6", mAnot1P6);
        mapAnot.put("1P7", mAnot1P7);
        mapAnot.put("1P8", mAnot1P8);
        mapAnot.put("1P9", mAnot1P9);
        mapAnot.put("1P10", mAnot1P10);
        mapAnot.put("1P11", mAnot1P11);
        mapAnot.put("1P12", mAnot1P12);
        mapAnot.put("1P13", mAnot1P13);
        mapAnot.put("1P14", mAnot1P14);
        // Second Line
        mapAnot.put("2P01", mAnot2P01);
        mapAnot.put("2P02", mAnot2P02);
        mapAnot.put("2P0", mAnot2P0);
        mapAnot.put("2P1", mAnot2P1);
        mapAnot.put("2P2", mAnot2P2);
        mapAnot.put("2P3", mAnot2P3);
        mapAnot.put("2P4", mAnot2P4);
        mapAnot.put("2P5", mAnot2P5);
        mapAnot.put("2P6", mAnot2P6);
        mapAnot.put("2P7", mAnot2P7);
        mapAnot.put("2P8", mAnot2P8);
        mapAnot.put("2P9", mAnot2P9);
        mapAnot.put("2P10", mAnot2P10);
        mapAnot.put("2P11", mAnot2P11);
        mapAnot.put("2P12", mAnot2P12);
        mapAnot.put("2P13", mAnot2P13);
        mapAnot.put("2P14", mAnot2P14);
        // Third Line
        mapAnot.put("3P01", mAnot3P01);
        mapAnot.put("3P02", mAnot3P02);
        mapAnot.put("3P0", mAnot3P0);
        mapAnot.put("3P1", mAnot3P1);
        mapAnot.put("3P2", mAnot3P2);
        mapAnot.put("3P3", mAnot3P3);
        mapAnot.put("3P4", mAnot3P4);
        mapAnot.put("3P5", mAnot3P5);
        mapAnot.put("3P6", mAnot3P6);
        mapAnot.put("3P7", mAnot3P7);
        mapAnot.put("3P8", mAnot3P8);
        mapAnot.put("3P9", mAnot3P9);
        mapAnot.put("3P10", mAnot3P10);
        mapAnot.put("3P11", mAnot3P11);
        mapAnot.put("3P12", mAnot3P12);
        mapAnot.put("3P13", mAnot3P13);
        mapAnot.put("3P14", mAnot3P14);
        // Fourth Line
        mapAnot.put("4P01", mAnot4P01);
        mapAnot.put("4P02", mAnot4P02);
        mapAnot.put("4P0", mAnot4P0);
        mapAnot.put("4P1", mAnot4P1);
        mapAnot.put("4P2", mAnot4P2);
        mapAnot.put("4P3", mAnot4P3);
        mapAnot.put("4P4", mAnot4P4);
        mapAnot.put("4P5", mAnot4P5);
        mapAnot.put("4P6", mAnot4P6);
        mapAnot.put("4P7", mAnot4P7);
        mapAnot.put("4P8", mAnot4P8);
        mapAnot.put("4P9", mAnot4P9);
        mapAnot.put("4P10", mAnot4P10);
        mapAnot.put("4P11", mAnot4P11);
        mapAnot.put("4P12", mAnot4P12);
        mapAnot.put("4P13", mAnot4P13);
        mapAnot.put("4P14", mAnot4P14);
        // Fifth Line
        mapAnot.put("5P01", mAnot5P01);
        mapAnot.put("5P02", mAnot5P02);
        mapAnot.put("5P0", mAnot5P0);
        mapAnot.put("5P1", mAnot5P1);
        mapAnot.put("5P2", mAnot5P2);
        mapAnot.put("5P3", mAnot5P3);
        mapAnot.put("5P4", mAnot5P4);
        mapAnot.put("5P5", mAnot5P5);
        mapAnot.put("5P6", mAnot5P6);
        mapAnot.put("5P7", mAnot5P7);
        mapAnot.put("5P8", mAnot5P8);
        mapAnot.put("5P9", mAnot5P9);
        mapAnot.put("5P10", mAnot5P10);
        mapAnot.put("5P11", mAnot5P11);
        mapAnot.put("5P12", mAnot5P12);
        mapAnot.put("5P13", mAnot5P13);
        mapAnot.put("5P14", mAnot5P14);

        // Line keys use P00 for the top line and P01, P02 for the bottom lines. notesCheckPosition
        // builds these from the slot number, for example "4P02" for slot 4's second bottom line.
        mapLine.put("1P00", mTopLine1P1);
        mapLine.put("1P01", mBottomLine1P1);
        mapLine.put("1P02", mBottomLine1P2);
        mapLine.put("2P00", mTopLine2P1);
        mapLine.put("2P01", mBottomLine2P1);
        mapLine.put("2P02", mBottomLine2P2);
        mapLine.put("3P00", mTopLine3P1);
        mapLine.put("3P01", mBottomLine3P1);
        mapLine.put("3P02", mBottomLine3P2);
        mapLine.put("4P00", mTopLine4P1);
        mapLine.put("4P01", mBottomLine4P1);
        mapLine.put("4P02", mBottomLine4P2);
        mapLine.put("5P00", mTopLine5P1);
        mapLine.put("5P01", mBottomLine5P1);
        mapLine.put("5P02", mBottomLine5P2);

    }

    /**
     * Hides every note, accidental and line view before a redraw. notesCheckPosition only ever
     * turns views on, so without this step the previous round's notes would stay on the staff.
     */
    private void resetMapVisibility() {
        for (Map.Entry<String, ImageView> entry : mapNote.entrySet()) {
            ImageView value = entry.getValue();
            value.setVisibility(View.GONE);
        }
        for (Map.Entry<String, ImageView> entry : mapAnot.entrySet()) {
            ImageView value = entry.getValue();
            value.setVisibility(View.GONE);
        }

        for (Map.Entry<String, View> entry : mapLine.entrySet()) {
                View value = entry.getValue();
                value.setVisibility(View.GONE);
            }

    }

    /**
     * Chooses the starting clef image: tenor type gets the tenor clef, bass-clef and bass types
     * get the bass clef, and every other type, grand staff included, gets the treble clef.
     */
    private void setClefType() {
        String lvlType = mItemLevel.getLvlType();

        if (lvlType.equalsIgnoreCase(LevelFragment.mTENOR_TYPE)) {
            mClefImage.setImageResource(R.drawable.tenor_clef);
        } else if (lvlType.equalsIgnoreCase(LevelFragment.mBASIS_CLEF_TYPE) || lvlType.equalsIgnoreCase(LevelFragment.mBASS_TYPE)) {
            mClefImage.setImageDrawable(getResources().getDrawable(R.drawable.bass_clef));
        } else {
            mClefImage.setImageDrawable(getResources().getDrawable(R.drawable.treble_clef));
        }
    }

    /**
     * Adds one combo and updates its icon. The container is shown on the first combo. The icon
     * cycles by comboPoint modulo 3: 1 gives piano, 2 gives forte and 0 gives fortissimo. Combos 4
     * to 6 get one tint and 7 to 9 another, and each call requests the achievement that matches
     * the icon. For example, comboPoint 5 gives 5 % 3 = 2, the forte icon with the first tint.
     */
    private void comboListener() {
        //ADD 3x of notes
        if (comboPoint == 0) {
            mComboContainer.setVisibility(View.VISIBLE);

        }
        // Incremented before the checks, so the first combo is 1 and lands in the piano branch.
        ++comboPoint;

        if (comboPoint % 3 == 1) {
            mComboIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_combo_piano));

            // Combos 1 to 3 set no tint, and from 10 on the tint stays at the last value set while
            // the icon keeps cycling.
            if (comboPoint == 4) {
                mComboIcon.setColorFilter(Color.argb(255, 233, 131, 51));
            } else if (comboPoint == 7) {
                mComboIcon.setColorFilter(Color.argb(255, 216, 27, 96));
            }
            ((MainActivity) getActivity()).unlockAchievement(getString(R.string.achievement_piano_streak_debut));


        } else if (comboPoint % 3 == 2) {
            mComboIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_combo_forte));

            if (comboPoint == 5) {
                mComboIcon.setColorFilter(Color.argb(255, 233, 131, 51));
            } else if (comboPoint == 8) {
                mComboIcon.setColorFilter(Color.argb(255, 216, 27, 96));
            }
            ((MainActivity) getActivity()).unlockAchievement(getString(R.string.achievement_forte_streak_debut));


        } else {
            mComboIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_combo_fortissimo));

            if (comboPoint == 6) {
                mComboIcon.setColorFilter(Color.argb(255, 233, 131, 51));
            } else if (comboPoint == 9) {
                mComboIcon.setColorFilter(Color.argb(255, 216, 27, 96));
            }
            ((MainActivity) getActivity()).unlockAchievement(getString(R.string.achievement_fortissimo_streak_debut));


        }

    }

    /**
     * Returns a value from batas to batas + max - 1. For example, max 12 and batas 1 give 1 to 12.
     * When the queue already holds more than one note, it keeps drawing until the value differs
     * from the last one.
     */
    private int getUniqueRandom(int min, int max, int batas) {


        int number = 0;

        // With zero or one note in the queue there is no comparison, so the second note may equal
        // the first.
        if (notes.size() > 1) {
            number = (int) (Math.random() * max) + batas;

            //Ini harus check array terakhir
            while (notes.get(notes.size() - 1) == number) {
                number = (int) (Math.random() * max) + batas;
            }

        } else {
            // Used for the first two notes of a session.
            number = (int) (Math.random() * max) + batas;
        }

        return number;
    }
}
