/*
 * Shows the pause overlay for a game in progress: it reads the level title and note counters from
 * the shared GameFragment instance and its static counters, lets the player toggle the stored text
 * hint setting, and then resumes or quits the session. The public flags onPause and onCommitQuit
 * tell other code whether the overlay is showing and whether the player chose to quit; onPause is
 * true from onCreateView until onDestroyView. Both Resume and Quit pop this fragment off the back
 * stack before telling GameFragment what to do next.
 */
package com.bramevio.rsn.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.bramevio.rsn.MainActivity;
import com.bramevio.rsn.R;
import com.bramevio.rsn.Util.Utility;
import com.bramevio.rsn.listener.FragmentListener;

public class PauseFragment extends Fragment
{

	private static final String TAG = "PauseFragment";
	
	private TextView mPauseTitle, mReadText, mMissedText;
	private ImageView mResumeButton, mQuitButton;
	private static PauseFragment mPauseFragment;
	private FragmentListener mFragmentListener;
	/**
	 * True while this overlay's view exists; set in onCreateView and cleared in onDestroyView.
	 */
	public boolean onPause = false;
	/**
	 * Set when Quit is pressed, reset on each new view, and writable from outside through
	 * setOnCommitQuit.
	 */
	public boolean onCommitQuit = false;

	private Switch mSwitchTextHint;

	public PauseFragment()
	{
	}

	/**
	 * Returns the cached instance and creates it with the listener argument only on the first
	 * call.
	 */
	public static PauseFragment getInstance(FragmentListener listener)
	{
		if (mPauseFragment == null)
		{
			mPauseFragment = new PauseFragment();
			Bundle bundle = new Bundle();
			bundle.putParcelable("listener", listener);
			mPauseFragment.setArguments(bundle);
		}
		return mPauseFragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mFragmentListener = getArguments().getParcelable("listener");
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		// Initiate xml layout
		View view = inflater.inflate(R.layout.fragment_pause, container, false);

		// Both flags are reset every time the view is built, because the same cached instance is
		// reused for each pause.
		onCommitQuit = false;
		onPause = true;
		
		// Init Ui
		mPauseTitle = view.findViewById(R.id.activity_label);
		mReadText = view.findViewById(R.id.clear_stat);
		mMissedText = view.findViewById(R.id.miss_stat);

		mSwitchTextHint = view.findViewById(R.id.text_hint);

		Log.e(TAG, "onCreateView: Pause " + Utility.getBool(getContext(), "text_hint"));
		boolean textHintState = Utility.getBool(getContext(), "text_hint");
		// The switch is set from the stored value before its listener is attached below, so this
		// initial setChecked does not save anything or call the game.
		if (textHintState)
		{
			mSwitchTextHint.setChecked(true);
		}
		else
		{
			mSwitchTextHint.setChecked(false);
		}

		// The same GameFragment object serves the labels and the switch listener, so it is final
		// for use inside the anonymous class.
		final GameFragment game = GameFragment.getInstance(mFragmentListener);

		Log.e(TAG, "onCreateView: Pause " + game.tempSkor + " " + game.mMillisLeft);

		mPauseTitle.setText(game.mLevelTitle);

		// In time attack a tilde replaces the maximum; with 7 right and 2 wrong notes the labels
		// read "Read: 7/~" and "Missed: 2/~".
		if (game.isTimeAtk == true) {
			mReadText.setText("Read: " + GameFragment.mCounterRightNote + "/" + "~");
			mMissedText.setText("Missed: " + GameFragment.mCounterWrongNote + "/" + "~");
		}
		else {
			mReadText.setText("Read: " + GameFragment.mCounterRightNote + "/" + GameFragment.mMaxNoteRight);
			mMissedText.setText("Missed: " + GameFragment.mCounterWrongNote + "/" + GameFragment.mMaxNoteWrong);
		}

		mSwitchTextHint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				Log.e(TAG, "onCheckedChanged: Pause " + isChecked);
				// The new value is saved first, then the game is asked to check it, so it reads
				// the updated setting.
				Utility.saveBool(getContext(), "text_hint", isChecked);
				game.checkTextHintSettings();
			}
		});

		mResumeButton = view.findViewById(R.id.resume_button);
		mResumeButton.setOnClickListener(new ImageView.OnClickListener()
			{
				@Override
				public void onClick(View p1)
				{
					((MainActivity)getActivity()).audioInit(true);

					GameFragment current = GameFragment.getInstance(mFragmentListener);
					// Before the game has started, Resume replays the start countdown; once it has
					// started, the countdown continues from mMillisLeft rather than from the
					// beginning.
					if (current.mBoolGameStarted == false) {

						current.pauseTimer();

						getActivity().getSupportFragmentManager().popBackStack();
						current.getStartCountdown();
					}
					else {
						current.pauseTimer();

						// The time-attack timer is cancelled before a new one is started from
						// mTimeAtkLeft, so two of them never run at once.
						if (current.mTimeAtkTimer != null)
							current.mTimeAtkTimer.cancel();

						getActivity().getSupportFragmentManager().popBackStack();
						// The countdown resumes from the time that was left, not from the start.
						current.getCountDown(current.mMillisLeft);

						if (current.isTimeAtk == true) {
							current.startTimerAtk(current.mTimeAtkLeft);
						}
					}
				}
			});
		mQuitButton = view.findViewById(R.id.quit_button);
		mQuitButton.setOnClickListener(new ImageView.OnClickListener()
			{
				@Override
				public void onClick(View p1)
				{
					// The flag is set before the pop, so it is already true when the overlay is
					// removed and the session is stopped.
					onCommitQuit = true;

					getActivity().getSupportFragmentManager().popBackStack();

					GameFragment.getInstance(mFragmentListener).stopCurrentSession();
				}
			});
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cleared here, not in onDestroy, because the cached instance outlives its view and is
		// shown again on the next pause.
		onPause = false;
	}

	public void setOnCommitQuit(boolean onCommitQuit) {
		this.onCommitQuit = onCommitQuit;
	}
}
