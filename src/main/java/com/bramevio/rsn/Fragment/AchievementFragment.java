/*
 * Shows a scrollable list of achievements with a back button. Each time its view is built, it
 * creates a fresh adapter, attaches it to the RecyclerView and fills it through readHistoryFromDB,
 * so rebuilding the view does not duplicate rows. The fragment is one shared instance. Its
 * listener is passed in the arguments Bundle and read back in onCreate.
 */
package com.bramevio.rsn.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramevio.rsn.Adapter.ListAchievementAdapter;
import com.bramevio.rsn.ItemAchievement;
import com.bramevio.rsn.MainActivity;
import com.bramevio.rsn.R;
import com.bramevio.rsn.Util.Utility;
import com.bramevio.rsn.listener.FragmentListener;

public class AchievementFragment extends Fragment {

    private static AchievementFragment mAchievementFragment;
    private FragmentListener mFragmentListener;

    private ListAchievementAdapter mListAchievementAdapter;
    private RecyclerView mRecyclerView;

    private static final String TAG = "AchievementFragment";

    /**
     * Only the first call creates the instance. A listener given in a later call is ignored,
     * because the stored instance is returned unchanged.
     */
    public static AchievementFragment getInstance(FragmentListener listener){
        if(mAchievementFragment == null){
            mAchievementFragment = new AchievementFragment();
            Bundle args = new Bundle();
            args.putParcelable("listener",listener);
            mAchievementFragment.setArguments(args);
        }
        return mAchievementFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragmentListener = getArguments().getParcelable("listener");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView: di InstrumentOption");
        View view = inflater.inflate(R.layout.fragment_achievement, container, false);
        MainActivity.setFlagMainMenu(false); // Untuk Handle Back Pressed

        ImageView backBtn = view.findViewById(R.id.back_left);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays Utility's click sound, then hands the press to the activity's back
                // handling, as the system back key would.
                Utility.clickSound(getContext(),2);
                getActivity().onBackPressed();
            }
        });

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter starts empty, so the rows added below make a fresh list instead of adding
        // to a list from an earlier view.
        mListAchievementAdapter = new ListAchievementAdapter();
        mRecyclerView.setAdapter(mListAchievementAdapter);

        readHistoryFromDB(mListAchievementAdapter);

        return view;
    }

    /**
     * Adds 15 items titled Achievement 0 to Achievement 14, all with the same badge drawable. Each
     * addItem refreshes the whole list.
     */
    public void readHistoryFromDB(ListAchievementAdapter adapter){

        // Fills the list with placeholder achievements
        for(int i=0; i<15; i++){
            ItemAchievement data = new ItemAchievement();
            data.setAchievementTitle("Achievement "+i);
            data.setAchievementDesc("Lorem Ipsum "+i);
            data.setAchievementImage(R.drawable.destroy_badge);
            adapter.addItem(data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
