package com.fenrorix.nme_os.player;

import android.widget.TextView;

import com.google.android.exoplayer.CodecCounters;
import com.google.android.exoplayer.chunk.Format;
import com.google.android.exoplayer.upstream.BandwidthMeter;

/**
 * A helper class for periodically showing the buffering speed estimated by a {@link DemoPlayer}
 * in a {@link TextView}.
 */
public class TextViewHelper implements Runnable {

    private static final int REFRESH_INTERVAL_MS = 1000;

    private DemoPlayer provider;
    private TextView textView;

    public TextViewHelper(DemoPlayer provider, TextView textView) {
        this.provider = provider;
        this.textView = textView;
    }

    /**
     * Stopping first prevents a second posted loop when start is called again.
     */
    public void start() {
        stop();
        run();
    }

    public void stop() {
        textView.removeCallbacks(this);
    }

    @Override
    public void run() {
        textView.setText("正在缓冲: " + getBandwidthString() + " KB/S");
        textView.postDelayed(this, REFRESH_INTERVAL_MS);
    }

    private String getBandwidthString() {
        String bandwidthString;
        BandwidthMeter bandwidthMeter = provider.getBandwidthMeter();
        if (bandwidthMeter == null || bandwidthMeter.getBitrateEstimate() == BandwidthMeter.NO_ESTIMATE) {
            bandwidthString = "" + 0;
        } else {
            // Bits per second to KB/s: 8388608 / 1024 / 8 = 1024.
            bandwidthString = "" + (bandwidthMeter.getBitrateEstimate() / 1024 / 8);
        }
        return bandwidthString;
    }

    public interface Provider {
        /**
         * Returns the format of the media being played.
         */
        Format getFormat();

        /**
         * Returns the bandwidth meter.
         */
        BandwidthMeter getBandwidthMeter();

        /**
         * Returns codec counters for the media being played.
         */
        CodecCounters getCodecCounters();

        /**
         * Returns current playback position.
         */
        long getCurrentPosition();
    }

}
