/*
 * Stand-in for ExoPlayer v1 (com.google.android.exoplayer), which no registry serves: only the
 * members the app calls. The app's player.DemoPlayer plays through Android's own MediaPlayer.
 */
package com.google.android.exoplayer.upstream;

/** Estimates the bandwidth of the stream being loaded. */
public interface BandwidthMeter {
    long NO_ESTIMATE = -1;

    /** The estimated bitrate in bits per second, or NO_ESTIMATE. */
    long getBitrateEstimate();
}
