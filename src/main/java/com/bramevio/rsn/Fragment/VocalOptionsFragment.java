/*
 * Shows the voice-type menu and opens the matching LevelFragment through the stored
 * FragmentListener. Alto, bass, tenor and soprano all pass LevelFragment.mVOCAL_TYPE together with
 * their own voice constant, while the custom range button opens CustomRangeFragment. The back
 * arrow defers to the activity's back handling, and the home button empties the whole back stack.
 * Like the shop, one static instance is reused, and its listener comes from the arguments Bundle.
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

public class VocalOptionsFragment extends Fragment {

    private static final String TAG = "Vocal Options";
    /**
     * Shared instance; getInstance builds it only once.
     */
    private static VocalOptionsFragment mVocalOptionsFragment;

    private FragmentListener mFragmentListener;
    private View mAltoBtn, mBassBtn, mSopranBtn, mTenorBtn, mCustomRangeBtn;

    /**
     * The listener from the first call is the one kept; later calls return the existing instance
     * unchanged.
     */
    public static VocalOptionsFragment getInstance(String data, FragmentListener mFragmentListener) {
        if (mVocalOptionsFragment == null) {
            mVocalOptionsFragment = new VocalOptionsFragment();
            Bundle arg = new Bundle();
            arg.putParcelable("listener", mFragmentListener);
            mVocalOptionsFragment.setArguments(arg);
        }
        return mVocalOptionsFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every button handler below calls this listener without a null check, so a null listener
        // from the first getInstance call would fail on the first tap.
        mFragmentListener = getArguments().getParcelable("listener");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView: di InstrumentOption");
        View view = inflater.inflate(R.layout.fragment_vocal_options, container, false);

        mAltoBtn = view.findViewById(R.id.alto_button);
        mBassBtn = view.findViewById(R.id.bass_button);
        mSopranBtn = view.findViewById(R.id.sopran_button);
        mTenorBtn = view.findViewById(R.id.tenor_button);
        mCustomRangeBtn = view.findViewById(R.id.custom_range_button);

        ImageView backLeft = view.findViewById(R.id.back_left);
        backLeft.setVisibility(View.VISIBLE);
        // Sets the back icon in code, overriding whatever the layout holds.
        backLeft.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
        backLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.clickSound(getContext(), 2);
                // Delegates to the activity, so the result depends on its back-stack handling.
                getActivity().onBackPressed();
            }
        });

        ImageView backHome = view.findViewById(R.id.back_home);

        backHome.setVisibility(View.VISIBLE);
        backHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.clickSound(getContext(), 0);
                // Sets the main-menu flag before popping, so MainActivity has the new state when
                // the fragments go away.
                MainActivity.setFlagMainMenu(true);

                MenuFragment menu = MenuFragment.getInstance(null);

                // Hides the menu's transition layout when a MenuFragment instance is available.
                if (menu != null)
                    menu.mTransitionLayout.setVisibility(View.GONE);

                // A null name with POP_BACK_STACK_INCLUSIVE pops every entry at once, returning to
                // the activity's base content.
                getActivity().getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });

        mAltoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.clickSound(getContext(), 0);
                // Each voice button follows this same pattern and changes only the voice constant;
                // all four use the tag "PIANO_FRAGMENT".
                LevelFragment mLevelFragment = LevelFragment.getInstance(null, LevelFragment.mVOCAL_TYPE, LevelFragment.mALTO_TYPE, mFragmentListener);
                mFragmentListener.OnOpenFragment(mLevelFragment, "PIANO_FRAGMENT");
            }
        });

        mBassBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.clickSound(getContext(), 0);
                LevelFragment mLevelFragment = LevelFragment.getInstance(null, LevelFragment.mVOCAL_TYPE, LevelFragment.mBASS_TYPE, mFragmentListener);
                mFragmentListener.OnOpenFragment(mLevelFragment, "PIANO_FRAGMENT");
            }
        });

        mTenorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.clickSound(getContext(), 0);
                LevelFragment mLevelFragment = LevelFragment.getInstance(null, LevelFragment.mVOCAL_TYPE, LevelFragment.mTENOR_TYPE, mFragmentListener);
                mFragmentListener.OnOpenFragment(mLevelFragment, "PIANO_FRAGMENT");
            }
        });

        mSopranBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.clickSound(getContext(), 0);
                LevelFragment mLevelFragment = LevelFragment.getInstance(null, LevelFragment.mVOCAL_TYPE, LevelFragment.mSOPRAN_TYPE, mFragmentListener);
                mFragmentListener.OnOpenFragment(mLevelFragment, "PIANO_FRAGMENT");
            }
        });

        mCustomRangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.clickSound(getContext(), 0);
                // Uses its own tag, "CUSTOM_RANGE_FRAGMENT", unlike the four voice buttons.
                CustomRangeFragment mCustomRangeFragment = CustomRangeFragment.getInstance(null, mFragmentListener);
                mFragmentListener.OnOpenFragment(mCustomRangeFragment, "CUSTOM_RANGE_FRAGMENT");
            }
        });

        return view;
    }
}
