/*
 * Opens the SDK's screens through its public calls. Setup starts a GatewayStandIn, binds
 * AuthorizeService for the account intent, installs the system packages, marks the user signed in,
 * calls GalriTix.init and waits until the auth listener reports success. Each test then makes one
 * SDK call, and nextScreen picks the expected activity out of the application's started-activity
 * queue. The test builds that activity with Robolectric and finds its views by resource name
 * through ResourceUtils. The events array is shared by every listener: slot 0 holds the init, pay
 * or lottery outcome and slot 1 the auth outcome. Both slots are cleared after setup, so a test
 * sees only its own results.
 */
package com.de.aligame.core.ui.common;

import static com.fenrorix.nme_os.Idle.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.de.aligame.api.GalriTix;
import com.de.aligame.api.GalriTix$Account;
import com.de.aligame.api.GalriTix$Lottery;
import com.de.aligame.core.api.Listeners$Award;
import com.de.aligame.core.api.Listeners$IAuthListener;
import com.de.aligame.core.api.Listeners$IInitListener;
import com.de.aligame.core.api.Listeners$IPayListener;
import com.de.aligame.core.api.Listeners$IReceiveAwardResultListener;
import com.taobao.api.gateway.GatewayStandIn;
import com.yunos.account.gamebox.authorize.AuthorizeService;
import com.yunos.account.ipc.AccountInformation;

import galritix.ResourceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;


/**
 * The SDK's screens, opened by its own calls against the stand-ins (account service, TOP gateway,
 * pay router).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkScreensTest {
    private GatewayStandIn gateway;
    private Application app;
    private final String[] events = new String[2];

    @Before
    public void startStandInsAndSignIn() throws Exception {
        gateway = new GatewayStandIn("key", "secret");
        gateway.start();
        app = RuntimeEnvironment.getApplication();
        // Any bindService for this intent receives the AuthorizeService binder, so the SDK's
        // account binding reaches a service running in the same process.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(AccountInformation.class.getName()).setPackage("com.yunos.account"),
                new ComponentName("com.yunos.account", "com.yunos.account.gamebox.authorize.AuthorizeService"),
                new AuthorizeService().onBind(null));
        // The packages are installed before GalriTix.init, so they are already present when the
        // SDK looks for them.
        installSystemApps();
        AuthorizeService.setSignedIn(true);
        GalriTix.init(app, "key", "secret", new Listeners$IInitListener() {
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
            }

            @Override
            public void onAuthCancel() {
            }

            @Override
            public void onLogout() {
            }
        });
        // Setup waits only for the auth result. Idle.until throws an AssertionError after 10 s.
        // The init outcome in slot 0 is not checked; both slots are reset just after.
        until(() -> events[1] != null);
        events[0] = null;
        events[1] = null;
    }

    @After
    public void stopStandIns() throws Exception {
        GalriTix.destroy();
        AuthorizeService.setSignedIn(false);
        gateway.stop();
    }


    /**
     * Drains the started-activity queue until an intent for the given class appears. Intents for
     * other classes are consumed and dropped, so a later call cannot see them. Gives up through
     * Idle.until's 10 s limit.
     */
    private Intent nextScreen(final Class<? extends Activity> screen) throws Exception {
        // A one-element array, because the lambda can only capture effectively final locals.
        final Intent[] started = new Intent[1];
        until(() -> {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && screen.getName().equals(intent.getComponent().getClassName())) {
                started[0] = intent;
            }
            return started[0] != null;
        });
        return started[0];
    }

    private static View find(Activity activity, String id) {
        // The SDK's views are looked up by resource name at runtime through ResourceUtils.findId,
        // not through R constants.
        return activity.findViewById(ResourceUtils.findId(activity, id));
    }

    @Test
    public void changeAccountOpensTheAuthWrapper() throws Exception {
        GalriTix$Account.changeAccount();
        Intent intent = nextScreen(AuthWrapperActivity.class);
        // The change-account call is marked by the login-type extra the wrapper receives.
        assertEquals("ali_tv_extra_login_type_change", intent.getStringExtra("ali_tv_extra_login_type"));
        // setup() runs create, start and resume; the wrapper starts the login screen during that,
        // and that screen is read from the application's queue next.
        Robolectric.buildActivity(AuthWrapperActivity.class, intent).setup();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals("com.yunos.account.AccountLoginIndex", login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("force_login", false));
    }

    /** The device's pay, pay service, account and id apps, whose presence lets a signed-in user pay on the consume screen. */
    private void installSystemApps() {
        String[] packages = {"com.yunos.tv.payment", "com.yunos.tv.alitvpayservice", "com.yunos.account", "com.aliyun.ams.tyid"};
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.versionCode = 2100500001;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // Registers the account service component with the package manager, so a lookup of it
        // resolves. The binding itself comes from the setup step that binds AuthorizeService.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(
                new ComponentName("com.yunos.account", "com.yunos.account.gamebox.authorize.AuthorizeService"));
    }

    @Test
    public void aPayOpensTheConsumeScreenAndEndsUnpaidWithItsMessage() throws Exception {
        // A pay of 6 for "Gem"; each outcome writes its own value into events[0].
        GalriTix.pay("Gem", 6, new Listeners$IPayListener() {
            @Override
            public void onSuccess(String outTradeNo, int amount) {
                events[0] = "paid";
            }

            @Override
            public void onError(String outTradeNo, int amount, String errorMessage) {
                events[0] = errorMessage;
            }

            @Override
            public void onCancel(String outTradeNo, int amount) {
                events[0] = "cancelled";
            }
        });
        ActivityController<ConsumeActivity> screen = Robolectric.buildActivity(ConsumeActivity.class, nextScreen(ConsumeActivity.class)).setup();
        final ConsumeActivity activity = screen.get();
        final View payView = find(activity, "consume");
        // The pay options are checked only once the consume view has become visible.
        until(() -> payView.getVisibility() == View.VISIBLE);
        View firstOption = payView.findViewById(ResourceUtils.findId(activity, "ali_de_bd_baodian_consume_1"));
        assertEquals(View.VISIBLE, firstOption.getVisibility());
        // Picks the first option. The test expects this signed-in pay to end on the result view
        // with the pay-fail string.
        firstOption.performClick();

        final View resultView = find(activity, "result");
        until(() -> resultView.getVisibility() == View.VISIBLE);
        TextView title = (TextView) resultView.findViewById(ResourceUtils.findId(activity, "ali_de_bd_consume_account_title"));
        String message = ResourceUtils.getString2(activity, "ali_de_bd_string_consume_pay_fail");
        assertEquals(message, title.getText().toString());
        // The listener result is checked only after pause and stop. The test expects the error
        // message to have reached onError by the time the screen has stopped.
        screen.pause().stop();
        assertEquals(message, events[0]);
    }

    @Test
    public void aLuckyDrawThatWinsOpensTheResultWithTheAddresses() throws Exception {
        // Makes the gateway's draw a win, so the result screen shows the award's address fields.
        gateway.setLucky(true);
        GalriTix$Lottery.getLotteryResultWithPermission("demo_event", "token", "ticket", new Listeners$IReceiveAwardResultListener() {
            @Override
            public void onResult(Listeners$Award award, long accessAmount, boolean isLucky, long consumeAmount, int restTimes) {
                events[0] = "drawn";
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                events[0] = errorMessage;
            }
        });
        // Only the screen's texts are checked here, not events[0].
        LotteryResultActivity activity = Robolectric.buildActivity(LotteryResultActivity.class, nextScreen(LotteryResultActivity.class)).setup().get();
        TextView name = (TextView) find(activity, "ali_de_bd_consume_result_user_address_text_name");
        assertEquals("Parent  0000000000", name.getText().toString());
        assertEquals("1 Example Street", ((TextView) find(activity, "ali_de_bd_consume_result_user_address_text_detail")).getText().toString());
        // the pay screens' overdue-loan line is not the award's
        assertEquals(View.GONE, find(activity, "ali_de_bd_consume_reason").getVisibility());
    }

    @Test
    public void theQrScreenForAnOrderOpensWithoutTheLoginPay() throws Exception {
        // Launches the QR screen directly for an order, with null as the last argument.
        QRPaymentActivity.launchWithOrder(app, "http://127.0.0.1/pay?order_id=1", "1", null);
        QRPaymentActivity activity = Robolectric.buildActivity(QRPaymentActivity.class, nextScreen(QRPaymentActivity.class)).setup().get();
        assertEquals(View.GONE, find(activity, "ali_de_bd_baodian_consume_loginpay").getVisibility());
    }
}
