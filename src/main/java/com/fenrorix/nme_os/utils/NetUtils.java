package com.fenrorix.nme_os.utils;

import com.fenrorix.nme_os.R;
import com.fenrorix.nme_os.bean.PosterBean;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Talks to the content server: each request posts a JSON body to base + Controller/action.
 */
public class NetUtils {

    /**
     * The server's base URL: the system property "nme.server" when set, else the server_url
     * setting.
     */
    static String serverUrl() {
        // The property takes precedence over the resource. Either must end with "/" because the
        // controller is appended directly.
        String url = System.getProperty("nme.server");
        return url != null ? url : x.app().getString(R.string.server_url);
    }

    public static Callback.Cancelable postRequest(String controller, String action, JSONObject body,
                                                  Callback.CommonCallback<String> callback) {
        // For example, base "B/", controller "Poster" and action "list" give "B/Poster/list".
        RequestParams params = new RequestParams(serverUrl() + controller + "/" + action);
        params.setAsJsonContent(true);
        params.setBodyContent(body.toString());
        // The returned handle lets the caller cancel the request.
        return x.http().post(params, callback);
    }

    /**
     * The MAC address of the wired interface (eth0), else of the first other interface that has
     * one, as "AA:BB:CC:DD:EE:FF"; "" when there is none.
     */
    public static String getLocalEthernetMacAddress() {
        try {
            // eth0 wins even when another interface comes first in the list.
            NetworkInterface eth = NetworkInterface.getByName("eth0");
            if (eth != null && eth.getHardwareAddress() != null) {
                return formatMac(eth.getHardwareAddress());
            }
            // Any failure, including a null interface list, ends in "".
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Skips loopback and any address that is not 6 bytes long.
                if (!ni.isLoopback() && mac != null && mac.length == 6) {
                    return formatMac(mac);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String formatMac(byte[] mac) {
        StringBuilder sb = new StringBuilder();
        for (byte b : mac) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            // %02X treats the signed byte as unsigned: (byte) 0xAB gives "AB", and 10 gives "0A".
            sb.append(String.format("%02X", b));
        }
        return sb.toString();
    }

    /**
     * A poster as the server sends it: {id, contentname, image, contenttype}.
     */
    public static PosterBean posterJsonToBean(JSONObject json) {
        PosterBean poster = new PosterBean();
        // Missing keys give "" for the strings and 0 for contenttype, a type PosterEvent ignores.
        poster.id = json.optString("id");
        poster.title = json.optString("contentname");
        poster.imageUrl = json.optString("image");
        poster.type = json.optInt("contenttype");
        return poster;
    }
}
