// Stand-in for the TOP client library's client (outside code that no registry serves).
package com.taobao.api;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Signs a request (md5 over the secret and the sorted parameters), posts it to the gateway and
 * parses the JSON answer into the request's response class. The gateway is a setting: the
 * system property taobao.gateway.url, else taobao-gateway.properties, which points at this
 * machine, in place of the URL handed to the constructor.
 */
public class b implements e {
    public static final String GATEWAY_PROPERTY = "taobao.gateway.url";
    static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "top-client");
        t.setDaemon(true);
        return t;
    });

    private final String appKey;
    private final String appSecret;

    /**
     * serverUrl is dropped here, unlike the library's client, which sends each request to the URL
     * it is given; gatewayUrl picks the address instead.
     */
    public b(String serverUrl, String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public <T extends TaobaoResponse> T a(TaobaoRequest<T> request) throws ApiException {
        return a(request, (String) null);
    }

    public <T extends TaobaoResponse> T a(TaobaoRequest<T> request, String session) throws ApiException {
        request.check();
        Map<String, String> params = new TreeMap<>(request.getTextParams());
        params.put("method", request.getApiMethodName());
        params.put("app_key", appKey);
        Long timestamp = request.getTimestamp();
        params.put("timestamp", String.valueOf(timestamp != null ? timestamp : System.currentTimeMillis()));
        params.put("format", "json");
        params.put("v", "2.0");
        params.put("sign_method", "md5");
        if (session != null && !session.isEmpty()) {
            params.put("session", session);
        }
        params.put("sign", sign(params, appSecret));
        String body;
        try {
            body = post(gatewayUrl(), params, request.getHeaderMap());
        } catch (IOException ex) {
            throw new ApiException(ex);
        }
        return parse(body, request.getResponseClass());
    }

    public <T extends TaobaoResponse> void a(TaobaoRequest<T> request, d<T> callback) {
        a(request, null, callback);
    }

    public <T extends TaobaoResponse> void a(final TaobaoRequest<T> request, final String session, final d<T> callback) {
        EXECUTOR.execute(() -> {
            T response;
            try {
                response = a(request, session);
            } catch (ApiException ex) {
                callback.onError(null, ex.getMessage());
                return;
            }
            callback.onSuccess(response);
        });
    }

    /** md5 of secret + each key and value in key order (sign left out) + secret, upper-case hex. */
    public static String sign(Map<String, String> params, String secret) {
        StringBuilder sb = new StringBuilder(secret);
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!"sign".equals(entry.getKey()) && entry.getValue() != null) {
                sb.append(entry.getKey()).append(entry.getValue());
            }
        }
        sb.append(secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte x : digest) {
                hex.append(String.format("%02X", x));
            }
            return hex.toString();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    static String gatewayUrl() throws IOException {
        String url = System.getProperty(GATEWAY_PROPERTY);
        if (url == null) {
            Properties settings = new Properties();
            try (InputStream in = b.class.getClassLoader().getResourceAsStream("taobao-gateway.properties")) {
                settings.load(in);
            }
            url = settings.getProperty("gateway.url");
        }
        return url;
    }

    private static String post(String url, Map<String, String> params, Map<String, String> headers) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] chunk = new byte[4096];
                for (int n; (n = in.read(chunk)) > 0; ) {
                    buf.write(chunk, 0, n);
                }
                return buf.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }

    /** The answer is one object: error_response with the error fields, or the method's answer. */
    static <T extends TaobaoResponse> T parse(String body, Class<T> responseClass) throws ApiException {
        try {
            JsonObject root = JsonParser.parseString(body).getAsJsonObject();
            Map.Entry<String, JsonElement> answer = root.entrySet().iterator().next();
            T response;
            if ("error_response".equals(answer.getKey())) {
                JsonObject error = answer.getValue().getAsJsonObject();
                response = GSON.fromJson("{}", responseClass);
                response.setErrorCode(text(error, "code"));
                response.setMsg(text(error, "msg"));
                response.setSubCode(text(error, "sub_code"));
                response.setSubMsg(text(error, "sub_msg"));
            } else {
                response = GSON.fromJson(answer.getValue(), responseClass);
            }
            response.setBody(body);
            return response;
        } catch (RuntimeException ex) {
            throw new ApiException(ex);
        }
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
