/*
 * Lists the levels for one game state and sound type, read from a LevelRepository, and opens the
 * confirmation card for each unlocked level. getInstance keeps one shared instance and writes the
 * state and type to static fields on every call, so it must run before the view is built;
 * onCreateView then uses them for the title, leaderboard, help images and the database query. Each
 * database emission turns LevelModel rows into ItemLevel entries for the adapter and counts
 * three-star rows, and at seven or more it unlocks an achievement chosen by sound type through
 * MainActivity. toGameSession, set by LevelConfirmation's play button, makes onDestroyView stop
 * audio.
 */
package com.bramevio.rsn.Fragment;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bramevio.rsn.Adapter.AdapterCallback;
import com.bramevio.rsn.Adapter.ListLevelAdapter;
import com.bramevio.rsn.ItemLevel;
import com.bramevio.rsn.MainActivity;
import com.bramevio.rsn.Model.LevelModel;
import com.bramevio.rsn.Model.LevelRepository;
import com.bramevio.rsn.R;
import com.bramevio.rsn.Util.Utility;
import com.bramevio.rsn.listener.FragmentListener;
import com.kodmap.app.library.PopopDialogBuilder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class LevelFragment extends Fragment {

    private static final String TAG = "LevelFragment";

    // for type of audio
    public static String mVOCAL_TYPE = "VOCAL";
    public static String mPIANO_TYPE = "PIANO";
    /**
     * Type names compared ignoring case against mSOUND_STATE and level types; the basis clef type
     * is displayed as "BASS CLEF" in titles.
     */
    public static String mBASIS_CLEF_TYPE = "BASIS CLEF";
    public static String mTREBLE_CLEF_TYPE = "TREBLE CLEF";
    public static String mGRAND_STAFF_TYPE = "GRAND STAFF";

    /**
     * Voice types, matched by LevelConfirmation and getKingAchievement to choose texts, images and
     * achievements.
     */
    public static String mSOPRAN_TYPE = "SOPRAN";
    public static String mALTO_TYPE = "ALTO";
    public static String mTENOR_TYPE = "TENOR";
    public static String mBASS_TYPE = "BASS";

    /**
     * Shared instance created on the first getInstance call and reused afterwards.
     */
    private static LevelFragment mLevelFragment;

    /**
     * Game state and sound type from the latest getInstance call; static, so they are overwritten
     * on each call and read when the view is built.
     */
    private static String mLEVEL_STATE;
    private static String mSOUND_STATE;

    /**
     * Reset to false in onCreateView; set true only by LevelConfirmation's play button; read in
     * onDestroyView to decide whether to stop audio.
     */
    public static boolean toGameSession;
    private FragmentListener mFragmentListener;
    private RecyclerView mRecyclerView;
    private ListLevelAdapter mListLevelAdapter;

    private ImageView mleaderBoard, mHelpButton;
    private TextView mTitle;

    private LevelRepository levelRepository;

    /**
     * Help slider built by getHelpSlider and reused by the help button until onDestroyView drops
     * it.
     */
    private Dialog dialog;

    /**
     * Running count of three-star rows, compared with seven to grant an achievement.
     */
    private int checkCompletion;

    /**
     * The listener is stored only when the instance is first made; state and sound type are
     * replaced on every call, even when the instance already exists.
     */
    public static LevelFragment getInstance(String type, String stateGame, String soundType, FragmentListener listener) {
        if (mLevelFragment == null) {
            mLevelFragment = new LevelFragment();

            Bundle bundle = new Bundle();
            bundle.putParcelable("listener", listener);
            mLevelFragment.setArguments(bundle);

        }
        mLEVEL_STATE = stateGame;
        mSOUND_STATE = soundType;
        return mLevelFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the listener that getInstance stored as a Parcelable under the key "listener".
        mFragmentListener = getArguments().getParcelable("listener");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_piano_songs, container, false);

        Log.e(TAG, "onCreateView: PianoLevel " + (savedInstanceState == null));
        // Reset on each view creation, so only a play press on the card in front of this list can
        // set it true again before the view is destroyed.
        toGameSession = false;

        mTitle = view.findViewById(R.id.piano_title);

        ImageView backLeft = view.findViewById(R.id.back_left);
        backLeft.setVisibility(View.VISIBLE);
        backLeft.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
        backLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.clickSound(getContext(), 2);
                getActivity().onBackPressed();
            }
        });

        ImageView backHome = view.findViewById(R.id.back_home);
        backHome.setVisibility(View.VISIBLE);
        backHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.clickSound(getContext(), 0);
                // Home sets the main menu flag, hides MenuFragment's transition layout when
                // getInstance(null) returns an instance, then pops every back stack entry at once,
                // since a null name with POP_BACK_STACK_INCLUSIVE pops all of them.
                MainActivity.setFlagMainMenu(true);

                MenuFragment layout = MenuFragment.getInstance(null);
                if(layout != null){
                    layout.mTransitionLayout.setVisibility(View.GONE);
                }
                getActivity().getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });

        // Basis clef is titled "BASS CLEF STAGE"; any other type shows its raw text, e.g. "TENOR"
        // becomes "TENOR STAGE".
        if(mSOUND_STATE.equalsIgnoreCase(mBASIS_CLEF_TYPE)){
            mTitle.setText("BASS CLEF STAGE");
        } else {
            mTitle.setText(mSOUND_STATE + " STAGE");
        }

        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        mRecyclerView = view.findViewById(R.id.recycler_view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty; rows are appended by the observer in readHistoryFromDB.
        mListLevelAdapter = new ListLevelAdapter();
        mListLevelAdapter.setOnItemClickListener(mItemListListener);
        mRecyclerView.setAdapter(mListLevelAdapter);

        mleaderBoard = view.findViewById(R.id.leaderboard);
        // The leaderboard id is looked up from the current sound type, so each type opens its own
        // board.
        mleaderBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) getActivity()).showLeaderboardsRequested(Utility.getLeaderBoardId(getContext(), mSOUND_STATE));
            }
        });

        // Three tutorial images are always shown; grand staff adds a fourth.
        final List drawable_list = new ArrayList<Integer>();
        drawable_list.add(R.drawable.tutor_1);
        drawable_list.add(R.drawable.tutor_2);
        drawable_list.add(R.drawable.tutor_3);

        if(mSOUND_STATE.equalsIgnoreCase(mGRAND_STAFF_TYPE)){
            drawable_list.add(R.drawable.tutor_grand);
        }

        // Shows the help slider automatically only while the stored "total_played" count is below
        // 1.
        if(Utility.getInt(getContext(), "total_played") < 1){
            getHelpSlider(drawable_list);
        }

        mHelpButton = view.findViewById(R.id.help_button);
        mHelpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reuses the dialog built earlier; after onDestroyView has dropped it, a new one
                // is built and shown.
                if(dialog != null){
                    dialog.show();
                } else {
                    getHelpSlider(drawable_list);
                }
            }
        });

        // The counter is reset before the observer is registered, so counting starts from zero for
        // this view.
        checkCompletion = 0;
        readHistoryFromDB(mListLevelAdapter);

        return view;
    }

    private void getHelpSlider(List drawable_list) {
        // Builds a slider dialog over the given images starting at index 0, keeps it in dialog for
        // reuse by the help button, and shows it at once.
        dialog = new PopopDialogBuilder(getContext())
                .setList(drawable_list, 0)
                .setHeaderBackgroundColor(R.color.black_85)
                .setDialogBackgroundColor(R.color.color_dialog_bg)
                .setCloseDrawable(R.drawable.ic_close_white_24dp)
                .showThumbSlider(true)
                .setSliderImageScaleType(ImageView.ScaleType.CENTER)
                .setIsZoomable(false)
                .build();
        dialog.show();
    }

    /**
     * A level whose getIsUnlock() is 1 only gets a warning toast; any other value opens the
     * confirmation card.
     */
    private AdapterCallback mItemListListener = new AdapterCallback() {
        @Override
        public void onItemClick(Object data) {
            ItemLevel itemLevel = (ItemLevel) data;

            Log.e(TAG, "onItemClick: LevelFragment " + itemLevel.getLvlTitle());

            if(itemLevel.getIsUnlock() == 1){
                Toasty.warning(getContext(), "Not Unlocked !", Toast.LENGTH_SHORT, true).show();
            } else {
                // getInstance stores this level into the shared card before the transaction adds
                // it, so the card shows the clicked row.
                LevelConfirmation levelConfirmation = LevelConfirmation.getInstance(mFragmentListener, itemLevel);
                Utility.clickSound(getContext(), 0);
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.popup,
                        R.anim.pop_exit);
                // The card replaces whatever is in the confirmation container under tag
                // "CONFIRMATION" and goes on the back stack, which is what the card's play, close
                // and back actions pop.
                fragmentTransaction.replace(R.id.replace_confirmation, levelConfirmation, "CONFIRMATION");
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        }
    };

    public void readHistoryFromDB(final ListLevelAdapter listLevelAdapter) {
        // A new repository is made on each call; both query keys are lower-cased, so callers may
        // pass any case.
        levelRepository = new LevelRepository(getContext());

        // Observed with this view's lifecycle owner, so the observer ends with the view. Each
        // emission appends its rows to the adapter and adds to checkCompletion; the list is not
        // cleared first.
        levelRepository.getLevelCategory(mLEVEL_STATE.toLowerCase(), mSOUND_STATE.toLowerCase()).observe(getViewLifecycleOwner(), new Observer<List<LevelModel>>() {
            @Override
            public void onChanged(@Nullable List<LevelModel> levelModels) {

                if (levelModels.size() > 0) {
                    for (int i = 0; i < levelModels.size(); i++) {

                        ItemLevel itemLevel = new ItemLevel();

                        // Titles: a "special" level type becomes "<music type> Time ATK", a music
                        // type starting with "basis" becomes "Bass Clef level n", and anything
                        // else "<music type> level n", e.g. "alto level 3".
                        if(levelModels.get(i).getLevelType().equalsIgnoreCase("special")){
                            itemLevel.setLvlTitle(levelModels.get(i).getMusicType() + " Time ATK");
                        } else
                        if(levelModels.get(i).getMusicType().startsWith("basis")){
                            itemLevel.setLvlTitle("Bass Clef level " + levelModels.get(i).getLvlNum());
                        } else {
                            itemLevel.setLvlTitle(levelModels.get(i).getMusicType() + " level " + levelModels.get(i).getLvlNum());
                        }

                        itemLevel.setLvlNum(levelModels.get(i).getLvlNum());
                        itemLevel.setLvlId(levelModels.get(i).getLvlId());
                        // The music type, not the level type, becomes the item's type, which
                        // LevelConfirmation matches against the type constants.
                        itemLevel.setLvlType(levelModels.get(i).getMusicType());
                        itemLevel.setInstrumentType(levelModels.get(i).getInstrumentType());
                        itemLevel.setIsUnlock(levelModels.get(i).getIsUnlock());
                        itemLevel.setLvlStar(levelModels.get(i).getLvlStar());
                        itemLevel.setLvlHighScore(levelModels.get(i).getLvlHighScore());
                        itemLevel.setLvlMode(levelModels.get(i).getLevelType());

                        listLevelAdapter.addItem(itemLevel);

                        // Only rows with exactly three stars count towards completion.
                        if(levelModels.get(i).getLvlStar() == 3){
                            checkCompletion++;
                        }

                    }
                }

                Log.e(TAG, "readHistoryFromDB: " + checkCompletion);

                // Because the counter is reset only in onCreateView, the total spans every
                // emission for this view, and the achievement call can repeat on each emission
                // once it reaches seven.
                if(checkCompletion >= 7){

                    getKingAchievement(mSOUND_STATE);

                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: PianoLevel");
        // Dropping the reference makes the next help click build a new dialog.
        if (dialog != null) {
            dialog = null;
        }
        // Audio is stopped only when this list is torn down on the way to a game.
        if(toGameSession){
            ((MainActivity)getActivity()).stopAudio();
        }
    }

    /**
     * The parameter shadows the static field of the same name. Any value matching none of the six
     * named types, including the vocal and piano types, unlocks the grand staff achievement.
     */
    private void getKingAchievement(String mSOUND_STATE){

        if(mSOUND_STATE.equalsIgnoreCase(mSOPRAN_TYPE)){
            ((MainActivity)getActivity()).unlockAchievement(getString(R.string.achievement_king_of_soprano));
        } else
        if (mSOUND_STATE.equalsIgnoreCase(mALTO_TYPE)) {
            ((MainActivity)getActivity()).unlockAchievement(getString(R.string.achievement_king_of_alto));
        } else
        if (mSOUND_STATE.equalsIgnoreCase(mTENOR_TYPE)) {
            ((MainActivity)getActivity()).unlockAchievement(getString(R.string.achievement_king_of_tenor));
        } else
        if (mSOUND_STATE.equalsIgnoreCase(mBASS_TYPE)) {
            ((MainActivity)getActivity()).unlockAchievement(getString(R.string.achievement_king_of_bass));
        } else
        if (mSOUND_STATE.equalsIgnoreCase(mBASIS_CLEF_TYPE)) {
            ((MainActivity)getActivity()).unlockAchievement(getString(R.string.achievement_king_of_bass_clef));
        } else
        if (mSOUND_STATE.equalsIgnoreCase(mTREBLE_CLEF_TYPE)) {
            ((MainActivity)getActivity()).unlockAchievement(getString(R.string.achievement_king_of_treble_clef));
        } else {
            ((MainActivity)getActivity()).unlockAchievement(getString(R.string.achievement_king_of_grand_staff));
        }

    }
}
