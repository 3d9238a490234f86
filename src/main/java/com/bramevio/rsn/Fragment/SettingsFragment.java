/*
 * Builds the settings screen from R.xml.settings_preference: two switches, for sound and text
 * hints, and three reset entries that each ask for confirmation in an AlertDialog before clearing
 * data. The switches are seeded from values read through Utility. While the fragment is resumed, a
 * shared-preference listener copies switch changes back through Utility and, for sound, applies
 * the new volume to the MediaService player. Level data is reset through LevelRepository with one
 * call per level id, and player data through Utility.
 */
package com.bramevio.rsn.Fragment;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v14.preference.SwitchPreference;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.util.Log;
import android.widget.Toast;

import com.bramevio.rsn.MediaService;
import com.bramevio.rsn.Model.LevelRepository;
import com.bramevio.rsn.R;
import com.bramevio.rsn.Util.Utility;

public class SettingsFragment extends PreferenceFragmentCompat implements  SharedPreferences.OnSharedPreferenceChangeListener{

    // The first launch stores 8 levels of 7 types, level by level, as lvlId 1 to 56.
    private static final int LEVEL_COUNT = 56;

    /**
     * Keys of the three reset entries, read from string resources in onCreatePreferences and
     * compared against in onSharedPreferenceChanged.
     */
    private String mKeyResetScore, mKeyResetOther, mKeyResetLevel;
    private SwitchPreference mSoundPreference, mHintPreference;
    private Preference mResetScorePreference, mResetLevelPreference, mResetOtherPreference;

    public SettingsFragment() {
        //Do nothing
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.settings_preference);

        mKeyResetScore = getResources().getString(R.string.key_reset_score);
        mKeyResetOther = getResources().getString(R.string.key_reset_other);
        mKeyResetLevel = getResources().getString(R.string.key_reset_level);

        // The switches are looked up by literal keys and cast to SwitchPreference, so the XML
        // entries with these keys must be switches or the casts throw.
        mSoundPreference = (SwitchPreference) findPreference("key_sound");
        mHintPreference = (SwitchPreference) findPreference("text_hint");
        mResetScorePreference = findPreference(mKeyResetScore);
        mResetLevelPreference = findPreference(mKeyResetLevel);
        mResetOtherPreference = findPreference(mKeyResetOther);

        mSoundPreference.setSummaryOn(R.string.sound_enabled);
        mSoundPreference.setSummaryOff(R.string.sound_off_desc);

        mHintPreference.setSummaryOn(R.string.text_hint_enabled);
        mHintPreference.setSummaryOff(R.string.text_hint_disabled);

        // Checked state comes from the value stored through Utility. This runs before onResume
        // registers the change listener, so these setChecked calls do not reach
        // onSharedPreferenceChanged.
        if (Utility.getBool(getContext(), "key_sound"))
            mSoundPreference.setChecked(true);
        else
            mSoundPreference.setChecked(false);

        if (Utility.getBool(getContext(), "text_hint"))
            mHintPreference.setChecked(true);
        else
            mHintPreference.setChecked(false);


        // Each reset entry opens a Yes/No dialog in which No only closes it; returning false from
        // the click listener reports the click as not handled.
        mResetScorePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
                mBuilder.setMessage(R.string.reset_score_message);
                mBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                mBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        LevelRepository levelRepository = new LevelRepository(getContext());
                        // Zeroes the high score of each of the 56 level rows, lvlId 1 through
                        // LEVEL_COUNT.
                        for (int lvlId = 1; lvlId <= LEVEL_COUNT; lvlId++) {
                            levelRepository.updateHighscore(lvlId, 0);
                        }
                        Toast.makeText(getActivity(), getString(R.string.reset_score_success), Toast.LENGTH_SHORT).show();
                    }
                });
                mBuilder.create().show();
                return false;
            }
        });
        mResetLevelPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
                mBuilder.setMessage(R.string.reset_level_message);
                mBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                mBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Levels 1 and 8 (time attack) stay open, as on the first launch.
                        LevelRepository levelRepository = new LevelRepository(getContext());
                        for (int lvlId = 1; lvlId <= LEVEL_COUNT; lvlId++) {
                            levelRepository.updateStar(lvlId, 0);
                            // Groups ids in sevens: lvlId 7 gives 6 / 7 + 1 = 1, lvlId 8 gives 2,
                            // lvlId 50 gives 8. Every row's stars go to 0, but the unlock value 1
                            // is written only for levels 2 to 7, so level 1 and 8 rows keep
                            // theirs.
                            int lvlNum = (lvlId - 1) / 7 + 1;
                            if (lvlNum >= 2 && lvlNum <= 7) {
                                levelRepository.updateIsUnlock(lvlId, 1);
                            }
                        }
                        Toast.makeText(getActivity(), getString(R.string.reset_level_success), Toast.LENGTH_SHORT).show();
                    }
                });
                mBuilder.create().show();
                return false;
            }
        });
        mResetOtherPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(getActivity());
                mBuilder.setMessage(R.string.reset_other_data_message);
                mBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                mBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // user_name, money, avatar, green_item, miss_item, total_played
                        Utility.saveString(getContext(), "user_name", "USER-001");
                        // Restores player defaults through Utility: avatar 0, currency 0 and the
                        // green, miss and played counters 0.
                        Utility.saveInt(getContext(), "avatar_id", 0);
                        Utility.saveInt(getContext(), "currency", 0);
                        Utility.saveInt(getContext(), "total_green", 0);
                        Utility.saveInt(getContext(), "total_miss", 0);
                        Utility.saveInt(getContext(), "total_played", 0);

                        // Clears nine item flags, item_0 through item_8 inclusive.
                        for (int item = 0 ;item <= 8 ; item++){
                            Utility.saveBool(getContext(), "item_"+item, false);
                        }
                        Toast.makeText(getActivity(), "Player data is reseted", Toast.LENGTH_SHORT).show();
                    }
                });
                mBuilder.create().show();
                return false;
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and removed in onPause, so switch changes are only handled while this
        // screen is resumed.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // For sound, the new value is copied through Utility, Utility.setVolume is called, and the
        // MediaService player is set to 1 (full) or 0 (mute) on both channels.
        if (key.equals("key_sound")){
            boolean mSoundEnabled = sharedPreferences.getBoolean("key_sound", false);
            Log.e("preference", "onSharedPreferenceChanged: SOUND " + mSoundEnabled );
            Utility.saveBool(getActivity(), "key_sound", mSoundEnabled);
            Utility.setVolume(getActivity());

            float mSoundVolume = (mSoundEnabled) ? 1 : 0;
            MediaPlayer player = MediaService.getMediaPlayerInstance();
            player.setVolume(mSoundVolume, mSoundVolume);
        }
        else if (key.equals(mKeyResetLevel)){

        }
        else if (key.equals(mKeyResetOther)){

        }
        else if (key.equals(mKeyResetScore)){

        }
        else if (key.equals("text_hint")){
            // Hint changes are only copied through Utility, the same helper whose getBool seeds
            // the switch in onCreatePreferences.
            boolean mHintDisplayed = sharedPreferences.getBoolean("text_hint", false);
            Log.e("preference", "onSharedPreferenceChanged: HINT " + mHintDisplayed );
            Utility.saveBool(getContext(), "text_hint", mHintDisplayed);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
