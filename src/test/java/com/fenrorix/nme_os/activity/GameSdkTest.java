package com.fenrorix.nme_os.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;

import com.de.aligame.api.GalriTix;
import com.de.aligame.core.api.Listeners$IInitListener;
import com.de.aligame.core.ui.common.QRPaymentActivity;
import com.fenrorix.nme_os.Idle;
import com.fenrorix.nme_os.TestServer;
import com.taobao.api.gateway.GatewayStandIn;
import com.yunos.account.gamebox.authorize.AuthorizeService;
import com.yunos.account.ipc.AccountInformation;

import galritix.ResourceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import contentserver.ContentServer;
import contentserver.Orders;

/**
 * The app's two joins to the game SDK: the "ali" pay channel and the home screen's destroy. The
 * SDK's gateway and the device's account service are the stand-ins; the gateway knows the app by
 * the key and secret that the test sets as the app's meta-data.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSdkTest {
    private static ContentServer server;
    private Application app;
    private Bundle settings;
    private GatewayStandIn gateway;

    @BeforeClass
    public static void startServer() {
        server = TestServer.get();
    }

    @Before
    public void startStandIns() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The merchant's key and secret at the gateway, which the app's meta-data would hold (none ships).
        ApplicationInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo;
        // metaData is null when the manifest declares none; a new Bundle is attached then so the
        // app can read the keys.
        settings = info.metaData != null ? info.metaData : (info.metaData = new Bundle());
        settings.putString("ali_app_key", "merchant-key");
        settings.putString("ali_app_secret", "merchant-secret");
        // Must match the meta-data above, since the gateway knows the app only by this key and
        // secret.
        gateway = new GatewayStandIn("merchant-key", "merchant-secret");
        gateway.start();
        // Binding to the account service's action in its package returns this service's binder, so
        // the SDK reaches it in-process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(AccountInformation.class.getName()).setPackage("com.yunos.account"),
                new ComponentName("com.yunos.account", AuthorizeService.class.getName()), new AuthorizeService().onBind(null));
    }

    @After
    public void stopStandIns() {
        // Releases the SDK after each test, so the next test's init runs again instead of being
        // ignored.
        GalriTix.destroy();
        gateway.stop();
    }

    @Test
    public void aliChannelPaysTheOrderThroughTheSdkUnpaidUnlessTheGatewayHasItPaid() throws Exception {
        String payInfo = "[{\"id\":\"302\",\"image\":\"p.png\",\"remark\":\"半年\",\"price\":\"120\",\"deadline\":\"180\","
                + "\"pricename\":\"小学数学半年包\",\"ifactiviting\":-1,\"product_type\":\"edu\",\"activityprice\":\"59.9\"}]";
        Intent intent = new Intent().putExtra("payInfo", payInfo).putExtra("userId", "u-ali").putExtra("id", "302")
                .putExtra("product_type", "edu");
        PayListActivity activity = Robolectric.buildActivity(PayListActivity.class, intent).setup().get();
        // Item 0 is product 302. Its list price 120, not the campaign price 59.9, is what the QR
        // token carries below.
        activity.purchaseAtFallback(0);
        Intent[] started = new Intent[1];
        // The array lets the lambda keep the intent it found; each getNextStartedActivity call
        // takes one off the queue.
        Idle.until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        Orders.Order order = server.orders.get(activity.orderNo);

        // GalriTix.pay shows the SDK's QR screen for the server's order, which the gateway keeps unpaid.
        assertEquals(QRPaymentActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(order.outTradeNo, started[0].getStringExtra("outOrderNo"));
        assertTrue(started[0].getStringExtra("qr_token").contains("subject=小学数学半年包&price=120&"));
        ActivityController<QRPaymentActivity> screen = Robolectric.buildActivity(QRPaymentActivity.class, started[0]).setup();
        // 2.5 s of real time lets the screen's gateway polls run. The order stays unpaid there, so
        // the screen must still be open.
        long polled = System.currentTimeMillis() + 2500;
        Idle.until(() -> System.currentTimeMillis() > polled);
        assertFalse(screen.get().isFinishing());

        // Leaving the screen gives the pay up: the list's result stays cancelled.
        screen.pause();
        assertTrue(screen.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(order.paid);

        // An order that the gateway has paid (the test's own call) comes back as paid, after the home
        // screen's destroy has released the SDK, which the next pay inits again.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        GalriTix.logSwitch(true);
        activity.purchaseAtFallback(0);
        Idle.until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        GalriTix.logSwitch(false);
        // Logging is switched on only around this pay, so the release-version line comes from the
        // second, fresh init.
        assertTrue(ShadowLog.getLogsForTag("TOP").stream().anyMatch(item -> item.msg.startsWith("GameSDK Release version")));
        // Pays the second order at the gateway, under the trade number its QR screen carries.
        gateway.markPaid(started[0].getStringExtra("outOrderNo"));
        ActivityController<QRPaymentActivity> paidScreen = Robolectric.buildActivity(QRPaymentActivity.class, started[0]).setup();
        View result = paidScreen.get().findViewById(ResourceUtils.findId(paidScreen.get(), "result"));
        // The result view showing means the screen saw the payment; stopping it then gives the
        // list RESULT_OK with isNeedPay false.
        Idle.until(() -> result.getVisibility() == View.VISIBLE);
        paidScreen.pause().stop();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("isNeedPay", true));
    }

    @Test
    public void homeScreensDestroyReleasesTheInitedSdk() {
        String[] init = new String[1];
        Listeners$IInitListener listener = new Listeners$IInitListener() {
            @Override
            public void onInitFinish() {
                init[0] = "finished";
            }

            @Override
            public void onInitError(String errorMessage) {
                init[0] = errorMessage;
            }
        };
        // Both inits use the key and secret from the meta-data the app is given.
        GalriTix.init(app, settings.getString("ali_app_key"), settings.getString("ali_app_secret"), listener, null);
        Idle.until(() -> init[0] != null);
        assertEquals("finished", init[0]);

        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        // Released, the SDK inits again and says so; an inited one would ignore the call.
        init[0] = null;
        GalriTix.init(app, settings.getString("ali_app_key"), settings.getString("ali_app_secret"), listener, null);
        Idle.until(() -> init[0] != null);
        assertEquals("finished", init[0]);
    }
}
