/*
 * Offers three staff choices for the piano and opens LevelFragment set to the piano type and the
 * chosen staff type, through the shared FragmentListener. One back button goes a single step back;
 * the home button clears the whole back stack and marks the main menu as current. As on the other
 * screens, a single static instance holds its listener in its arguments bundle, and onCreate reads
 * it back before the click handlers use it.
 */
package com.bramevio.rsn.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramevio.rsn.MainActivity;
import com.bramevio.rsn.R;
import com.bramevio.rsn.Util.Utility;
import com.bramevio.rsn.listener.FragmentListener;

public class PianoOptionsFragment extends Fragment
{
	private static final String TAG = "PianoOptions";
	
	private View mGrandStaffBtn, mBasisClefBtn, mTrebleBtn;
	
	private FragmentListener mFragmentListener;
	private static PianoOptionsFragment mPianoOptionsFragment;
	
	public PianoOptionsFragment()
	{
		//empty
	}
	
	/**
	 * Returns the cached instance and creates it with the listener argument only on the first
	 * call.
	 */
	public static PianoOptionsFragment getInstance(String mTitle, FragmentListener listener)
	{
		if (mPianoOptionsFragment == null)
		{
			mPianoOptionsFragment = new PianoOptionsFragment();
			Bundle bundle = new Bundle();
			bundle.putParcelable("listener", listener);
			mPianoOptionsFragment.setArguments(bundle);
		}
		return mPianoOptionsFragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// getArguments is non-null here because getInstance always sets a bundle.
		mFragmentListener = getArguments().getParcelable("listener");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Log.e(TAG, "onCreateView: di InstrumentOption");
		// Initiate xml layout
		View view = inflater.inflate(R.layout.fragment_piano_options, container, false);
		
		// Initiate UI and add listener
		mGrandStaffBtn = view.findViewById(R.id.grand_staff_button);
		
		mBasisClefBtn = view.findViewById(R.id.basis_clef_button);
		
		mTrebleBtn = view.findViewById(R.id.treble_button);

		ImageView btnBackLeft = view.findViewById(R.id.back_left);
		btnBackLeft.setVisibility(View.VISIBLE);
		btnBackLeft.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
		btnBackLeft.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View p1)
				{
					Utility.clickSound(getContext(), 2);
					// Goes back one step through the activity's normal back handling.
					getActivity().onBackPressed();
				}
			});

		ImageView btnBackHome = view.findViewById(R.id.back_home);
		btnBackHome.setVisibility(View.VISIBLE);
		btnBackHome.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View p1)
				{
					Utility.clickSound(getContext(), 0);

					// Flags the main menu as current and hides the transition layout the menu
					// showed when Play was pressed; getInstance(null) returns the menu's existing
					// instance when one was created earlier.
					MainActivity.setFlagMainMenu(true);
					MenuFragment menu = MenuFragment.getInstance(null);
					if (menu != null)
						menu.mTransitionLayout.setVisibility(View.GONE);
					// A null name with POP_BACK_STACK_INCLUSIVE pops every entry, and the
					// Immediate variant does it before returning.
					getActivity().getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
				}
			});
		
		mGrandStaffBtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View p1)
				{
					Utility.clickSound(getContext(), 0);
					// All three staff buttons open the same level screen under the same tag and
					// differ only in the staff type constant; the first argument is passed as
					// null.
					LevelFragment level = LevelFragment.getInstance(null, LevelFragment.mPIANO_TYPE, LevelFragment.mGRAND_STAFF_TYPE, mFragmentListener);
					mFragmentListener.OnOpenFragment(level, "PIANO_FRAGMENT");
				}
			});
		mBasisClefBtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View p1)
				{
					Utility.clickSound(getContext(), 0);
					LevelFragment level = LevelFragment.getInstance(null, LevelFragment.mPIANO_TYPE, LevelFragment.mBASIS_CLEF_TYPE, mFragmentListener);
					mFragmentListener.OnOpenFragment(level, "PIANO_FRAGMENT");
				}
			});
		mTrebleBtn.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View p1)
				{
					Utility.clickSound(getContext(), 0);
					LevelFragment level = LevelFragment.getInstance(null, LevelFragment.mPIANO_TYPE, LevelFragment.mTREBLE_CLEF_TYPE, mFragmentListener);
					mFragmentListener.OnOpenFragment(level, "PIANO_FRAGMENT");
				}
			});
		return view;
	}
}
