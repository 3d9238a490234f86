/*
 * Shows text one character at a time. animateText resets the text and posts characterAdder, which
 * adds one character and posts itself again on the Handler after mDelay ms until the whole text
 * shows.
 */
package com.bramevio.rsn.Util;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * A TextView that types its text out, one more character every character delay.
 */
public class TypeWriter extends AppCompatTextView {

    private CharSequence mText;
    private int mIndex;
    private long mDelay = 150;
    private Handler mHandler = new Handler();

    private Runnable characterAdder = new Runnable() {
        @Override
        public void run() {
            // mIndex is incremented before subSequence, so the first run shows 1 character; a
            // 3-character text is complete after 3 runs, 450 ms at the default delay.
            setText(mText.subSequence(0, ++mIndex));
            if (mIndex < mText.length()) {
                mHandler.postDelayed(characterAdder, mDelay);
            }
        }
    };

    public TypeWriter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateText(CharSequence text) {
        mText = text;
        mIndex = 0;
        setText("");
        // Removing any pending run first stops an earlier animation from interleaving with this
        // one when animateText is called mid-text.
        mHandler.removeCallbacks(characterAdder);
        mHandler.postDelayed(characterAdder, mDelay);
    }

    /**
     * Takes effect from the next posted character.
     */
    public void setCharacterDelay(long millis) {
        mDelay = millis;
    }
}
