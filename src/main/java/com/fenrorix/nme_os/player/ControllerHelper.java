package com.fenrorix.nme_os.player;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer.util.PlayerControl;

/**
 * Shows the player's controller bar and the title for a while, then hides them.
 */
public class ControllerHelper implements Runnable {

    private final LinearLayout controllerView;
    private final PlayerControl playerControl;
    private final TextView titleView;

    public ControllerHelper(LinearLayout controllerView, PlayerControl playerControl, TextView titleView) {
        this.controllerView = controllerView;
        this.playerControl = playerControl;
        this.titleView = titleView;
    }

    /** Shows the bar, which hides again after timeout ms. */
    public void show(long timeout) {
        controllerView.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        // Removing the pending hide first restarts the timer, so repeated show calls extend it
        // instead of stacking hides.
        controllerView.removeCallbacks(this);
        controllerView.postDelayed(this, timeout);
    }

    public void cancel() {
        // Drops the pending hide, so the bar stays as it is.
        controllerView.removeCallbacks(this);
    }

    @Override
    public void run() {
        controllerView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
    }
}
