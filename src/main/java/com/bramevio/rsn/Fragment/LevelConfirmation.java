/*
 * Shows a confirmation card for one chosen level, with its title, high score, a description and an
 * image picked by voice or clef type and level number, plus play and close controls. getInstance
 * hands out one shared instance: it stores the listener in the arguments only on first creation,
 * and it replaces the static mItemLevel whenever a non-null level is passed, so it must be called
 * with the level before the view is built. onCreate reads the listener back, and onCreateView
 * fills the card from mItemLevel. Play pops the card and asks the listener to open a game screen
 * for the same level, while close only pops it.
 */
package com.bramevio.rsn.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramevio.rsn.ItemLevel;
import com.bramevio.rsn.R;
import com.bramevio.rsn.Util.Utility;
import com.bramevio.rsn.listener.FragmentListener;

public class LevelConfirmation extends Fragment {

    private static final String TAG = "ConfirmationFragment";

    /**
     * Shared instance built on the first getInstance call and returned by every later call.
     */
    private static LevelConfirmation mConfirmationFragment;

    private Button mPlayButton;

    private FragmentListener mFragmentListener;

    private TextView mLevelTitle, mNoteDesc, mHighScore;

    /**
     * Level the card displays; static, so it is shared by all callers of getInstance and read
     * again when the play button builds the game screen.
     */
    public static ItemLevel mItemLevel;
    private ImageView mCloseCard, mLevelImage;

    /**
     * True from view creation until onDestroyView, so it tells whether the card's view currently
     * exists.
     */
    public boolean onConfirmation = false;

    /**
     * Because the instance is reused, the listener from the first call stays in the arguments and
     * later listeners are not stored. A null itemLevel keeps the previously stored level, so the
     * card then shows the last level chosen.
     */
    public static LevelConfirmation getInstance(FragmentListener listener, ItemLevel itemLevel) {
        if (mConfirmationFragment == null) {
            mConfirmationFragment = new LevelConfirmation();

            Bundle args = new Bundle();
            args.putParcelable("listener", listener);
            mConfirmationFragment.setArguments(args);

        }
        if(itemLevel!= null){
            mItemLevel = itemLevel;
        }
        return mConfirmationFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the listener that getInstance put into the arguments as a Parcelable under
        // the key "listener"; getInstance must have created this instance for the key to be
        // present.
        this.mFragmentListener = getArguments().getParcelable("listener");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_level_confirmation, container, false);
        // Set here and cleared in onDestroyView so the flag follows the lifetime of the view.
        onConfirmation = true;

        mLevelImage = view.findViewById(R.id.level_image);
        mCloseCard = view.findViewById(R.id.close_card);
        mLevelTitle = view.findViewById(R.id.level_title_card);
        mNoteDesc = view.findViewById(R.id.note_desc);
        mHighScore = view.findViewById(R.id.high_score_num);


        mPlayButton = view.findViewById(R.id.play_level);
        // With no level stored, the text, the image and the play button's click handler are all
        // left unset; only the close control gets a handler.
        if (mItemLevel != null) {
            // Title is type and number, e.g. "alto - 3"; types starting with lower-case "basis"
            // then have this text overwritten as "BASS CLEF - n".
            mLevelTitle.setText(mItemLevel.getLvlType() + " - " + mItemLevel.getLvlNum());
            if(mItemLevel.getLvlType().startsWith("basis")){
                mLevelTitle.setText("BASS CLEF - " + mItemLevel.getLvlNum());
            }

            // Concatenating with an empty string turns the numeric high score into text for
            // setText.
            mHighScore.setText("" + mItemLevel.getLvlHighScore());


            // Each type is matched ignoring case against LevelFragment's constants, then level
            // numbers are grouped in pairs: 1-2, 3-4 and 5-6, with every other number, such as 7,
            // 0 or 9, falling into the last branch. E.g. a tenor level 4 gets the tenor_34 text
            // and the tenor 3-4 image. A type matching none of the seven leaves description and
            // image as the layout sets them.
            if (mItemLevel.getLvlType().equalsIgnoreCase(LevelFragment.mSOPRAN_TYPE)){
                if (mItemLevel.getLvlNum() == 1 || mItemLevel.getLvlNum() == 2) {
                    mNoteDesc.setText(getString(R.string.sopran_12));
                    mLevelImage.setImageResource(R.drawable.ic_vocal_soprano_1_2);
                } else if (mItemLevel.getLvlNum() == 3 || mItemLevel.getLvlNum() == 4){
                    mNoteDesc.setText(getString(R.string.sopran_34));
                    mLevelImage.setImageResource(R.drawable.ic_vocal_soprano_3_4);
                } else if (mItemLevel.getLvlNum() == 5 || mItemLevel.getLvlNum() == 6){
                    mNoteDesc.setText(getString(R.string.sopran_56));
                    mLevelImage.setImageResource(R.drawable.ic_vocal_soprano_5_6);
                } else {
                    mNoteDesc.setText(getString(R.string.sopran_7));
                    mLevelImage.setImageResource(R.drawable.ic_vocal_soprano_7);
                }
            } else
            if (mItemLevel.getLvlType().equalsIgnoreCase(LevelFragment.mALTO_TYPE)){
                if (mItemLevel.getLvlNum() == 1 || mItemLevel.getLvlNum() == 2) {
                    mNoteDesc.setText(getString(R.string.alto_12));
                    mLevelImage.setImageResource(R.drawable.ic_vocal_alto_1_2);
                } else if (mItemLevel.getLvlNum() == 3 || mItemLevel.getLvlNum() == 4){
                    mNoteDesc.setText(getString(R.string.alto_34));
                    mLevelImage.setImageResource(R.drawable.ic_vocal_alto_3_4);
                } else if (mItemLevel.getLvlNum() == 5 || mItemLevel.getLvlNum() == 6){
                    mNoteDesc.setText(getString(R.string.alto_56));
                    mLevelImage.setImageResource(R.drawable.ic_vocal_alto_5_6);
                } else {
                    mNoteDesc.setText(getString(R.string.alto_7));
                    mLevelImage.setImageResource(R.drawable.ic_vocal_alto_7);
                }
            }  else
            if (mItemLevel.getLvlType().equalsIgnoreCase(LevelFragment.mTENOR_TYPE)){
                if (mItemLevel.getLvlNum() == 1 || mItemLevel.getLvlNum() == 2) {
                    mNoteDesc.setText(getString(R.string.tenor_12));
                    mLevelImage.setImageResource(R.drawable.ic_vocal_tenor_1_2);
                } else if (mItemLevel.getLvlNum() == 3 || mItemLevel.getLvlNum() == 4){
                    mNoteDesc.setText(getString(R.string.tenor_34));
                    mLevelImage.setImageResource(R.drawable.ic_vocal_tenor_3_4);
                } else if (mItemLevel.getLvlNum() == 5 || mItemLevel.getLvlNum() == 6){
                    mNoteDesc.setText(getString(R.string.tenor_56));
                    mLevelImage.setImageResource(R.drawable.ic_vocal_tenor_5_6);
                } else {
                    mNoteDesc.setText(getString(R.string.tenor_7));
                    mLevelImage.setImageResource(R.drawable.ic_vocal_tenor_7);
                }
            }  else
            if (mItemLevel.getLvlType().equalsIgnoreCase(LevelFragment.mBASS_TYPE)){

                if (mItemLevel.getLvlNum() == 1 || mItemLevel.getLvlNum() == 2) {
                    mNoteDesc.setText(getString(R.string.bass_12));
                    mLevelImage.setImageResource(R.drawable.ic_vocal_bass_1_2);
                } else if (mItemLevel.getLvlNum() == 3 || mItemLevel.getLvlNum() == 4){
                    mNoteDesc.setText(getString(R.string.bass_34));
                    mLevelImage.setImageResource(R.drawable.ic_vocal_bass_3_4);
                } else if (mItemLevel.getLvlNum() == 5 || mItemLevel.getLvlNum() == 6){
                    mNoteDesc.setText(getString(R.string.bass_56));
                    mLevelImage.setImageResource(R.drawable.ic_vocal_bass_5_6);
                } else {
                    mNoteDesc.setText(getString(R.string.bass_7));
                    mLevelImage.setImageResource(R.drawable.ic_vocal_bass_7);
                }
            }  else
            if (mItemLevel.getLvlType().equalsIgnoreCase(LevelFragment.mBASIS_CLEF_TYPE)){
                if (mItemLevel.getLvlNum() == 1 || mItemLevel.getLvlNum() == 2) {
                    mNoteDesc.setText(getString(R.string.basis_12));
                    mLevelImage.setImageResource(R.drawable.ic_piano_bass_1_2);
                } else if (mItemLevel.getLvlNum() == 3 || mItemLevel.getLvlNum() == 4){
                    mNoteDesc.setText(getString(R.string.basis_34));
                    mLevelImage.setImageResource(R.drawable.ic_piano_bass_3_4);
                } else if (mItemLevel.getLvlNum() == 5 || mItemLevel.getLvlNum() == 6){
                    mNoteDesc.setText(getString(R.string.basis_56));
                    mLevelImage.setImageResource(R.drawable.ic_piano_bass_5_6);
                } else {
                    mNoteDesc.setText(getString(R.string.basis_7));
                    mLevelImage.setImageResource(R.drawable.ic_piano_bass_7);
                }
            } else
            if (mItemLevel.getLvlType().equalsIgnoreCase(LevelFragment.mTREBLE_CLEF_TYPE)){
                if (mItemLevel.getLvlNum() == 1 || mItemLevel.getLvlNum() == 2) {
                    mNoteDesc.setText(getString(R.string.treble_12));
                    mLevelImage.setImageResource(R.drawable.ic_piano_treble_1_2);
                } else if (mItemLevel.getLvlNum() == 3 || mItemLevel.getLvlNum() == 4){
                    mNoteDesc.setText(getString(R.string.treble_34));
                    mLevelImage.setImageResource(R.drawable.ic_piano_treble_3_4);
                } else if (mItemLevel.getLvlNum() == 5 || mItemLevel.getLvlNum() == 6){
                    mNoteDesc.setText(getString(R.string.treble_56));
                    mLevelImage.setImageResource(R.drawable.ic_piano_treble_5_6);
                } else {
                    mNoteDesc.setText(getString(R.string.treble_7));
                    mLevelImage.setImageResource(R.drawable.ic_piano_treble_7);
                }
            }  else
            if (mItemLevel.getLvlType().equalsIgnoreCase(LevelFragment.mGRAND_STAFF_TYPE)){
                if (mItemLevel.getLvlNum() == 1 || mItemLevel.getLvlNum() == 2) {
                    mNoteDesc.setText(getString(R.string.grand_12));
                    mLevelImage.setImageResource(R.drawable.ic_piano_bass_1_2);
                } else if (mItemLevel.getLvlNum() == 3 || mItemLevel.getLvlNum() == 4){
                    mNoteDesc.setText(getString(R.string.grand_34));
                    mLevelImage.setImageResource(R.drawable.ic_piano_treble_3_4);
                } else if (mItemLevel.getLvlNum() == 5 || mItemLevel.getLvlNum() == 6){
                    mNoteDesc.setText(getString(R.string.grand_56));
                    mLevelImage.setImageResource(R.drawable.ic_piano_bass_5_6);
                } else {
                    mNoteDesc.setText(getString(R.string.grand_7));
                    mLevelImage.setImageResource(R.drawable.ic_piano_treble_7);
                }
            }




            // Order matters: toGameSession is raised first so LevelFragment's onDestroyView stops
            // audio, the card is popped off the back stack, and only then the game screen for the
            // same stored level is opened through the listener under the tag "GAME_FRAGMENT".
            mPlayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utility.clickSound(getContext(), 1);
                    LevelFragment.toGameSession = true;
                    getActivity().getSupportFragmentManager().popBackStack();
                    Fragment gameFragment = GameFragment.getInstance(mFragmentListener, mItemLevel);
                    mFragmentListener.OnOpenFragment(gameFragment, "GAME_FRAGMENT");
                }
            });
        }

        // Close only pops the card's back stack entry, returning to the level list without a click
        // sound.
        mCloseCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so onConfirmation reads false once the card's view is gone.
        onConfirmation = false;
    }
}
