/*
 * Binds to an authorize service that Robolectric has no binder for, and checks that getService
 * returns null and leaves nothing bound.
 */
package com.yunos.tv.authsdk.service;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.yunos.tv.aidl.IAuthorizeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceBinderTest {
    @Test
    public void aBindThatGivesNoServiceIsReleased() {
        Application app = RuntimeEnvironment.getApplication();
        // The test runs on the main looper, so getService does not wait, finds no binder and must
        // unbind before returning null.
        assertNull(ServiceBinder.getService(app, IAuthorizeService.class, "com.yunos.tv.alitvdauthservice",
                "com.yunos.tv.alitvdauthservice.AuthorizeService", (service, status) -> { }));
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }
}
