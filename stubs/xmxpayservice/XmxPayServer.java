/*
 * Stand-in for the Xmx pay service behind com.ixvevio.pay.request.PayApi, a billing service that
 * is not rebuilt: a small HTTP server on loopback. POST <url>/request-pay checks the signature with
 * the secret of the app key, makes an order and answers its id and the URL of its QR code;
 * GET <url>/order-status reports an order unpaid (10) unless a test's own call setPaid marked it
 * paid (11); GET <url>/qrcode serves an order's QR code as a PNG.
 */
package xmxpayservice;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class XmxPayServer {
    private final HttpServer server;
    private final String appKey;
    private final String appSecret;
    /** Order id to whether it is paid. */
    public final Map<String, Boolean> orders = new ConcurrentHashMap<>();
    private final AtomicInteger lastOrder = new AtomicInteger();

    public XmxPayServer(String appKey, String appSecret) throws IOException {
        this.appKey = appKey;
        this.appSecret = appSecret;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/", this::serve);
        server.start();
    }

    /** The service address that the ixvevio.pay.url setting takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    public void stop() {
        server.stop(0);
    }

    public void setPaid(String orderId) {
        orders.replace(orderId, true);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = "POST".equals(exchange.getRequestMethod())
                ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                : exchange.getRequestURI().getRawQuery();
        Map<String, String> params = new TreeMap<>();
        for (String pair : (query == null ? "" : query).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        byte[] answer;
        try {
            if (path.endsWith("/qrcode") && orders.containsKey(params.get("order_id"))) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                answer = qrCode(url() + "/pay?order_id=" + params.get("order_id"));
            } else {
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                answer = answer(path, params).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private JSONObject answer(String path, Map<String, String> params) throws Exception {
        JSONObject reply = new JSONObject();
        String orderId = params.get("order_id");
        JSONObject data = new JSONObject();
        if (!signed(params)) {
            return reply.put("success", false).put("msg", "bad sign");
        } else if (path.endsWith("/request-pay")) {
            orderId = "XMX" + lastOrder.incrementAndGet();
            orders.put(orderId, false);
            data.put("order_id", orderId).put("url", url() + "/qrcode?order_id=" + orderId);
        } else if (path.endsWith("/order-status") && orders.containsKey(orderId)) {
            data.put("order_id", orderId).put("status", orders.get(orderId) ? 11 : 10);
        } else {
            return reply.put("success", false).put("msg", "no such order");
        }
        return reply.put("success", true).put("msg", "").put("data", data);
    }

    /** The key is known and sign is the MD5 of the other parameters, sorted by name, and the secret. */
    private boolean signed(Map<String, String> params) throws Exception {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!entry.getKey().equals("sign")) {
                query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        }
        byte[] digest = MessageDigest.getInstance("MD5").digest((query + appSecret).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return appKey.equals(params.get("key")) && hex.toString().equals(params.get("sign"));
    }

    private static byte[] qrCode(String content) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xffffff);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
