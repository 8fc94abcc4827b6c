/*
 * Drives CcPayHandler purchases against a CcPayService whose binder Robolectric hands out when
 * ConnectorRegistry binds, and records each result callback as a string. A purchase idles the main
 * looper, where the connection arrives. Status 1 comes back for an unpaid order and 0 once the
 * service marks it paid; the second test makes the binder refuse local lookup so calls travel as
 * binder transactions.
 */
package com.example.lucas.playlibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;

import com.obbetia.framework.skysdk.ipc.ConnectorRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ccpayservice.CcPayService;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CcPayHandlerTest {
    private final List<String> results = new ArrayList<>();
    private final CcPayHandler handler = new CcPayHandler();
    private CcPayService service;
    private Activity activity;
    private Bundle params;

    /** The pay service is the one the system binds; a screen pays through the handler, whose results are kept. */
    @Before
    public void bindThePayService() {
        service = new CcPayService();
        // Registers the binder Robolectric gives to bindService, together with the component name
        // passed to onServiceConnected.
        shadowOf((Application) RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(ConnectorRegistry.SERVICE_PACKAGE, "PayService"), service);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each result keeps status, order number, goods and price, so "1 A7 Lessons 9.9" is status
        // 1 for order A7 of Lessons at 9.9.
        handler.setOnResultCallBackListener((status, orderNum, goodsNum, channelAlias, price, phoneNum, productInfo) ->
                results.add(status + " " + orderNum + " " + goodsNum + " " + price));
        params = new Bundle();
        params.putString("orderid", "A7");
        params.putString("setProductName", "Lessons");
        params.putDouble("setamount", 9.9);
    }

    /** ConnectorRegistry keeps the service it bound; each test binds its own. */
    @After
    public void forgetThePayService() throws Exception {
        Field bound = ConnectorRegistry.class.getDeclaredField("ipcService");
        bound.setAccessible(true);
        // Without this, connect would find the previous test's service still set and run the
        // purchase against it without binding this test's service.
        bound.set(null, null);
    }

    private void purchase() {
        handler.startPurchase(activity, params);
        // onServiceConnected is delivered on the main looper, so the purchase reaches the service
        // only once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void purchaseReachesThePayServiceUnpaidAndIsPaidOnceMarked() {
        purchase();
        Bundle purchase = service.purchases.get(0);
        assertEquals(Arrays.asList("A7", "Lessons", 9.9), Arrays.asList(purchase.getString("orderid"),
                purchase.getString("setProductName"), purchase.getDouble("setamount")));
        assertEquals(Arrays.asList("1 A7 Lessons 9.9"), results);

        service.setPaid("A7");
        // The registry is already bound now, so this purchase goes straight to the service, which
        // reports status 0 for the paid order.
        purchase();
        assertEquals(Arrays.asList("1 A7 Lessons 9.9", "0 A7 Lessons 9.9"), results);
    }

    @Test
    public void aPayServiceInAnotherProcessIsReachedThroughItsBinder() {
        // Its binder then answers no local lookup, as one from another process does not.
        service.attachInterface(null, null);
        purchase();
        assertEquals("A7", service.purchases.get(0).getString("orderid"));
        assertEquals(Arrays.asList("1 A7 Lessons 9.9"), results);
    }
}
