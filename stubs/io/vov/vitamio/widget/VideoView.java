/*
 * Stand-in for Vitamio's VideoView (io.vov.vitamio.widget): Android's own android.widget.VideoView
 * plays the video; Vitamio's listeners are handed the android.media.MediaPlayer wrapped in the
 * Vitamio MediaPlayer stand-in. Chroma, quality and buffer size tune Vitamio's own decoder, which
 * Android's player has no setting for: they are kept, not applied.
 */
package io.vov.vitamio.widget;

import android.content.Context;
import android.util.AttributeSet;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends android.widget.VideoView {

    private int videoChroma;
    private int videoQuality;
    private int bufferSize;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoChroma(int chroma) {
        videoChroma = chroma;
    }

    public void setVideoQuality(int quality) {
        videoQuality = quality;
    }

    public void setBufferSize(int size) {
        bufferSize = size;
    }

    public void seekTo(long msec) {
        seekTo((int) msec);
    }

    /**
     * Each callback here wraps Android's player in a fresh MediaPlayer object, so no two listeners
     * are handed the same instance. Vitamio's VideoView, by contrast, hands its listeners the one
     * player it plays with.
     */
    public void setOnPreparedListener(final MediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(android.media.MediaPlayer mp) {
                listener.onPrepared(new MediaPlayer(mp));
            }
        });
    }

    public void setOnCompletionListener(final MediaPlayer.OnCompletionListener listener) {
        super.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(android.media.MediaPlayer mp) {
                listener.onCompletion(new MediaPlayer(mp));
            }
        });
    }

    public void setOnErrorListener(final MediaPlayer.OnErrorListener listener) {
        super.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                return listener.onError(new MediaPlayer(mp), what, extra);
            }
        });
    }

    public void setOnInfoListener(final MediaPlayer.OnInfoListener listener) {
        super.setOnInfoListener(new android.media.MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
                return listener.onInfo(new MediaPlayer(mp), what, extra);
            }
        });
    }
}
