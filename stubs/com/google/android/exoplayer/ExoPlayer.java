/*
 * Stand-in for ExoPlayer v1 (com.google.android.exoplayer), which no registry serves: only the
 * members the app calls. The app's player.DemoPlayer plays through Android's own MediaPlayer.
 */
package com.google.android.exoplayer;

/** The playback states a player reports. */
public interface ExoPlayer {
    int STATE_IDLE = 1;
    int STATE_PREPARING = 2;
    int STATE_BUFFERING = 3;
    int STATE_READY = 4;
    int STATE_ENDED = 5;
}
