/*
 * Drives TopServiceAccessor's store, query and license-activate calls against a GatewayStandIn
 * that is started before each test and stopped after it. For each call it checks which Recorder
 * callback the answer reaches. Each test sets or leaves unset the AuthSession token, makes one
 * request, then awaitCall pumps the main looper until exactly one line has been recorded and
 * compares that line. The session token lives in a singleton, so stopGateway clears it after every
 * test; without that, the no-session test would depend on the order the tests run in.
 */
package com.de.aligame.core.tv.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.taobao.api.gateway.GatewayStandIn;
import com.taobao.api.response.DegGameStoreViLicenseActivateResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import galritix.AuthSession;

/**
 * The accessor against the gateway stand-in: each answer comes back on the main thread, through
 * the request's adapter, to the callback method its outcome names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TopServiceAccessorTest {
    private GatewayStandIn gateway;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void startGateway() throws Exception {
        gateway = new GatewayStandIn("key", "secret");
        gateway.start();
        // The accessor is a singleton, so it is set up again before every test, with the same key
        // and secret the gateway was created with.
        TopServiceAccessor.getInstance().initSdk("https://gw.invalid/router/rest", "key", "secret");
    }

    @After
    public void stopGateway() {
        AuthSession.getInstance().setSessionToken(null);
        gateway.stop();
    }

    /** Runs the main looper until a callback has been called. */
    private String awaitCall() throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 s. The loop stops as soon as a call is recorded.
        // The sleep lets real time pass for the answer to arrive, and idle then runs whatever was
        // posted to the main looper.
        for (int i = 0; i < 500 && calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one callback per request: a missing or second one fails here. Removing the line
        // leaves the list empty for the next awaitCall in the same test.
        assertEquals(1, calls.size());
        return calls.remove(0);
    }

    /**
     * Implements all three callback interfaces, so one recorder serves every request. Each method
     * appends a line whose first word names the outcome, and the tests compare these lines
     * verbatim. The class is abstract, so it is created through the empty anonymous subclass
     * below.
     */
    private abstract class Recorder implements TopServiceAccessor$KeyValueCallback,
            TopServiceAccessor$StoreValueCallback, TopServiceAccessor$LicenseActivateCallback {
        public void onValueQueried(String key, String value) {
            calls.add("value " + key + "=" + value);
        }

        public void onValueStored(String key, String value) {
            calls.add("stored " + key + "=" + value);
        }

        public void onLicenseActivated(DegGameStoreViLicenseActivateResponse res) {
            calls.add("activated " + res.getState());
        }

        public void onError(String errorCode, String errorMsg) {
            calls.add("error " + errorCode + " " + errorMsg);
        }

        public void onAuthExpire() {
            calls.add("auth expired");
        }
    }

    private final Recorder recorder = new Recorder() {
    };

    @Test
    public void aSignedInUsersValueIsStoredAndReadBack() throws Exception {
        AuthSession.getInstance().setSessionToken("session");
        TopServiceAccessor.getInstance().storeValueByKey("pvp", "true", recorder);
        assertEquals("stored pvp=true", awaitCall());
        TopServiceAccessor.getInstance().queryValueByKey("pvp", recorder);
        assertEquals("value pvp=true", awaitCall());
    }

    @Test
    public void anErrorAnswerReachesOnErrorWithItsSubCode() throws Exception {
        AuthSession.getInstance().setSessionToken("session");
        TopServiceAccessor.getInstance().getLicenseActivateResult("device", recorder);
        String call = awaitCall();
        // The recorded line is the failure message, so a mismatch shows what actually arrived.
        // Only the prefix is compared, since the error message follows the sub-code.
        assertTrue(call, call.startsWith("error isv.license-refused "));
    }

    @Test
    public void withoutASessionTheAnswerCountsAsExpiredAuth() throws Exception {
        // No token is set here; stopGateway cleared the one earlier tests used.
        TopServiceAccessor.getInstance().queryValueByKey("pvp", recorder);
        assertEquals("auth expired", awaitCall());
    }
}
