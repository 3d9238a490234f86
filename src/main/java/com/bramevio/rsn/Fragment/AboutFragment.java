/*
 * Shows the about screen with a back button that hands control to the activity's back handling.
 * While its view exists, MainActivity's main-menu flag is false. Destroying the view sets the flag
 * back to true and hides the menu fragment's transition layout. One shared instance is created on
 * first request, with its title and listener stored in the arguments Bundle.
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
import android.widget.ImageView;

import com.bramevio.rsn.MainActivity;
import com.bramevio.rsn.R;
import com.bramevio.rsn.listener.FragmentListener;

public class AboutFragment extends Fragment {

    private static AboutFragment mAboutFragment;
    private FragmentListener mFragmentListener;

    private static final String TAG = "AboutFragment";

    private String mVersion = "1.1.4";

    public static AboutFragment getInstance(){
        return getInstance("About", null);
    }

    /**
     * Only the first call builds the fragment and its arguments. Later calls return that same
     * instance and ignore the title and listener they pass.
     */
    public static AboutFragment getInstance(String title, FragmentListener listener){
        if(mAboutFragment == null){
            mAboutFragment = new AboutFragment();
            Bundle args = new Bundle();
            args.putString("title",title);
            args.putParcelable("listener",listener);
            mAboutFragment.setArguments(args);
        }
        return mAboutFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the listener back from the arguments. getInstance always sets arguments, so
        // getArguments is non-null for an instance built there.
        mFragmentListener = getArguments().getParcelable("listener");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        MainActivity.setFlagMainMenu(false);

        Log.e(TAG, "onCreateView: About "+MainActivity.onMainMenu );

        // BACK BUTTON
        ImageView backBtn = view.findViewById(R.id.back_left);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the main-menu flag that onCreateView cleared, then hides the menu's transition
        // layout if MenuFragment.getInstance returns a fragment.
        MainActivity.setFlagMainMenu(true);
        MenuFragment menuFragment = MenuFragment.getInstance(mFragmentListener);
        if(menuFragment!=null)
            menuFragment.mTransitionLayout.setVisibility(View.GONE);
    }
}
