/*
 * Static helpers for a note-reading trainer. They cover shop and name dialogs that save to
 * SharedPreferences, and click and note sounds played through MediaPlayer when the stored
 * "key_sound" flag is true. Fixed tables turn a level, note type, clef and index into a note name.
 * Those names then feed getNotePos, which maps them to staff position strings, and noteSound,
 * which finds their sample in a note list built on first use and cached in a static field. The
 * purchase dialog also writes to the static view ShopFragment.mProfileAvatar, so that view must be
 * set before its button is pressed.
 */
package com.bramevio.rsn.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.bramevio.rsn.Fragment.LevelFragment;
import com.bramevio.rsn.Fragment.ProfileFragment;
import com.bramevio.rsn.Fragment.ShopFragment;
import com.bramevio.rsn.ItemNotes;
import com.bramevio.rsn.MediaService;
import com.bramevio.rsn.R;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds no instance state: all members are static, so the tables, the preference helpers and the
 * cached note list are shared by every caller in the process.
 */
public class Utility {

    /**
     * A public static flag that any screen can set and any other screen then sees at once; it
     * lives only in memory, so it starts false again after the process restarts.
     */
    public static boolean isDemonstratingTheRightNotes;

    private static HashMap<String, String> mapTreble = new HashMap<>();
    /**
     * Cache behind getNotesListInstance. It is null until that method's first call and afterwards
     * holds the same list for the rest of the process. noteSound reaches it only through that
     * method, so it is not read while still null.
     */
    private static ArrayList<ItemNotes> notesList;
    /**
     * Log tag for the completion messages written when a click or note player finishes.
     */
    private static final String TAG = "Utility";


    /**
     * Shows a two-button dialog that either buys an avatar or only equips it. The positive label
     * doubles as the mode switch: "set", in any letter case, skips payment. currency is the
     * balance the caller read before opening the dialog, and the new balance is computed from that
     * value, not re-read when the button is pressed. item is the 1-based avatar number. It picks
     * both the ownership key item_(item-1) and the drawable, and any number outside 1 to 8 falls
     * through to the ninth avatar.
     */
    public static void getPurchaseDialog(final Context context, final int currency, final int price, String title, String message, final String positive, final int item){
        // Title and message are shown as given; only the positive label and item change what the
        // dialog does.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);

        // The cancel listener is empty because AlertDialog dismisses itself on any button press,
        // so nothing is saved or changed on this path.
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        // Runs on the UI thread after the user confirms. On the purchase path it checks funds,
        // writes the balance, writes the ownership flag, refreshes the two screens and shows a
        // toast, then falls through to equip. On the set path it only shows a toast and then
        // equips.
        builder.setPositiveButton(positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialogInterface, int i) {
                // Any label other than "set", such as "Buy", is treated as a purchase, so the
                // label passed by the caller decides whether gold is taken.
                if (!positive.equalsIgnoreCase("set")){
                    // An equal balance and price is allowed: currency 100 and price 100 leaves 0.
                    // A price above the balance, for example 150 against 100, takes the else
                    // branch, and nothing is written.
                    if (price <= currency) {
                        // The balance goes to the int preference file. commit writes
                        // synchronously, so the value is stored before the fragments are asked to
                        // refresh below.
                        saveInt(context, "currency", currency - price);

                        if (item == 1){
                            // Ownership flags are 0-based while item is 1-based: item 1 writes
                            // item_0, item 3 writes item_2, and so on up to item 8 writing item_7.
                            // They live in the boolean file, where getBool reads them as false
                            // until written.
                            saveBool(context, "item_0", true);
                        }
                        else if (item == 2){
                            saveBool(context, "item_1", true);
                        }
                        else if (item == 3){
                            saveBool(context, "item_2", true);
                        }
                        else if (item == 4){
                            saveBool(context, "item_3", true);
                        }
                        else if (item == 5){
                            saveBool(context, "item_4", true);
                        }
                        else if (item == 6){
                            saveBool(context, "item_5", true);
                        }
                        else if (item == 7){
                            saveBool(context, "item_6", true);
                        }
                        else if (item == 8){
                            saveBool(context, "item_7", true);
                        }
                        else {
                            // Reached for item 9 and also for any other value, including 0 or
                            // negative numbers, so all of those mark item_8 as owned.
                            saveBool(context, "item_8", true);
                        }

                        // These two refreshes run only after the balance and the ownership flag
                        // have been committed, so the buy button and the gold display are redrawn
                        // after the new state is stored.
                        ShopFragment.getInstance(null, null).updateBuyButton();
                        ProfileFragment.getInstance(null).updateGold();
                        // Toasty's last argument turns the icon on; the success toast appears only
                        // on a completed purchase, before the avatar is switched.
                        Toasty.success(context, "Purchased", Toast.LENGTH_SHORT, true).show();
                    }
                    else {
                        // Failed purchase: shows an error toast and leaves the listener, so no
                        // gold is taken and no flag is written.
                        Toasty.error(context, "Not Enough Gold", Toast.LENGTH_SHORT, true).show();
                        // Leaving here also skips the avatar save and redraw below, so the current
                        // avatar stays in place after a refused purchase.
                        return;
                    }
                }
                else
                    Toasty.success(context, "Avatar Set", Toast.LENGTH_SHORT, true).show();

                // Shared by both paths. After a purchase or a set, avatar_id holds the 1-based
                // item number in the int file; getInt returns -1 for it until this has run once.
                saveInt(context, "avatar_id", item);

                // Uses the same numbering as the ownership keys: 1 is the treble drawable and so
                // on through 8 for mozart, with any other value shown as the bethoven drawable.
                // mProfileAvatar is a static field of ShopFragment and must be non-null here, or
                // setImageResource throws.
                if (item == 1)
                    ShopFragment.mProfileAvatar.setImageResource(R.drawable.ic_avatar_treble);
                else if (item == 2)
                    ShopFragment.mProfileAvatar.setImageResource(R.drawable.ic_avatar_mic);
                else if (item == 3)
                    ShopFragment.mProfileAvatar.setImageResource(R.drawable.ic_avatar_piano);
                else if (item == 4)
                    ShopFragment.mProfileAvatar.setImageResource(R.drawable.ic_avatar_quaver);
                else if (item == 5)
                    ShopFragment.mProfileAvatar.setImageResource(R.drawable.ic_avatar_repeat);
                else if (item == 6)
                    ShopFragment.mProfileAvatar.setImageResource(R.drawable.ic_avatar_anatural);
                else if (item == 7)
                    ShopFragment.mProfileAvatar.setImageResource(R.drawable.ic_avatar_elbert);
                else if (item == 8)
                    ShopFragment.mProfileAvatar.setImageResource(R.drawable.ic_avatar_mozart);
                else
                    ShopFragment.mProfileAvatar.setImageResource(R.drawable.ic_avatar_bethoven);
            }
        });

        // The builder is only configured above; the dialog is built and appears here. Showing a
        // dialog needs a context that can host a window, such as an Activity.
        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Asks for a player name and stores it under user_name. The text is saved exactly as typed, so
     * an empty field stores an empty string instead of leaving the key absent, and getString then
     * returns "" rather than null.
     */
    public static void getInputDialog(final Context context, String title){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        // Blocks the back key and taps outside the dialog, so the only way for the user to close
        // it is OK, which saves the name.
        builder.setCancelable(false);

        // Set up the input
        View view = LayoutInflater.from(context).inflate(R.layout.edit_text, null);
        // Inflated with no parent and attached only through setView, so the dialog owns the
        // layout.
        builder.setView(view);

        // Looked up once and captured by the listener. The edit_text layout must contain this id,
        // or the click throws when it reads the text.
        final EditText input = view.findViewById(R.id.input);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Written to the same file and key that getString reads, so getString(context,
                // "user_name") returns this text from now on.
                saveString(context, "user_name", input.getText().toString());
                // Confirmation toast with the long duration and no icon; it shows only after the
                // save above.
                Toasty.warning(context, "Enjoy your training ;)", Toast.LENGTH_LONG, false).show();
            }
        });

        // builder.show both creates and shows the dialog in one call; no reference is kept, so
        // nothing else can dismiss it.
        builder.show();
    }

    /**
     * Preferences are split by value type across three files: strings in "username", ints in "kkd"
     * and booleans in "ads". A key saved through one type's helper can't be read through another
     * type's getter, because that getter opens a different file. Mode 0 is the private mode.
     */
    public static void saveString(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences("username", 0);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(key, value);
        // commit blocks until the write is done, and its success flag is discarded. These helpers
        // are called from click listeners in this class, so each save runs on the UI thread.
        edit.commit();
    }

    public static String getString(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("username", 0);
        // Returns null when the key was never saved, for example before the name dialog has been
        // confirmed.
        return preferences.getString(key, null);
    }

    /**
     * Same pattern as saveString but in the int file; in this class it holds the gold balance and
     * avatar_id.
     */
    public static void saveInt(Context context, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences("kkd", 0);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt(key, value);
        edit.commit();
    }

    public static int getInt(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("kkd", 0);
        // Missing keys read as -1, so a caller can't tell an unset value from a stored -1.
        return preferences.getInt(key, -1);
    }

    /**
     * Boolean counterpart in its own file; in this class it holds the sound switch and the item
     * ownership flags.
     */
    public static void saveBool(Context context, String key, boolean value) {
        SharedPreferences preferences = context.getSharedPreferences("ads", 0);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static boolean getBool(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences("ads", 0);
        // Missing keys read as false, so sound is off and no item is owned until something writes
        // true.
        return preferences.getBoolean(key, false);
    }

    /**
     * Copies the stored sound switch into the static MediaService flag. The flag is only a copy,
     * so it must be refreshed with this call whenever the stored switch changes.
     */
    public static void setVolume(Activity activity){
        MediaService.isVolumeOn = getBool(activity, "key_sound");
    }

    /**
     * Plays one UI sound when sound is on. Index 0 is the short select sound, 1 the long select
     * sound, and any other value the back sound. Each call creates its own player, so rapid clicks
     * overlap rather than cutting each other off.
     */
    public static void clickSound(final Context context, int index) {

        // The switch is read from preferences on each call, not from MediaService.isVolumeOn, so a
        // value saved with saveBool applies to the next click even if setVolume has not run.
        if (getBool(context, "key_sound")) {

            MediaPlayer player;
            if (index == 0)
                player = MediaPlayer.create(context, R.raw.select_short);
            else if (index == 1)
                player = MediaPlayer.create(context, R.raw.select_long);
            else
                player = MediaPlayer.create(context, R.raw.back);

            // MediaPlayer.create returns null when a player can't be made. The
            // NullPointerException that setVolume then raises lands in this catch, and the plain
            // click sound is tried instead.
            try {
                // Both channels at full scale; 1.0 is the largest volume MediaPlayer accepts.
                player.setVolume(1.0f, 1.0f);
            } catch (Exception e) {
                // The fallback replaces the failed player; the completion listener and start below
                // then act on this new one.
                player = MediaPlayer.create(context, R.raw.click);
                player.setVolume(1.0f, 1.0f);
            }

            // The player is not stored anywhere, so releasing it from its own completion callback
            // is the only place its native resources are freed.
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Logged at error level for every finished sound, whether it was the chosen
                    // clip or the click fallback.
                    Log.e(TAG, "onCompletion: true");
                    mediaPlayer.release();
                }
            });

            // Started last, once the volume and the release listener are in place.
            player.start();
        }
    }

    /**
     * Plays the recorded sample for a note name. The name is matched, ignoring case, against both
     * spellings of each list row, so enharmonic names find the same sample: "Db4" matches the
     * second name of the C#4 row and plays cs4_db4. A name with no row plays nothing, and Name
     * must not be null because the comparison calls a method on it.
     */
    public static void noteSound(final Context context, String Name) {

        // Same preference check as clickSound: with the switch off, the list is not even built.
        if (getBool(context, "key_sound")) {

            // Builds the shared list on the first note played, if nothing has built it yet.
            ArrayList<ItemNotes> notesList = getNotesListInstance();
            // A linear scan over the 66 rows, from the lowest note upward.
            for (int i = 0; i < notesList.size(); i++) {
                ItemNotes noteClass = notesList.get(i);
                // Rows are scanned in ascending order and the break below stops at the first hit.
                // For example "B#4" stops on the C5 row and plays bs4_c5, and "Cb4" stops on the
                // B3 row and plays b3_cb4.
                if (Name.equalsIgnoreCase(noteClass.getNotesName()) ||
                        Name.equalsIgnoreCase(noteClass.getNotesSecondName())) {

                    // A new player for each note, released in its completion callback like the
                    // click sounds.
                    MediaPlayer player = MediaPlayer.create(context, noteClass.getNotesSource());
                    player.setVolume(1.0f, 1.0f);
                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            Log.e(TAG, "onCompletion: true");
                            mediaPlayer.release();
                        }
                    });
                    player.start();
                    // Only one sample plays per call, even when later rows would be checked.
                    break;
                }
            }
        }
    }

    /**
     * Below Android 6.0 (API 23) permissions are granted at install time, so the method reports
     * true there. From API 23 on it asks the runtime whether this one permission is granted right
     * now.
     */
    public static boolean checkPermission(String permission, Context mContext) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
        }
        else return true;
    }

    /**
     * The level number picks the table. Below 5 the sharp table is used, 5 and 6 use the flat
     * table, and 7 and up use the combined table. Zero and negative numbers therefore get sharps.
     */
    public static String getNotesText(int lvlNum, int position, String mNOTE_TYPE, String mCLEF_TYPE){

        // Example: level 6, position 13, vocal soprano goes to getNotesFlatText and gives "Ab4".
        // The same call at level 4 gives "A#4", and at level 9 also gives "A#4", because the
        // combined table starts with the sharp table's rows.
        if (lvlNum < 5)
            return getNotesSharpText(position, mNOTE_TYPE, mCLEF_TYPE);
        else if (lvlNum < 7)
            return getNotesFlatText(position, mNOTE_TYPE, mCLEF_TYPE);
        else
            return getNotesFinalText(position, mNOTE_TYPE, mCLEF_TYPE);
    }

    /**
     * Inverse of getNoteLimit for the four clefs it compares: position n returns the natural note
     * that getNoteLimit numbers n. For example getNoteLimit("E4", treble, false) is 5, and
     * getCustomNoteText(treble, 5) is "E4". Only the treble, basis, grand and tenor constants are
     * compared, so any other clef string returns "A". mCLEF_TYPE must be non-null.
     */
    public static String getCustomNoteText(String mCLEF_TYPE, int position){
        if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mTREBLE_CLEF_TYPE)){
            // The treble range runs from A3 to A5. Position 15 and any value outside 1 to 14,
            // including 0 and negative numbers, return "A5", the top note.
            if (position == 1)
                return "A3";
            else if (position == 2)
                return "B3";
            else if (position == 3)
                return "C4";
            else if (position == 4)
                return "D4";
            else if (position == 5)
                return "E4";
            else if (position == 6)
                return "F4";
            else if (position == 7)
                return "G4";
            else if (position == 8)
                return "A4";
            else if (position == 9)
                return "B4";
            else if (position == 10)
                return "C5";
            else if (position == 11)
                return "D5";
            else if (position == 12)
                return "E5";
            else if (position == 13)
                return "F5";
            else if (position == 14)
                return "G5";
            else
                return "A5";
        }
        else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mBASIS_CLEF_TYPE)){
            // The basis range runs from C2 to C4; any value outside 1 to 14 returns "C4", the
            // number 15 of getNoteLimit.
            if (position == 1)
                return "C2";
            else if (position == 2)
                return "D2";
            else if (position == 3)
                return "E2";
            else if (position == 4)
                return "F2";
            else if (position == 5)
                return "G2";
            else if (position == 6)
                return "A2";
            else if (position == 7)
                return "B2";
            else if (position == 8)
                return "C3";
            else if (position == 9)
                return "D3";
            else if (position == 10)
                return "E3";
            else if (position == 11)
                return "F3";
            else if (position == 12)
                return "G3";
            else if (position == 13)
                return "A3";
            else if (position == 14)
                return "B3";
            else
                return "C4";
        }
        else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mGRAND_STAFF_TYPE)){
            // The grand staff spans C2 to A5 in 27 positions, and any value outside 1 to 26
            // returns "A5". From position 13 it repeats the treble range with an offset of 12:
            // grand 22 and treble 10 are both "C5".
            if (position == 1)
                return "C2";
            else if (position == 2)
                return "D2";
            else if (position == 3)
                return "E2";
            else if (position == 4)
                return "F2";
            else if (position == 5)
                return "G2";
            else if (position == 6)
                return "A2";
            else if (position == 7)
                return "B2";
            else if (position == 8)
                return "C3";
            else if (position == 9)
                return "D3";
            else if (position == 10)
                return "E3";
            else if (position == 11)
                return "F3";
            else if (position == 12)
                return "G3";
            else if (position == 13)
                return "A3";
            else if (position == 14)
                return "B3";
            else if (position == 15)
                return "C4";
            else if (position == 16)
                return "D4";
            else if (position == 17)
                return "E4";
            else if (position == 18)
                return "F4";
            else if (position == 19)
                return "G4";
            else if (position == 20)
                return "A4";
            else if (position == 21)
                return "B4";
            else if (position == 22)
                return "C5";
            else if (position == 23)
                return "D5";
            else if (position == 24)
                return "E5";
            else if (position == 25)
                return "F5";
            else if (position == 26)
                return "G5";
            else
                return "A5";
        }
        else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mTENOR_TYPE)){
            // The tenor range runs from C3 to G4 in 12 positions; any value outside 1 to 11
            // returns "G4".
            if (position == 1)
                return "C3";
            else if (position == 2)
                return "D3";
            else if (position == 3)
                return "E3";
            else if (position == 4)
                return "F3";
            else if (position == 5)
                return "G3";
            else if (position == 6)
                return "A3";
            else if (position == 7)
                return "B3";
            else if (position == 8)
                return "C4";
            else if (position == 9)
                return "D4";
            else if (position == 10)
                return "E4";
            else if (position == 11)
                return "F4";
            else
                return "G4";
        }
        else
            return "A";
    }

    /**
     * Returns the 1-based position of a natural note in the clef's ascending range. An unmatched
     * name gives the top position (15, 15, 27 or 12), or 1 when isLowerLimit is true. An
     * unknown clef returns 0.
     */
    public static int getNoteLimit(String mNOTE_NUM, String mCLEF_TYPE, Boolean isLowerLimit){
        /* For Treble or G Cleff */
        if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mTREBLE_CLEF_TYPE)){
            // Treble names A3 to G5 get 1 to 14. Only natural names match, so "C#4" falls through
            // like any unknown name. "A5" has no test of its own and also arrives through the
            // fallthrough, so with isLowerLimit true it yields 1, not 15.
            if (mNOTE_NUM.equalsIgnoreCase("A3"))
                return 1;
            else if (mNOTE_NUM.equalsIgnoreCase("B3"))
                return 2;
            else if (mNOTE_NUM.equalsIgnoreCase("C4"))
                return 3;
            else if (mNOTE_NUM.equalsIgnoreCase("D4"))
                return 4;
            else if (mNOTE_NUM.equalsIgnoreCase("E4"))
                return 5;
            else if (mNOTE_NUM.equalsIgnoreCase("F4"))
                return 6;
            else if (mNOTE_NUM.equalsIgnoreCase("G4"))
                return 7;
            else if (mNOTE_NUM.equalsIgnoreCase("A4"))
                return 8;
            else if (mNOTE_NUM.equalsIgnoreCase("B4"))
                return 9;
            else if (mNOTE_NUM.equalsIgnoreCase("C5"))
                return 10;
            else if (mNOTE_NUM.equalsIgnoreCase("D5"))
                return 11;
            else if (mNOTE_NUM.equalsIgnoreCase("E5"))
                return 12;
            else if (mNOTE_NUM.equalsIgnoreCase("F5"))
                return 13;
            else if (mNOTE_NUM.equalsIgnoreCase("G5"))
                return 14;
            else {
                // isLowerLimit is unboxed only on this fallthrough, so a null flag throws
                // here but not for a matched note name.
                if (!isLowerLimit)
                    return 15;
                else if (isLowerLimit)
                    return 1;
            }
        }
        /* For Basis Cleff */
        else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mBASIS_CLEF_TYPE)){
            // Basis names C2 to B3 get 1 to 14; "C4" and any other name reach the fallthrough
            // below.
            if (mNOTE_NUM.equalsIgnoreCase("C2"))
                return 1;
            else if (mNOTE_NUM.equalsIgnoreCase("D2"))
                return 2;
            else if (mNOTE_NUM.equalsIgnoreCase("E2"))
                return 3;
            else if (mNOTE_NUM.equalsIgnoreCase("F2"))
                return 4;
            else if (mNOTE_NUM.equalsIgnoreCase("G2"))
                return 5;
            else if (mNOTE_NUM.equalsIgnoreCase("A2"))
                return 6;
            else if (mNOTE_NUM.equalsIgnoreCase("B2"))
                return 7;
            else if (mNOTE_NUM.equalsIgnoreCase("C3"))
                return 8;
            else if (mNOTE_NUM.equalsIgnoreCase("D3"))
                return 9;
            else if (mNOTE_NUM.equalsIgnoreCase("E3"))
                return 10;
            else if (mNOTE_NUM.equalsIgnoreCase("F3"))
                return 11;
            else if (mNOTE_NUM.equalsIgnoreCase("G3"))
                return 12;
            else if (mNOTE_NUM.equalsIgnoreCase("A3"))
                return 13;
            else if (mNOTE_NUM.equalsIgnoreCase("B3"))
                return 14;
            else {
                // The upper fallthrough value 15 is the position that getCustomNoteText turns into
                // "C4" for this clef.
                if (!isLowerLimit)
                    return 15;
                else if (isLowerLimit)
                    return 1;
            }
        }
        /* For Grand Cleff */
        else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mGRAND_STAFF_TYPE)){
            // Grand names C2 to G5 get 1 to 26, and the numbering carries on past B3 = 14 with C4
            // = 15 rather than starting again.
            if (mNOTE_NUM.equalsIgnoreCase("C2"))
                return 1;
            else if (mNOTE_NUM.equalsIgnoreCase("D2"))
                return 2;
            else if (mNOTE_NUM.equalsIgnoreCase("E2"))
                return 3;
            else if (mNOTE_NUM.equalsIgnoreCase("F2"))
                return 4;
            else if (mNOTE_NUM.equalsIgnoreCase("G2"))
                return 5;
            else if (mNOTE_NUM.equalsIgnoreCase("A2"))
                return 6;
            else if (mNOTE_NUM.equalsIgnoreCase("B2"))
                return 7;
            else if (mNOTE_NUM.equalsIgnoreCase("C3"))
                return 8;
            else if (mNOTE_NUM.equalsIgnoreCase("D3"))
                return 9;
            else if (mNOTE_NUM.equalsIgnoreCase("E3"))
                return 10;
            else if (mNOTE_NUM.equalsIgnoreCase("F3"))
                return 11;
            else if (mNOTE_NUM.equalsIgnoreCase("G3"))
                return 12;
            else if (mNOTE_NUM.equalsIgnoreCase("A3"))
                return 13;
            else if (mNOTE_NUM.equalsIgnoreCase("B3"))
                return 14;
            else if (mNOTE_NUM.equalsIgnoreCase("C4"))
                return 15;
            else if (mNOTE_NUM.equalsIgnoreCase("D4"))
                return 16;
            else if (mNOTE_NUM.equalsIgnoreCase("E4"))
                return 17;
            else if (mNOTE_NUM.equalsIgnoreCase("F4"))
                return 18;
            else if (mNOTE_NUM.equalsIgnoreCase("G4"))
                return 19;
            else if (mNOTE_NUM.equalsIgnoreCase("A4"))
                return 20;
            else if (mNOTE_NUM.equalsIgnoreCase("B4"))
                return 21;
            else if (mNOTE_NUM.equalsIgnoreCase("C5"))
                return 22;
            else if (mNOTE_NUM.equalsIgnoreCase("D5"))
                return 23;
            else if (mNOTE_NUM.equalsIgnoreCase("E5"))
                return 24;
            else if (mNOTE_NUM.equalsIgnoreCase("F5"))
                return 25;
            else if (mNOTE_NUM.equalsIgnoreCase("G5"))
                return 26;
            else {
                // The upper fallthrough value 27 matches getCustomNoteText's top "A5" for the
                // grand staff.
                if (!isLowerLimit)
                    return 27;
                else if (isLowerLimit)
                    return 1;
            }
        }
        /* For Tenor */
        else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mTENOR_TYPE)){
            // Tenor names C3 to F4 get 1 to 11; "G4" and any other name fall through to 12 or 1.
            if (mNOTE_NUM.equalsIgnoreCase("C3"))
                return 1;
            else if (mNOTE_NUM.equalsIgnoreCase("D3"))
                return 2;
            else if (mNOTE_NUM.equalsIgnoreCase("E3"))
                return 3;
            else if (mNOTE_NUM.equalsIgnoreCase("F3"))
                return 4;
            else if (mNOTE_NUM.equalsIgnoreCase("G3"))
                return 5;
            else if (mNOTE_NUM.equalsIgnoreCase("A3"))
                return 6;
            else if (mNOTE_NUM.equalsIgnoreCase("B3"))
                return 7;
            else if (mNOTE_NUM.equalsIgnoreCase("C4"))
                return 8;
            else if (mNOTE_NUM.equalsIgnoreCase("D4"))
                return 9;
            else if (mNOTE_NUM.equalsIgnoreCase("E4"))
                return 10;
            else if (mNOTE_NUM.equalsIgnoreCase("F4"))
                return 11;
            else {
                if (!isLowerLimit)
                    return 12;
                else if (isLowerLimit)
                    return 1;
            }
        }

        // Each clef branch above returns on every path, so this line runs only for a clef string
        // none of them names. mNOTE_NUM and mCLEF_TYPE must be non-null, since both are the
        // targets of method calls.
        return 0;
    }

    /**
     * Sharp table for levels below 5. A vocal note type selects soprano, alto, tenor or bass, and
     * any other note type selects treble, basis or grand. Each clef lists its natural rows first
     * and then sharps of those rows in the same order. The last row is also the else, so any
     * position past the end, 0 or a negative value returns it.
     */
    public static String getNotesSharpText(int cPos, String mNOTE_TYPE, String mCLEF_TYPE) { /*Sharp Method*/

        // Assigned on every path of the nested if/else chains below, so it needs no initial value
        // and the method never returns null.
        String letter;
        // Note type only splits vocal from everything else. The clef is then compared only within
        // that group, so a clef string that belongs to the other group falls to "A".
        if (mNOTE_TYPE.equalsIgnoreCase(LevelFragment.mVOCAL_TYPE)){
            /* For Soprano */
            if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mSOPRAN_TYPE)){

                // Soprano has 23 rows. The naturals A4, B4, C4 to G4 and C5 to G5 sit at 1 to 12,
                // then A#4 to F#5 at 13 to 23, with row n + 12 the sharp of row n. The twelfth
                // natural, G5, has no sharp. Position 15 gives "C#4", the sharp of row 3.
                if (cPos == 1)
                    letter = "A4";
                else if (cPos == 2)
                    letter = "B4";
                else if (cPos == 3)
                    letter = "C4";
                else if (cPos == 4)
                    letter = "D4";
                else if (cPos == 5)
                    letter = "E4";
                else if (cPos == 6)
                    letter = "F4";
                else if (cPos == 7)
                    letter = "G4";
                else if (cPos == 8)
                    letter = "C5";
                else if (cPos == 9)
                    letter = "D5";
                else if (cPos == 10)
                    letter = "E5";
                else if (cPos == 11)
                    letter = "F5";
                else if (cPos == 12)
                    letter = "G5";
                else if (cPos == 13)
                    letter = "A#4";
                else if (cPos == 14)
                    letter = "B#4";
                else if (cPos == 15)
                    letter = "C#4";
                else if (cPos == 16)
                    letter = "D#4";
                else if (cPos == 17)
                    letter = "E#4";
                else if (cPos == 18)
                    letter = "F#4";
                else if (cPos == 19)
                    letter = "G#4";
                else if (cPos == 20)
                    letter = "C#5";
                else if (cPos == 21)
                    letter = "D#5";
                else if (cPos == 22)
                    letter = "E#5";
                else
                    letter = "F#5";
            }
            /* For Alto Clef */
            else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mALTO_TYPE)){
                // Alto has 23 rows: naturals at 1 to 12 and sharps at 13 to 23, paired by the same
                // offset of 12, so row 15 "G#3" sharpens row 3 "G3". The twelfth natural, D5, has
                // no sharp, and out-of-range values give "C#5".
                if (cPos == 1)
                    letter = "A3";
                else if (cPos == 2)
                    letter = "B3";
                else if (cPos == 3)
                    letter = "G3";
                else if (cPos == 4)
                    letter = "A4";
                else if (cPos == 5)
                    letter = "B4";
                else if (cPos == 6)
                    letter = "C4";
                else if (cPos == 7)
                    letter = "D4";
                else if (cPos == 8)
                    letter = "E4";
                else if (cPos == 9)
                    letter = "F4";
                else if (cPos == 10)
                    letter = "G4";
                else if (cPos == 11)
                    letter = "C5";
                else if (cPos == 12)
                    letter = "D5";
                else if (cPos == 13)
                    letter = "A#3";
                else if (cPos == 14)
                    letter = "B#3";
                else if (cPos == 15)
                    letter = "G#3";
                else if (cPos == 16)
                    letter = "A#4";
                else if (cPos == 17)
                    letter = "B#4";
                else if (cPos == 18)
                    letter = "C#4";
                else if (cPos == 19)
                    letter = "D#4";
                else if (cPos == 20)
                    letter = "E#4";
                else if (cPos == 21)
                    letter = "F#4";
                else if (cPos == 22)
                    letter = "G#4";
                else
                    letter = "C#5";
            }
            /* For Tenor Clef */
            else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mTENOR_TYPE)) {
                // Tenor has 23 rows, each the soprano row one octave lower: row 8 is "C4" here and
                // "C5" there, and row 20 is "C#4" against "C#5". Out-of-range values give "F#4".
                if (cPos == 1)
                    letter = "A3";
                else if (cPos == 2)
                    letter = "B3";
                else if (cPos == 3)
                    letter = "C3";
                else if (cPos == 4)
                    letter = "D3";
                else if (cPos == 5)
                    letter = "E3";
                else if (cPos == 6)
                    letter = "F3";
                else if (cPos == 7)
                    letter = "G3";
                else if (cPos == 8)
                    letter = "C4";
                else if (cPos == 9)
                    letter = "D4";
                else if (cPos == 10)
                    letter = "E4";
                else if (cPos == 11)
                    letter = "F4";
                else if (cPos == 12)
                    letter = "G4";
                else if (cPos == 13)
                    letter = "A#3";
                else if (cPos == 14)
                    letter = "B#3";
                else if (cPos == 15)
                    letter = "C#3";
                else if (cPos == 16)
                    letter = "D#3";
                else if (cPos == 17)
                    letter = "E#3";
                else if (cPos == 18)
                    letter = "F#3";
                else if (cPos == 19)
                    letter = "G#3";
                else if (cPos == 20)
                    letter = "C#4";
                else if (cPos == 21)
                    letter = "D#4";
                else if (cPos == 22)
                    letter = "E#4";
                else
                    letter = "F#4";
            }
            /* For Bass Clef */
            else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mBASS_TYPE)) {
                // Bass has 24 rows and is the one vocal table where all 12 naturals have a sharp,
                // so row 24, also the fallback, is "D#4", the sharp of row 12 "D4". The rows are
                // the alto rows one octave lower: alto row 4 is "A4", bass row 4 is "A3".
                if (cPos == 1)
                    letter = "A2";
                else if (cPos == 2)
                    letter = "B2";
                else if (cPos == 3)
                    letter = "G2";
                else if (cPos == 4)
                    letter = "A3";
                else if (cPos == 5)
                    letter = "B3";
                else if (cPos == 6)
                    letter = "C3";
                else if (cPos == 7)
                    letter = "D3";
                else if (cPos == 8)
                    letter = "E3";
                else if (cPos == 9)
                    letter = "F3";
                else if (cPos == 10)
                    letter = "G3";
                else if (cPos == 11)
                    letter = "C4";
                else if (cPos == 12)
                    letter = "D4";
                else if (cPos == 13)
                    letter = "A#2";
                else if (cPos == 14)
                    letter = "B#2";
                else if (cPos == 15)
                    letter = "G#2";
                else if (cPos == 16)
                    letter = "A#3";
                else if (cPos == 17)
                    letter = "B#3";
                else if (cPos == 18)
                    letter = "C#3";
                else if (cPos == 19)
                    letter = "D#3";
                else if (cPos == 20)
                    letter = "E#3";
                else if (cPos == 21)
                    letter = "F#3";
                else if (cPos == 22)
                    letter = "G#3";
                else if (cPos == 23)
                    letter = "C#4";
                else
                    letter = "D#4";
            } else
                letter = "A";

        }
        else {
            /* For Treble Clef */
            if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mTREBLE_CLEF_TYPE)) {
                // Treble has 32 rows: 16 naturals and then their sharps, so row n + 16 sharpens
                // row n; row 21 "C#4" pairs with row 5 "C4". Out-of-range values return "G#5".
                if (cPos == 1)
                    letter = "A3";
                else if (cPos == 2)
                    letter = "B3";
                else if (cPos == 3)
                    letter = "A4";
                else if (cPos == 4)
                    letter = "B4";
                else if (cPos == 5)
                    letter = "C4";
                else if (cPos == 6)
                    letter = "D4";
                else if (cPos == 7)
                    letter = "E4";
                else if (cPos == 8)
                    letter = "F4";
                else if (cPos == 9)
                    letter = "G4";
                else if (cPos == 10)
                    letter = "A5";
                else if (cPos == 11)
                    letter = "B5";
                else if (cPos == 12)
                    letter = "C5";
                else if (cPos == 13)
                    letter = "D5";
                else if (cPos == 14)
                    letter = "E5";
                else if (cPos == 15)
                    letter = "F5";
                else if (cPos == 16)
                    letter = "G5";
                else if (cPos == 17)
                    letter = "A#3";
                else if (cPos == 18)
                    letter = "B#3";
                else if (cPos == 19)
                    letter = "A#4";
                else if (cPos == 20)
                    letter = "B#4";
                else if (cPos == 21)
                    letter = "C#4";
                else if (cPos == 22)
                    letter = "D#4";
                else if (cPos == 23)
                    letter = "E#4";
                else if (cPos == 24)
                    letter = "F#4";
                else if (cPos == 25)
                    letter = "G#4";
                else if (cPos == 26)
                    letter = "A#5";
                else if (cPos == 27)
                    letter = "B#5";
                else if (cPos == 28)
                    letter = "C#5";
                else if (cPos == 29)
                    letter = "D#5";
                else if (cPos == 30)
                    letter = "E#5";
                else if (cPos == 31)
                    letter = "F#5";
                else
                    letter = "G#5";
            }
            /* For Basis Clef */
            else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mBASIS_CLEF_TYPE)) {
                // Basis has 34 rows: 17 naturals listed from B1 to D4, then their sharps at 18 to
                // 34, so row 21 "C#2" sharpens row 4 "C2". Out-of-range values return "D#4".
                if (cPos == 1)
                    letter = "B1";
                else if (cPos == 2)
                    letter = "A2";
                else if (cPos == 3)
                    letter = "B2";
                else if (cPos == 4)
                    letter = "C2";
                else if (cPos == 5)
                    letter = "D2";
                else if (cPos == 6)
                    letter = "E2";
                else if (cPos == 7)
                    letter = "F2";
                else if (cPos == 8)
                    letter = "G2";
                else if (cPos == 9)
                    letter = "A3";
                else if (cPos == 10)
                    letter = "B3";
                else if (cPos == 11)
                    letter = "C3";
                else if (cPos == 12)
                    letter = "D3";
                else if (cPos == 13)
                    letter = "E3";
                else if (cPos == 14)
                    letter = "F3";
                else if (cPos == 15)
                    letter = "G3";
                else if (cPos == 16)
                    letter = "C4";
                else if (cPos == 17)
                    letter = "D4";
                else if (cPos == 18)
                    letter = "B#1";
                else if (cPos == 19)
                    letter = "A#2";
                else if (cPos == 20)
                    letter = "B#2";
                else if (cPos == 21)
                    letter = "C#2";
                else if (cPos == 22)
                    letter = "D#2";
                else if (cPos == 23)
                    letter = "E#2";
                else if (cPos == 24)
                    letter = "F#2";
                else if (cPos == 25)
                    letter = "G#2";
                else if (cPos == 26)
                    letter = "A#3";
                else if (cPos == 27)
                    letter = "B#3";
                else if (cPos == 28)
                    letter = "C#3";
                else if (cPos == 29)
                    letter = "D#3";
                else if (cPos == 30)
                    letter = "E#3";
                else if (cPos == 31)
                    letter = "F#3";
                else if (cPos == 32)
                    letter = "G#3";
                else if (cPos == 33)
                    letter = "C#4";
                else
                    letter = "D#4";
            }
            /* For Grand Cleff */
            else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mGRAND_STAFF_TYPE)) {
                // Grand has 58 rows, row n + 29 sharpening row n; row 47 "C#4" pairs with row 18
                // "C4". Its rows 1 to 15 copy basis rows 1 to 15, and rows 16 to 29 copy treble
                // rows 3 to 16, so treble's A3 and B3 and basis's C4 and D4 are not among them.
                if (cPos == 1)
                    letter = "B1";
                else if (cPos == 2)
                    letter = "A2";
                else if (cPos == 3)
                    letter = "B2";
                else if (cPos == 4)
                    letter = "C2";
                else if (cPos == 5)
                    letter = "D2";
                else if (cPos == 6)
                    letter = "E2";
                else if (cPos == 7)
                    letter = "F2";
                else if (cPos == 8)
                    letter = "G2";
                else if (cPos == 9)
                    letter = "A3";
                else if (cPos == 10)
                    letter = "B3";
                else if (cPos == 11)
                    letter = "C3";
                else if (cPos == 12)
                    letter = "D3";
                else if (cPos == 13)
                    letter = "E3";
                else if (cPos == 14)
                    letter = "F3";
                else if (cPos == 15)
                    letter = "G3";
                else if (cPos == 16)
                    letter = "A4";
                else if (cPos == 17)
                    letter = "B4";
                else if (cPos == 18)
                    letter = "C4";
                else if (cPos == 19)
                    letter = "D4";
                else if (cPos == 20)
                    letter = "E4";
                else if (cPos == 21)
                    letter = "F4";
                else if (cPos == 22)
                    letter = "G4";
                else if (cPos == 23)
                    letter = "A5";
                else if (cPos == 24)
                    letter = "B5";
                else if (cPos == 25)
                    letter = "C5";
                else if (cPos == 26)
                    letter = "D5";
                else if (cPos == 27)
                    letter = "E5";
                else if (cPos == 28)
                    letter = "F5";
                else if (cPos == 29)
                    letter = "G5";
                else if (cPos == 30)
                    letter = "B#1";
                else if (cPos == 31)
                    letter = "A#2";
                else if (cPos == 32)
                    letter = "B#2";
                else if (cPos == 33)
                    letter = "C#2";
                else if (cPos == 34)
                    letter = "D#2";
                else if (cPos == 35)
                    letter = "E#2";
                else if (cPos == 36)
                    letter = "F#2";
                else if (cPos == 37)
                    letter = "G#2";
                else if (cPos == 38)
                    letter = "A#3";
                else if (cPos == 39)
                    letter = "B#3";
                else if (cPos == 40)
                    letter = "C#3";
                else if (cPos == 41)
                    letter = "D#3";
                else if (cPos == 42)
                    letter = "E#3";
                else if (cPos == 43)
                    letter = "F#3";
                else if (cPos == 44)
                    letter = "G#3";
                else if (cPos == 45)
                    letter = "A#4";
                else if (cPos == 46)
                    letter = "B#4";
                else if (cPos == 47)
                    letter = "C#4";
                else if (cPos == 48)
                    letter = "D#4";
                else if (cPos == 49)
                    letter = "E#4";
                else if (cPos == 50)
                    letter = "F#4";
                else if (cPos == 51)
                    letter = "G#4";
                else if (cPos == 52)
                    letter = "A#5";
                else if (cPos == 53)
                    letter = "B#5";
                else if (cPos == 54)
                    letter = "C#5";
                else if (cPos == 55)
                    letter = "D#5";
                else if (cPos == 56)
                    letter = "E#5";
                else if (cPos == 57)
                    letter = "F#5";
                else
                    letter = "G#5";
            } else
                letter = "A";

        }

        // Every branch assigned a string literal, so the caller always gets a name; a position
        // past the end of a table returns its last entry rather than failing.
        return letter;
    }

    /**
     * Flat table for levels 5 and 6. Its natural rows match the sharp table's for each clef, so
     * positions 1 to 12 (vocal), 1 to 16 (treble), 1 to 17 (basis) and 1 to 29 (grand) return the
     * same name at any level below 7. The flat rows that follow differ in count and order from
     * clef to clef.
     */
    public static String getNotesFlatText(int cPos, String mNOTE_TYPE, String mCLEF_TYPE) { /*Flat Method*/

        // Assigned on every branch below, as in the sharp table.
        String letter;
        // Same vocal split as the sharp table: a clef string from the other group falls to "A".
        if (mNOTE_TYPE.equalsIgnoreCase(LevelFragment.mVOCAL_TYPE)){
            /* For Soprano */
            if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mSOPRAN_TYPE)){

                // Soprano has 23 rows. Flats 13 to 23 don't pair with the naturals by offset: row
                // 15 is "Db4" while row 3 is "C4", and there is no "Cb4". Out-of-range values
                // return "Gb5".
                if (cPos == 1)
                    letter = "A4";
                else if (cPos == 2)
                    letter = "B4";
                else if (cPos == 3)
                    letter = "C4";
                else if (cPos == 4)
                    letter = "D4";
                else if (cPos == 5)
                    letter = "E4";
                else if (cPos == 6)
                    letter = "F4";
                else if (cPos == 7)
                    letter = "G4";
                else if (cPos == 8)
                    letter = "C5";
                else if (cPos == 9)
                    letter = "D5";
                else if (cPos == 10)
                    letter = "E5";
                else if (cPos == 11)
                    letter = "F5";
                else if (cPos == 12)
                    letter = "G5";
                else if (cPos == 13)
                    letter = "Ab4";
                else if (cPos == 14)
                    letter = "Bb4";
                else if (cPos == 15)
                    letter = "Db4";
                else if (cPos == 16)
                    letter = "Eb4";
                else if (cPos == 17)
                    letter = "Fb4";
                else if (cPos == 18)
                    letter = "Gb4";
                else if (cPos == 19)
                    letter = "Cb5";
                else if (cPos == 20)
                    letter = "Db5";
                else if (cPos == 21)
                    letter = "Eb5";
                else if (cPos == 22)
                    letter = "Fb5";
                else
                    letter = "Gb5";
            }
            /* For Alto Clef */
            else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mALTO_TYPE)){
                // Alto has 22 rows, one fewer than its sharp table: ten flats at 13 to 22, with no
                // "Gb3" or "Cb4". Out-of-range values return "Db5".
                if (cPos == 1)
                    letter = "A3";
                else if (cPos == 2)
                    letter = "B3";
                else if (cPos == 3)
                    letter = "G3";
                else if (cPos == 4)
                    letter = "A4";
                else if (cPos == 5)
                    letter = "B4";
                else if (cPos == 6)
                    letter = "C4";
                else if (cPos == 7)
                    letter = "D4";
                else if (cPos == 8)
                    letter = "E4";
                else if (cPos == 9)
                    letter = "F4";
                else if (cPos == 10)
                    letter = "G4";
                else if (cPos == 11)
                    letter = "C5";
                else if (cPos == 12)
                    letter = "D5";
                else if (cPos == 13)
                    letter = "Ab3";
                else if (cPos == 14)
                    letter = "Bb3";
                else if (cPos == 15)
                    letter = "Ab4";
                else if (cPos == 16)
                    letter = "Bb4";
                else if (cPos == 17)
                    letter = "Db4";
                else if (cPos == 18)
                    letter = "Eb4";
                else if (cPos == 19)
                    letter = "Fb4";
                else if (cPos == 20)
                    letter = "Gb4";
                else if (cPos == 21)
                    letter = "Cb5";
                else
                    letter = "Db5";
            }
            /* For Tenor Clef */
            else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mTENOR_TYPE)) {
                // Tenor has 23 rows, the soprano flat table one octave lower row for row: row 15
                // is "Db3" against soprano's "Db4". Out-of-range values return "Gb4".
                if (cPos == 1)
                    letter = "A3";
                else if (cPos == 2)
                    letter = "B3";
                else if (cPos == 3)
                    letter = "C3";
                else if (cPos == 4)
                    letter = "D3";
                else if (cPos == 5)
                    letter = "E3";
                else if (cPos == 6)
                    letter = "F3";
                else if (cPos == 7)
                    letter = "G3";
                else if (cPos == 8)
                    letter = "C4";
                else if (cPos == 9)
                    letter = "D4";
                else if (cPos == 10)
                    letter = "E4";
                else if (cPos == 11)
                    letter = "F4";
                else if (cPos == 12)
                    letter = "G4";
                else if (cPos == 13)
                    letter = "Ab3";
                else if (cPos == 14)
                    letter = "Bb3";
                else if (cPos == 15)
                    letter = "Db3";
                else if (cPos == 16)
                    letter = "Eb3";
                else if (cPos == 17)
                    letter = "Fb3";
                else if (cPos == 18)
                    letter = "Gb3";
                else if (cPos == 19)
                    letter = "Cb4";
                else if (cPos == 20)
                    letter = "Db4";
                else if (cPos == 21)
                    letter = "Eb4";
                else if (cPos == 22)
                    letter = "Fb4";
                else
                    letter = "Gb4";
            }
            /* For Bass Clef */
            else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mBASS_TYPE)) {
                // Bass has 22 rows, the alto flat table one octave lower: row 13 is "Ab2" against
                // alto's "Ab3". Out-of-range values return "Db4".
                if (cPos == 1)
                    letter = "A2";
                else if (cPos == 2)
                    letter = "B2";
                else if (cPos == 3)
                    letter = "G2";
                else if (cPos == 4)
                    letter = "A3";
                else if (cPos == 5)
                    letter = "B3";
                else if (cPos == 6)
                    letter = "C3";
                else if (cPos == 7)
                    letter = "D3";
                else if (cPos == 8)
                    letter = "E3";
                else if (cPos == 9)
                    letter = "F3";
                else if (cPos == 10)
                    letter = "G3";
                else if (cPos == 11)
                    letter = "C4";
                else if (cPos == 12)
                    letter = "D4";
                else if (cPos == 13)
                    letter = "Ab2";
                else if (cPos == 14)
                    letter = "Bb2";
                else if (cPos == 15)
                    letter = "Ab3";
                else if (cPos == 16)
                    letter = "Bb3";
                else if (cPos == 17)
                    letter = "Db3";
                else if (cPos == 18)
                    letter = "Eb3";
                else if (cPos == 19)
                    letter = "Fb3";
                else if (cPos == 20)
                    letter = "Gb3";
                else if (cPos == 21)
                    letter = "Cb4";
                else
                    letter = "Db4";
            } else
                letter = "A";

        }
        else {
            /* For Treble Clef */
            if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mTREBLE_CLEF_TYPE)) {
                // Treble has 31 rows: 16 naturals, then 15 flats starting at "Bb3". The offset
                // pairing of the sharp table doesn't hold here, since row 17 is "Bb3" while row 1
                // is "A3". Out-of-range values return "Gb5".
                if (cPos == 1)
                    letter = "A3";
                else if (cPos == 2)
                    letter = "B3";
                else if (cPos == 3)
                    letter = "A4";
                else if (cPos == 4)
                    letter = "B4";
                else if (cPos == 5)
                    letter = "C4";
                else if (cPos == 6)
                    letter = "D4";
                else if (cPos == 7)
                    letter = "E4";
                else if (cPos == 8)
                    letter = "F4";
                else if (cPos == 9)
                    letter = "G4";
                else if (cPos == 10)
                    letter = "A5";
                else if (cPos == 11)
                    letter = "B5";
                else if (cPos == 12)
                    letter = "C5";
                else if (cPos == 13)
                    letter = "D5";
                else if (cPos == 14)
                    letter = "E5";
                else if (cPos == 15)
                    letter = "F5";
                else if (cPos == 16)
                    letter = "G5";
                else if (cPos == 17)
                    letter = "Bb3";
                else if (cPos == 18)
                    letter = "Ab4";
                else if (cPos == 19)
                    letter = "Bb4";
                else if (cPos == 20)
                    letter = "Cb4";
                else if (cPos == 21)
                    letter = "Db4";
                else if (cPos == 22)
                    letter = "Eb4";
                else if (cPos == 23)
                    letter = "Fb4";
                else if (cPos == 24)
                    letter = "Gb4";
                else if (cPos == 25)
                    letter = "Ab5";
                else if (cPos == 26)
                    letter = "Bb5";
                else if (cPos == 27)
                    letter = "Cb5";
                else if (cPos == 28)
                    letter = "Db5";
                else if (cPos == 29)
                    letter = "Eb5";
                else if (cPos == 30)
                    letter = "Fb5";
                else
                    letter = "Gb5";
            }
            /* For Basis Clef */
            else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mBASIS_CLEF_TYPE)) {
                // Basis has 34 rows, laid out like its sharp table with flats in place of sharps.
                // Row n + 17 flattens row n, for example row 21 "Cb2" for row 4 "C2". Out-of-range
                // values return "Db4".
                if (cPos == 1)
                    letter = "B1";
                else if (cPos == 2)
                    letter = "A2";
                else if (cPos == 3)
                    letter = "B2";
                else if (cPos == 4)
                    letter = "C2";
                else if (cPos == 5)
                    letter = "D2";
                else if (cPos == 6)
                    letter = "E2";
                else if (cPos == 7)
                    letter = "F2";
                else if (cPos == 8)
                    letter = "G2";
                else if (cPos == 9)
                    letter = "A3";
                else if (cPos == 10)
                    letter = "B3";
                else if (cPos == 11)
                    letter = "C3";
                else if (cPos == 12)
                    letter = "D3";
                else if (cPos == 13)
                    letter = "E3";
                else if (cPos == 14)
                    letter = "F3";
                else if (cPos == 15)
                    letter = "G3";
                else if (cPos == 16)
                    letter = "C4";
                else if (cPos == 17)
                    letter = "D4";
                else if (cPos == 18)
                    letter = "Bb1";
                else if (cPos == 19)
                    letter = "Ab2";
                else if (cPos == 20)
                    letter = "Bb2";
                else if (cPos == 21)
                    letter = "Cb2";
                else if (cPos == 22)
                    letter = "Db2";
                else if (cPos == 23)
                    letter = "Eb2";
                else if (cPos == 24)
                    letter = "Fb2";
                else if (cPos == 25)
                    letter = "Gb2";
                else if (cPos == 26)
                    letter = "Ab3";
                else if (cPos == 27)
                    letter = "Bb3";
                else if (cPos == 28)
                    letter = "Cb3";
                else if (cPos == 29)
                    letter = "Db3";
                else if (cPos == 30)
                    letter = "Eb3";
                else if (cPos == 31)
                    letter = "Fb3";
                else if (cPos == 32)
                    letter = "Gb3";
                else if (cPos == 33)
                    letter = "Cb4";
                else
                    letter = "Db4";
            }
            /* For Grand Cleff */
            else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mGRAND_STAFF_TYPE)) {
                // Grand has 58 rows, with row n + 29 flattening row n: row 47 "Cb4" for row 18
                // "C4", and row 30 "Bb1" for row 1 "B1". Out-of-range values return "Gb5".
                if (cPos == 1)
                    letter = "B1";
                else if (cPos == 2)
                    letter = "A2";
                else if (cPos == 3)
                    letter = "B2";
                else if (cPos == 4)
                    letter = "C2";
                else if (cPos == 5)
                    letter = "D2";
                else if (cPos == 6)
                    letter = "E2";
                else if (cPos == 7)
                    letter = "F2";
                else if (cPos == 8)
                    letter = "G2";
                else if (cPos == 9)
                    letter = "A3";
                else if (cPos == 10)
                    letter = "B3";
                else if (cPos == 11)
                    letter = "C3";
                else if (cPos == 12)
                    letter = "D3";
                else if (cPos == 13)
                    letter = "E3";
                else if (cPos == 14)
                    letter = "F3";
                else if (cPos == 15)
                    letter = "G3";
                else if (cPos == 16)
                    letter = "A4";
                else if (cPos == 17)
                    letter = "B4";
                else if (cPos == 18)
                    letter = "C4";
                else if (cPos == 19)
                    letter = "D4";
                else if (cPos == 20)
                    letter = "E4";
                else if (cPos == 21)
                    letter = "F4";
                else if (cPos == 22)
                    letter = "G4";
                else if (cPos == 23)
                    letter = "A5";
                else if (cPos == 24)
                    letter = "B5";
                else if (cPos == 25)
                    letter = "C5";
                else if (cPos == 26)
                    letter = "D5";
                else if (cPos == 27)
                    letter = "E5";
                else if (cPos == 28)
                    letter = "F5";
                else if (cPos == 29)
                    letter = "G5";
                else if (cPos == 30)
                    letter = "Bb1";
                else if (cPos == 31)
                    letter = "Ab2";
                else if (cPos == 32)
                    letter = "Bb2";
                else if (cPos == 33)
                    letter = "Cb2";
                else if (cPos == 34)
                    letter = "Db2";
                else if (cPos == 35)
                    letter = "Eb2";
                else if (cPos == 36)
                    letter = "Fb2";
                else if (cPos == 37)
                    letter = "Gb2";
                else if (cPos == 38)
                    letter = "Ab3";
                else if (cPos == 39)
                    letter = "Bb3";
                else if (cPos == 40)
                    letter = "Cb3";
                else if (cPos == 41)
                    letter = "Db3";
                else if (cPos == 42)
                    letter = "Eb3";
                else if (cPos == 43)
                    letter = "Fb3";
                else if (cPos == 44)
                    letter = "Gb3";
                else if (cPos == 45)
                    letter = "Ab4";
                else if (cPos == 46)
                    letter = "Bb4";
                else if (cPos == 47)
                    letter = "Cb4";
                else if (cPos == 48)
                    letter = "Db4";
                else if (cPos == 49)
                    letter = "Eb4";
                else if (cPos == 50)
                    letter = "Fb4";
                else if (cPos == 51)
                    letter = "Gb4";
                else if (cPos == 52)
                    letter = "Ab5";
                else if (cPos == 53)
                    letter = "Bb5";
                else if (cPos == 54)
                    letter = "Cb5";
                else if (cPos == 55)
                    letter = "Db5";
                else if (cPos == 56)
                    letter = "Eb5";
                else if (cPos == 57)
                    letter = "Fb5";
                else
                    letter = "Gb5";
            } else
                letter = "A";

        }

        // As with the sharp table, the result is a literal from one of the branches; unknown clefs
        // give "A".
        return letter;
    }

    /**
     * Combined table for level 7 and up. For each clef it is the sharp table unchanged, followed
     * by the flat table's flat rows in their order. For a clef whose sharp table has S rows and N
     * naturals, position S + j equals flat-table position N + j. On the grand staff S = 58 and N =
     * 29, so position 59 gives "Bb1", flat-table position 30.
     */
    public static String getNotesFinalText(int cPos, String mNOTE_TYPE, String mCLEF_TYPE) { /* Final Method */

        // Assigned on every branch below, as in the other two tables.
        String letter;
        // Same vocal split as the sharp and flat tables, with "A" for a clef outside the chosen
        // group.
        if (mNOTE_TYPE.equalsIgnoreCase(LevelFragment.mVOCAL_TYPE)){
            /* For Soprano */
            if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mSOPRAN_TYPE)){

                // Soprano has 34 rows: 1 to 23 as in the sharp table, then 24 to 34 the eleven
                // flats from "Ab4" to "Gb5". Out-of-range values return "Gb5".
                if (cPos == 1)
                    letter = "A4";
                else if (cPos == 2)
                    letter = "B4";
                else if (cPos == 3)
                    letter = "C4";
                else if (cPos == 4)
                    letter = "D4";
                else if (cPos == 5)
                    letter = "E4";
                else if (cPos == 6)
                    letter = "F4";
                else if (cPos == 7)
                    letter = "G4";
                else if (cPos == 8)
                    letter = "C5";
                else if (cPos == 9)
                    letter = "D5";
                else if (cPos == 10)
                    letter = "E5";
                else if (cPos == 11)
                    letter = "F5";
                else if (cPos == 12)
                    letter = "G5";
                else if (cPos == 13)
                    letter = "A#4";
                else if (cPos == 14)
                    letter = "B#4";
                else if (cPos == 15)
                    letter = "C#4";
                else if (cPos == 16)
                    letter = "D#4";
                else if (cPos == 17)
                    letter = "E#4";
                else if (cPos == 18)
                    letter = "F#4";
                else if (cPos == 19)
                    letter = "G#4";
                else if (cPos == 20)
                    letter = "C#5";
                else if (cPos == 21)
                    letter = "D#5";
                else if (cPos == 22)
                    letter = "E#5";
                else if (cPos == 23)
                    letter = "F#5";
                else if (cPos == 24)
                    letter = "Ab4";
                else if (cPos == 25)
                    letter = "Bb4";
                else if (cPos == 26)
                    letter = "Db4";
                else if (cPos == 27)
                    letter = "Eb4";
                else if (cPos == 28)
                    letter = "Fb4";
                else if (cPos == 29)
                    letter = "Gb4";
                else if (cPos == 30)
                    letter = "Cb5";
                else if (cPos == 31)
                    letter = "Db5";
                else if (cPos == 32)
                    letter = "Eb5";
                else if (cPos == 33)
                    letter = "Fb5";
                else
                    letter = "Gb5";
            }
            /* For Alto Clef */
            else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mALTO_TYPE)){
                // Alto has 33 rows: the 23 sharp-table rows, then the ten alto flats from "Ab3" at
                // 24 to "Db5" at 33, which also covers out-of-range values.
                if (cPos == 1)
                    letter = "A3";
                else if (cPos == 2)
                    letter = "B3";
                else if (cPos == 3)
                    letter = "G3";
                else if (cPos == 4)
                    letter = "A4";
                else if (cPos == 5)
                    letter = "B4";
                else if (cPos == 6)
                    letter = "C4";
                else if (cPos == 7)
                    letter = "D4";
                else if (cPos == 8)
                    letter = "E4";
                else if (cPos == 9)
                    letter = "F4";
                else if (cPos == 10)
                    letter = "G4";
                else if (cPos == 11)
                    letter = "C5";
                else if (cPos == 12)
                    letter = "D5";
                else if (cPos == 13)
                    letter = "A#3";
                else if (cPos == 14)
                    letter = "B#3";
                else if (cPos == 15)
                    letter = "G#3";
                else if (cPos == 16)
                    letter = "A#4";
                else if (cPos == 17)
                    letter = "B#4";
                else if (cPos == 18)
                    letter = "C#4";
                else if (cPos == 19)
                    letter = "D#4";
                else if (cPos == 20)
                    letter = "E#4";
                else if (cPos == 21)
                    letter = "F#4";
                else if (cPos == 22)
                    letter = "G#4";
                else if (cPos == 23)
                    letter = "C#5";
                else if (cPos == 24)
                    letter = "Ab3";
                else if (cPos == 25)
                    letter = "Bb3";
                else if (cPos == 26)
                    letter = "Ab4";
                else if (cPos == 27)
                    letter = "Bb4";
                else if (cPos == 28)
                    letter = "Db4";
                else if (cPos == 29)
                    letter = "Eb4";
                else if (cPos == 30)
                    letter = "Fb4";
                else if (cPos == 31)
                    letter = "Gb4";
                else if (cPos == 32)
                    letter = "Cb5";
                else
                    letter = "Db5";
            }
            /* For Tenor Clef */
            else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mTENOR_TYPE)) {
                // Tenor has 34 rows: sharp rows up to 23, then the flats from "Ab3" at 24 through
                // "Gb4" at 34.
                if (cPos == 1)
                    letter = "A3";
                else if (cPos == 2)
                    letter = "B3";
                else if (cPos == 3)
                    letter = "C3";
                else if (cPos == 4)
                    letter = "D3";
                else if (cPos == 5)
                    letter = "E3";
                else if (cPos == 6)
                    letter = "F3";
                else if (cPos == 7)
                    letter = "G3";
                else if (cPos == 8)
                    letter = "C4";
                else if (cPos == 9)
                    letter = "D4";
                else if (cPos == 10)
                    letter = "E4";
                else if (cPos == 11)
                    letter = "F4";
                else if (cPos == 12)
                    letter = "G4";
                else if (cPos == 13)
                    letter = "A#3";
                else if (cPos == 14)
                    letter = "B#3";
                else if (cPos == 15)
                    letter = "C#3";
                else if (cPos == 16)
                    letter = "D#3";
                else if (cPos == 17)
                    letter = "E#3";
                else if (cPos == 18)
                    letter = "F#3";
                else if (cPos == 19)
                    letter = "G#3";
                else if (cPos == 20)
                    letter = "C#4";
                else if (cPos == 21)
                    letter = "D#4";
                else if (cPos == 22)
                    letter = "E#4";
                else if (cPos == 23)
                    letter = "F#4";
                else if (cPos == 24)
                    letter = "Ab3";
                else if (cPos == 25)
                    letter = "Bb3";
                else if (cPos == 26)
                    letter = "Db3";
                else if (cPos == 27)
                    letter = "Eb3";
                else if (cPos == 28)
                    letter = "Fb3";
                else if (cPos == 29)
                    letter = "Gb3";
                else if (cPos == 30)
                    letter = "Cb4";
                else if (cPos == 31)
                    letter = "Db4";
                else if (cPos == 32)
                    letter = "Eb4";
                else if (cPos == 33)
                    letter = "Fb4";
                else
                    letter = "Gb4";
            }
            /* For Bass Clef */
            else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mBASS_TYPE)) {
                // Bass has 34 rows: the 24 sharp-table rows, then the ten bass flats from "Ab2" at
                // 25 to "Db4" at 34.
                if (cPos == 1)
                    letter = "A2";
                else if (cPos == 2)
                    letter = "B2";
                else if (cPos == 3)
                    letter = "G2";
                else if (cPos == 4)
                    letter = "A3";
                else if (cPos == 5)
                    letter = "B3";
                else if (cPos == 6)
                    letter = "C3";
                else if (cPos == 7)
                    letter = "D3";
                else if (cPos == 8)
                    letter = "E3";
                else if (cPos == 9)
                    letter = "F3";
                else if (cPos == 10)
                    letter = "G3";
                else if (cPos == 11)
                    letter = "C4";
                else if (cPos == 12)
                    letter = "D4";
                else if (cPos == 13)
                    letter = "A#2";
                else if (cPos == 14)
                    letter = "B#2";
                else if (cPos == 15)
                    letter = "G#2";
                else if (cPos == 16)
                    letter = "A#3";
                else if (cPos == 17)
                    letter = "B#3";
                else if (cPos == 18)
                    letter = "C#3";
                else if (cPos == 19)
                    letter = "D#3";
                else if (cPos == 20)
                    letter = "E#3";
                else if (cPos == 21)
                    letter = "F#3";
                else if (cPos == 22)
                    letter = "G#3";
                else if (cPos == 23)
                    letter = "C#4";
                else if (cPos == 24)
                    letter = "D#4";
                else if (cPos == 25)
                    letter = "Ab2";
                else if (cPos == 26)
                    letter = "Bb2";
                else if (cPos == 27)
                    letter = "Ab3";
                else if (cPos == 28)
                    letter = "Bb3";
                else if (cPos == 29)
                    letter = "Db3";
                else if (cPos == 30)
                    letter = "Eb3";
                else if (cPos == 31)
                    letter = "Fb3";
                else if (cPos == 32)
                    letter = "Gb3";
                else if (cPos == 33)
                    letter = "Cb4";
                else
                    letter = "Db4";
            } else
                letter = "A";

        }
        else {
            /* For Treble Clef */
            if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mTREBLE_CLEF_TYPE)) {
                // Treble has 47 rows: 32 from the sharp table, then 15 flats from "Bb3" at 33 to
                // "Gb5" at 47. Treble position 21 still gives "C#4" at this level, the same as at
                // level 1.
                if (cPos == 1)
                    letter = "A3";
                else if (cPos == 2)
                    letter = "B3";
                else if (cPos == 3)
                    letter = "A4";
                else if (cPos == 4)
                    letter = "B4";
                else if (cPos == 5)
                    letter = "C4";
                else if (cPos == 6)
                    letter = "D4";
                else if (cPos == 7)
                    letter = "E4";
                else if (cPos == 8)
                    letter = "F4";
                else if (cPos == 9)
                    letter = "G4";
                else if (cPos == 10)
                    letter = "A5";
                else if (cPos == 11)
                    letter = "B5";
                else if (cPos == 12)
                    letter = "C5";
                else if (cPos == 13)
                    letter = "D5";
                else if (cPos == 14)
                    letter = "E5";
                else if (cPos == 15)
                    letter = "F5";
                else if (cPos == 16)
                    letter = "G5";
                else if (cPos == 17)
                    letter = "A#3";
                else if (cPos == 18)
                    letter = "B#3";
                else if (cPos == 19)
                    letter = "A#4";
                else if (cPos == 20)
                    letter = "B#4";
                else if (cPos == 21)
                    letter = "C#4";
                else if (cPos == 22)
                    letter = "D#4";
                else if (cPos == 23)
                    letter = "E#4";
                else if (cPos == 24)
                    letter = "F#4";
                else if (cPos == 25)
                    letter = "G#4";
                else if (cPos == 26)
                    letter = "A#5";
                else if (cPos == 27)
                    letter = "B#5";
                else if (cPos == 28)
                    letter = "C#5";
                else if (cPos == 29)
                    letter = "D#5";
                else if (cPos == 30)
                    letter = "E#5";
                else if (cPos == 31)
                    letter = "F#5";
                else if (cPos == 32)
                    letter = "G#5";
                else if (cPos == 33)
                    letter = "Bb3";
                else if (cPos == 34)
                    letter = "Ab4";
                else if (cPos == 35)
                    letter = "Bb4";
                else if (cPos == 36)
                    letter = "Cb4";
                else if (cPos == 37)
                    letter = "Db4";
                else if (cPos == 38)
                    letter = "Eb4";
                else if (cPos == 39)
                    letter = "Fb4";
                else if (cPos == 40)
                    letter = "Gb4";
                else if (cPos == 41)
                    letter = "Ab5";
                else if (cPos == 42)
                    letter = "Bb5";
                else if (cPos == 43)
                    letter = "Cb5";
                else if (cPos == 44)
                    letter = "Db5";
                else if (cPos == 45)
                    letter = "Eb5";
                else if (cPos == 46)
                    letter = "Fb5";
                else
                    letter = "Gb5";
            }
            /* For Basis Clef */
            else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mBASIS_CLEF_TYPE)) {
                // Basis has 51 rows: 34 sharp-table rows, then 17 flats from "Bb1" at 35 to "Db4"
                // at 51.
                if (cPos == 1)
                    letter = "B1";
                else if (cPos == 2)
                    letter = "A2";
                else if (cPos == 3)
                    letter = "B2";
                else if (cPos == 4)
                    letter = "C2";
                else if (cPos == 5)
                    letter = "D2";
                else if (cPos == 6)
                    letter = "E2";
                else if (cPos == 7)
                    letter = "F2";
                else if (cPos == 8)
                    letter = "G2";
                else if (cPos == 9)
                    letter = "A3";
                else if (cPos == 10)
                    letter = "B3";
                else if (cPos == 11)
                    letter = "C3";
                else if (cPos == 12)
                    letter = "D3";
                else if (cPos == 13)
                    letter = "E3";
                else if (cPos == 14)
                    letter = "F3";
                else if (cPos == 15)
                    letter = "G3";
                else if (cPos == 16)
                    letter = "C4";
                else if (cPos == 17)
                    letter = "D4";
                else if (cPos == 18)
                    letter = "B#1";
                else if (cPos == 19)
                    letter = "A#2";
                else if (cPos == 20)
                    letter = "B#2";
                else if (cPos == 21)
                    letter = "C#2";
                else if (cPos == 22)
                    letter = "D#2";
                else if (cPos == 23)
                    letter = "E#2";
                else if (cPos == 24)
                    letter = "F#2";
                else if (cPos == 25)
                    letter = "G#2";
                else if (cPos == 26)
                    letter = "A#3";
                else if (cPos == 27)
                    letter = "B#3";
                else if (cPos == 28)
                    letter = "C#3";
                else if (cPos == 29)
                    letter = "D#3";
                else if (cPos == 30)
                    letter = "E#3";
                else if (cPos == 31)
                    letter = "F#3";
                else if (cPos == 32)
                    letter = "G#3";
                else if (cPos == 33)
                    letter = "C#4";
                else if (cPos == 34)
                    letter = "D#4";
                else if (cPos == 35)
                    letter = "Bb1";
                else if (cPos == 36)
                    letter = "Ab2";
                else if (cPos == 37)
                    letter = "Bb2";
                else if (cPos == 38)
                    letter = "Cb2";
                else if (cPos == 39)
                    letter = "Db2";
                else if (cPos == 40)
                    letter = "Eb2";
                else if (cPos == 41)
                    letter = "Fb2";
                else if (cPos == 42)
                    letter = "Gb2";
                else if (cPos == 43)
                    letter = "Ab3";
                else if (cPos == 44)
                    letter = "Bb3";
                else if (cPos == 45)
                    letter = "Cb3";
                else if (cPos == 46)
                    letter = "Db3";
                else if (cPos == 47)
                    letter = "Eb3";
                else if (cPos == 48)
                    letter = "Fb3";
                else if (cPos == 49)
                    letter = "Gb3";
                else if (cPos == 50)
                    letter = "Cb4";
                else
                    letter = "Db4";
            }
            /* For Grand Cleff */
            else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mGRAND_STAFF_TYPE)) {
                // Grand has 87 rows: 58 sharp-table rows, then 29 flats from "Bb1" at 59 to "Gb5"
                // at 87, the largest range in the class.
                if (cPos == 1)
                    letter = "B1";
                else if (cPos == 2)
                    letter = "A2";
                else if (cPos == 3)
                    letter = "B2";
                else if (cPos == 4)
                    letter = "C2";
                else if (cPos == 5)
                    letter = "D2";
                else if (cPos == 6)
                    letter = "E2";
                else if (cPos == 7)
                    letter = "F2";
                else if (cPos == 8)
                    letter = "G2";
                else if (cPos == 9)
                    letter = "A3";
                else if (cPos == 10)
                    letter = "B3";
                else if (cPos == 11)
                    letter = "C3";
                else if (cPos == 12)
                    letter = "D3";
                else if (cPos == 13)
                    letter = "E3";
                else if (cPos == 14)
                    letter = "F3";
                else if (cPos == 15)
                    letter = "G3";
                else if (cPos == 16)
                    letter = "A4";
                else if (cPos == 17)
                    letter = "B4";
                else if (cPos == 18)
                    letter = "C4";
                else if (cPos == 19)
                    letter = "D4";
                else if (cPos == 20)
                    letter = "E4";
                else if (cPos == 21)
                    letter = "F4";
                else if (cPos == 22)
                    letter = "G4";
                else if (cPos == 23)
                    letter = "A5";
                else if (cPos == 24)
                    letter = "B5";
                else if (cPos == 25)
                    letter = "C5";
                else if (cPos == 26)
                    letter = "D5";
                else if (cPos == 27)
                    letter = "E5";
                else if (cPos == 28)
                    letter = "F5";
                else if (cPos == 29)
                    letter = "G5";
                else if (cPos == 30)
                    letter = "B#1";
                else if (cPos == 31)
                    letter = "A#2";
                else if (cPos == 32)
                    letter = "B#2";
                else if (cPos == 33)
                    letter = "C#2";
                else if (cPos == 34)
                    letter = "D#2";
                else if (cPos == 35)
                    letter = "E#2";
                else if (cPos == 36)
                    letter = "F#2";
                else if (cPos == 37)
                    letter = "G#2";
                else if (cPos == 38)
                    letter = "A#3";
                else if (cPos == 39)
                    letter = "B#3";
                else if (cPos == 40)
                    letter = "C#3";
                else if (cPos == 41)
                    letter = "D#3";
                else if (cPos == 42)
                    letter = "E#3";
                else if (cPos == 43)
                    letter = "F#3";
                else if (cPos == 44)
                    letter = "G#3";
                else if (cPos == 45)
                    letter = "A#4";
                else if (cPos == 46)
                    letter = "B#4";
                else if (cPos == 47)
                    letter = "C#4";
                else if (cPos == 48)
                    letter = "D#4";
                else if (cPos == 49)
                    letter = "E#4";
                else if (cPos == 50)
                    letter = "F#4";
                else if (cPos == 51)
                    letter = "G#4";
                else if (cPos == 52)
                    letter = "A#5";
                else if (cPos == 53)
                    letter = "B#5";
                else if (cPos == 54)
                    letter = "C#5";
                else if (cPos == 55)
                    letter = "D#5";
                else if (cPos == 56)
                    letter = "E#5";
                else if (cPos == 57)
                    letter = "F#5";
                else if (cPos == 58)
                    letter = "G#5";
                else if (cPos == 59)
                    letter = "Bb1";
                else if (cPos == 60)
                    letter = "Ab2";
                else if (cPos == 61)
                    letter = "Bb2";
                else if (cPos == 62)
                    letter = "Cb2";
                else if (cPos == 63)
                    letter = "Db2";
                else if (cPos == 64)
                    letter = "Eb2";
                else if (cPos == 65)
                    letter = "Fb2";
                else if (cPos == 66)
                    letter = "Gb2";
                else if (cPos == 67)
                    letter = "Ab3";
                else if (cPos == 68)
                    letter = "Bb3";
                else if (cPos == 69)
                    letter = "Cb3";
                else if (cPos == 70)
                    letter = "Db3";
                else if (cPos == 71)
                    letter = "Eb3";
                else if (cPos == 72)
                    letter = "Fb3";
                else if (cPos == 73)
                    letter = "Gb3";
                else if (cPos == 74)
                    letter = "Ab4";
                else if (cPos == 75)
                    letter = "Bb4";
                else if (cPos == 76)
                    letter = "Cb4";
                else if (cPos == 77)
                    letter = "Db4";
                else if (cPos == 78)
                    letter = "Eb4";
                else if (cPos == 79)
                    letter = "Fb4";
                else if (cPos == 80)
                    letter = "Gb4";
                else if (cPos == 81)
                    letter = "Ab5";
                else if (cPos == 82)
                    letter = "Bb5";
                else if (cPos == 83)
                    letter = "Cb5";
                else if (cPos == 84)
                    letter = "Db5";
                else if (cPos == 85)
                    letter = "Eb5";
                else if (cPos == 86)
                    letter = "Fb5";
                else
                    letter = "Gb5";
            } else
                letter = "A";

        }

        // Never null: every path assigns a literal, and unknown clefs give "A".
        return letter;
    }

    /**
     * Maps a note name to a treble staff code and ignores its accidental, so only the letter and
     * octave decide: "Bb4", "B4" and "B#4" all give "5". Codes fall by one per letter step from
     * "14" at G3 to "0" at G5, then go on as "01" for A5 and "02" for B5. Names outside G3 to B5,
     * or not written as letter, optional # or b, and octave, give "".
     */
    private static String getTrebleMap(String noteName){

        // Unmatched names return this empty default, never null.
        String noteCode = "";
        // Comparisons ignore case, so "g3" and "G3" match alike. The three spellings in one test
        // share one code.
        if(noteName.equalsIgnoreCase("G3") || noteName.equalsIgnoreCase("G#3") || noteName.equalsIgnoreCase("Gb3"))
            noteCode = "14";
        else if(noteName.equalsIgnoreCase("A3") || noteName.equalsIgnoreCase("A#3") || noteName.equalsIgnoreCase("Ab3"))
            noteCode = "13";
        else if(noteName.equalsIgnoreCase("B3") || noteName.equalsIgnoreCase("B#3") || noteName.equalsIgnoreCase("Bb3"))
            noteCode = "12";
        else if(noteName.equalsIgnoreCase("C4") || noteName.equalsIgnoreCase("C#4") || noteName.equalsIgnoreCase("Cb4"))
            noteCode = "11";
        else if(noteName.equalsIgnoreCase("D4") || noteName.equalsIgnoreCase("D#4") || noteName.equalsIgnoreCase("Db4"))
            noteCode = "10";
        else if(noteName.equalsIgnoreCase("E4") || noteName.equalsIgnoreCase("E#4") || noteName.equalsIgnoreCase("Eb4"))
            noteCode = "9";
        else if(noteName.equalsIgnoreCase("F4") || noteName.equalsIgnoreCase("F#4") || noteName.equalsIgnoreCase("Fb4"))
            noteCode = "8";
        else if(noteName.equalsIgnoreCase("G4") || noteName.equalsIgnoreCase("G#4") || noteName.equalsIgnoreCase("Gb4"))
            noteCode = "7";
        else if(noteName.equalsIgnoreCase("A4") || noteName.equalsIgnoreCase("A#4") || noteName.equalsIgnoreCase("Ab4"))
            noteCode = "6";
        else if(noteName.equalsIgnoreCase("B4") || noteName.equalsIgnoreCase("B#4") || noteName.equalsIgnoreCase("Bb4"))
            noteCode = "5";
        else if(noteName.equalsIgnoreCase("C5") || noteName.equalsIgnoreCase("C#5") || noteName.equalsIgnoreCase("Cb5"))
            noteCode = "4";
        else if(noteName.equalsIgnoreCase("D5") || noteName.equalsIgnoreCase("D#5") || noteName.equalsIgnoreCase("Db5"))
            noteCode = "3";
        else if(noteName.equalsIgnoreCase("E5") || noteName.equalsIgnoreCase("E#5") || noteName.equalsIgnoreCase("Eb5"))
            noteCode = "2";
        else if(noteName.equalsIgnoreCase("F5") || noteName.equalsIgnoreCase("F#5") || noteName.equalsIgnoreCase("Fb5"))
            noteCode = "1";
        else if(noteName.equalsIgnoreCase("G5") || noteName.equalsIgnoreCase("G#5") || noteName.equalsIgnoreCase("Gb5"))
            noteCode = "0";
        else if(noteName.equalsIgnoreCase("A5") || noteName.equalsIgnoreCase("A#5") || noteName.equalsIgnoreCase("Ab5"))
            noteCode = "01";
        else if(noteName.equalsIgnoreCase("B5") || noteName.equalsIgnoreCase("B#5") || noteName.equalsIgnoreCase("Bb5"))
            noteCode = "02";

        // Example: alto or soprano "E5" returns "2", and so do "E#5" and "Eb5".
        return noteCode;
    }

    /**
     * Bass staff counterpart: "14" at B1 down to "0" at B3, then "01" for C4 and "02" for D4, with
     * accidentals ignored. The E3 test compares against "eb3", which still matches "Eb3" because
     * equalsIgnoreCase ignores case.
     */
    private static String getBassMap(String noteName){

        // Empty for any name outside B1 to D4.
        String noteCode = "";
        if(noteName.equalsIgnoreCase("B1") || noteName.equalsIgnoreCase("B#1") || noteName.equalsIgnoreCase("Bb1"))
            noteCode = "14";
        else if(noteName.equalsIgnoreCase("C2") || noteName.equalsIgnoreCase("C#2") || noteName.equalsIgnoreCase("Cb2"))
            noteCode = "13";
        else if(noteName.equalsIgnoreCase("D2") || noteName.equalsIgnoreCase("D#2") || noteName.equalsIgnoreCase("Db2"))
            noteCode = "12";
        else if(noteName.equalsIgnoreCase("E2") || noteName.equalsIgnoreCase("E#2") || noteName.equalsIgnoreCase("Eb2"))
            noteCode = "11";
        else if(noteName.equalsIgnoreCase("F2") || noteName.equalsIgnoreCase("F#2") || noteName.equalsIgnoreCase("Fb2"))
            noteCode = "10";
        else if(noteName.equalsIgnoreCase("G2") || noteName.equalsIgnoreCase("G#2") || noteName.equalsIgnoreCase("Gb2"))
            noteCode = "9";
        else if(noteName.equalsIgnoreCase("A2") || noteName.equalsIgnoreCase("A#2") || noteName.equalsIgnoreCase("Ab2"))
            noteCode = "8";
        else if(noteName.equalsIgnoreCase("B2") || noteName.equalsIgnoreCase("B#2") || noteName.equalsIgnoreCase("Bb2"))
            noteCode = "7";
        else if(noteName.equalsIgnoreCase("C3") || noteName.equalsIgnoreCase("C#3") || noteName.equalsIgnoreCase("Cb3"))
            noteCode = "6";
        else if(noteName.equalsIgnoreCase("D3") || noteName.equalsIgnoreCase("D#3") || noteName.equalsIgnoreCase("Db3"))
            noteCode = "5";
        else if(noteName.equalsIgnoreCase("E3") || noteName.equalsIgnoreCase("E#3") || noteName.equalsIgnoreCase("eb3"))
            noteCode = "4";
        else if(noteName.equalsIgnoreCase("F3") || noteName.equalsIgnoreCase("F#3") || noteName.equalsIgnoreCase("Fb3"))
            noteCode = "3";
        else if(noteName.equalsIgnoreCase("G3") || noteName.equalsIgnoreCase("G#3") || noteName.equalsIgnoreCase("Gb3"))
            noteCode = "2";
        else if(noteName.equalsIgnoreCase("A3") || noteName.equalsIgnoreCase("A#3") || noteName.equalsIgnoreCase("Ab3"))
            noteCode = "1";
        else if(noteName.equalsIgnoreCase("B3") || noteName.equalsIgnoreCase("B#3") || noteName.equalsIgnoreCase("Bb3"))
            noteCode = "0";
        else if(noteName.equalsIgnoreCase("C4") || noteName.equalsIgnoreCase("C#4") || noteName.equalsIgnoreCase("Cb4"))
            noteCode = "01";
        else if(noteName.equalsIgnoreCase("D4") || noteName.equalsIgnoreCase("D#4") || noteName.equalsIgnoreCase("Db4"))
            noteCode = "02";

        // Example: "G2", "G#2" and "Gb2" all return "9".
        return noteCode;
    }

    /**
     * Tenor codes run from "13" at A2 down to "0" at G4, then "01" for A4; a name outside A2 to A4
     * gives "". Unlike the treble, bass and grand maps, this one is public.
     */
    public static String getTenorMap(String noteName){

        String noteCode = "";
        if(noteName.equalsIgnoreCase("A2") || noteName.equalsIgnoreCase("A#2") || noteName.equalsIgnoreCase("Ab2"))
            noteCode = "13";
        else if(noteName.equalsIgnoreCase("B2") || noteName.equalsIgnoreCase("B#2") || noteName.equalsIgnoreCase("Bb2"))
            noteCode = "12";
        else if(noteName.equalsIgnoreCase("C3") || noteName.equalsIgnoreCase("C#3") || noteName.equalsIgnoreCase("Cb3"))
            noteCode = "11";
        else if(noteName.equalsIgnoreCase("D3") || noteName.equalsIgnoreCase("D#3") || noteName.equalsIgnoreCase("Db3"))
            noteCode = "10";
        else if(noteName.equalsIgnoreCase("E3") || noteName.equalsIgnoreCase("E#3") || noteName.equalsIgnoreCase("Eb3"))
            noteCode = "9";
        else if(noteName.equalsIgnoreCase("F3") || noteName.equalsIgnoreCase("F#3") || noteName.equalsIgnoreCase("Fb3"))
            noteCode = "8";
        else if(noteName.equalsIgnoreCase("G3") || noteName.equalsIgnoreCase("G#3") || noteName.equalsIgnoreCase("Gb3"))
            noteCode = "7";
        else if(noteName.equalsIgnoreCase("A3") || noteName.equalsIgnoreCase("A#3") || noteName.equalsIgnoreCase("Ab3"))
            noteCode = "6";
        else if(noteName.equalsIgnoreCase("B3") || noteName.equalsIgnoreCase("B#3") || noteName.equalsIgnoreCase("Bb3"))
            noteCode = "5";
        else if(noteName.equalsIgnoreCase("C4") || noteName.equalsIgnoreCase("C#4") || noteName.equalsIgnoreCase("Cb4"))
            noteCode = "4";
        else if(noteName.equalsIgnoreCase("D4") || noteName.equalsIgnoreCase("D#4") || noteName.equalsIgnoreCase("Db4"))
            noteCode = "3";
        else if(noteName.equalsIgnoreCase("E4") || noteName.equalsIgnoreCase("E#4") || noteName.equalsIgnoreCase("Eb4"))
            noteCode = "2";
        else if(noteName.equalsIgnoreCase("F4") || noteName.equalsIgnoreCase("F#4") || noteName.equalsIgnoreCase("Fb4"))
            noteCode = "1";
        else if(noteName.equalsIgnoreCase("G4") || noteName.equalsIgnoreCase("G#4") || noteName.equalsIgnoreCase("Gb4"))
            noteCode = "0";
        else if(noteName.equalsIgnoreCase("A4") || noteName.equalsIgnoreCase("A#4") || noteName.equalsIgnoreCase("Ab4"))
            noteCode = "01";

        // Example: tenor "F#3" returns "8", the same as "F3".
        return noteCode;
    }

    // Lower notes use the bass staff codes, notes from D4 up use the treble staff codes
    private static String getGrandMap(String noteName) {

        // Because the two halves reuse codes, one code can stand for two notes: "10" is both F2
        // and D4, and "01" is both C4 and A5, so the code alone doesn't say which half a note is
        // in. The split matches isBassClef, which is true for exactly the names given bass codes
        // here.
        String noteCode = "";
        if (noteName.equalsIgnoreCase("B1") || noteName.equalsIgnoreCase("B#1") || noteName.equalsIgnoreCase("Bb1"))
            noteCode = "14";
        else if (noteName.equalsIgnoreCase("C2") || noteName.equalsIgnoreCase("C#2") || noteName.equalsIgnoreCase("Cb2"))
            noteCode = "13";
        else if (noteName.equalsIgnoreCase("D2") || noteName.equalsIgnoreCase("D#2") || noteName.equalsIgnoreCase("Db2"))
            noteCode = "12";
        else if (noteName.equalsIgnoreCase("E2") || noteName.equalsIgnoreCase("E#2") || noteName.equalsIgnoreCase("Eb2"))
            noteCode = "11";
        else if (noteName.equalsIgnoreCase("F2") || noteName.equalsIgnoreCase("F#2") || noteName.equalsIgnoreCase("Fb2"))
            noteCode = "10";
        else if (noteName.equalsIgnoreCase("G2") || noteName.equalsIgnoreCase("G#2") || noteName.equalsIgnoreCase("Gb2"))
            noteCode = "9";
        else if (noteName.equalsIgnoreCase("A2") || noteName.equalsIgnoreCase("A#2") || noteName.equalsIgnoreCase("Ab2"))
            noteCode = "8";
        else if (noteName.equalsIgnoreCase("B2") || noteName.equalsIgnoreCase("B#2") || noteName.equalsIgnoreCase("Bb2"))
            noteCode = "7";
        else if (noteName.equalsIgnoreCase("C3") || noteName.equalsIgnoreCase("C#3") || noteName.equalsIgnoreCase("Cb3"))
            noteCode = "6";
        else if (noteName.equalsIgnoreCase("D3") || noteName.equalsIgnoreCase("D#3") || noteName.equalsIgnoreCase("Db3"))
            noteCode = "5";
        else if (noteName.equalsIgnoreCase("E3") || noteName.equalsIgnoreCase("E#3") || noteName.equalsIgnoreCase("eb3"))
            noteCode = "4";
        else if (noteName.equalsIgnoreCase("F3") || noteName.equalsIgnoreCase("F#3") || noteName.equalsIgnoreCase("Fb3"))
            noteCode = "3";
        else if (noteName.equalsIgnoreCase("G3") || noteName.equalsIgnoreCase("G#3") || noteName.equalsIgnoreCase("Gb3"))
            noteCode = "2";
        else if (noteName.equalsIgnoreCase("A3") || noteName.equalsIgnoreCase("A#3") || noteName.equalsIgnoreCase("Ab3"))
            noteCode = "1";
        else if (noteName.equalsIgnoreCase("B3") || noteName.equalsIgnoreCase("B#3") || noteName.equalsIgnoreCase("Bb3"))
            noteCode = "0";
        else if (noteName.equalsIgnoreCase("C4") || noteName.equalsIgnoreCase("C#4") || noteName.equalsIgnoreCase("Cb4"))
            noteCode = "01";
        else if (noteName.equalsIgnoreCase("D4") || noteName.equalsIgnoreCase("D#4") || noteName.equalsIgnoreCase("Db4"))
            noteCode = "10";
        else if (noteName.equalsIgnoreCase("E4") || noteName.equalsIgnoreCase("E#4") || noteName.equalsIgnoreCase("Eb4"))
            noteCode = "9";
        else if (noteName.equalsIgnoreCase("F4") || noteName.equalsIgnoreCase("F#4") || noteName.equalsIgnoreCase("Fb4"))
            noteCode = "8";
        else if (noteName.equalsIgnoreCase("G4") || noteName.equalsIgnoreCase("G#4") || noteName.equalsIgnoreCase("Gb4"))
            noteCode = "7";
        else if (noteName.equalsIgnoreCase("A4") || noteName.equalsIgnoreCase("A#4") || noteName.equalsIgnoreCase("Ab4"))
            noteCode = "6";
        else if (noteName.equalsIgnoreCase("B4") || noteName.equalsIgnoreCase("B#4") || noteName.equalsIgnoreCase("Bb4"))
            noteCode = "5";
        else if (noteName.equalsIgnoreCase("C5") || noteName.equalsIgnoreCase("C#5") || noteName.equalsIgnoreCase("Cb5"))
            noteCode = "4";
        else if (noteName.equalsIgnoreCase("D5") || noteName.equalsIgnoreCase("D#5") || noteName.equalsIgnoreCase("Db5"))
            noteCode = "3";
        else if (noteName.equalsIgnoreCase("E5") || noteName.equalsIgnoreCase("E#5") || noteName.equalsIgnoreCase("Eb5"))
            noteCode = "2";
        else if (noteName.equalsIgnoreCase("F5") || noteName.equalsIgnoreCase("F#5") || noteName.equalsIgnoreCase("Fb5"))
            noteCode = "1";
        else if (noteName.equalsIgnoreCase("G5") || noteName.equalsIgnoreCase("G#5") || noteName.equalsIgnoreCase("Gb5"))
            noteCode = "0";
        else if (noteName.equalsIgnoreCase("A5") || noteName.equalsIgnoreCase("A#5") || noteName.equalsIgnoreCase("Ab5"))
            noteCode = "01";
        else if (noteName.equalsIgnoreCase("B5") || noteName.equalsIgnoreCase("B#5") || noteName.equalsIgnoreCase("Bb5"))
            noteCode = "02";

        // Example: "Bb1" returns "14", so grand final-table position 59 at row slot 1 becomes
        // "1P14".
        return noteCode;
    }

    /**
     * Builds a staff position string from a clef, a note name and the note's position (1 to 5) in
     * the row on screen.
     */
    public static String getNotePos(String mCLEF_TYPE, String noteName, int position){

        // Stays empty for a clef none of the branches names.
        String noteCode = "";

        // Soprano and alto names share the treble codes, and bass shares the basis codes. For
        // example alto "G3" gives "14", and bass "G2" gives "9".
        if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mSOPRAN_TYPE) ||
                mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mALTO_TYPE)||
                mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mTREBLE_CLEF_TYPE))
            noteCode = getTrebleMap(noteName);

        else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mBASS_TYPE) ||
                mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mBASIS_CLEF_TYPE))
            noteCode = getBassMap(noteName);

        else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mTENOR_TYPE))
            noteCode = getTenorMap(noteName);

        else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mGRAND_STAFF_TYPE))
            noteCode = getGrandMap(noteName);

        // The result is the position, then "P", then the staff code. For example, getNotePos(treble,
        // "C#4", 2) gives "2P11". A name the map does not know gives an empty code, such as "2P",
        // and so does an unknown clef.
        return position + "P" + noteCode;
    }

    /**
     * Builds the note table on the first call and returns that same list afterwards, so a caller
     * that changes it also changes what noteSound searches. Rows run from A0 to D6 in semitone
     * steps, each with two spellings, two numbers and a raw sound resource.
     */
    public static ArrayList<ItemNotes> getNotesListInstance(){

        // Nothing is allocated until a caller first asks for the list.
        if (notesList == null){

            // 66 rows are added below, in ascending order.
            notesList = new ArrayList<>();
            // Names with no other spelling repeat themselves as the second name. The first row's
            // lower number is 0, so its range reaches down to zero.
            notesList.add(new ItemNotes("A0", "A0", 0.000f, 28.318f, R.raw.a1));
            // The rows from A0 to A1 all point at R.raw.a1, so every note in this lowest group
            // plays the same sample.
            notesList.add(new ItemNotes("A#0", "Bb0", 28.318f, 30.001f, R.raw.a1));
            notesList.add(new ItemNotes("B0", "Cb1", 30.001f, 31.785f, R.raw.a1));

            notesList.add(new ItemNotes("C1", "B#0", 31.785f, 33.676f, R.raw.a1));
            notesList.add(new ItemNotes("C#1", "Db1", 33.676f, 35.678f, R.raw.a1));
            notesList.add(new ItemNotes("D1", "D1", 35.678f, 37.799f, R.raw.a1));
            notesList.add(new ItemNotes("D#1", "Eb1", 37.799f, 40.047f, R.raw.a1));
            notesList.add(new ItemNotes("E1", "Fb1", 40.047f, 42.428f, R.raw.a1));
            notesList.add(new ItemNotes("F1", "E#1", 42.428f, 44.951f, R.raw.a1));
            notesList.add(new ItemNotes("F#1", "Gb1", 44.951f, 47.624f, R.raw.a1));
            notesList.add(new ItemNotes("G1", "G1", 47.624f, 50.456f, R.raw.a1));
            notesList.add(new ItemNotes("G#1", "Ab1", 50.456f, 53.457f, R.raw.a1));
            notesList.add(new ItemNotes("A1", "A1", 53.457f, 56.635f, R.raw.a1));

            // From A#1 up, each row has its own resource named after both spellings, such as
            // as1_bb1 for A#1 and Bb1.
            notesList.add(new ItemNotes("A#1", "Bb1", 56.635f, 60.003f, R.raw.as1_bb1));
            notesList.add(new ItemNotes("B1", "Cb2", 60.003f, 63.571f, R.raw.b1_cb2));
            notesList.add(new ItemNotes("C2", "B#1", 63.571f, 67.351f, R.raw.bs1_c2));
            notesList.add(new ItemNotes("C#2", "Db2", 67.351f, 71.356f, R.raw.cs2_db2));
            notesList.add(new ItemNotes("D2", "D2", 71.356f, 75.599f, R.raw.d2));
            notesList.add(new ItemNotes("D#2", "Eb2", 75.599f, 80.094f, R.raw.ds2_eb2));
            notesList.add(new ItemNotes("E2", "Fb2", 80.094f, 84.857f, R.raw.e2_fb2));
            notesList.add(new ItemNotes("F2", "E#2", 83.857f, 89.903f, R.raw.es2_f2));
            notesList.add(new ItemNotes("F#2", "Gb2", 89.903f, 95.249f, R.raw.fs2_gb2));
            notesList.add(new ItemNotes("G2", "G2", 95.249f, 100.913f, R.raw.g2));
            notesList.add(new ItemNotes("G#2", "Ab2", 100.913f, 106.913f, R.raw.gs2_ab2));
            notesList.add(new ItemNotes("A2", "A2", 106.913f, 113.270f, R.raw.a2));

            notesList.add(new ItemNotes("A#2", "Bb2", 113.270f, 120.006f, R.raw.as2_bb2));
            notesList.add(new ItemNotes("B2", "Cb3", 120.006f, 127.142f, R.raw.b2_cb3));
            notesList.add(new ItemNotes("C3", "B#2", 127.142f, 134.702f, R.raw.bs2_c3));
            notesList.add(new ItemNotes("C#3", "Db3", 134.702f, 142.712f, R.raw.cs3_db3));
            notesList.add(new ItemNotes("D3", "D3", 142.712f, 151.198f, R.raw.d3));
            notesList.add(new ItemNotes("D#3", "Eb3", 151.198f, 160.189f, R.raw.ds3_eb3));
            notesList.add(new ItemNotes("E3", "Fb3", 160.189f, 169.714f, R.raw.e3_fb3));
            notesList.add(new ItemNotes("F3", "E#3", 169.714f, 179.806f, R.raw.es3_f3));
            notesList.add(new ItemNotes("F#3", "Gb3", 179.806f, 190.497f, R.raw.fs3_gb3));
            notesList.add(new ItemNotes("G3", "G3", 190.497f, 201.825f, R.raw.g3));
            notesList.add(new ItemNotes("G#3", "Ab3", 201.825f, 213.826f, R.raw.gs3_ab3));
            notesList.add(new ItemNotes("A3", "A3", 213.826f, 226.541f, R.raw.a3));

            notesList.add(new ItemNotes("A#3", "Bb3", 226.541f, 240.012f, R.raw.as3_bb3));
            notesList.add(new ItemNotes("B3", "Cb4", 240.012f, 254.284f, R.raw.b3_cb4));
            notesList.add(new ItemNotes("C4", "B#3", 254.284f, 269.404f, R.raw.bs3_c4));
            notesList.add(new ItemNotes("C#4", "Db4", 269.404f, 285.424f, R.raw.cs4_db4));
            notesList.add(new ItemNotes("D4", "D4", 285.424f, 302.396f, R.raw.d4));
            notesList.add(new ItemNotes("D#4", "Eb4", 302.396f, 320.377f, R.raw.ds4_eb4));
            notesList.add(new ItemNotes("E4", "Fb4", 320.377f, 339.428f, R.raw.e4_fb4));
            notesList.add(new ItemNotes("F4", "E#4", 339.428f, 359.611f, R.raw.es4_f4));
            notesList.add(new ItemNotes("F#4", "Gb4", 359.611f, 380.995f, R.raw.fs4_gb4));
            notesList.add(new ItemNotes("G4", "G4", 380.995f, 403.650f, R.raw.g4));
            notesList.add(new ItemNotes("G#4", "Ab4", 403.650f, 427.652f, R.raw.gs4_ab4));
            // The numbers bracket the standard pitch in hertz: the A4 row spans 427.652 to 453.082
            // around 440, and the next row, A#4, starts at 453.082.
            notesList.add(new ItemNotes("A4", "A4", 427.652f, 453.082f, R.raw.a4));

            notesList.add(new ItemNotes("A#4", "Bb4", 453.082f, 480.024f, R.raw.as4_bb4));
            notesList.add(new ItemNotes("B4", "Cb5", 480.024f, 508.567f, R.raw.b4_cb5));
            notesList.add(new ItemNotes("C5", "B#4", 508.567f, 538.808f, R.raw.bs4_c5));
            notesList.add(new ItemNotes("C#5", "Db5", 538.808f, 570.847f, R.raw.cs5_db5));
            notesList.add(new ItemNotes("D5", "D5", 570.847f, 604.792f, R.raw.d5));
            notesList.add(new ItemNotes("D#5", "Eb5", 604.792f, 640.755f, R.raw.ds5_eb5));
            notesList.add(new ItemNotes("E5", "Fb5", 640.755f, 678.856f, R.raw.e5_fb5));
            notesList.add(new ItemNotes("F5", "E#5", 678.856f, 719.223f, R.raw.es5_f5));
            notesList.add(new ItemNotes("F#5", "Gb5", 719.223f, 761.990f, R.raw.fs5_gb5));
            notesList.add(new ItemNotes("G5", "G5", 761.990f, 807.300f, R.raw.g5));
            notesList.add(new ItemNotes("G#5", "Ab5", 807.300f, 855.305f, R.raw.gs5_ab5));
            notesList.add(new ItemNotes("A5", "A5", 855.305f, 906.164f, R.raw.a5));

            notesList.add(new ItemNotes("A#5", "Bb5", 906.164f, 960.047f, R.raw.as5_bb5));
            notesList.add(new ItemNotes("B5", "Cb6", 960.047f, 1017.134f, R.raw.b5_cb6));
            notesList.add(new ItemNotes("C6", "B#5", 1017.134f, 1077.616f, R.raw.bs5_c6));
            notesList.add(new ItemNotes("C#6", "Db6", 1077.616f, 1141.695f, R.raw.cs6_db6));
            // Last row; names above D6 find no row in noteSound.
            notesList.add(new ItemNotes("D6", "D6", 1141.695f, 1209.584f, R.raw.d6));
        }

        // Returns the cached list itself, not a copy.
        return notesList;
    }

    /**
     * True for the names from Bb1 up to C#4, in any letter case, covering the flat, natural and
     * sharp spelling of each letter and octave. "Db4", "D4" and anything higher are false, as are
     * names with no octave or an unknown spelling. These are exactly the names getGrandMap codes
     * with bass values.
     */
    public static boolean isBassClef(String noteName){

            // Example: "C#4" returns true while "Db4" returns false, even though noteSound plays
            // the same sample for both.
            return noteName.equalsIgnoreCase("Bb1") || noteName.equalsIgnoreCase("B1") || noteName.equalsIgnoreCase("B#1") ||
                    noteName.equalsIgnoreCase("Cb2") || noteName.equalsIgnoreCase("C2") || noteName.equalsIgnoreCase("C#2") ||
                    noteName.equalsIgnoreCase("Db2") || noteName.equalsIgnoreCase("D2") || noteName.equalsIgnoreCase("D#2") ||
                    noteName.equalsIgnoreCase("Eb2") || noteName.equalsIgnoreCase("E2") || noteName.equalsIgnoreCase("E#2") ||
                    noteName.equalsIgnoreCase("Fb2") || noteName.equalsIgnoreCase("F2") || noteName.equalsIgnoreCase("F#2") ||
                    noteName.equalsIgnoreCase("Gb2") || noteName.equalsIgnoreCase("G2") || noteName.equalsIgnoreCase("G#2") ||
                    noteName.equalsIgnoreCase("Ab2") || noteName.equalsIgnoreCase("A2") || noteName.equalsIgnoreCase("A#2") ||
                    noteName.equalsIgnoreCase("Bb2") || noteName.equalsIgnoreCase("B2") || noteName.equalsIgnoreCase("B#2") ||
                    noteName.equalsIgnoreCase("Cb3") || noteName.equalsIgnoreCase("C3") || noteName.equalsIgnoreCase("C#3") ||
                    noteName.equalsIgnoreCase("Db3") || noteName.equalsIgnoreCase("D3") || noteName.equalsIgnoreCase("D#3") ||
                    noteName.equalsIgnoreCase("Eb3") || noteName.equalsIgnoreCase("E3") || noteName.equalsIgnoreCase("E#3") ||
                    noteName.equalsIgnoreCase("Fb3") || noteName.equalsIgnoreCase("F3") || noteName.equalsIgnoreCase("F#3") ||
                    noteName.equalsIgnoreCase("Gb3") || noteName.equalsIgnoreCase("G3") || noteName.equalsIgnoreCase("G#3") ||
                    noteName.equalsIgnoreCase("Ab3") || noteName.equalsIgnoreCase("A3") || noteName.equalsIgnoreCase("A#3") ||
                    noteName.equalsIgnoreCase("Bb3") || noteName.equalsIgnoreCase("B3") || noteName.equalsIgnoreCase("B#3") ||
                    noteName.equalsIgnoreCase("Cb4") || noteName.equalsIgnoreCase("C4") || noteName.equalsIgnoreCase("C#4");
    }

    /**
     * Returns the leaderboard id resource for the clef. Six clef constants are compared; any other
     * value gets the grand-clef id, so the method returns a string resource for every input.
     * mCLEF_TYPE must be non-null.
     */
    public static String getLeaderBoardId(Context context, String mCLEF_TYPE){

        if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mSOPRAN_TYPE)){
            return context.getResources().getString(R.string.leaderboard_time_atk_soprano);
        }
        else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mALTO_TYPE)){
            return context.getResources().getString(R.string.leaderboard_time_atk_alto);
        }
        else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mTENOR_TYPE)){
            return context.getResources().getString(R.string.leaderboard_time_atk_tenor);
        }
        else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mBASS_TYPE)){
            return context.getResources().getString(R.string.leaderboard_time_atk_bass);
        }
        else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mBASIS_CLEF_TYPE)){
            return context.getResources().getString(R.string.leaderboard_time_atk_bass_cleff);
        }
        else if (mCLEF_TYPE.equalsIgnoreCase(LevelFragment.mTREBLE_CLEF_TYPE)){
            return  context.getResources().getString(R.string.leaderboard_time_atk_treble_cleff);
        }
        else {
            // Fallback for every clef string not matched above.
            return context.getResources().getString(R.string.leaderboard_time_atk_grand_cleff);
        }
    }
}
