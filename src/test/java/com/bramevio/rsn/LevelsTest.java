/*
 * Robolectric tests that drive MainActivity through the level screens. They check the level table
 * built on first launch, the rows of each level list, the level card, the grand staff tutorial and
 * the Play Games calls made from a level list. Each test launches the app and clicks its way to a
 * screen, pausing with idle() so posted work has run before it asserts. Level rows are seeded or
 * read with the inherited setLevels() and levels(). Play Games state is read straight from
 * PlayGamesStandIn: signIn(), isSignedIn() and the unlocked set.
 */
package com.bramevio.rsn;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramevio.rsn.Fragment.GameFragment;
import com.bramevio.rsn.Model.LevelModel;
import com.bramevio.rsn.Util.Utility;
import com.google.android.gms.games.PlayGamesStandIn;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.widget.EditText;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LevelsTest extends AppTest {

    /**
     * Music types in the order the level table repeats them. Row i has type TYPES[i % 7], so ids
     * 1–7 are level 1 of every type, ids 8–14 are level 2, and so on.
     */
    private static final String[] TYPES = {"sopran", "alto", "tenor", "bass", "basis clef", "treble clef", "grand staff"};

    @Test
    public void firstLaunch_fillsTheLevelsOnce_zeroesTheProfile_andAsksTheName() throws Exception {
        MainActivity main = launch();
        // Only the first launch asks for a name. The relaunch further down is checked by identity
        // against this dialog, which proves no second dialog was opened.
        AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(nameDialog.isShowing());
        ((EditText) nameDialog.findViewById(R.id.input)).setText("Clara");
        nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Lets the click's posted work finish before the stored name is read back.
        idle(0);
        assertEquals("Clara", Utility.getString(main, "user_name"));
        // The key doubles as the assertion message, so a failure names the profile value that was
        // not zero.
        for (String key : new String[]{"currency", "avatar_id", "total_played", "total_green", "total_miss"}) {
            assertEquals(key, 0, Utility.getInt(main, key));
        }

        List<LevelModel> rows = levels();
        // 56 rows are 8 level numbers × 7 types. Example: i = 12 gives id 13, level 12 / 7 + 1 =
        // 2, type TYPES[5] = treble clef, piano because 5 ≥ 4, normal, and is_unlocked 1. Levels 1
        // and 8 get 0, and the list test shows that those rows have no lock icon.
        for (int i = 0; i < 56; i++) {
            LevelModel row = rows.get(i);
            int lvlNum = i / 7 + 1;
            assertEquals(i + 1, row.getLvlId());
            assertEquals(lvlNum, row.getLvlNum());
            assertEquals(TYPES[i % 7], row.getMusicType());
            assertEquals(i % 7 < 4 ? "vocal" : "piano", row.getInstrumentType());
            assertEquals(lvlNum == 8 ? "special" : "normal", row.getLevelType());
            assertEquals(lvlNum == 1 || lvlNum == 8 ? 0 : 1, row.getIsUnlock());
        }

        // Relaunching must not insert the rows a second time or ask for the name again.
        launch();
        assertSame(nameDialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(56, levels().size());
        assertEquals("Clara", Utility.getString(main, "user_name"));
    }

    @Test
    public void levelList_showsTitlesLocksStarsAndTheTimeAttackRow() throws Exception {
        MainActivity main = launch();
        RecyclerView list = openLevels(main, R.id.vocal_button, R.id.sopran_button);
        assertEquals("SOPRAN STAGE", text(main, R.id.piano_title));
        for (int i = 0; i < 8; i++) {
            View row = row(list, i);
            String title = ((TextView) row.findViewById(R.id.item_song_title)).getText().toString();
            // Row 7 is the time attack entry for level number 8. It and row 0 are the only open
            // rows, matching is_unlocked 0 for levels 1 and 8.
            assertEquals(i == 7 ? "SOPRAN Time Attack" : "SOPRAN LEVEL " + (i + 1), title);
            boolean open = i == 0 || i == 7;
            assertEquals(open ? View.GONE : View.VISIBLE, row.findViewById(R.id.level_lock).getVisibility());
            assertEquals(open ? View.VISIBLE : View.GONE, row.findViewById(R.id.level_star).getVisibility());
        }
        // An open level with no stars shows gold_0_star. The time attack row reuses the star view
        // for a chronometer icon.
        assertEquals(R.drawable.gold_0_star, shadowOf(((ImageView) row(list, 0).findViewById(R.id.level_star)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_chronometer, shadowOf(((ImageView) row(list, 7).findViewById(R.id.level_star)).getDrawable()).getCreatedFromResId());

        // the bass clef is titled as such, everywhere else the type's own name
        for (int i = 0; i < 3; i++) {
            // Steps back up out of the sopran list so openLevels can start again along the piano
            // path.
            main.onBackPressed();
            idle(0);
        }
        list = openLevels(main, R.id.piano_button, R.id.basis_clef_button);
        assertEquals("BASS CLEF STAGE", text(main, R.id.piano_title));
        // The row index is the level number minus one, so row 2 is titled LEVEL 3.
        assertEquals("BASS CLEF LEVEL 3", ((TextView) row(list, 2).findViewById(R.id.item_song_title)).getText().toString());
    }

    @Test
    public void lockedLevelWarns_openLevelShowsTheCard_whichClosesOrPlays() throws Exception {
        MainActivity main = launch();
        RecyclerView list = openLevels(main, R.id.piano_button, R.id.treble_button);

        // Row 1 (level 2) is locked on a fresh table, so the click only shows a toast and no card
        // is inflated.
        row(list, 1).performClick();
        idle(0);
        assertEquals("Not Unlocked !", ShadowToast.getTextOfLatestToast());
        assertNull(main.findViewById(R.id.level_title_card));

        row(list, 0).performClick();
        idle(0);
        // The card title is the music type, a dash and the level number.
        assertEquals("treble clef - 1", text(main, R.id.level_title_card));
        assertEquals("0", text(main, R.id.high_score_num));
        // Levels 1 and 2 share the description and image whose names carry 12; the pairs table in
        // the next test spells out the grouping.
        assertEquals(main.getString(R.string.treble_12), text(main, R.id.note_desc));
        assertEquals(R.drawable.ic_piano_treble_1_2, shadowOf(((ImageView) main.findViewById(R.id.level_image)).getDrawable()).getCreatedFromResId());
        click(main, R.id.close_card);
        assertNull(main.findViewById(R.id.level_title_card));

        row(list, 0).performClick();
        idle(0);
        click(main, R.id.play_level);
        assertTrue(GameFragment.getInstance(null).isResumed());
        // Treble clef is the sixth type, so its level 1 has id 6 under the table layout checked in
        // the first test.
        assertEquals(6, GameFragment.mItemLevel.getLvlId());
    }

    @Test
    public void confirmationCard_describesEachTypeAndLevelPair() throws Exception {
        MainActivity main = launch();
        RecyclerView list = openLevels(main, R.id.vocal_button, R.id.alto_button);
        // Description suffix for each row: levels 1–2 use _12, 3–4 _34, 5–6 _56, and level 7 and
        // the time attack row both use _7. Example: alto row 4 (level 5) expects the string
        // alto_56.
        String[] pairs = {"12", "12", "34", "34", "56", "56", "7", "7"};
        // Opening every row requires is_unlocked 0 throughout. The alto list opened above is left
        // so that each type's list is rebuilt after the change.
        setLevels("is_unlocked", 0, null);
        main.onBackPressed();
        idle(0);
        for (int type = 0; type < 7; type++) {
            int button = new int[]{R.id.sopran_button, R.id.alto_button, R.id.tenor_button, R.id.bass_button,
                    R.id.basis_clef_button, R.id.treble_button, R.id.grand_staff_button}[type];
            // Types 0–3 sit under the vocal button and 4–6 under piano. Before the first piano
            // type the test therefore backs out once more and picks the piano category.
            if (type == 4) {
                main.onBackPressed();
                idle(0);
                click(main, R.id.piano_button);
            }
            click(main, button);
            list = main.findViewById(R.id.recycler_view);
            final RecyclerView shown = list;
            // Waits until the adapter holds all 8 rows; idle(100) then lets the rows be laid out
            // before they are clicked.
            waitFor(() -> shown.getAdapter().getItemCount() == 8);
            idle(100);
            // Resource names use only the first word of a piano type, for example basis_12 rather
            // than the full type name.
            String name = new String[]{"sopran", "alto", "tenor", "bass", "basis", "treble", "grand"}[type];
            for (int i = 0; i < 8; i++) {
                row(list, i).performClick();
                idle(0);
                // getIdentifier returns 0 when no such string exists, and getString(0) then
                // throws. A missing resource therefore fails the test just as a wrong text does.
                int desc = main.getResources().getIdentifier(name + "_" + pairs[i], "string", main.getPackageName());
                assertEquals(name + " " + (i + 1), main.getString(desc), text(main, R.id.note_desc));
                click(main, R.id.close_card);
            }
            main.onBackPressed();
            idle(0);
        }
    }

    @Test
    public void tutorialOpensByItselfAndFromHelp_leaderboardShowsTheCategoryBoard() throws Exception {
        MainActivity main = launch();
        // Opening the grand staff list for the first time shows the tutorial dialog without any
        // click.
        openLevels(main, R.id.piano_button, R.id.grand_staff_button);
        Dialog tutorial = ShadowDialog.getLatestDialog();
        assertTrue(tutorial.isShowing());
        ImageView page = null;
        // Each tap on the current page image advances the tutorial. The fourth image, tutor_grand,
        // is specific to grand staff, and tapping it closes the dialog.
        for (int i = 0; i < 4; i++) {
            page = findImage(tutorial.getWindow().getDecorView(), new int[]{R.drawable.tutor_1, R.drawable.tutor_2, R.drawable.tutor_3, R.drawable.tutor_grand}[i]);
            page.performClick();
        }
        assertFalse(tutorial.isShowing());
        // The help button shows the same dialog object again.
        click(main, R.id.help_button);
        assertTrue(tutorial.isShowing());

        PlayGamesStandIn.signIn();
        click(main, R.id.leaderboard);
        Intent board = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayGamesStandIn.ACTION_SHOW_LEADERBOARD, board.getAction());
        // The started intent must carry the grand staff time attack board as its leaderboard id.
        assertEquals(main.getString(R.string.leaderboard_time_atk_grand_cleff), board.getStringExtra(PlayGamesStandIn.EXTRA_LEADERBOARD_ID));
    }

    @Test
    public void sevenThreeStarLevels_grantTheKingAchievement() throws Exception {
        MainActivity main = launch();
        PlayGamesStandIn.signIn();
        // Three stars go only to tenor levels 1–7; the time attack row, level 8, is left
        // untouched.
        setLevels("lvl_star", 3, "music_type = ? AND lvl_num <= 7", "tenor");
        openLevels(main, R.id.vocal_button, R.id.tenor_button);
        assertTrue(PlayGamesStandIn.unlocked.contains(main.getString(R.string.achievement_king_of_tenor)));
        // Exactly one unlocked entry shows that opening the tenor list triggered no other
        // achievement.
        assertEquals(1, PlayGamesStandIn.unlocked.size());
    }

    /**
     * Depth-first walk of the view tree that returns the first ImageView whose drawable was
     * created from the given resource id. ImageViews without a drawable are skipped, and null
     * comes back when nothing matches.
     */
    private static ImageView findImage(View view, int drawable) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == drawable) {
            return (ImageView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ImageView found = findImage(((android.view.ViewGroup) view).getChildAt(i), drawable);
                if (found != null) return found;
            }
        }
        return null;
    }
}
