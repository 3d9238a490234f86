/*
 * Robolectric tests that drive the main menu and the screens it opens: about, profile and shop,
 * settings with sound and resets, Play Games buttons and the back key. Each test launches
 * MainActivity, clicks through screens with the inherited helpers and checks view text, stored
 * values through Utility, level rows and started intents. State carries from step to step within a
 * test, so later asserts depend on earlier purchases, toggles or resets. The private helpers below
 * wrap a back press, reading the shown avatar, answering the newest dialog and opening the
 * settings list.
 */
package com.bramevio.rsn;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramevio.rsn.Fragment.AboutFragment;
import com.bramevio.rsn.Fragment.MenuFragment;
import com.bramevio.rsn.Fragment.ProfileFragment;
import com.bramevio.rsn.Fragment.SettingsHolderFragment;
import com.bramevio.rsn.Model.LevelModel;
import com.bramevio.rsn.Util.Utility;
import com.google.android.gms.games.PlayGamesStandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MenusTest extends AppTest {

    private static void back(MainActivity main) {
        // The back press is followed by idle(0) so the fragment change has run before the next
        // view lookup.
        main.onBackPressed();
        idle(0);
    }

    private static int avatar(MainActivity main) {
        // Returns the resource id the profile image's drawable was created from, for comparison
        // with avatar drawables.
        return shadowOf(((ImageView) main.findViewById(R.id.profile_image)).getDrawable()).getCreatedFromResId();
    }

    /** Taps a button of the newest dialog (the shop's platform one or the settings' support one). */
    private static void answer(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The newest dialog may be a support-library or a framework AlertDialog. Both take the
        // DialogInterface button constants, so the cast simply follows the runtime class.
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(button).performClick();
        } else {
            ((AlertDialog) dialog).getButton(button).performClick();
        }
        idle(0);
    }

    @Test
    public void mainMenu_typesTheLogo_andLeadsToTheLevelLists_backOrHome() throws Exception {
        MainActivity main = launch();
        assertEquals("v1.1.4", text(main, R.id.version_build));
        // The logo is typed letter by letter. It is empty at launch, shows one letter after 150
        // ms, two after 300 ms and the full app name after 460 ms.
        assertEquals("", text(main, R.id.logo_main));
        idle(150);
        assertEquals("R", text(main, R.id.logo_main));
        idle(150);
        assertEquals("RS", text(main, R.id.logo_main));
        idle(160);
        assertEquals(main.getString(R.string.app_name), text(main, R.id.logo_main));

        click(main, R.id.play_button);
        click(main, R.id.vocal_button);
        assertEquals(View.VISIBLE, main.findViewById(R.id.custom_range_button).getVisibility());
        // back_left from the vocal type buttons returns to the category choice, where piano can be
        // picked.
        click(main, R.id.back_left);
        click(main, R.id.piano_button);
        click(main, R.id.treble_button);
        assertEquals("TREBLE CLEF STAGE", text(main, R.id.piano_title));
        click(main, R.id.back_left);
        // back_home jumps from the piano type buttons straight to the menu and hides the
        // transition overlay.
        click(main, R.id.back_home);
        assertTrue(MenuFragment.getInstance(null).isResumed());
        assertEquals(View.GONE, main.findViewById(R.id.transition_layout).getVisibility());

        click(main, R.id.play_button);
        // From the category choice, back_left lands on the menu and sets MainActivity.onMainMenu
        // again.
        click(main, R.id.back_left);
        assertTrue(MainActivity.onMainMenu);
        assertEquals(View.GONE, main.findViewById(R.id.transition_layout).getVisibility());
    }

    @Test
    public void about_opensFromTheMenu_andBackReturns() {
        MainActivity main = launch();
        click(main, R.id.about_button);
        assertTrue(AboutFragment.getInstance().isResumed());
        assertFalse(MainActivity.onMainMenu);
        click(main, R.id.back_left);
        assertTrue(MenuFragment.getInstance(null).isResumed());
        assertTrue(MainActivity.onMainMenu);
    }

    @Test
    public void profile_showsTotals_savesTheName_andListsAchievements() throws Exception {
        MainActivity main = launch();
        // The totals and the gold are saved before the profile opens, and the screen must show
        // these values.
        Utility.saveInt(main, "total_played", 4);
        Utility.saveInt(main, "total_green", 50);
        Utility.saveInt(main, "total_miss", 10);
        Utility.saveInt(main, "currency", 250);
        click(main, R.id.profile_button);
        assertEquals("Total Played: 4 times", text(main, R.id.total_played));
        assertEquals("Total Excellence: 50 times", text(main, R.id.total_green));
        assertEquals("Total Missed: 10 times", text(main, R.id.total_miss));
        assertEquals("250", text(main, R.id.currency));

        ((EditText) main.findViewById(R.id.player_name)).setText("Ludwig");
        click(main, R.id.name_save);
        assertEquals("Name has been set!", ShadowToast.getTextOfLatestToast());
        assertEquals("Ludwig", Utility.getString(main, "user_name"));

        click(main, R.id.achievement_btn);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Lists 15 placeholder achievements numbered from 0: titles read Achievement n and
        // descriptions Lorem Ipsum n, so the last row is 14.
        assertEquals(15, list.getAdapter().getItemCount());
        assertEquals("Achievement 0", ((TextView) row(list, 0).findViewById(R.id.achievement_title)).getText().toString());
        assertEquals("Lorem Ipsum 14", ((TextView) row(list, 14).findViewById(R.id.achievement_desc)).getText().toString());
        // Back from the achievement list returns to the profile, which still shows the name saved
        // above.
        back(main);
        assertTrue(ProfileFragment.getInstance(null).isResumed());
        assertEquals("Ludwig", text(main, R.id.player_name));
    }

    @Test
    public void shop_buysWithEnoughGold_evenTheExactPrice_refusesWithout_andSetsOwnedAvatars() throws Exception {
        MainActivity main = launch();
        // With 900 gold, b costs 600 (900 → 300) and a costs 300, exactly the balance left (300 →
        // 0). Item i costs more than 0 and is refused.
        Utility.saveInt(main, "currency", 900);
        click(main, R.id.profile_button);
        click(main, R.id.change_profile_button);
        assertEquals("900", text(main, R.id.player_coin));

        click(main, R.id.shop_b_button);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(300, Utility.getInt(main, "currency"));
        // A purchase stores item_<index> as true: b is item_1, a is item_0, i is item_8. The
        // button turns to Set, both gold labels update and the avatar changes at once.
        assertTrue(Utility.getBool(main, "item_1"));
        assertEquals("Set", text(main, R.id.shop_b_button));
        assertEquals("300", text(main, R.id.player_coin));
        assertEquals("300", text(main, R.id.currency));
        assertEquals(R.drawable.ic_avatar_mic, avatar(main));

        click(main, R.id.shop_a_button);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, Utility.getInt(main, "currency"));
        assertTrue(Utility.getBool(main, "item_0"));
        // avatar_id is the item index plus one: buying a (index 0) gives 1, and choosing b (index
        // 1) below gives 2.
        assertEquals(1, Utility.getInt(main, "avatar_id"));

        click(main, R.id.shop_i_button);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Not Enough Gold", ShadowToast.getTextOfLatestToast());
        // A refused purchase leaves the item unowned and the current avatar untouched.
        assertFalse(Utility.getBool(main, "item_8"));
        assertEquals(1, Utility.getInt(main, "avatar_id"));
        assertEquals(R.drawable.ic_avatar_treble, avatar(main));

        // b is owned now, so answering its dialog leaves the gold at 0 and only switches the
        // avatar.
        click(main, R.id.shop_b_button);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, Utility.getInt(main, "currency"));
        assertEquals(2, Utility.getInt(main, "avatar_id"));
        assertEquals(R.drawable.ic_avatar_mic, avatar(main));

        click(main, R.id.close_card);
        // Closing the card removes the shop views from the activity.
        assertNull(main.findViewById(R.id.player_coin));
    }

    /**
     * Opens settings and returns the list of the preference fragment nested in
     * SettingsHolderFragment. Rows 0–4 are used below as sound, text hint, and the score, level
     * and player resets. idle(100) lets the rows bind first.
     */
    private static RecyclerView settings(MainActivity main) {
        click(main, R.id.settings_button);
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) SettingsHolderFragment.getInstance().getChildFragmentManager().findFragmentById(R.id.layout_settings);
        RecyclerView list = settings.getListView();
        idle(100);
        return list;
    }

    @Test
    public void soundSwitch_mutesTheMusicAndClicks_textHintIsStored_musicStopsInAGame() throws Exception {
        MainActivity main = launch();
        ShadowMediaPlayer music = shadowOf(MediaService.getMediaPlayerInstance());
        assertTrue(MediaService.getMediaPlayerInstance().isPlaying());
        // The menu music already plays at launch, but at volume 0 while key_sound is off.
        assertEquals(0f, music.getLeftVolume(), 0);

        RecyclerView list = settings(main);
        row(list, 0).performClick();
        idle(0);
        assertTrue(Utility.getBool(main, "key_sound"));
        assertEquals(1f, music.getLeftVolume(), 0);
        row(list, 1).performClick();
        idle(0);
        assertTrue(Utility.getBool(main, "text_hint"));
        row(list, 0).performClick();
        idle(0);
        assertFalse(Utility.getBool(main, "key_sound"));
        // Turning sound off again sets the volume back to 0.
        assertEquals(0f, music.getRightVolume(), 0);

        final int[] clicks = {0};
        // Counts MediaPlayer creations to detect click sounds. None is created for a click with
        // sound off, and one for the play click after key_sound is saved as true.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> clicks[0]++);
        click(main, R.id.back_left);
        assertEquals(0, clicks[0]);
        Utility.saveBool(main, "key_sound", true);
        click(main, R.id.play_button);
        assertEquals(1, clicks[0]);
        click(main, R.id.back_left);

        GameTest.play(main, R.id.vocal_button, R.id.sopran_button, 0);
        // Entering a game stops the menu music.
        assertFalse(MediaService.getMediaPlayerInstance().isPlaying());
    }

    @Test
    public void resets_askYesOrNo_andResetScoresLevelsAndPlayerData() throws Exception {
        MainActivity main = launch();
        // Seeds every row with score 1500, 3 stars and is_unlocked 0 so that each reset's effect
        // can be seen.
        setLevels("lvl_highscore", 1500, null);
        setLevels("lvl_star", 3, null);
        setLevels("is_unlocked", 0, null);
        Utility.saveInt(main, "currency", 700);
        Utility.saveBool(main, "item_3", true);
        RecyclerView list = settings(main);

        // Rows 2, 3 and 4 are the score, level and player resets. Answering no to each must change
        // nothing.
        row(list, 2).performClick();
        idle(0);
        answer(AlertDialog.BUTTON_NEGATIVE);
        row(list, 3).performClick();
        idle(0);
        answer(AlertDialog.BUTTON_NEGATIVE);
        row(list, 4).performClick();
        idle(0);
        answer(AlertDialog.BUTTON_NEGATIVE);
        // Waits long enough for a reset running in the background to have landed before checking
        // that nothing changed. Row 30 is tenor level 5 (30 / 7 + 1).
        Thread.sleep(200);
        assertEquals(1500, levels().get(30).getLvlHighScore());
        assertEquals(3, levels().get(30).getLvlStar());
        assertEquals(700, Utility.getInt(main, "currency"));

        row(list, 2).performClick();
        idle(0);
        answer(AlertDialog.BUTTON_POSITIVE);
        // The score reset finishes asynchronously, so the test waits for the last row (index 55),
        // then checks every row. Stars survive this reset.
        waitFor(() -> levels().get(55).getLvlHighScore() == 0);
        for (LevelModel level : levels()) assertEquals(0, level.getLvlHighScore());
        assertEquals(3, levels().get(30).getLvlStar());

        row(list, 3).performClick();
        idle(0);
        answer(AlertDialog.BUTTON_POSITIVE);
        // The level reset zeroes stars and restores the first-launch lock layout. Row 48 is level
        // 48 / 7 + 1 = 7, so it must go back to 1.
        waitFor(() -> levels().get(55).getLvlStar() == 0 && levels().get(48).getIsUnlock() == 1);
        for (LevelModel level : levels()) {
            assertEquals(0, level.getLvlStar());
            assertEquals(level.getLvlNum() == 1 || level.getLvlNum() == 8 ? 0 : 1, level.getIsUnlock());
        }

        row(list, 4).performClick();
        idle(0);
        answer(AlertDialog.BUTTON_POSITIVE);
        // The player reset restores the default name, zero gold and unowned items.
        assertEquals("USER-001", Utility.getString(main, "user_name"));
        assertEquals(0, Utility.getInt(main, "currency"));
        assertFalse(Utility.getBool(main, "item_3"));
    }

    @Test
    public void playGamesButton_signsInAndOut_achievementsShowOnlyWhenSignedIn() {
        MainActivity main = launch();
        click(main, R.id.achievement);
        // Without sign-in the achievements button starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        // Each play_games click toggles sign-in: the first signs in, the second signs out.
        click(main, R.id.play_games);
        assertTrue(PlayGamesStandIn.isSignedIn());
        click(main, R.id.achievement);
        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayGamesStandIn.ACTION_SHOW_ACHIEVEMENTS, shown.getAction());
        click(main, R.id.play_games);
        assertFalse(PlayGamesStandIn.isSignedIn());
    }

    @Test
    public void backKey_goesBackOneScreen_andLeavesTheAppFromTheMenu() {
        MainActivity main = launch();
        click(main, R.id.settings_button);
        back(main);
        assertTrue(MenuFragment.getInstance(null).isResumed());
        // Back from settings removes the settings fragment and shows the menu.
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.layout_settings));
        click(main, R.id.play_button);
        click(main, R.id.vocal_button);
        back(main);
        // From the vocal type buttons one back press returns to the category choice, where
        // vocal_button is visible again.
        assertEquals(View.VISIBLE, main.findViewById(R.id.vocal_button).getVisibility());
        back(main);
        assertTrue(MenuFragment.getInstance(null).isResumed());
        assertFalse(main.isFinishing());
        back(main);
        // Only a back press on the menu itself finishes the activity.
        assertTrue(main.isFinishing());
    }
}
