package com.bramevio.rsn.Interface;

/**
 * Implementers receive play and stop requests for a MediaPlayer through these two calls.
 */
public interface MediaPlayerCallback {
    //To start play on MediaPlayer
    void onPlay();

    //To stop on MediaPlayer
    void onStop();
}
