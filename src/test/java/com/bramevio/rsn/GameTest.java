/*
 * Plays whole levels the way a player would, through AppTest's launch and simulated microphone.
 * play and replay open a level from its list and run the start countdown out; hit sings the note
 * under test until GameFragment's right-note counter rises, and miss lets that note's 10 s pass.
 * The tests then check the screens, the ms_level rows, the stored profile counters and what
 * PlayGamesStandIn recorded. Rows are read by lvlId in firstLaunch's order: level n of a type is
 * row 7 × (n − 1) + the type's place, 1 for soprano through 4 for bass.
 */
package com.bramevio.rsn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import com.bramevio.rsn.Fragment.GameFragment;
import com.bramevio.rsn.Fragment.LevelFragment;
import com.bramevio.rsn.Fragment.MenuFragment;
import com.bramevio.rsn.Fragment.PauseFragment;
import com.bramevio.rsn.Model.LevelModel;
import com.bramevio.rsn.Util.Utility;
import com.google.android.gms.games.PlayGamesStandIn;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GameTest extends AppTest {

    /** Opens level {@code position + 1} of the category from its list and runs the start countdown out. */
    static GameFragment play(MainActivity main, int instrument, int category, int position) throws Exception {
        // openLevels leaves the list on screen with its 8 rows, ready for replay to choose one.
        openLevels(main, instrument, category);
        return replay(main, position);
    }

    /** From the level list on screen: opens level {@code position + 1} and runs the start countdown out. */
    static GameFragment replay(MainActivity main, int position) throws Exception {
        final RecyclerView list = main.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        idle(100);
        // Clicking the row opens a confirmation and play_level starts the game; every level's
        // countdown reads "This is C4".
        row(list, position).performClick();
        idle(0);
        click(main, R.id.play_level);
        assertEquals("This is C4", text(main, R.id.countdown_text));
        idle(5600);
        return GameFragment.getInstance(null);
    }

    /**
     * Finds the band of the first staff note by either name, the same way processPitch does; no
     * match fails the test.
     */
    static ItemNotes firstNote(MainActivity main) {
        String note = text(main, R.id.first_notes);
        for (ItemNotes item : Utility.getNotesListInstance()) {
            if (note.equalsIgnoreCase(item.getNotesName()) || note.equalsIgnoreCase(item.getNotesSecondName())) {
                return item;
            }
        }
        throw new AssertionError("no band for " + note);
    }

    /** Sings the note under test (the middle of its band) until the game counts it read. */
    static void hit(MainActivity main) throws Exception {
        // The counter is read before singing, so the assert proves exactly one hit was counted
        // even if the note had to be sung more than once.
        int read = GameFragment.mCounterRightNote;
        ItemNotes note = firstNote(main);
        hear((note.getNoteLowerFrequency() + note.getNoteHighFrequency()) / 2, () -> GameFragment.mCounterRightNote > read);
        assertEquals(read + 1, GameFragment.mCounterRightNote);
    }

    /** Lets the 10 s of the note under test run out. */
    static void miss() {
        int missed = GameFragment.mCounterWrongNote;
        // Advancing the main clock by 10 s must count exactly one miss.
        idle(10000);
        assertEquals(missed + 1, GameFragment.mCounterWrongNote);
    }

    static void playRounds(MainActivity main, int hits, int misses) throws Exception {
        // All hits come before all misses, so the hits form one unbroken run.
        for (int i = 0; i < hits; i++) hit(main);
        for (int i = 0; i < misses; i++) miss();
    }

    static LevelModel level(int lvlId) throws Exception {
        // levels() is sorted by lvlId starting at 1, so a row sits at index lvlId − 1.
        return levels().get(lvlId - 1);
    }

    @Test
    public void levelPlayedToItsResult_scoresStoresUnlocksAndPays() throws Exception {
        MainActivity main = launch();
        PlayGamesStandIn.signIn();
        GameFragment game = play(main, R.id.vocal_button, R.id.sopran_button, 0);

        // the first note stands at its staff place, with its accidental only when it has one
        String first = text(main, R.id.first_notes);
        // getNotePos's result after its first two characters names the staff place, which the
        // layout's ids carry as first_<place> and first_notation_<place>.
        String place = Utility.getNotePos(LevelFragment.mSOPRAN_TYPE, first, 1).substring(2);
        int head = main.getResources().getIdentifier("first_" + place, "id", main.getPackageName());
        int accidental = main.getResources().getIdentifier("first_notation_" + place, "id", main.getPackageName());
        assertEquals(View.VISIBLE, main.findViewById(head).getVisibility());
        assertEquals(View.GONE, main.findViewById(accidental).getVisibility());

        hit(main);
        // One hit is worth 100 points and shows Read:1/15; 11 more hits and 3 misses finish the 15
        // rounds.
        assertEquals("SCORE: 100", text(main, R.id.skor));
        assertEquals("Read:1/15", text(main, R.id.clear_hint));
        playRounds(main, 11, 3);
        assertEquals("Missed:3/15", text(main, R.id.miss_hint));

        // 12 fast hits in a row make 4 combo points: 1200 + 600
        waitFor(() -> main.findViewById(R.id.result_title) != null && text(main, R.id.combo_point).equals("+ 600"));
        // 12 of 15 read is 80 %, which the result shows as Good, 2 stars and 360 money.
        assertEquals("Good", text(main, R.id.result_title));
        assertEquals("80%", text(main, R.id.score_percent));
        assertEquals("360", text(main, R.id.money_text));
        assertEquals("1200", text(main, R.id.score_text));
        assertEquals(View.VISIBLE, main.findViewById(R.id.gold_note_2).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.gold_note_3).getVisibility());
        assertEquals(2, game.starObtained);

        // The stored high score includes the combo points that the result's score text leaves out.
        waitFor(() -> level(1).getLvlStar() == 2);
        assertEquals(1800, level(1).getLvlHighScore());
        // Row 8 is soprano level 2 and row 15 soprano level 3: after this result row 8's
        // is_unlocked is 0 and row 15's is still 1, matching the list below where the second row
        // shows no lock and the third does.
        assertEquals(0, level(8).getIsUnlock());
        assertEquals(1, level(15).getIsUnlock());
        assertEquals(360, Utility.getInt(main, "currency"));
        assertEquals(1, Utility.getInt(main, "total_played"));
        assertEquals(12, Utility.getInt(main, "total_green"));
        assertEquals(3, Utility.getInt(main, "total_miss"));
        // One step on rising star and the streak-debut unlock happen only because of the sign-in
        // at the start of the test.
        assertEquals(Integer.valueOf(1), PlayGamesStandIn.steps.get(main.getString(R.string.achievement_soprano_rising_star)));
        assertTrue(PlayGamesStandIn.unlocked.contains(main.getString(R.string.achievement_fortissimo_streak_debut)));
        assertTrue(MainActivity.dispatcher.isStopped());

        // back in the list, level 2 shows open
        click(main, R.id.back_level);
        // Back in the list, level 2 shows open.
        final RecyclerView list = main.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 8);
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.level_lock).getVisibility());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.level_lock).getVisibility());
    }

    @Test
    public void timeAttack_endsOnItsClock_andSubmitsTheScore() throws Exception {
        MainActivity main = launch();
        PlayGamesStandIn.signIn();
        // Position 7 is alto's eighth level, the time attack, stored in row 7 × 7 + 2 = 51.
        play(main, R.id.vocal_button, R.id.alto_button, 7);
        assertEquals(View.VISIBLE, main.findViewById(R.id.timer_atk).getVisibility());
        assertEquals("Read: 0/~", text(main, R.id.clear_hint));
        playRounds(main, 15, 0);
        assertTrue(PlayGamesStandIn.unlocked.contains(main.getString(R.string.achievement_vocal_godspeed)));

        // After 30 s more the game is still running, and by another 30.1 s it has ended; only then
        // is the score submitted and stored.
        idle(30000);
        assertNull(main.findViewById(R.id.result_title));
        idle(30100);
        assertNotNull(main.findViewById(R.id.result_title));
        // 15 hits and 5 combo points: 1500 + 700
        assertEquals(Long.valueOf(2200), PlayGamesStandIn.bestScores.get(main.getString(R.string.leaderboard_time_atk_alto)));
        waitFor(() -> level(51).getLvlHighScore() == 2200);
    }

    @Test
    public void pauseResumesFromWhereItWas_andQuitGoesBackToTheList() throws Exception {
        MainActivity main = launch();
        play(main, R.id.piano_button, R.id.grand_staff_button, 0);
        hit(main);
        // Four seconds pass with the note unplayed, and then the game is paused.
        idle(4000);
        click(main, R.id.pause_button);
        assertTrue(PauseFragment.getInstance(null).isResumed());
        assertEquals("Read: 1/15", text(main, R.id.clear_stat));
        assertEquals("Missed: 0/15", text(main, R.id.miss_stat));
        assertTrue(MainActivity.dispatcher.isStopped());
        // Twenty seconds in pause count no miss, so the note's clock does not run during the
        // pause.
        idle(20000);
        assertEquals(0, GameFragment.mCounterWrongNote);

        ((Switch) main.findViewById(R.id.text_hint)).setChecked(true);
        // The pause screen's text-hint switch saves its setting as soon as it changes.
        assertTrue(Utility.getBool(main, "text_hint"));
        click(main, R.id.resume_button);
        assertNull(main.findViewById(R.id.resume_button));
        assertFalse(MainActivity.dispatcher.isStopped());
        // The miss arrives within 6.1 s of resuming, so the note's 10 s clock kept the 4 s already
        // spent: 4 + 6.1 > 10.
        idle(6100);
        assertEquals(1, GameFragment.mCounterWrongNote);

        // During play the back key opens the pause screen instead of leaving the game.
        main.onBackPressed();
        idle(0);
        assertTrue(PauseFragment.getInstance(null).isResumed());
        click(main, R.id.quit_button);
        // Quit returns to the grand staff list, stops the microphone and brings the music back.
        assertTrue(LevelFragment.getInstance(null, LevelFragment.mPIANO_TYPE, LevelFragment.mGRAND_STAFF_TYPE, null).isResumed());
        assertTrue(MainActivity.dispatcher.isStopped());
        assertTrue(MediaService.getMediaPlayerInstance().isPlaying());
    }

    @Test
    public void result_ignoresTheBackKey_andGoesBackToTheListOrHome() throws Exception {
        MainActivity main = launch();
        play(main, R.id.vocal_button, R.id.bass_button, 0);
        assertFalse(MediaService.getMediaPlayerInstance().isPlaying());
        // 15 misses give 0 %, Very Bad and no stars. Row 4 is bass level 1, and row 11, bass level
        // 2, still reads 1.
        playRounds(main, 0, 15);
        waitFor(() -> "0%".equals(main.findViewById(R.id.score_percent) == null ? null : text(main, R.id.score_percent)));
        assertEquals("Very Bad", text(main, R.id.result_title));
        assertEquals(0, level(4).getLvlStar());
        assertEquals(1, level(11).getIsUnlock());

        // The result screen keeps its place when back is pressed; only its own buttons leave it.
        main.onBackPressed();
        idle(0);
        assertNotNull(main.findViewById(R.id.result_title));
        click(main, R.id.back_level);
        assertNull(main.findViewById(R.id.result_title));
        assertTrue(LevelFragment.getInstance(null, LevelFragment.mVOCAL_TYPE, LevelFragment.mBASS_TYPE, null).isResumed());
        assertTrue(MediaService.getMediaPlayerInstance().isPlaying());

        replay(main, 0);
        playRounds(main, 0, 15);
        // back_home reaches the main menu with its transition layout hidden.
        click(main, R.id.back_home);
        assertTrue(MenuFragment.getInstance(null).isResumed());
        assertEquals(View.GONE, MenuFragment.getInstance(null).mTransitionLayout.getVisibility());
    }

    @Test
    public void notesComeFromTheLevelsTable() throws Exception {
        MainActivity main = launch();
        // A null where updates every row, so all 56 get is_unlocked 0, the value firstLaunch gives
        // open levels.
        setLevels("is_unlocked", 0, null);
        // Tenor levels 1, 3 and 5 are played: naturals only, then naturals or sharps, then
        // naturals or flats.
        String[] patterns = {"[A-G][0-9]", "[A-G]#?[0-9]", "[A-G]b?[0-9]"};
        for (int pair = 0; pair < 3; pair++) {
            play(main, R.id.vocal_button, R.id.tenor_button, pair * 2);
            Set<String> seen = new HashSet<>();
            // Twelve misses, checking all five staff notes each round; at least 5 different notes
            // must appear.
            for (int round = 0; round < 12; round++) {
                for (int position : new int[]{R.id.first_notes, R.id.second_notes, R.id.third_notes, R.id.fourth_notes, R.id.fifth_notes}) {
                    String note = text(main, position);
                    assertTrue("level " + (pair * 2 + 1) + ": " + note, note.matches(patterns[pair]));
                    seen.add(note);
                }
                miss();
            }
            assertTrue(seen.toString(), seen.size() >= 5);
            // Three more misses finish the 15 rounds; then back to the list, and three back
            // presses return to the menu for the next play.
            playRounds(main, 0, 3);
            click(main, R.id.back_level);
            main.onBackPressed();
            idle(0);
            main.onBackPressed();
            idle(0);
            main.onBackPressed();
            idle(0);
        }
    }

    @Test
    public void pitchBelowOrAboveTheBandIsLowOrHigh_andTheDemonstrationIsNotHeard() throws Exception {
        MainActivity main = launch();
        play(main, R.id.piano_button, R.id.treble_button, 0);
        ItemNotes note = firstNote(main);
        // 1.5 % below the band's low edge reads Low, and 1.5 % above its high edge reads High.
        hear(note.getNoteLowerFrequency() * 0.985f, () -> !text(main, R.id.sound_meter).isEmpty());
        assertEquals("Low", text(main, R.id.sound_meter));
        hear(note.getNoteHighFrequency() * 1.015f, () -> !text(main, R.id.sound_meter).equals("Low"));
        assertEquals("High", text(main, R.id.sound_meter));
        // While the demonstration flag is set, a pitch in the middle of the band changes nothing:
        // the meter keeps High and no hit is counted.
        Utility.isDemonstratingTheRightNotes = true;
        hear((note.getNoteLowerFrequency() + note.getNoteHighFrequency()) / 2);
        assertEquals("High", text(main, R.id.sound_meter));
        Utility.isDemonstratingTheRightNotes = false;
        assertEquals(0, GameFragment.mCounterRightNote);
        // 1 % above the low edge is inside the band, so it counts as a hit and the meter shows the
        // note's first name.
        hear(note.getNoteLowerFrequency() * 1.01f, () -> GameFragment.mCounterRightNote > 0);
        assertEquals(1, GameFragment.mCounterRightNote);
        assertEquals(note.getNotesName(), text(main, R.id.sound_meter));
    }

    @Test
    public void replays_keepTheBestScoreAndStars_andUnlockOnce() throws Exception {
        MainActivity main = launch();
        PlayGamesStandIn.signIn();
        String risingStar = main.getString(R.string.achievement_alto_rising_star);

        play(main, R.id.vocal_button, R.id.alto_button, 0);
        playRounds(main, 9, 6);                       // 60 % -> 2 stars
        // Row 2 is alto level 1 and row 9 alto level 2, which reads 0 once the result is saved.
        waitFor(() -> level(2).getLvlStar() == 2);
        long best = level(2).getLvlHighScore();
        assertEquals(2, level(2).getLvlStar());
        assertEquals(0, level(9).getIsUnlock());
        assertEquals(Integer.valueOf(1), PlayGamesStandIn.steps.get(risingStar));
        click(main, R.id.back_level);

        replay(main, 0);
        playRounds(main, 4, 11);                      // 27 % -> 0 stars, a lower score
        // A worse replay leaves the stored score and stars as they were.
        assertEquals(best, level(2).getLvlHighScore());
        assertEquals(2, level(2).getLvlStar());
        click(main, R.id.back_level);

        replay(main, 0);
        playRounds(main, 14, 1);                      // 93 % -> 3 stars
        waitFor(() -> level(2).getLvlStar() == 3);
        assertTrue(level(2).getLvlHighScore() > best);
        // The rising-star step count stays at 1 over three plays of the same level, while the
        // 3-star result unlocks vocal perfection.
        assertEquals(Integer.valueOf(1), PlayGamesStandIn.steps.get(risingStar));
        assertTrue(PlayGamesStandIn.unlocked.contains(main.getString(R.string.achievement_vocal_perfection)));
    }
}
