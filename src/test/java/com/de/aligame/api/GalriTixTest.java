/*
 * Drives the SDK's public calls end to end under Robolectric. Before each test a GatewayStandIn
 * starts and the account service binding is registered on the application's shadow; after each
 * test the SDK is destroyed, sign-in is cleared and the gateway is stopped. Listeners write
 * outcomes into the shared events array and until waits for them, so a slot must be null before a
 * call whose answer is awaited. init and signInAndInit bring the SDK up without or with a
 * signed-in player, and the tests then check init errors, payments, the store, lottery, gifts,
 * user info, web and PvP pages and reporting.
 */
package com.de.aligame.api;

import static com.fenrorix.nme_os.Idle.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.de.aligame.core.api.Listeners$Activity;
import com.de.aligame.core.api.Listeners$Award;
import com.de.aligame.core.api.Listeners$Gift;
import com.de.aligame.core.api.Listeners$IGetGiftListListener;
import com.de.aligame.core.api.Listeners$IGetUserinfoListener;
import com.de.aligame.core.api.Listeners$IReceiveActivitesListener;
import com.de.aligame.core.api.Listeners$ITakeGiftListener;
import com.de.aligame.core.api.Listeners$IdeviceAuthListener;
import com.de.aligame.core.api.Listeners$IAuthListener;
import com.de.aligame.core.api.Listeners$IInitListener;
import com.de.aligame.core.api.Listeners$IPayListener;
import com.de.aligame.core.api.Listeners$IPvpListener;
import com.de.aligame.core.api.Listeners$IReceiveAwardResultListener;
import com.de.aligame.core.api.Listeners$OnActivateLicenseListener;
import com.de.aligame.core.api.Listeners$OnDoPurchaseListener;
import com.de.aligame.core.api.Listeners$OnGetStoreProductListListener;
import com.de.aligame.core.api.Listeners$PurchasableProduct;
import com.de.aligame.core.api.Listeners$UserInfo;
import com.de.aligame.core.tv.top.TopServiceAccessor;
import com.de.aligame.core.tv.top.TopServiceAccessor$StoreValueCallback;
import com.de.aligame.core.ui.common.QRPaymentActivity;
import com.de.aligame.mc.web.WebViewActivity;
import com.taobao.api.b;
import com.taobao.api.gateway.GatewayStandIn;
import com.yunos.account.gamebox.authorize.AuthorizeService;
import com.yunos.account.ipc.AccountInformation;

import galritix.PvpPageBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's public calls, run against the stand-ins: the account service, the TOP gateway and the
 * pay router.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GalriTixTest {
    /**
     * A new instance is built and started before each test and stopped after it, so no test shares
     * a gateway with another.
     */
    private GatewayStandIn gateway;
    private Application app;
    /**
     * Slot 2 holds the answer of the call under test; a null slot means no answer yet, which is
     * what every wait on it checks.
     */
    private final String[] events = new String[3];

    @Before
    public void startStandIns() throws Exception {
        // Built with the same key and secret that init passes for the SDK.
        gateway = new GatewayStandIn("key", "secret");
        gateway.start();
        app = RuntimeEnvironment.getApplication();
        // Any bindService for the AccountInformation action in that package then connects to a new
        // AuthorizeService's binder; this matches the intent that createBindIntent builds from an
        // interface name and a package.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(AccountInformation.class.getName()).setPackage("com.yunos.account"),
                new ComponentName("com.yunos.account", "com.yunos.account.gamebox.authorize.AuthorizeService"),
                new AuthorizeService().onBind(null));
    }

    @After
    public void stopStandIns() throws Exception {
        // Destroy runs while the gateway is still up; sign-in is set through a static call, so it
        // is reset here to keep it from carrying into the next test.
        GalriTix.destroy();
        AuthorizeService.setSignedIn(false);
        gateway.stop();
    }


    /** Inits the SDK; events[0] gets the init outcome and events[1] the auth outcome. */
    private void init(String appKey) throws Exception {
        // Only events[0] is awaited below, so auth may still be pending when init returns;
        // signInAndInit waits for events[1] on its own.
        GalriTix.init(app, appKey, "secret", new Listeners$IInitListener() {
            @Override
            public void onInitFinish() {
                events[0] = "finished";
            }

            @Override
            public void onInitError(String errorMessage) {
                events[0] = errorMessage;
            }
        }, new Listeners$IAuthListener() {
            @Override
            public void onAuthSucess(int from) {
                events[1] = "authorized";
            }

            @Override
            public void onAuthError(int errorCode, String errorMessage) {
                events[1] = "error " + errorCode;
            }

            @Override
            public void onAuthCancel() {
                events[1] = "cancelled";
            }

            @Override
            public void onLogout() {
            }
        });
        // Returns once the init listener has answered, whether with success or with an error
        // message.
        until(() -> events[0] != null);
    }

    /**
     * Fails unless the auth outcome is "authorized", so every test that calls it starts from an
     * authorized player.
     */
    private void signInAndInit() throws Exception {
        AuthorizeService.setSignedIn(true);
        init("key");
        until(() -> events[1] != null);
        assertEquals("authorized", events[1]);
    }

    /**
     * Shared by the payment tests; success and cancel write fixed words, while an error writes its
     * message unchanged.
     */
    private final Listeners$IPayListener payListener = new Listeners$IPayListener() {
        @Override
        public void onSuccess(String outTradeNo, int amount) {
            events[2] = "paid";
        }

        @Override
        public void onError(String outTradeNo, int amount, String errorMessage) {
            events[2] = errorMessage;
        }

        @Override
        public void onCancel(String outTradeNo, int amount) {
            events[2] = "cancelled";
        }
    };

    private String payFromServer() throws Exception {
        // Cleared first because the wait ends on any non-null value, and a leftover answer from an
        // earlier call would end it at once.
        events[2] = null;
        // The order comes from the game's server side, with trade number out-1 and an amount of 1;
        // the notify URL uses the reserved .invalid domain, so it resolves to no host.
        GalriTix.payFromServer("partner-order", "partner", "Gem", "6", "out-1", "http://notify.invalid/", "gem", 1, payListener);
        until(() -> events[2] != null);
        // An asserted "unpaid" can only come through onError, since the other two outcomes write
        // "paid" and "cancelled".
        return events[2];
    }

    @Test
    public void initWithAnEmptyKeyReportsItsError() throws Exception {
        // An empty app key ends init through onInitError, and its message lands in events[0].
        init("");
        assertEquals("appKey or appSecret isEmpty", events[0]);
    }

    @Test
    public void initSucceedsAgainstTheStandInsAndSetsTheUuid() throws Exception {
        init("key");
        assertEquals("finished", events[0]);
        // Init alone gives a UUID but no authorization, because no player was signed in.
        assertNotNull(GalriTix$Account.getUUID());
        assertFalse(GalriTix$Account.isAuth());
    }

    @Test
    public void aPayBeforeAndAfterAuthStaysUnpaid() throws Exception {
        // The same payment is tried unauthorized and then, after a full destroy and a signed-in
        // init, authorized; it reports unpaid both times.
        init("key");
        assertEquals("unpaid", payFromServer());

        GalriTix.destroy();
        // Reset so the second init's wait cannot end on the first init's "finished".
        events[0] = null;
        signInAndInit();
        assertTrue(GalriTix$Account.isAuth());
        assertEquals("unpaid", payFromServer());
    }

    private final Listeners$OnGetStoreProductListListener productListener = new Listeners$OnGetStoreProductListListener() {
        @Override
        public void onResult(ArrayList<Listeners$PurchasableProduct> items) {
            // Records the count and the first id, so one product p1 gives "1 p1"; an empty list
            // would throw at get(0).
            events[2] = items.size() + " " + items.get(0).getId();
        }

        @Override
        public void onError(String errorString) {
            events[2] = errorString;
        }

        @Override
        public void onAuthExpire() {
            events[2] = "expired";
        }
    };

    @Test
    public void theProductListComesFromTheGateway() throws Exception {
        init("key");
        GalriTix$Store.getProductList(productListener);
        until(() -> events[2] != null);
        assertEquals("1 p1", events[2]);
    }

    @Test
    public void aStorePurchaseShowsItsPaymentUrlAndStaysUnpaid() throws Exception {
        // The product list is fetched first and its answer cleared, so the purchase of p1 comes
        // after the list and its own answer lands in an empty slot.
        signInAndInit();
        GalriTix$Store.getProductList(productListener);
        until(() -> events[2] != null);
        events[2] = null;
        GalriTix$Store.doPurchase("p1", 1, new Listeners$OnDoPurchaseListener() {
            @Override
            public void onPayCancel(String outTradeNo, int errorCode) {
                events[2] = "cancelled";
            }

            @Override
            public void onPaySuccess(String outTradeNo, int amount) {
                events[2] = "paid";
            }

            @Override
            public void onError(String errorMessage) {
                events[2] = errorMessage;
            }

            @Override
            public void onAuthExpire() {
                events[2] = "expired";
            }
        });
        // A one-slot array lets the lambda store the started intent; the wait also ends if the
        // purchase answers without starting a screen, in which case started[0] is null.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the assignment must keep it for
        // use after the wait.
        until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null || events[2] != null);
        // The QR screen shows the gateway's payment URL for the order and polls that order, which stays unpaid.
        String orderId = started[0].getStringExtra("outOrderNo");
        // The QR token must end with the gateway's pay path for the same order, so order 42 would
        // need a token ending in /pay?order_id=42.
        assertTrue(started[0].getStringExtra("qr_token").endsWith("/pay?order_id=" + orderId));
        // setup takes the screen through create, start and resume, as a launch on a device would.
        ActivityController<QRPaymentActivity> screen = Robolectric.buildActivity(QRPaymentActivity.class, started[0]).setup();
        // Waits 2.5 seconds of wall time for the screen's polling; because the order stays unpaid,
        // the screen stays open and no answer is written.
        long polled = System.currentTimeMillis() + 2500;
        until(() -> System.currentTimeMillis() > polled);
        assertFalse(screen.get().isFinishing());
        assertEquals(null, events[2]);

        // Leaving the unpaid order's screen ends the purchase.
        screen.pause();
        until(() -> events[2] != null);
        assertEquals("user canceled", events[2]);
    }

    @Test
    public void aLicenceActivationIsRefused() throws Exception {
        signInAndInit();
        GalriTix$Store.activateLicense(new Listeners$OnActivateLicenseListener() {
            @Override
            public void onResult(String state) {
                events[2] = "activated " + state;
            }

            @Override
            public void onError(String errorString) {
                // Every error is recorded as "refused", so the error text itself is not checked.
                events[2] = "refused";
            }

            @Override
            public void onAuthExpire() {
                events[2] = "expired";
            }
        });
        until(() -> events[2] != null);
        assertEquals("refused", events[2]);
    }

    @Test
    public void aLotteryDrawWithoutPermissionReportsItsError() throws Exception {
        signInAndInit();
        // The asserted message can only come through onError, since a draw would write "drawn".
        GalriTix$Lottery.getLotteryResultWithPermission("no-such-event", "token", "ticket", new Listeners$IReceiveAwardResultListener() {
            @Override
            public void onResult(Listeners$Award award, long accessAmount, boolean isLucky, long consumeAmount, int restTimes) {
                events[2] = "drawn";
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                events[2] = errorMessage;
            }
        });
        until(() -> events[2] != null);
        assertEquals("show lottery is not allowed", events[2]);
    }
    @Test
    public void theUserAndTheDeviceAuthComeFromTheGateway() throws Exception {
        // User info and the device check run one after the other on the same slot, which is
        // cleared between them.
        signInAndInit();
        GalriTix$Account.getUserInfo(new Listeners$IGetUserinfoListener() {
            @Override
            public void onSuccess(Listeners$UserInfo userinfo) {
                events[2] = userinfo.getUserNick();
            }

            @Override
            public void onError(int errorCode) {
                events[2] = "error " + errorCode;
            }
        });
        until(() -> events[2] != null);
        assertEquals("player", events[2]);

        events[2] = null;
        GalriTix$Account.checkDeviceAuth(new Listeners$IdeviceAuthListener() {
            @Override
            public void onSuccess(Boolean deviceSettle) {
                events[2] = "device authorized " + deviceSettle;
            }

            @Override
            public void onError(String errorMessage) {
                events[2] = errorMessage;
            }
        });
        until(() -> events[2] != null);
        // The device check succeeds but with deviceSettle false, which the string shows as "device
        // authorized false".
        assertEquals("device authorized false", events[2]);
    }

    @Test
    public void theActivitiesComeFromTheGateway() throws Exception {
        signInAndInit();
        // Whole lists are kept, so the wait ends on the first onResult even when the list is
        // empty; get(0).get(0) then needs at least one activity.
        final List<List<Listeners$Activity>> lists = new ArrayList<>();
        GalriTix$Lottery.getActivitesInfo("demo_event", new Listeners$IReceiveActivitesListener() {
            @Override
            public void onResult(List<Listeners$Activity> activityList) {
                lists.add(activityList);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                events[2] = errorMessage;
            }
        });
        until(() -> !lists.isEmpty() || events[2] != null);
        assertEquals("Demo draw", lists.get(0).get(0).getName());
    }

    @Test
    public void aGiftIsListedAndTaken() throws Exception {
        signInAndInit();
        final List<List<Listeners$Gift>> lists = new ArrayList<>();
        GalriTix$Store.queryGifts(new Listeners$IGetGiftListListener() {
            @Override
            public void onGetGiftListSuccess(List<Listeners$Gift> giftList) {
                lists.add(giftList);
            }

            @Override
            public void onGetGiftListError(String errorMessage) {
                events[2] = errorMessage;
            }
        });
        until(() -> !lists.isEmpty() || events[2] != null);
        // 21 is the id of the first listed gift, and that same id is then taken.
        long giftId = lists.get(0).get(0).getGiftId();
        assertEquals(21L, giftId);

        // events[2] is still null here, because a successful gift list answers through lists and
        // not through the slot.
        GalriTix$Store.takeGifts(giftId, new Listeners$ITakeGiftListener() {
            @Override
            public void onTakeGiftListSuccess(boolean result) {
                events[2] = "taken " + result;
            }

            @Override
            public void onTakeGiftListError(String errorMessage) {
                events[2] = errorMessage;
            }
        });
        until(() -> events[2] != null);
        assertEquals("taken true", events[2]);
    }
    /** Opens the web page that the SDK starts next, as Android would, and hands out its WebView. */
    private WebView nextPage() throws Exception {
        Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        // Robolectric records started activities without launching them, so the page is built here
        // from the intent the SDK started.
        Activity page = Robolectric.buildActivity(WebViewActivity.class, started[0]).setup().get();
        // The WebView is taken as the first child of the content frame, so the page must set it as
        // its content view.
        return (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void theStartPageOpensFromTheGatewaysConfig() throws Exception {
        init("key");
        String pages = System.getProperty(b.GATEWAY_PROPERTY).replace("router/rest", "web/");
        // the config comes from the gateway after init
        until(() -> (pages + "qr").equals(GalriTix$Web.getQRUrl()));
        // Must return true and start the start page, which nextPage then opens.
        assertTrue(GalriTix$Web.openWebviewOnStart(null, null));
        assertEquals(pages + "start", shadowOf(nextPage()).getLastLoadedUrl());
    }

    /**
     * Stores a value through TopServiceAccessor and fails the test unless the answer is "stored";
     * the PvP test uses it to set the pvp and players values before starting.
     */
    private void store(String key, String value) throws Exception {
        events[2] = null;
        TopServiceAccessor.getInstance().storeValueByKey(key, value, new TopServiceAccessor$StoreValueCallback() {
            @Override
            public void onValueStored(String key, String value) {
                events[2] = "stored";
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                events[2] = errorMsg;
            }

            @Override
            public void onAuthExpire() {
                events[2] = "expired";
            }
        });
        until(() -> events[2] != null);
        assertEquals("stored", events[2]);
    }

    /**
     * Each PvP callback writes its own word into events[2]; onPlayerStart adds the avatar, so
     * alice shows as "started alice".
     */
    private final Listeners$IPvpListener pvpListener = new Listeners$IPvpListener() {
        @Override
        public void onPlayerStart(String avatar) {
            events[2] = "started " + avatar;
        }

        @Override
        public void onRestart() {
            events[2] = "restarted";
        }

        @Override
        public void onExit() {
            events[2] = "exited";
        }

        @Override
        public void onNormalMode() {
            events[2] = "normal";
        }

        @Override
        public void onError(String errorString) {
            events[2] = errorString;
        }
    };

    /** The interface that the page's script calls, as the WebView hands it out by name. */
    private static PvpPageBridge script(WebView page) {
        // Returns the JavaScript interface registered under PvpPageBridge.NAME, so the test can
        // make the calls the page's script would make.
        return (PvpPageBridge) shadowOf(page).getJavascriptInterface(PvpPageBridge.NAME);
    }

    @Test
    public void aPvpWithoutAPendingMatchStaysInNormalMode() throws Exception {
        signInAndInit();
        // With no pvp value stored, start is expected to answer through onNormalMode.
        GalriTix$Pvp.start(pvpListener);
        until(() -> events[2] != null);
        assertEquals("normal", events[2]);
    }

    @Test
    public void aPvpTurnGoesFromThePkPageToTheResult() throws Exception {
        signInAndInit();
        // The players value joins both names with an underscore, and the turns below start alice
        // first and bob second in that order.
        store("pvp", "true");
        store("players", "alice_bob");
        GalriTix$Pvp.start(pvpListener);
        // Calling playerOneStart as the page's script would must make the SDK report the first
        // player through onPlayerStart.
        script(nextPage()).playerOneStart();
        until(() -> "started alice".equals(events[2]));
        // Recording a score makes the SDK start the next page, which the following nextPage picks
        // up.
        GalriTix$Pvp.setScoreAndStartNext("alice", 120);
        script(nextPage()).playerTwoStart();
        until(() -> "started bob".equals(events[2]));
        GalriTix$Pvp.setScoreAndStartNext("bob", 80);
        WebView result = nextPage();
        // the result page gets both players' scores
        assertEquals("120_80", Uri.parse(shadowOf(result).getLastLoadedUrl()).getQueryParameter("result"));
        // exit on the result page must end the match through onExit.
        script(result).exit();
        until(() -> "exited".equals(events[2]));
    }

    @Test
    public void leavingTheGameReportsTheTimePlayed() throws Exception {
        init("key");
        GalriTix$Report.enter();
        // The log is read straight after leave with no wait, so the report entry must be written
        // during the leave call.
        GalriTix$Report.leave();
        boolean reported = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UT")) {
            // |= keeps reported true once any UT entry names Event_game_use and carries a
            // duration.
            reported |= item.msg.contains("Event_game_use") && item.msg.contains("duration=");
        }
        assertTrue(reported);
    }
}
