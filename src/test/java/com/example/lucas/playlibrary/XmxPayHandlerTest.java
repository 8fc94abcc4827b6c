/*
 * Runs XmxPayHandler.startPay against a local XmxPayServer, with PayApi's service URL pointed at
 * it through a system property. pay() builds a bare activity and reads the app key and secret from
 * the manifest meta-data. It starts the server with the real secret or a different one, and its
 * listener records each result code in codes and the last PayInfo in result. runFor moves the main
 * looper and real time on together, in 100 ms steps. tearDown stops the server and clears the
 * property, so later tests do not reach a stopped server.
 */
package com.example.lucas.playlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import com.ixvevio.pay.PayInfo;
import com.ixvevio.pay.request.PayApi;
import com.ixvevio.pay.store.OrderStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import xmxpayservice.XmxPayServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XmxPayHandlerTest {
    private XmxPayServer server;
    private Activity activity;
    private final List<Integer> codes = new ArrayList<>();
    private PayInfo result;

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(PayApi.SERVICE_URL_PROPERTY);
    }

    /** Starts the pay service knowing the app's key with the given secret, then pays through the handler. */
    private void pay(boolean appSecret) throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle meta = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
                PackageManager.GET_META_DATA).metaData;
        // With false, the server knows the key but holds a different secret. badSignatureIsRefused
        // expects that mismatch to refuse the pay.
        server = new XmxPayServer(meta.getString("XMX_APP_KEY"), appSecret ? meta.getString("XMX_APP_SECRET") : "another secret");
        // Set before the handler is created, so PayApi's requests go to this server.
        System.setProperty(PayApi.SERVICE_URL_PROPERTY, server.url());
        XmxPayHandler handler = new XmxPayHandler();
        handler.setOnResultCallBackListener((code, info) -> {
            codes.add(code);
            result = info;
        });
        Bundle params = new Bundle();
        params.putString("orderid", "A100");
        params.putString("name", "Lessons");
        params.putDouble("price", 9.9);
        handler.startPay(activity, params);
    }

    /** Runs the main looper, the requests and the polls, for at most the given time or until done. */
    private boolean runFor(Duration limit, BooleanSupplier done) throws InterruptedException {
        // For example, a 10 s limit allows at most 100 steps, each sleeping 100 ms of real time
        // and moving the looper's clock by 100 ms. The loop ends early once done holds.
        for (long ms = 0; ms < limit.toMillis() && !done.getAsBoolean(); ms += 100) {
            // real time keeps pace with the looper's, so the pay service's HTTP answers can arrive
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Checked once more after the loop, so a condition met in the last step still counts. On
        // timeout it returns false rather than throwing, which lets a test assert that nothing
        // happened.
        return done.getAsBoolean();
    }

    @Test
    public void signedOrderShowsItsQrCodeStaysUnpaidAndIsPaidOnceMarked() throws Exception {
        pay(true);
        assertTrue(runFor(Duration.ofSeconds(10), () -> ShadowDialog.getLatestDialog() != null));
        Dialog qrDialog = ShadowDialog.getLatestDialog();
        assertTrue(qrDialog.isShowing());
        // The created order is kept under the server's order id XMX1.
        assertEquals(Collections.singletonList("XMX1"), OrderStore.getInstance(activity).getOrders());

        // For 7 s nothing is reported while the order stays unpaid.
        assertFalse(runFor(Duration.ofSeconds(7), () -> !codes.isEmpty()));
        // server.orders maps each order id to its paid flag. Here the order exists but is unpaid.
        assertFalse(server.orders.get("XMX1"));

        // Once the server marks it paid, the handler's next check reports a single code 11 with
        // the server's order id and closes the QR dialog.
        server.setPaid("XMX1");
        assertTrue(runFor(Duration.ofSeconds(10), () -> !codes.isEmpty()));
        assertEquals(Collections.singletonList(11), codes);
        assertEquals("XMX1", result.getCallbackOrderID());
        assertFalse(qrDialog.isShowing());
    }

    @Test
    public void badSignatureIsRefused() throws Exception {
        pay(false);
        assertTrue(runFor(Duration.ofSeconds(10), () -> !codes.isEmpty()));
        // The bad signature gives a single code -1, and no order is created on the server.
        assertEquals(Collections.singletonList(-1), codes);
        assertTrue(server.orders.isEmpty());
    }
}
