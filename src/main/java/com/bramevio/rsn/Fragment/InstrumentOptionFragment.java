/*
 * Shows the instrument choice screen, whose vocal and piano buttons open the matching options
 * fragment through the shared FragmentListener. The backToMenu flag records how the screen is
 * left. When the view is destroyed without a button press, the main-menu flag is restored and the
 * menu's transition layout is hidden.
 */
package com.bramevio.rsn.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramevio.rsn.MainActivity;
import com.bramevio.rsn.R;
import com.bramevio.rsn.Util.Utility;
import com.bramevio.rsn.listener.FragmentListener;

public class InstrumentOptionFragment extends Fragment {

	private static final String TAG = "InstrumentOption";
	private View mVocalButton;
	private View mPianoButton;
	private static InstrumentOptionFragment mInstrumentOptionFragment;
	private FragmentListener mFragmentListener;
	private boolean backToMenu = true;

	/**
	 * The first call caches the instance with its listener, and later calls return it unchanged.
	 */
	public static InstrumentOptionFragment getInstance(FragmentListener listener) {
		if (mInstrumentOptionFragment == null) {
			mInstrumentOptionFragment = new InstrumentOptionFragment();
			Bundle bundle = new Bundle();
			bundle.putParcelable("listener", listener);
			mInstrumentOptionFragment.setArguments(bundle);
		}
		return mInstrumentOptionFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mFragmentListener = getArguments().getParcelable("listener");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.e(TAG, "onCreateView: di InstrumentOption");
		View view = inflater.inflate(R.layout.fragment_instrument_menu, container, false);
		MainActivity.setFlagMainMenu(false);
		// Reset on every view build because the cached instance keeps false from the last forward
		// navigation.
		backToMenu = true;
		ImageView backImage = view.findViewById(R.id.back_left);
		backImage.setVisibility(View.VISIBLE);
		backImage.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
		backImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utility.clickSound(getContext(), 2);
				getActivity().onBackPressed();
			}
		});
		mVocalButton = view.findViewById(R.id.vocal_button);
		mPianoButton = view.findViewById(R.id.piano_button);
		mVocalButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utility.clickSound(getContext(), 0);
				// Cleared before opening the next screen so this view's teardown leaves the
				// main-menu flag and transition layout untouched.
				backToMenu = false;
				VocalOptionsFragment vocalOptionsFragment = VocalOptionsFragment.getInstance(null, mFragmentListener);
				mFragmentListener.OnOpenFragment(vocalOptionsFragment, "VOCAL_OPTIONS_FRAGMENT");
			}
		});
		mPianoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utility.clickSound(getContext(), 0);
				backToMenu = false;
				PianoOptionsFragment pianoOptionsFragment = PianoOptionsFragment.getInstance(null, mFragmentListener);
				mFragmentListener.OnOpenFragment(pianoOptionsFragment, "PIANO_OPTIONS_FRAGMENT");
			}
		});
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Reached with true only when leaving by back navigation, since both option buttons clear
		// it.
		if (backToMenu) {
			MainActivity.setFlagMainMenu(true);
			MenuFragment menuFragment = MenuFragment.getInstance(mFragmentListener);
			if (menuFragment != null) menuFragment.mTransitionLayout.setVisibility(View.GONE);
		}
	}
}
