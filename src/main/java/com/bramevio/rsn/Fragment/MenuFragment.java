/*
 * Builds the main menu screen: it inflates the menu layout, types out the app name letter by
 * letter, and wires each button either to open another screen through the shared FragmentListener
 * or to call sign-in, sign-out and achievement methods on MainActivity. A single static instance
 * is kept and handed out by getInstance. The listener travels in the arguments bundle, so onCreate
 * reads it back before onCreateView installs the click handlers that use it. mTransitionLayout is
 * public so other screens can hide it when they go back toward the menu.
 */
package com.bramevio.rsn.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramevio.rsn.MainActivity;
import com.bramevio.rsn.R;
import com.bramevio.rsn.Util.TypeWriter;
import com.bramevio.rsn.Util.Utility;
import com.bramevio.rsn.listener.FragmentListener;

public class MenuFragment extends Fragment
{
	private static final String TAG = "MenuFragment";
	/**
	 * Made visible when Play is pressed; other screens reach it through the cached instance and
	 * set it back to GONE, so it only holds a view once onCreateView has run.
	 */
	public View mTransitionLayout;
	
	private ImageView mAchievementButton, mPlayServicesButton, mSettingsButton, mProfileButton, mAboutButton;
	private Button mPlayButton;
	private TypeWriter mLogoMain;
	private TextView mVersion, mCurrency;
	/**
	 * Cached instance from getInstance; once it is set, later calls reuse it and ignore the
	 * listener they pass.
	 */
	private static MenuFragment mMenuFragment;
	private FragmentListener mFragmentListener;

	public MenuFragment()
	{
	}

	/**
	 * Creates the fragment only on the first call and stores the listener as a Parcelable
	 * argument; every later call, including one passing null, returns that same object with its
	 * first arguments.
	 */
	public static MenuFragment getInstance(FragmentListener listener)
	{
		if (mMenuFragment == null)
		{
			mMenuFragment = new MenuFragment();
			Bundle bundle = new Bundle();
			bundle.putParcelable("listener", listener);
			mMenuFragment.setArguments(bundle);
		}
		return mMenuFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Reads back the listener stored by getInstance; getArguments is non-null for instances
		// built there.
		mFragmentListener = getArguments().getParcelable("listener");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Log.e(TAG, "onCreateView: di MenuFragment");
		// Initiate xml layout
		View view = inflater.inflate(R.layout.fragment_main_menu, container, false);

		// Initiate Ui
		mPlayServicesButton = view.findViewById(R.id.play_games);
		mAchievementButton = view.findViewById(R.id.achievement);
		mCurrency = view.findViewById(R.id.currency);
		mTransitionLayout = view.findViewById(R.id.transition_layout);
		mVersion = view.findViewById(R.id.version_build);
		mVersion.setText("v1.1.4");
		mLogoMain = view.findViewById(R.id.logo_main);
		// The text is cleared and the character delay set before animateText, so the title is
		// typed from empty at that pace.
		mLogoMain.setText("");
		mLogoMain.setCharacterDelay(150L);
		mLogoMain.animateText(getString(R.string.app_name));

		// The stored currency is turned into text by string concatenation, but the view is hidden
		// right after, so it does not show on this screen.
		mCurrency.setText("" + Utility.getInt(getContext(), "currency"));
		mCurrency.setVisibility(View.GONE);
		
		mPlayButton = view.findViewById(R.id.play_button);
		mPlayButton.setOnClickListener(new Button.OnClickListener()
			{
				@Override
				public void onClick(View p1)
				{
					Utility.clickSound(getContext(), 0);
					// Covers the menu before the instrument screen opens; it stays visible until
					// another screen hides it on the way back.
					mTransitionLayout.setVisibility(View.VISIBLE);
					InstrumentOptionFragment instrument = InstrumentOptionFragment.getInstance(mFragmentListener);
					mFragmentListener.OnOpenFragment(instrument, "INSTRUMENT_FRAGMENT");
				}
			});

		mSettingsButton = view.findViewById(R.id.settings_button);
		mSettingsButton.setOnClickListener(new ImageView.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Utility.clickSound(getContext(), 0);
					SettingsHolderFragment settings = SettingsHolderFragment.getInstance("Settings", mFragmentListener);
					mFragmentListener.OnOpenFragment(settings, "SETTINGS_FRAGMENT");
				}
			});

		mProfileButton = view.findViewById(R.id.profile_button);
		mProfileButton.setOnClickListener(new ImageView.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Utility.clickSound(getContext(), 0);
					ProfileFragment profile = ProfileFragment.getInstance(mFragmentListener);
					mFragmentListener.OnOpenFragment(profile, "PROFILE_FRAGMENT");
				}
			});
		
		mAboutButton = view.findViewById(R.id.about_button);
		mAboutButton.setOnClickListener(new ImageView.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Utility.clickSound(getContext(), 0);
					AboutFragment about = AboutFragment.getInstance("About", mFragmentListener);
					mFragmentListener.OnOpenFragment(about, "ABOUT_FRAGMENT");
				}
			});
		
		mPlayServicesButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View p1)
				{
					// Toggles sign-in through the host activity, which is cast to MainActivity: a
					// signed-in player is signed out, otherwise the sign-in flow starts.
					if (((MainActivity)getActivity()).isSignedIn() == true)
					{
						((MainActivity)getActivity()).signOut();
					}
					else
					{
						((MainActivity)getActivity()).startSignInIntent();
					}
				}
			});
		mAchievementButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View p1)
				{
					((MainActivity)getActivity()).showAchievement();
				}
			});
		return view;
	}
}
