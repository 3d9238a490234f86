/*
 * Shows the player profile: play statistics, a name field, the currency and the chosen avatar, all
 * read from values stored through Utility. The save button writes the typed name, the achievement
 * button opens AchievementFragment through the listener, and the shop button puts ShopFragment
 * into a container inside this layout and hands it the avatar ImageView. updateAvatar and
 * updateGold are public so other code can refresh the avatar and currency after they change. The
 * main-menu flag is false while this view exists, and onDestroyView sets it back and hides the
 * menu's transition layout.
 */
package com.bramevio.rsn.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bramevio.rsn.MainActivity;
import com.bramevio.rsn.R;
import com.bramevio.rsn.Util.Utility;
import com.bramevio.rsn.listener.FragmentListener;

import es.dmoral.toasty.Toasty;

public class ProfileFragment extends Fragment
{
    private static final String TAG = "ProfileFragment";
    private TextInputEditText mPlayerName;
    private TextView mTotalPlayed, mTotalGreen, mTotalMissed, mCurrency, mShopButton;
    private Button mSaveButton;
		private ImageView mProfileAvatar;
    private View mAchievementBtn;
    /**
     * Cached instance from getInstance; later calls reuse it and ignore the listener they pass.
     */
    private static ProfileFragment mProfileFragment;
    private FragmentListener mFragmentListener;
    private String mTitle;

    public ProfileFragment()
    {
        //empty
    }

    /**
     * Creates the fragment and stores the listener as a Parcelable argument only on the first
     * call.
     */
    public static ProfileFragment getInstance(FragmentListener listener)
    {
        if (mProfileFragment == null)
        {
            mProfileFragment = new ProfileFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("listener", listener);
            mProfileFragment.setArguments(bundle);
        }
        return mProfileFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Fixed title, shown in the card header by onCreateView.
        mTitle = "PROFILE";
        mFragmentListener = getArguments().getParcelable("listener");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

				// Paired with onDestroyView, which sets the flag back to true.
				MainActivity.setFlagMainMenu(false);

        mPlayerName = view.findViewById(R.id.player_name);
        mTotalPlayed = view.findViewById(R.id.total_played);
        mTotalGreen = view.findViewById(R.id.total_green);
        mTotalMissed = view.findViewById(R.id.total_miss);
				mCurrency = view.findViewById(R.id.currency);
        mSaveButton = view.findViewById(R.id.name_save);
				mShopButton = view.findViewById(R.id.change_profile_button);
				mProfileAvatar = view.findViewById(R.id.profile_image);
        mAchievementBtn = view.findViewById(R.id.achievement_btn);
				
        // Each counter is a stored integer; a stored total_played of 12 shows as "Total Played: 12
        // times".
        mTotalPlayed.setText("Total Played: " + Utility.getInt(getContext(), "total_played") + " times");
        mTotalGreen.setText("Total Excellence: " + Utility.getInt(getContext(), "total_green") + " times");
        mTotalMissed.setText("Total Missed: " + Utility.getInt(getContext(), "total_miss") + " times");
		
        mSaveButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Saves whatever is in the field, an empty name included, then confirms with a
                    // success toast.
                    Utility.saveString(getContext(), "user_name", mPlayerName.getText().toString());
                    Toasty.success(getContext(), "Name has been set!", Toast.LENGTH_SHORT, true).show();
                }
            });
				
        TextView cardTitle = view.findViewById(R.id.card_title);
        cardTitle.setVisibility(View.VISIBLE);
        cardTitle.setText(mTitle);
				
        ImageView imgView = view.findViewById(R.id.back_left);
        imgView.setVisibility(View.VISIBLE);
        imgView.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
        imgView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View p1)
                {
                    Utility.clickSound(getContext(), 2);
                    getActivity().onBackPressed();
                }
            });

        mAchievementBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.clickSound(getContext(), 0);
                AchievementFragment achievement = AchievementFragment.getInstance(mFragmentListener);
                mFragmentListener.OnOpenFragment(achievement, "Achievement Fragment");
            }
        });
				
				mShopButton.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void onClick(View p1)
						{
							// The shop gets this screen's avatar view, and it replaces only the
							// replace_profile container; adding the transaction to the back stack
							// lets Back close the shop and return to the profile.
							ShopFragment shop = ShopFragment.getInstance(mFragmentListener, mProfileAvatar);
							
							Utility.clickSound(getContext(), 0);
							FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
							transaction.setCustomAnimations(R.anim.popup, R.anim.pop_exit);
							transaction.replace(R.id.replace_profile, shop, "SHOP");
							transaction.addToBackStack(null);
							transaction.commit();
						}
					});

				// Runs last, once mProfileAvatar and mCurrency have been found in the layout.
				updateAvatar();
        return view;
    }
		
		public void updateAvatar()
		{
				int avatarId = Utility.getInt(getContext(), "avatar_id");
				
        // Zero keeps the layout's own image; ids 1 to 8 pick a specific drawable and any other
        // value falls back to the final one, so 5 shows ic_avatar_repeat and 12 shows
        // ic_avatar_bethoven.
        if (avatarId != 0)
        {
            if (avatarId == 1)
            {
                mProfileAvatar.setImageResource(R.drawable.ic_avatar_treble);
            }
            else if (avatarId == 2)
            {
                mProfileAvatar.setImageResource(R.drawable.ic_avatar_mic);	
            }
            else if (avatarId == 3)
            {
                mProfileAvatar.setImageResource(R.drawable.ic_avatar_piano);
            }
            else if (avatarId == 4)
            {
                mProfileAvatar.setImageResource(R.drawable.ic_avatar_quaver);
            }
            else if (avatarId == 5)
            {
                mProfileAvatar.setImageResource(R.drawable.ic_avatar_repeat);
            }
						else if (avatarId == 6)
						{
								mProfileAvatar.setImageResource(R.drawable.ic_avatar_anatural);
						}
						else if (avatarId == 7)
						{
								mProfileAvatar.setImageResource(R.drawable.ic_avatar_elbert);
						}
						else if (avatarId == 8)
						{
								mProfileAvatar.setImageResource(R.drawable.ic_avatar_mozart);
						}
            else
            {
                mProfileAvatar.setImageResource(R.drawable.ic_avatar_bethoven);
            }
        }
				
				// The currency is refreshed whatever the avatar id is, zero included.
				mCurrency.setText("" + Utility.getInt(getContext(), "currency"));
		}
		
		/**
		 * Refreshes only the currency text from the stored value; it relies on mCurrency having
		 * been set by onCreateView.
		 */
		public void updateGold()
		{
				mCurrency.setText("" + Utility.getInt(getContext(), "currency"));
		}

    @Override
    public void onResume()
    {
        super.onResume();
        // The name is reloaded from storage on every resume, so text typed but not saved is
        // replaced when the screen comes back.
        mPlayerName.setText(Utility.getString(getContext(), "user_name"));
    }

		@Override
		public void onDestroyView()
		{
			super.onDestroyView();
			// Reverses the flag change made in onCreateView and hides the menu's transition layout
			// through the menu's cached instance.
			MainActivity.setFlagMainMenu(true);
			MenuFragment menu = MenuFragment.getInstance(null);
			if (menu != null)
				menu.mTransitionLayout.setVisibility(View.GONE);
		}
}
