/*
 * Hosts the settings screen in a card with a title and a back button, and embeds a
 * SettingsFragment as a child fragment. getInstance returns one shared instance, whose title and
 * listener are fixed by the call that creates it. Building the view clears MainActivity's
 * main-menu flag. Destroying it sets the flag again and hides the menu's transition layout.
 */
package com.bramevio.rsn.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramevio.rsn.MainActivity;
import com.bramevio.rsn.R;
import com.bramevio.rsn.Util.Utility;
import com.bramevio.rsn.listener.FragmentListener;

public class SettingsHolderFragment extends Fragment {

    private static final String TAG = "SettingsHolder";
    
    /**
     * Shared instance; later getInstance calls return it unchanged and ignore their title and
     * listener.
     */
    private static SettingsHolderFragment mSettingsHolderFragment;
    private String mTitle;
    private FragmentListener mFragmentListener;

    /**
     * Default entry point with the title "Settings" and no listener, used only if no instance
     * exists yet.
     */
    public static SettingsHolderFragment getInstance() {
        return getInstance("Settings", null);
    }

    public static SettingsHolderFragment getInstance(String title, FragmentListener listener) {
        if (mSettingsHolderFragment == null) {
            mSettingsHolderFragment = new SettingsHolderFragment();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putParcelable("listener", listener);
            mSettingsHolderFragment.setArguments(bundle);
        }
        return mSettingsHolderFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitle = getArguments().getString("title");
        mFragmentListener = getArguments().getParcelable("listener");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_settings_holder, container, false);

        // Kept false while this screen is shown; onDestroyView sets it back to true.
        MainActivity.setFlagMainMenu(false);

        TextView title = v.findViewById(R.id.card_title);
        title.setVisibility(View.VISIBLE);
        title.setText(mTitle);

        ImageView backButton = v.findViewById(R.id.back_left);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.clickSound(getContext(), 2);
                // Plays click sound 2 through Utility, then hands off to the activity's own back
                // handling.
                getActivity().onBackPressed();
            }
        });


        // A new SettingsFragment is placed into R.id.layout_settings through this fragment's
        // child fragment manager each time this view is created, so it goes with this screen.
        // replace removes whatever that container held.
        SettingsFragment mSettingFragment = new SettingsFragment();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.layout_settings, mSettingFragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_NONE);
        fragmentTransaction.commit();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MainActivity.setFlagMainMenu(true);

        // Hides the main menu's transition layout only when a MenuFragment instance is available.
        MenuFragment instance = MenuFragment.getInstance(null);
        if (instance != null) {
            instance.mTransitionLayout.setVisibility(View.GONE);
        }
    }
}
