/*
 * Stand-in for ExoPlayer v1 (com.google.android.exoplayer), which no registry serves: only the
 * members the app calls. The app's player.DemoPlayer plays through Android's own MediaPlayer.
 */
package com.google.android.exoplayer.audio;

/** The audio an HDMI sink takes; the app only hands it on, so it keeps nothing. */
public final class AudioCapabilities {
}
