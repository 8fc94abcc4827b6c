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

    /** Plays counted by Index/playernumber: course or subject id (else the id sent) to count. */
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

    /** How often a course or subject id was played. */
    public static int plays(String id) {
        AtomicInteger count = PLAYS.get(id);
        return count == null ? 0 : count.get();
    }

    /** The video address of a lesson of the catalog; status 0 for a lesson it doesn't have. */
    private JSONObject videoUrl(JSONObject body) throws JSONException {
        String lessonId = body.optString("lessonid");
        if (subjectOf(lessonId) == null) {
            return new JSONObject().put("status", 0).put("msg", "no such lesson");
        }
        JSONObject url = new JSONObject().put("videourl", server.url() + "video/" + lessonId + ".mp4");
        return new JSONObject().put("status", 1).put("data", url);
    }

    /** The id of the catalog's course or pre-school subject that holds this lesson, or null. */
    private static String subjectOf(String lessonId) throws JSONException {
        JSONObject catalog = ContentServer.data("edu.json");
        JSONArray courses = catalog.getJSONArray("courses");
        for (int i = 0; i < courses.length(); i++) {
            JSONArray chapters = courses.getJSONObject(i).getJSONArray("chapters");
            for (int j = 0; j < chapters.length(); j++) {
                if (holds(chapters.getJSONObject(j), lessonId)) {
                    return courses.getJSONObject(i).getString("id");
                }
            }
        }
        JSONArray preschool = catalog.getJSONArray("preshool");
        for (int i = 0; i < preschool.length(); i++) {
            if (holds(preschool.getJSONObject(i), lessonId)) {
                return preschool.getJSONObject(i).getString("id");
            }
        }
        return null;
    }

    private static boolean holds(JSONObject chapter, String lessonId) throws JSONException {
        JSONArray lessons = chapter.getJSONArray("lessons");
        for (int i = 0; i < lessons.length(); i++) {
            if (lessons.getJSONObject(i).getString("lessonid").equals(lessonId)) {
                return true;
            }
        }
        return false;
    }

    /** The app sends the lesson's id as subjectid; the play counts for the course that holds it. */
    private JSONObject countPlay(JSONObject body) throws JSONException {
        String id = body.optString("subjectid");
        if (id.isEmpty()) {
            return new JSONObject().put("status", 0).put("msg", "subjectid missing");
        }
        String subject = subjectOf(id);
        int count = PLAYS.computeIfAbsent(subject == null ? id : subject, key -> new AtomicInteger()).incrementAndGet();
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

    /** The catalog's school (type 1) and pre-school (type 3) courses as posters. */
    private List<JSONObject> courses() throws JSONException {
        JSONObject catalog = ContentServer.data("edu.json");
        List<JSONObject> posters = new ArrayList<>();
        addPosters(posters, catalog.getJSONArray("courses"), 1, "edu");
        addPosters(posters, catalog.getJSONArray("preshool"), 3, "pre");
        return posters;
    }

    private void addPosters(List<JSONObject> posters, JSONArray courses, int type, String kind) throws JSONException {
        for (int i = 0; i < courses.length(); i++) {
            JSONObject course = courses.getJSONObject(i);
            String id = course.getString("id");
            posters.add(new JSONObject().put("id", id).put("contentname", course.getString("subjectname"))
                    .put("contenttype", type).put("image", server.url() + "img/" + kind + id + ".png"));
        }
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
