/*
 * Wraps one Android MediaPlayer behind an ExoPlayer-style interface. prepare asks the
 * RendererBuilder to set the data source and then prepares asynchronously. The MediaPlayer
 * callbacks then move state through PREPARING, READY, BUFFERING and ENDED, and each change is
 * broadcast to the listeners. playWhenReady is remembered, so playback starts either in
 * setPlayWhenReady while ready or buffering, or in onPrepared. Errors from building, preparing or
 * playback reset state to IDLE and reach every listener.
 */
package com.fenrorix.nme_os.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.upstream.BandwidthMeter;
import com.google.android.exoplayer.util.PlayerControl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The player behind PlayerActivity: a RendererBuilder names the stream, Android's MediaPlayer
 * plays it, and listeners hear of state changes (ExoPlayer.STATE_*), errors and the video size.
 */
public class DemoPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    /** Hands the player the stream to play. */
    public interface RendererBuilder {
        /**
         * Must call setDataSource on the player. An IOException here goes to the listeners instead
         * of propagating out of prepare.
         */
        void buildRenderers(DemoPlayer player) throws IOException;
    }

    public interface Listener {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception e);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    private final RendererBuilder rendererBuilder;
    private final MediaPlayer player = new MediaPlayer();
    private final PlayerControl playerControl = new PlayerControl(player);
    /**
     * Copy-on-write, so a listener added during a callback does not disturb the loop that is
     * running.
     */
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Starts as IDLE. isPrepared reads it to decide whether the MediaPlayer is queried at all.
     */
    private int state = ExoPlayer.STATE_IDLE;
    private boolean playWhenReady;
    /**
     * Only stored and returned, and nothing in this class acts on it.
     */
    private boolean backgrounded;

    public DemoPlayer(RendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnVideoSizeChangedListener(this);
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public PlayerControl getPlayerControl() {
        return playerControl;
    }

    /** Android's MediaPlayer gives no bandwidth estimate. */
    public BandwidthMeter getBandwidthMeter() {
        return null;
    }

    /** Called by the RendererBuilder with the stream and the request headers. */
    void setDataSource(Context context, Uri uri, String userAgent) throws IOException {
        // Only the User-Agent header is sent with the stream request.
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", userAgent);
        player.setDataSource(context, uri, headers);
    }

    public void prepare() {
        // PREPARING is broadcast before the builder runs, so listeners see it even when building
        // fails right after.
        setState(ExoPlayer.STATE_PREPARING);
        try {
            rendererBuilder.buildRenderers(this);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            reportError(e);
        }
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void blockingClearSurface() {
        player.setSurface(null);
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        // In PREPARING the flag is only stored and onPrepared acts on it later. In IDLE or ENDED
        // nothing starts now.
        if (state == ExoPlayer.STATE_READY || state == ExoPlayer.STATE_BUFFERING) {
            if (playWhenReady) {
                player.start();
            } else {
                player.pause();
            }
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setBackgrounded(boolean backgrounded) {
        this.backgrounded = backgrounded;
    }

    public boolean getBackgrounded() {
        return backgrounded;
    }

    /** Position and duration are known once prepared, else 0. */
    public long getCurrentPosition() {
        // Returns 0 in IDLE and PREPARING.
        return isPrepared() ? player.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return isPrepared() ? player.getDuration() : 0;
    }

    private boolean isPrepared() {
        return state == ExoPlayer.STATE_READY || state == ExoPlayer.STATE_BUFFERING || state == ExoPlayer.STATE_ENDED;
    }

    public void release() {
        // state is reset before release, so position and duration return 0 instead of querying a
        // released player.
        state = ExoPlayer.STATE_IDLE;
        player.release();
    }

    private void setState(int state) {
        this.state = state;
        for (Listener listener : listeners) {
            // Each listener gets the current playWhenReady together with the new state.
            listener.onStateChanged(playWhenReady, state);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        setState(ExoPlayer.STATE_READY);
        if (playWhenReady) {
            // Playback starts here only when play was requested before preparing finished.
            mp.start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setState(ExoPlayer.STATE_ENDED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        reportError(new IOException("MediaPlayer error " + what + ", " + extra));
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    private void reportError(Exception e) {
        // state is set directly, not through setState, so listeners get onError but no
        // onStateChanged to IDLE.
        state = ExoPlayer.STATE_IDLE;
        for (Listener listener : listeners) {
            listener.onError(e);
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // Buffering start and end map to BUFFERING and READY. Other info codes change nothing.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            setState(ExoPlayer.STATE_BUFFERING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            setState(ExoPlayer.STATE_READY);
        }
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        for (Listener listener : listeners) {
            // MediaPlayer reports no rotation or pixel ratio, so 0 degrees and square pixels are
            // passed.
            listener.onVideoSizeChanged(width, height, 0, 1f);
        }
    }
}
