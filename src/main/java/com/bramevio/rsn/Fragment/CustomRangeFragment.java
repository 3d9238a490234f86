/*
 * Runs a voice-range test in which the user records a bottom note and a top note, then turns that
 * pair into a custom vocal level. Each record button clears its side and starts
 * getRecordCountdown, which starts audio capture through MainActivity and stops the shared
 * dispatcher when the timer ends. While capture runs, processLowPitch or processHighPitch store
 * the pitch and note name, chosen by isRecordingBottom. classifySounds then checks the pair, picks
 * a staff type from the pitches and builds an ItemLevel. The Play button hands that level to
 * GameFragment through the listener.
 */
package com.bramevio.rsn.Fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bramevio.rsn.ItemLevel;
import com.bramevio.rsn.ItemNotes;
import com.bramevio.rsn.MainActivity;
import com.bramevio.rsn.R;
import com.bramevio.rsn.Util.Utility;
import com.bramevio.rsn.listener.FragmentListener;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

public class CustomRangeFragment extends Fragment {
	private static final String TAG = "CustomRange";

	private TextView mCountdownText;
	private float mCurrLowNotes = 0;
	private float mCurrHighNotes = 1;
	private final String mMessageResultTitle = "YOUR VOICE MATCHES ";
	private final String mMessageCountdownTitle = "HOLD YOUR VOICE FOR";
	private TextView mBottomNoteText;
	private TextView mTopNoteText;
	/**
	 * Picks the target of the next reading: true sends it to the bottom note, false to the top
	 * note.
	 */
	public boolean isRecordingBottom = false;
	public boolean isFirstRecording = true;
	/**
	 * These two stay true after a successful recording until Reset, so re-recording one side
	 * classifies again against the other side's kept value.
	 */
	private boolean isRecordBottomClear = false;
	private boolean isRecordTopClear = false;
	private boolean isRecordingPressed = false;
	private boolean isCountdownStarted = false;
    private View mRecordBottomButton;
    private View mRecordTopButton;
    private View mPlayButton;
    private View mResetButton;
	private TextView mCountdownTitle;
	/**
	 * Set only by the Play button, so onDestroyView does not resume the background audio when
	 * leaving for the game.
	 */
	private boolean toGameSession = false;
	private FragmentListener mFragmentListener;
	private ItemLevel mItemLevel;
	private CountDownTimer mRecordTimer;

	private static CustomRangeFragment mCustomRangeFragment;

	/**
	 * Returns the cached instance once one exists, so the arguments of later calls are not applied
	 * and the first listener stays in use.
	 */
	public static CustomRangeFragment getInstance(String title, FragmentListener listener) {
		if (mCustomRangeFragment == null) {
			mCustomRangeFragment = new CustomRangeFragment();
			Bundle bundle = new Bundle();
			bundle.putParcelable("listener", listener);
			mCustomRangeFragment.setArguments(bundle);
		}
		return mCustomRangeFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFragmentListener = getArguments().getParcelable("listener");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The timer exists only after a countdown has started, so it is cancelled only then.
		if (isCountdownStarted) {
			mRecordTimer.cancel();
		}

		MainActivity.stopDispatcher();
		if(!toGameSession)((MainActivity) getActivity()).playAudio();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.e(TAG, "onCreateView: di InstrumentOption");
		// Every flag is reset here because the singleton fragment keeps its field values when its
		// view is rebuilt.
		toGameSession = false;
		((MainActivity) getActivity()).stopAudio();
		View view = inflater.inflate(R.layout.fragment_custom_range, container, false);
        mRecordBottomButton = view.findViewById(R.id.record_bottom_button);
        mRecordTopButton = view.findViewById(R.id.record_top_button);
        mPlayButton = view.findViewById(R.id.play_button);
	    mResetButton = view.findViewById(R.id.reset_both_button);
        mCountdownText= view.findViewById(R.id.countdown_text);
		mCountdownTitle= view.findViewById(R.id.countdowntitle_text);
		mCountdownTitle.setText("Record & Custom Your Level ");
		mBottomNoteText= view.findViewById(R.id.bottom_note_text);
		mTopNoteText= view.findViewById(R.id.top_note_text);
		isRecordingBottom = false;
		isFirstRecording = true;
		isRecordBottomClear = false;
		isRecordTopClear = false;
		isRecordingPressed = false;
		isCountdownStarted = false;
		ImageView backImage = view.findViewById(R.id.back_left);
		backImage.setVisibility(View.VISIBLE);
		backImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
		backImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
        mRecordBottomButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A press is ignored while a countdown runs; isRecordingPressed is cleared again
				// in onFinish.
				if (!isRecordingPressed) {
                    mPlayButton.setVisibility(View.GONE);
					mResetButton.setVisibility(View.GONE);
					mCountdownTitle.setText(mMessageCountdownTitle);
					isRecordingBottom = true;
					Utility.clickSound(getContext(), 0);
					isRecordingPressed = true;
                    // Clears the old reading to the largest value, not to 0, so an empty bottom
                    // recording fails the bottom-below-top check.
                    mCurrLowNotes = Float.MAX_VALUE;
					mBottomNoteText.setText("-");
					getRecordCountdown();
				}
			}
		});

        mRecordTopButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isRecordingPressed) {
                    mPlayButton.setVisibility(View.GONE);
					mResetButton.setVisibility(View.GONE);
					mCountdownTitle.setText(mMessageCountdownTitle);
					isRecordingBottom = false;
					Utility.clickSound(getContext(), 0);
					isRecordingPressed = true;
                    // Clearing the top to 0 means an empty top recording also fails the
                    // bottom-below-top check.
                    mCurrHighNotes = 0;
					mTopNoteText.setText("-");
					getRecordCountdown();
				}
			}
		});

        mResetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utility.clickSound(getContext(), 0);
                mTopNoteText.setText("-");
                mBottomNoteText.setText("-");
                isRecordBottomClear = false;
                isRecordTopClear = false;
                mCountdownTitle.setText("Record & Custom Your Level ");
				mCountdownText.setText("");
                mPlayButton.setVisibility(View.GONE);
				mResetButton.setVisibility(View.GONE);
			}
		});
		return view;
	}

	/**
	 * Ignores readings with an empty note name, so the last named reading is kept.
	 */
	public void processLowPitch(float cur_pitch, String mNotes) {
		if (mNotes.equalsIgnoreCase(""))return;
		mCurrLowNotes = cur_pitch;
		mBottomNoteText.setText(mNotes);
	}

	public void processHighPitch(float cur_pitch, String mNotes) {
		if (mNotes.equalsIgnoreCase(""))return;
		mCurrHighNotes = cur_pitch;
		mTopNoteText.setText(mNotes);
	}

	public void getRecordCountdown() {
		isCountdownStarted = true;
		mCountdownTitle.setVisibility(View.VISIBLE);
		mCountdownText.setVisibility(View.VISIBLE);
		((MainActivity) getActivity()).audioInit(false);
		// Runs 3.5 s with 1 s ticks, so the text shows 3, then 2, then 1, and capture ends about
		// half a second after the last tick.
		mRecordTimer = new CountDownTimer(3500, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				int seconds = (int) millisUntilFinished / 1000;
				mCountdownText.setText("" + seconds);
			}

			@Override
			public void onFinish() {
				// Capture stops before the side is marked recorded, so no reading arrives during
				// classification.
				if (MainActivity.dispatcher != null && !MainActivity.dispatcher.isStopped()) {
					MainActivity.dispatcher.stop();
				}
				if (isRecordingBottom) isRecordBottomClear = true;
				else isRecordTopClear = true;
				isRecordingPressed = false;
				classifySounds();
			}
		}.start();
	}


	private void classifySounds() {
		// Compares the note names shown on screen; each name is matched against both names of
		// every note in the shared list.
		String mTopNotesStr = mTopNoteText.getText()+"";
		String mBottomNotesStr=mBottomNoteText.getText()+"";

		ArrayList<ItemNotes> NOTES_LIST = Utility.getNotesListInstance();
		int high_note=0;
		int low_note=0;

		int DIV;

		// An unmatched name leaves its index at 0, and with two matches the last one in the list
		// wins.
		if(!mTopNotesStr.equalsIgnoreCase("")&&!mBottomNotesStr.equalsIgnoreCase(""))
		for(int i=0;i<NOTES_LIST.size();i++){
			String mNoteName = NOTES_LIST.get(i).getNotesName();
			String mNoteSecondName = NOTES_LIST.get(i).getNotesSecondName();
			if(mTopNotesStr.equalsIgnoreCase(mNoteName)||mTopNotesStr.equalsIgnoreCase(mNoteSecondName))
				high_note=i;
			if(mBottomNotesStr.equalsIgnoreCase(mNoteName)||mBottomNotesStr.equalsIgnoreCase(mNoteSecondName))
				low_note=i;
		}//endFor
		DIV=high_note-low_note;
		// a sharp/flat entry between the two notes counts as a single step
		if(DIV==2){
			int idHalfUp=low_note+1;
			if((NOTES_LIST.get(idHalfUp).getNotesName().contains("b")||NOTES_LIST.get(idHalfUp).getNotesSecondName().contains("b"))&&
					(NOTES_LIST.get(idHalfUp).getNotesName().contains("#")||NOTES_LIST.get(idHalfUp).getNotesSecondName().contains("#")))
				DIV=1;
		}
		// Until both sides are recorded, the countdown text is cleared and no result is shown.
		if (!isRecordTopClear || !isRecordBottomClear) {
			mCountdownTitle.setText("");
			mCountdownText.setText("");
		}
		Log.e(TAG,"DIV = "+DIV+" High: "+high_note+" Low: "+low_note);
		Log.e(TAG, "Custom Range:Is Record Bottom:" + isRecordBottomClear + " Top: " + isRecordTopClear);
		if (isRecordBottomClear && isRecordTopClear) {
			// Checks the stored pitches, not the list indices, so an empty side left at its
			// cleared value fails here.
			if (mCurrLowNotes >= mCurrHighNotes) {
				mCountdownTitle.setText("");
				mCountdownText.setText("");
				Toasty.warning(getContext(), "Bottom Notes Should Be Lower Than Top Notes", Toast.LENGTH_LONG, false).show();
			} else if (DIV <= 1) {
				mCountdownTitle.setText("");
				mCountdownText.setText("");
				Toasty.warning(getContext(), "Note Difference Between Low and High Must Be more than 1 ", Toast.LENGTH_LONG, false).show();
			}else {
				if(!mTopNotesStr.equalsIgnoreCase("")&&!mBottomNotesStr.equalsIgnoreCase("")) {
					String mNotesResultTitle;String mInstType;
					// The first branch that matches wins. For example, low 130 and high 300 give
					// bass clef; low 130 and high 400 give treble tenor; low 200 and high 600 give
					// treble clef; low 100 and high 400 fall through to grand staff.
					if (mCurrLowNotes <= 134.702F && mCurrHighNotes <= 339.428F) {
						mNotesResultTitle = "BASS CLEF";
						mInstType = LevelFragment.mBASIS_CLEF_TYPE;
					} else if (mCurrLowNotes >= 127.142F && mCurrHighNotes < 538.808F) {
						mNotesResultTitle = "TREBLE TENOR";
						mInstType = LevelFragment.mTENOR_TYPE;
					} else if (mCurrLowNotes >= 127.142F && mCurrHighNotes >= 508.567F) {
						mNotesResultTitle = "TREBLE CLEF";
						mInstType = LevelFragment.mTREBLE_CLEF_TYPE;
					} else {
						mNotesResultTitle = "GRAND STAFF";
						mInstType = LevelFragment.mGRAND_STAFF_TYPE;
					}
					Log.e(TAG, "Custom Range : Notes is" + mNotesResultTitle);
					mCountdownTitle.setText(mMessageResultTitle);
					mCountdownText.setText(mNotesResultTitle);

					mPlayButton.setVisibility(View.VISIBLE);

					String mUpperNotes = (String) mTopNoteText.getText();
					String mLowerNotes = (String) mBottomNoteText.getText();
					// Only one accidental kind is stripped: "C#4" becomes "C4", and "Bb3" has its
					// lowercase "b" removed to give "B3".
					if (mUpperNotes.contains("#")) mUpperNotes = mUpperNotes.replace("#", "");
					else if (mUpperNotes.contains("b")) mUpperNotes = mUpperNotes.replace("b", "");
					if (mLowerNotes.contains("#")) mLowerNotes = mLowerNotes.replace("#", "");
					else if (mLowerNotes.contains("b")) mLowerNotes = mLowerNotes.replace("b", "");
					mItemLevel = new ItemLevel();
					mItemLevel.setLvlTitle("Custom level");
					mItemLevel.setLvlNum(1);
					mItemLevel.setLvlId(1);
					mItemLevel.setLvlType(mInstType);
					mItemLevel.setInstrumentType(LevelFragment.mVOCAL_TYPE);
					mItemLevel.setIsUnlock(0);
					mItemLevel.setLvlStar(0);
					mItemLevel.setLvlHighScore(0L);
					mItemLevel.setLvlMode("custom");
					mItemLevel.setLvlLowestNotes(mLowerNotes);
					mItemLevel.setLvlHighestNotes(mUpperNotes);

					Log.e(TAG, "Custom Range:Low: " + mLowerNotes + " High: " + mUpperNotes);

					mPlayButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							Utility.clickSound(getContext(), 1);
							toGameSession = true;
							// This fragment is popped before the game opens; toGameSession was set
							// first, so onDestroyView skips restarting the audio.
							getActivity().getSupportFragmentManager().popBackStack();
							GameFragment gameFragment = GameFragment.getInstance(mFragmentListener, mItemLevel);
							mFragmentListener.OnOpenFragment(gameFragment, "GAME_FRAGMENT");
						}
					});

					mResetButton.setVisibility(View.VISIBLE);
				}
			}
		}
	}
}
