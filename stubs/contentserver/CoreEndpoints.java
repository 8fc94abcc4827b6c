/*
 * Stand-in for the content backend's start, home and update endpoints (part of the ContentServer
 * stand-in): devices are registered by their MAC address; the start-screen ad, the home screen's
 * banners and posters, and the latest app version come from core.json.
 */
package contentserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CoreEndpoints {

    private final ContentServer server;
    private final JSONObject data = ContentServer.data("core.json");
    /** Registered devices: MAC address to user id. */
    private final Map<String, String> users = new ConcurrentHashMap<>();

    private CoreEndpoints(ContentServer server) {
        this.server = server;
    }

    public static void register(ContentServer server) {
        CoreEndpoints core = new CoreEndpoints(server);
        server.register("User/addau", core::addUser);
        server.register("Index/customize", core::startAd);
        server.register("Index/indexData", core::indexData);
        server.register("Update/updateApk", core::update);
    }

    /** Registers a device by its MAC: status 1 and a new user, or 2 and the user it already has. */
    private JSONObject addUser(JSONObject body) throws JSONException {
        String mac = body.optString("mac_addr").toUpperCase();
        if (mac.isEmpty()) {
            return new JSONObject().put("status", 0).put("msg", "mac_addr missing");
        }
        int status = 2;
        String userId;
        synchronized (users) {
            userId = users.get(mac);
            if (userId == null) {
                status = 1;
                userId = String.valueOf(data.getLong("firstuserid") + users.size());
                users.put(mac, userId);
            }
        }
        JSONObject userinfo = new JSONObject().put("userid", userId)
                .put("username", data.getString("usernameprefix") + userId);
        return new JSONObject().put("status", status).put("userinfo", userinfo);
    }

    /** The start-screen ads of the sender's channel. */
    private JSONObject startAd(JSONObject body) throws JSONException {
        JSONArray ads = data.getJSONArray("startads");
        JSONArray list = new JSONArray();
        for (int i = 0; i < ads.length(); i++) {
            JSONObject ad = ads.getJSONObject(i);
            if (ad.getString("channelid").equals(body.optString("channelid"))) {
                list.put(new JSONObject().put("downloadurl", image(ad.getString("image")))
                        .put("jumpimage", image(ad.getString("jumpimage")))
                        .put("jumpid", ad.getString("jumpid"))
                        .put("assocactivity", ad.getInt("assocactivity")));
            }
        }
        return new JSONObject().put("status", list.length() > 0 ? 1 : 0).put("data", list);
    }

    /** data[0] holds the banners, data[1..5] the first five posters, each in their sort order. */
    private JSONObject indexData(JSONObject body) throws JSONException {
        List<JSONObject> banners = home("banner");
        List<JSONObject> posters = home("poster");
        JSONArray list = new JSONArray().put(new JSONArray(banners));
        for (JSONObject poster : posters.subList(0, Math.min(5, posters.size()))) {
            list.put(poster);
        }
        return new JSONObject().put("status", 1).put("data", list);
    }

    private List<JSONObject> home(String place) throws JSONException {
        JSONArray home = data.getJSONArray("home");
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < home.length(); i++) {
            JSONObject item = home.getJSONObject(i);
            if (item.getString("place").equals(place)) {
                items.add(new JSONObject().put("id", item.getString("id"))
                        .put("contentname", item.getString("contentname"))
                        .put("contenttype", item.getInt("contenttype"))
                        .put("image", image(item.getString("image")))
                        .put("sort", item.getInt("sort")));
            }
        }
        items.sort(Comparator.comparingInt(item -> item.optInt("sort")));
        return items;
    }

    /** Status 1 and the latest version when the sent version number is older, else -1. */
    private JSONObject update(JSONObject body) throws JSONException, IOException {
        JSONArray apps = data.getJSONArray("apps");
        for (int i = 0; i < apps.length(); i++) {
            JSONObject app = apps.getJSONObject(i);
            if (!app.getString("packname").equals(body.optString("packname"))) {
                continue;
            }
            if (body.optInt("vernumber") >= app.getInt("vernumber")) {
                return new JSONObject().put("status", -1).put("msg", "latest");
            }
            JSONObject latest = new JSONObject();
            for (String key : new String[]{"vername", "info", "apkname"}) {
                latest.put(key, app.getString(key));
            }
            latest.put("oav", app.getInt("oav"))
                    .put("filesize", String.valueOf(fileSize(app.getString("apkname"))))
                    .put("downloadurl", server.url() + "download/" + app.getString("apkname"));
            return new JSONObject().put("status", 1).put("data", latest);
        }
        return new JSONObject().put("status", 0).put("msg", "unknown package");
    }

    /** The size of the package that the server hands out under download/. */
    private static int fileSize(String apkName) throws IOException {
        try (InputStream in = CoreEndpoints.class.getResourceAsStream("/contentserver/download/" + apkName)) {
            return in == null ? 0 : in.readAllBytes().length;
        }
    }

        private String image(String name) {
        return name.isEmpty() ? "" : server.url() + "img/" + name;
    }
}
