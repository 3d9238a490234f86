/*
 * Keeps one looping MediaPlayer for the background music in a static field, so it outlives the
 * activity that created it. onPlay creates it on first use, then starts or resumes it; onStop
 * pauses it.
 */
package com.bramevio.rsn;

import android.content.Context;
import android.media.MediaPlayer;

import com.bramevio.rsn.Interface.MediaPlayerCallback;

/**
 * Keeps the one looping background-music player. MainActivity plays and stops it through
 * MediaPlayerCallback; while isVolumeOn is false it plays muted.
 */
public class MediaService implements MediaPlayerCallback {

    public static boolean isVolumeOn;
    private static MediaPlayer mMediaPlayer;
    private final Context mContext;

    public MediaService(Context context) {
        // Holds the application context, so the static player keeps no reference to an activity.
        mContext = context.getApplicationContext();
    }

    public static MediaPlayer getMediaPlayerInstance() {
        return mMediaPlayer;
    }

    @Override
    public void onPlay() {
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(mContext, R.raw.music);
            mMediaPlayer.setLooping(true);
        }
        // The volume is read on each onPlay, so a change to isVolumeOn takes effect at the next
        // call; a volume of 0 keeps the music playing, only silently.
        float volume = isVolumeOn ? 1 : 0;
        mMediaPlayer.setVolume(volume, volume);
        if (!mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
    }

    @Override
    public void onStop() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }
}
