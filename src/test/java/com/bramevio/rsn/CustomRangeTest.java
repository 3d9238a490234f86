/*
 * Drives the custom vocal range screen through the AppTest harness. It sings a bottom and a top
 * note into the simulated microphone, checks how the range is named or refused, and plays the
 * level that range produces. index ranks notes by their position in Utility's notes list, so
 * "inside the range" means between the positions of the two recorded notes. Each test launches
 * afresh and reaches the screen through Play, Vocal and Custom Range.
 */
package com.bramevio.rsn;

import android.view.View;
import android.widget.ImageView;

import com.bramevio.rsn.Fragment.GameFragment;
import com.bramevio.rsn.Util.Utility;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomRangeTest extends AppTest {

    /**
     * Matches either name, ignoring case. An unknown note fails the test instead of returning -1.
     */
    static int index(String note) {
        List<ItemNotes> notes = Utility.getNotesListInstance();
        for (int i = 0; i < notes.size(); i++) {
            if (notes.get(i).getNotesName().equalsIgnoreCase(note) || notes.get(i).getNotesSecondName().equalsIgnoreCase(note)) return i;
        }
        throw new AssertionError(note);
    }

    static void sing(MainActivity main, int shownIn, String note) throws Exception {
        // Sings the middle of the note's band, which lies inside the band under both of
        // processPitch's edge rules, and repeats until the given text view shows the note.
        ItemNotes band = Utility.getNotesListInstance().get(index(note));
        hear((band.getNoteLowerFrequency() + band.getNoteHighFrequency()) / 2, () -> text(main, shownIn).equals(note));
    }

    /** Records the bottom and the top note, each through its 3 s countdown. */
    static void record(MainActivity main, String bottom, String top) throws Exception {
        click(main, R.id.record_bottom_button);
        sing(main, R.id.bottom_note_text, bottom);
        // 3.6 s runs each 3 s countdown out with some margin before the next button is pressed.
        idle(3600);
        click(main, R.id.record_top_button);
        sing(main, R.id.top_note_text, top);
        idle(3600);
    }

    MainActivity openCustomRange() throws Exception {
        MainActivity main = launch();
        // Waits for the level table, so the first launch has finished before the menu is used.
        levels();
        click(main, R.id.play_button);
        click(main, R.id.vocal_button);
        click(main, R.id.custom_range_button);
        return main;
    }

    @Test
    public void recordedRange_matchesAType_andPlaysACustomLevelInsideIt_withoutSaving() throws Exception {
        MainActivity main = openCustomRange();
        // The music is already paused while this screen is open.
        assertFalse(MediaService.getMediaPlayerInstance().isPlaying());
        record(main, "D3", "G4");
        assertEquals("D3", text(main, R.id.bottom_note_text));
        assertEquals("G4", text(main, R.id.top_note_text));
        // The trailing space is part of the text the screen shows.
        assertEquals("YOUR VOICE MATCHES ", text(main, R.id.countdowntitle_text));
        assertEquals("TREBLE TENOR", text(main, R.id.countdown_text));
        assertEquals(View.VISIBLE, main.findViewById(R.id.reset_both_button).getVisibility());

        click(main, R.id.play_button);
        assertFalse(MediaService.getMediaPlayerInstance().isPlaying());
        // 5.6 s runs out the game's start countdown, as GameTest.replay also does.
        idle(5600);
        assertEquals(R.drawable.tenor_clef, shadowOf(((ImageView) main.findViewById(R.id.clef_symbol)).getDrawable()).getCreatedFromResId());
        // 2 hits and 13 misses, checking on each round that the note under test lies between D3
        // and G4.
        for (int round = 0; round < 15; round++) {
            String note = text(main, R.id.first_notes);
            assertTrue(note, index(note) >= index("D3") && index(note) <= index("G4"));
            if (round < 2) GameTest.hit(main);
            else GameTest.miss();
        }
        waitFor(() -> main.findViewById(R.id.result_title) != null);
        // The play earns 40 currency and counts as one game played, yet row 1 of the level table
        // keeps score and stars at 0; the pause on the next line gives any save time to happen
        // first.
        assertEquals(40, Utility.getInt(main, "currency"));
        assertEquals(1, Utility.getInt(main, "total_played"));
        idle(3000);
        assertEquals(0, levels().get(0).getLvlHighScore());
        assertEquals(0, levels().get(0).getLvlStar());
    }

    @Test
    public void eachRangeIsClassified_andItsNotesStayInside() throws Exception {
        MainActivity main = openCustomRange();
        // Each entry holds a bottom note, a top note and the label the screen should show for that
        // range.
        String[][] ranges = {{"C3", "E4", "BASS CLEF"}, {"D3", "G4", "TREBLE TENOR"}, {"C4", "E5", "TREBLE CLEF"}, {"A2", "A4", "GRAND STAFF"}};
        for (String[] range : ranges) {
            record(main, range[0], range[1]);
            assertEquals(range[2], text(main, R.id.countdown_text));
            click(main, R.id.play_button);
            idle(5600);
            // Four rounds, checking all five staff notes each time; a miss moves the game to the
            // next round.
            for (int round = 0; round < 4; round++) {
                for (int position : new int[]{R.id.first_notes, R.id.second_notes, R.id.third_notes, R.id.fourth_notes, R.id.fifth_notes}) {
                    String note = text(main, position);
                    assertTrue(range[2] + " " + note, index(note) >= index(range[0]) && index(note) <= index(range[1]));
                }
                GameTest.miss();
            }
            // Pause and then quit lead back to a screen with the Custom Range button, which opens
            // the recorder again for the next range.
            click(main, R.id.pause_button);
            click(main, R.id.quit_button);
            click(main, R.id.custom_range_button);
        }
    }

    @Test
    public void warnsWhenTheBottomIsNotBelowTheTop_orTheNotesAreTooClose() throws Exception {
        MainActivity main = openCustomRange();
        // E4 above C4 is reversed, so it is refused with a toast and no play button.
        record(main, "E4", "C4");
        assertEquals("Bottom Notes Should Be Lower Than Top Notes", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.play_button).getVisibility());
        click(main, R.id.record_bottom_button);       // nothing sung: no bottom note
        idle(3600);
        click(main, R.id.record_top_button);
        sing(main, R.id.top_note_text, "E4");
        idle(3600);
        // A bottom that was never heard shows "-" and is refused in the same way as one that is
        // too high.
        assertEquals("-", text(main, R.id.bottom_note_text));
        assertEquals("Bottom Notes Should Be Lower Than Top Notes", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.play_button).getVisibility());
        // C4 to D4 is refused as too close, while C4 to E4 is accepted; reset then clears both
        // notes and hides play again.
        record(main, "C4", "D4");
        assertEquals("Note Difference Between Low and High Must Be more than 1 ", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.findViewById(R.id.play_button).getVisibility());
        record(main, "C4", "E4");
        assertEquals(View.VISIBLE, main.findViewById(R.id.play_button).getVisibility());
        click(main, R.id.reset_both_button);
        assertEquals("-", text(main, R.id.bottom_note_text));
        assertEquals("-", text(main, R.id.top_note_text));
        assertEquals(View.GONE, main.findViewById(R.id.play_button).getVisibility());
    }

    @Test
    public void leavingTheScreen_stopsTheMicrophone_andBringsTheMusicBack() throws Exception {
        MainActivity main = openCustomRange();
        click(main, R.id.record_bottom_button);
        // Recording starts the microphone; the back arrow stops it, resumes the music and shows
        // the Custom Range button again.
        assertFalse(MainActivity.dispatcher.isStopped());
        click(main, R.id.back_left);
        assertTrue(MainActivity.dispatcher.isStopped());
        assertTrue(MediaService.getMediaPlayerInstance().isPlaying());
        assertEquals(View.VISIBLE, main.findViewById(R.id.custom_range_button).getVisibility());
        assertEquals(0, GameFragment.mCounterRightNote);
    }
}
