/*
 * Stand-in for the content backend's player and search endpoints and its app download (part of
 * the ContentServer stand-in): a lesson's video address and play counts, and the course search,
 * over the course catalog (edu.json) and the initials of course names (me.json); the update
 * package, served from download/.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class MeEndpoints {

    /** Plays counted by Index/playernumber: subject (or lesson) id to count. */
    private static final Map<String, AtomicInteger> PLAYS = new ConcurrentHashMap<>();

    private final ContentServer server;
    private final JSONObject data = ContentServer.data("me.json");

    private MeEndpoints(ContentServer server) {
        this.server = server;
    }

    public static void register(ContentServer server) {
        MeEndpoints me = new MeEndpoints(server);
        server.register("Index/getvideourl", me::videoUrl);
        server.register("Index/playernumber", me::countPlay);
        server.register("Search/edu", me::suggest);
        server.register("Search/index", me::search);
        server.registerFiles("/download/", me::download);
    }

    /** How often a subject (or lesson) id was played. */
    public static int plays(String id) {
        AtomicInteger count = PLAYS.get(id);
        return count == null ? 0 : count.get();
    }

    /** The video address of a lesson of the catalog; status 0 for a lesson it doesn't have. */
    private JSONObject videoUrl(JSONObject body) throws JSONException {
        String lessonId = body.optString("lessonid");
        for (JSONObject lesson : find(ContentServer.data("edu.json"), "lessonid", new ArrayList<>())) {
            if (lesson.getString("lessonid").equals(lessonId)) {
                return new JSONObject().put("status", 1)
                        .put("data", new JSONObject().put("videourl", lesson.getString("videourl")));
            }
        }
        return new JSONObject().put("status", 0).put("msg", "no such lesson");
    }

    private JSONObject countPlay(JSONObject body) throws JSONException {
        String id = body.optString("subjectid");
        if (id.isEmpty()) {
            return new JSONObject().put("status", 0).put("msg", "subjectid missing");
        }
        int count = PLAYS.computeIfAbsent(id, key -> new AtomicInteger()).incrementAndGet();
        return new JSONObject().put("status", 1).put("data", new JSONObject().put("playnums", count));
    }

    /** The catalog's courses, the most played first. */
    private JSONObject suggest(JSONObject body) throws JSONException {
        List<JSONObject> list = courses();
        list.sort((a, b) -> plays(b.optString("id")) - plays(a.optString("id")));
        return new JSONObject().put("status", 1).put("data", new JSONArray(list));
    }

    /**
     * The courses whose name, or the initials of its words that me.json keeps (pinyin for Chinese
     * names), hold the keyword, ignoring case.
     */
    private JSONObject search(JSONObject body) throws JSONException {
        String keyword = body.optString("searchname").trim().toUpperCase(Locale.ROOT);
        if (keyword.isEmpty()) {
            return new JSONObject().put("status", 0).put("msg", "searchname missing");
        }
        JSONObject initials = data.getJSONObject("initials");
        JSONArray list = new JSONArray();
        for (JSONObject course : courses()) {
            String name = course.getString("contentname");
            if (name.toUpperCase(Locale.ROOT).contains(keyword)
                    || initials.optString(name).toUpperCase(Locale.ROOT).contains(keyword)) {
                list.put(course);
            }
        }
        return new JSONObject().put("status", 1).put("data", list);
    }

    /**
     * The catalog's courses as posters: a course with chapters is a school course (type 1), one
     * with lessons a pre-school course (type 3).
     */
    private List<JSONObject> courses() throws JSONException {
        List<JSONObject> posters = new ArrayList<>();
        for (JSONObject course : find(ContentServer.data("edu.json"), "subjectname", new ArrayList<>())) {
            int type = course.has("chapters") ? 1 : course.has("lessons") ? 3 : 0;
            if (type != 0) {
                String image = course.optString("image");
                posters.add(new JSONObject().put("id", course.getString("id"))
                        .put("contentname", course.getString("subjectname")).put("contenttype", type)
                        .put("image", image.isEmpty() || image.contains("://") ? image : server.url() + "img/" + image));
            }
        }
        return posters;
    }

    /** Every object in the tree that has the key. */
    private static List<JSONObject> find(Object node, String key, List<JSONObject> found) throws JSONException {
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            if (object.has(key)) {
                found.add(object);
            }
            for (String name : object.keySet()) {
                find(object.get(name), key, found);
            }
        } else if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            for (int i = 0; i < array.length(); i++) {
                find(array.get(i), key, found);
            }
        }
        return found;
    }

    /** GET download/<name>: a file of download/, or 404. */
    private void download(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/download/".length());
        try (InputStream in = name.contains("/") ? null
                : MeEndpoints.class.getResourceAsStream("/contentserver/download/" + name);
             OutputStream out = exchange.getResponseBody()) {
            if (in == null) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = in.readAllBytes();
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            exchange.sendResponseHeaders(200, bytes.length);
            out.write(bytes);
        }
    }
}
