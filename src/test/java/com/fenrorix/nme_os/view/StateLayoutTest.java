/*
 * Tests StateLayout, a status strip showing the clock and a network icon, both updated by
 * broadcasts. The test attaches it to a live window, then sends time-tick and connectivity
 * broadcasts and idles the main looper so the receivers run before each check.
 */
package com.fenrorix.nme_os.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.FrameLayout;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.TestServer;
import com.fenrorix.nme_os.utils.TimeUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StateLayoutTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    @Test
    public void showsTheTimeOnEachTickAndTheNetworkOnEachChange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StateLayout state = new StateLayout(activity);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // Added after the root becomes the content view, so the layout is attached to the
        // activity's window.
        root.addView(state);
        assertEquals(TimeUtils.getHourAndMin(), state.timeView.getText().toString());

        // Blanking the text shows that the next value comes from the tick broadcast, not from
        // construction.
        state.timeView.setText("");
        activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TimeUtils.getHourAndMin(), state.timeView.getText().toString());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, so the icon is expected to switch to
        // ic_eth_off.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // getCreatedFromResId tells which drawable resource was set on the icon.
        assertEquals(R.drawable.ic_eth_off, shadowOf(state.networkIcon.getDrawable()).getCreatedFromResId());
    }
}
