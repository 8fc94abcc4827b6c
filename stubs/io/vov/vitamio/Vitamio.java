/*
 * Stand-in for the Vitamio player library (io.vov.vitamio), which no registry serves. Playback is
 * handed on to Android's own android.widget.VideoView and android.media.MediaPlayer, so there are
 * no native codec libraries to install or check.
 */
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {

    /** Android's own player needs no native libraries, so it is always ready. */
    public static boolean isInitialized(Context context) {
        return true;
    }
}
