/*
 * Stand-in for the content backend's education and pre-school endpoints (part of the ContentServer
 * stand-in): answers are computed from the catalog in edu.json; whether a subject is paid for
 * comes from the server's order records, which stay unpaid unless a test's own call pays one.
 */
package contentserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EduEndpoints {

    private EduEndpoints() {
    }

    public static void register(ContentServer server) {
        JSONObject catalog = ContentServer.data("edu.json");
        server.register("Edu/type", body -> eduType(server, catalog, body.optString("moduleid")));
        server.register("Edu/subject", body -> body.has("typeid")
                ? eduCourses(server, catalog, body.optString("typepid"), body.optString("typeid"))
                : eduCategories(catalog, body.optString("typepid")));
        server.register("Edu/subjectinfo", body -> eduInfo(server, catalog, body));
        server.register("Preshool/indexdata", body -> preIndex(server, catalog));
        server.register("Preshool/subject", body -> preList(server, catalog, body.optString("typeid")));
        server.register("Preshool/subjectinfo", body -> preInfo(server, catalog, body));
    }

    private static JSONObject failure(String msg) throws JSONException {
        return new JSONObject().put("status", 0).put("msg", msg);
    }

    private static JSONObject ok(Object data) throws JSONException {
        return new JSONObject().put("status", 1).put("data", data);
    }

    /** The element of a catalog list with this id, or null. */
    private static JSONObject byId(JSONArray list, String id) throws JSONException {
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).getString("id").equals(id)) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    private static String image(ContentServer server, String kind, String id) {
        return server.url() + "img/" + kind + id + ".png";
    }

    /** Posters as the home screens read them: {id, contentname, image, contenttype}. */
    private static JSONArray posters(ContentServer server, JSONObject catalog, JSONArray ids, boolean preshool) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            String id = ids.getString(i);
            boolean pre = preshool || byId(catalog.getJSONArray("courses"), id) == null;
            JSONObject subject = byId(catalog.getJSONArray(pre ? "preshool" : "courses"), id);
            list.put(new JSONObject().put("id", id).put("contentname", subject.getString("subjectname"))
                    .put("image", image(server, pre ? "pre" : "edu", id)).put("contenttype", pre ? 3 : 1));
        }
        return list;
    }

    private static JSONObject eduType(ContentServer server, JSONObject catalog, String moduleId) throws JSONException {
        JSONObject module = byId(catalog.getJSONArray("modules"), moduleId);
        if (module == null) {
            return failure("no such module");
        }
        JSONArray classes = module.getJSONArray("classes");
        JSONArray sectype = new JSONArray();
        for (int i = 0; i < classes.length(); i++) {
            JSONObject cls = classes.getJSONObject(i);
            sectype.put(new JSONObject().put("id", cls.getString("id")).put("typename", cls.getString("typename")));
        }
        return ok(new JSONObject().put("sectype", sectype))
                .put("showdata", posters(server, catalog, module.getJSONArray("showdata"), false));
    }

    private static JSONObject eduClass(JSONObject catalog, String classId) throws JSONException {
        JSONArray modules = catalog.getJSONArray("modules");
        for (int i = 0; i < modules.length(); i++) {
            JSONObject cls = byId(modules.getJSONObject(i).getJSONArray("classes"), classId);
            if (cls != null) {
                return cls;
            }
        }
        return null;
    }

    private static JSONObject eduCategories(JSONObject catalog, String classId) throws JSONException {
        JSONObject cls = eduClass(catalog, classId);
        if (cls == null) {
            return failure("no such class");
        }
        JSONArray categories = cls.getJSONArray("categories");
        JSONArray list = new JSONArray();
        for (int i = 0; i < categories.length(); i++) {
            JSONObject category = categories.getJSONObject(i);
            list.put(new JSONObject().put("subjectid", category.getString("id"))
                    .put("subjectname", category.getString("subjectname"))
                    .put("actionUrl", "Edu/subject?typepid=" + classId + "&typeid=" + category.getString("id")));
        }
        return ok(list);
    }

    private static JSONObject eduCourses(ContentServer server, JSONObject catalog, String classId, String categoryId) throws JSONException {
        JSONObject cls = eduClass(catalog, classId);
        JSONObject category = cls == null ? null : byId(cls.getJSONArray("categories"), categoryId);
        if (category == null) {
            return failure("no such category");
        }
        return ok(summaries(server, catalog.getJSONArray("courses"), category.getJSONArray("courses"), "edu"));
    }

    /** {id, subjectname, image} of each listed subject. */
    private static JSONArray summaries(ContentServer server, JSONArray subjects, JSONArray ids, String kind) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < ids.length(); i++) {
            JSONObject subject = byId(subjects, ids.getString(i));
            list.put(new JSONObject().put("id", subject.getString("id")).put("subjectname", subject.getString("subjectname"))
                    .put("image", image(server, kind, subject.getString("id"))));
        }
        return list;
    }

    /**
     * The subject's products, and its pay status: 2 (a member, who may renew) when the user has a
     * paid order for one of them, else -1 (payment needed).
     */
    private static void payment(ContentServer server, JSONObject catalog, JSONObject subject, String userId, JSONObject data) throws JSONException {
        JSONArray ids = subject.getJSONArray("payinfo");
        JSONArray payinfo = new JSONArray();
        int paystatus = -1;
        for (int i = 0; i < ids.length(); i++) {
            JSONObject product = new JSONObject(byId(catalog.getJSONArray("products"), ids.getString(i)).toString());
            product.put("image", server.url() + "img/" + product.getString("image"));
            payinfo.put(product);
            if (server.orders.hasPaid(userId, product.getString("product_type"), product.getString("id"))) {
                paystatus = 2;
            }
        }
        data.put("payinfo", payinfo).put("paystatus", paystatus);
    }

    private static String video(ContentServer server, String lessonId) {
        return server.url() + "video/" + lessonId + ".mp4";
    }

    private static JSONObject eduInfo(ContentServer server, JSONObject catalog, JSONObject body) throws JSONException {
        JSONArray courses = catalog.getJSONArray("courses");
        JSONObject course = byId(courses, body.optString("subjectid"));
        if (course == null) {
            return failure("no such subject");
        }
        JSONObject data = new JSONObject();
        for (String key : new String[]{"id", "subjectname", "speaker", "identity", "usethrong", "price", "playnums", "introduction"}) {
            data.put(key, course.getString(key));
        }
        data.put("image", image(server, "edu", course.getString("id")));
        JSONArray chapters = new JSONArray();
        int lessons = 0;
        for (int i = 0; i < course.getJSONArray("chapters").length(); i++) {
            JSONObject chapter = new JSONObject(course.getJSONArray("chapters").getJSONObject(i).toString());
            JSONArray list = chapter.getJSONArray("lessons");
            for (int j = 0; j < list.length(); j++, lessons++) {
                list.getJSONObject(j).put("videourl", video(server, list.getJSONObject(j).getString("lessonid")));
            }
            chapters.put(chapter);
        }
        data.put("chapters", chapters).put("subjecttimes", String.valueOf(lessons));
        data.put("relaton", summaries(server, courses, course.getJSONArray("relaton"), "edu"));
        payment(server, catalog, course, body.optString("userid"), data);
        return ok(data);
    }

    private static JSONObject preIndex(ContentServer server, JSONObject catalog) throws JSONException {
        JSONArray grades = catalog.getJSONArray("grades");
        JSONArray list = new JSONArray();
        for (int i = 0; i < grades.length(); i++) {
            JSONObject grade = grades.getJSONObject(i);
            list.put(new JSONObject().put("id", grade.getString("id")).put("typename", grade.getString("typename")));
        }
        return ok(list).put("showdata", posters(server, catalog, catalog.getJSONArray("preshool_showdata"), true));
    }

    private static JSONObject preList(ContentServer server, JSONObject catalog, String gradeId) throws JSONException {
        JSONObject grade = byId(catalog.getJSONArray("grades"), gradeId);
        if (grade == null) {
            return failure("no such grade");
        }
        return ok(summaries(server, catalog.getJSONArray("preshool"), grade.getJSONArray("subjects"), "pre"));
    }

    private static JSONObject preInfo(ContentServer server, JSONObject catalog, JSONObject body) throws JSONException {
        JSONArray subjects = catalog.getJSONArray("preshool");
        JSONObject subject = byId(subjects, body.optString("subjectid"));
        if (subject == null) {
            return failure("no such subject");
        }
        JSONObject data = new JSONObject().put("id", subject.getString("id"))
                .put("subjectname", subject.getString("subjectname"))
                .put("introduction", subject.getString("introduction"))
                .put("image", image(server, "pre", subject.getString("id")));
        JSONArray lessons = new JSONArray(subject.getJSONArray("lessons").toString());
        for (int i = 0; i < lessons.length(); i++) {
            lessons.getJSONObject(i).put("videourl", video(server, lessons.getJSONObject(i).getString("lessonid")));
        }
        data.put("lessons", lessons);
        data.put("relaton", summaries(server, subjects, subject.getJSONArray("relaton"), "pre"));
        payment(server, catalog, subject, body.optString("userid"), data);
        return ok(data);
    }
}
