/*
 * Stand-in for ExoPlayer v1 (com.google.android.exoplayer), which no registry serves: only the
 * members the app calls. The app's player.DemoPlayer plays through Android's own MediaPlayer.
 */
package com.google.android.exoplayer.audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/** Tells its listener when an HDMI audio sink is plugged in or out. */
public final class AudioCapabilitiesReceiver {

    public interface Listener {
        void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities);
    }

    private final Context context;
    private final Listener listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isInitialStickyBroadcast()) {
                // Reports empty capabilities each time; ExoPlayer's parses the intent, reporting
                // only changes.
                listener.onAudioCapabilitiesChanged(new AudioCapabilities());
            }
        }
    };

    public AudioCapabilitiesReceiver(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Starts listening for HDMI audio plugs. */
    public void register() {
        context.registerReceiver(receiver, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG));
    }

    public void unregister() {
        context.unregisterReceiver(receiver);
    }
}
