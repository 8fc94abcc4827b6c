package com.example.lucas.playlibrary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.os.Looper;

import com.obbetia.framework.skysdk.ipc.ConnectorRegistry;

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

    @Test
    public void purchaseReachesThePayServiceUnpaidAndIsPaidOnceMarked() {
        CcPayService service = new CcPayService();
        shadowOf((Application) RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(ConnectorRegistry.SERVICE_PACKAGE, "PayService"), service);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        CcPayHandler handler = new CcPayHandler();
        handler.setOnResultCallBackListener((status, orderNum, goodsNum, channelAlias, price, phoneNum, productInfo) ->
                results.add(status + " " + orderNum + " " + goodsNum + " " + price));
        Bundle params = new Bundle();
        params.putString("orderid", "A7");
        params.putString("setProductName", "Lessons");
        params.putDouble("setamount", 9.9);

        handler.startPurchase(activity, params);
        shadowOf(Looper.getMainLooper()).idle();
        Bundle purchase = service.purchases.get(0);
        assertEquals(Arrays.asList("A7", "Lessons", 9.9), Arrays.asList(purchase.getString("orderid"),
                purchase.getString("setProductName"), purchase.getDouble("setamount")));
        assertEquals(Arrays.asList("1 A7 Lessons 9.9"), results);

        service.setPaid("A7");
        handler.startPurchase(activity, params);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("1 A7 Lessons 9.9", "0 A7 Lessons 9.9"), results);
    }

    @Test
    public void aPayServiceInAnotherProcessIsReachedThroughItsBinder() throws Exception {
        Field bound = ConnectorRegistry.class.getDeclaredField("ipcService");
        bound.setAccessible(true);
        bound.set(null, null);
        CcPayService service = new CcPayService();
        // Its binder then answers no local lookup, as one from another process does not.
        service.attachInterface(null, null);
        shadowOf((Application) RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(ConnectorRegistry.SERVICE_PACKAGE, "PayService"), service);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        CcPayHandler handler = new CcPayHandler();
        handler.setOnResultCallBackListener((status, orderNum, goodsNum, channelAlias, price, phoneNum, productInfo) ->
                results.add(status + " " + orderNum));
        Bundle params = new Bundle();
        params.putString("orderid", "B8");

        handler.startPurchase(activity, params);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("B8", service.purchases.get(0).getString("orderid"));
        assertEquals(Arrays.asList("1 B8"), results);
        bound.set(null, null);
    }
}
