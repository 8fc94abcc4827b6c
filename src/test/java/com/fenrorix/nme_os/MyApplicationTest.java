/*
 * Checks that starting the application registers this device with the content server from
 * TestServer. The test waits until the current user has an id. It then posts the same Ethernet MAC
 * address, without colons, straight to User/addau, and expects status 2 with that same user id.
 * post() is public and static, writes the JSON body and parses the JSON answer.
 */
package com.fenrorix.nme_os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.fenrorix.nme_os.utils.NetUtils;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @BeforeClass
    public static void server() {
        TestServer.get();
    }

    /** The start registers this device; the server then knows it under the same user id. */
    @Test
    public void startRegistersTheUser() throws Exception {
        Idle.until(() -> MyApplication.getCurrentUser().getUserId() != null);
        String userId = MyApplication.getCurrentUser().getUserId();
        assertFalse(userId.isEmpty());

        JSONObject again = post("User/addau", new JSONObject()
                .put("mac_addr", NetUtils.getLocalEthernetMacAddress().replace(":", "")));
        // A repeated registration of the same address answers status 2 and the stored user id.
        assertEquals(2, again.getInt("status"));
        assertEquals(userId, again.getJSONObject("userinfo").getString("userid"));
    }

    /** Posts straight to the content server, as the app's requests do. */
    public static JSONObject post(String path, JSONObject body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(TestServer.get().url() + path).openConnection();
        // Enabling output makes HttpURLConnection send the body as a POST.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
