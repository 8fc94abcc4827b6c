/*
 * Stand-in for ExoPlayer v1 (com.google.android.exoplayer), which no registry serves: only the
 * members the app calls. The app's player.DemoPlayer plays through Android's own MediaPlayer.
 */
package com.google.android.exoplayer.util;

import android.media.MediaPlayer;

/** The MediaController-style controls of a player, here Android's MediaPlayer. */
public class PlayerControl {

    private final MediaPlayer player;

    public PlayerControl(MediaPlayer player) {
        this.player = player;
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public int getCurrentPosition() {
        return player.getCurrentPosition();
    }

    /** Seeks within the stream; a position before the start seeks to the start. */
    public void seekTo(int timeMillis) {
        // Unlike ExoPlayer's, no cap at the duration.
        player.seekTo(Math.max(timeMillis, 0));
    }
}
