// Stand-in for the TOP gateway (the platform's sign-in and billing service, which can't be had here).
package com.taobao.api.gateway;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.taobao.api.b;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * A TOP gateway on loopback. It checks the app key and md5 sign, asks for a session where the
 * method is the user's, and answers each method plainly from what it is sent and keeps: tair
 * values are stored and returned per user (every session is gateway-data.json's one user),
 * activities, products, gifts, addresses and the SDK's config (switches and page addresses) come from gateway-data.json, a consume, charge or purchase stays unpaid (a TV pay order too, a
 * purchase's by its order id, unless markPaid is called), a licence activation and a loan are refused, and a lucky draw is not lucky unless setLucky(true) is called. start() points the
 * client (taobao.gateway.url) at it.
 */
public class GatewayStandIn {
    private static final List<String> OPEN_METHODS = Arrays.asList("taobao.de.activity.info.get",
            "taobao.de.activity.machineid.get", "taobao.baodian.server.sdk.config.get",
            "taobao.deg.game.store.vi.product.list", "taobao.deg.gateway.data.report",
            "taobao.tvpay.order.precreate", "taobao.tvpay.order.query");

    private final String appKey;
    private final String appSecret;
    private final JsonObject data;
    private final Map<String, String> tair = new HashMap<>();
    private final Map<String, String> authCodes = new HashMap<>();
    private final Map<String, Integer> draws = new HashMap<>();
    private final Set<Long> markedGifts = new HashSet<>();
    private final Set<String> paidOrders = new HashSet<>();
    private final String machineId = UUID.randomUUID().toString();
    private HttpServer server;
    private boolean lucky;

    public GatewayStandIn(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        InputStream in = GatewayStandIn.class.getResourceAsStream("gateway-data.json");
        data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Listens on a free loopback port and points the client's setting at it. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/router/rest", this::handle);
        server.start();
        String url = address("/router/rest");
        System.setProperty(b.GATEWAY_PROPERTY, url);
        return url;
    }

    /** This path at the stand-in's own loopback address. */
    private String address(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
        System.clearProperty(b.GATEWAY_PROPERTY);
    }

    /** Makes the next lucky draws win the activity's first award. */
    public void setLucky(boolean lucky) {
        this.lucky = lucky;
    }

    /** Marks a TV pay order paid, by its out order number; only a test's own call does. */
    public synchronized void markPaid(String outOrderNo) {
        paidOrders.add(outOrderNo);
    }

    /** The code the last auth-code send made for a session, as the user's phone would show it. */
    public String sentAuthCode(String session) {
        return authCodes.get(session);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            for (String pair : buf.toString("UTF-8").split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                            URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        String method = params.get("method");
        JsonObject answer;
        synchronized (this) {
            answer = answer(method, params);
        }
        JsonObject root = new JsonObject();
        if (answer.has("code")) {
            root.add("error_response", answer);
        } else {
            root.add(method.replaceFirst("^taobao\\.", "").replace('.', '_') + "_response", answer);
        }
        byte[] body = root.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String method, Map<String, String> p) {
        if (!appKey.equals(p.get("app_key"))) return error("29", "Invalid app Key", null, null);
        if (!b.sign(p, appSecret).equals(p.get("sign"))) return error("25", "Invalid signature", null, null);
        String session = p.get("session");
        // Any non-null session passes here, and the timestamp is never checked; the TOP gateway
        // also rejects a session it did not issue and a timestamp far from its own clock.
        if (session == null && !OPEN_METHODS.contains(method)) return error("26", "Missing session", null, null);
        JsonObject r = new JsonObject();
        switch (method) {
            case "taobao.de.activity.info.get": {
                JsonArray list = new JsonArray();
                for (JsonElement a : data.getAsJsonArray("activities")) {
                    if (p.get("event_key") == null || p.get("event_key").equals(text(a, "event_key"))) list.add(a);
                }
                r.add("activities", list);
                return r;
            }
            case "taobao.de.activity.securitytoken.apply":
                r.addProperty("result", activity(p.get("event_key")) != null);
                return r;
            case "taobao.de.activity.luckydraw": {
                JsonObject activity = activity(p.get("event_key"));
                if (activity == null) return error("15", "Remote service error", "isv.event-not-exist", p.get("event_key"));
                int count = draws.merge(p.get("event_key"), 1, Integer::sum);
                r.addProperty("is_lucky", lucky);
                if (lucky) r.add("award_v_o", activity.getAsJsonArray("awards").get(0));
                r.addProperty("access_amount", count);
                r.addProperty("total_amount", activity.get("access_amount").getAsLong());
                return r;
            }
            case "taobao.de.activity.machineid.get":
                r.addProperty("machine_id", machineId);
                return r;
            case "taobao.de.activity.delivery.addr.get":
                r.add("delivery_address_vo_list", data.getAsJsonArray("addresses"));
                return r;
            case "taobao.de.activity.delivery.addr.confirm": {
                boolean known = false;
                for (JsonElement a : data.getAsJsonArray("addresses")) {
                    known |= text(a, "address_sign").equals(p.get("address_sign"));
                }
                JsonObject vo = new JsonObject();
                vo.addProperty("update_address", known);
                r.add("update_delivery_address_vo", vo);
                return r;
            }
            case "taobao.baodian.topservice.setvaluetotair":
                // per user, so a later sign-in's new session still reads it
                tair.put(p.get("key"), p.get("value"));
                r.addProperty("result", "true");
                return r;
            case "taobao.baodian.topservice.getvfromtair": {
                // tair answers a value as a JSON string, quotes included, and a key never set as an empty one
                r.addProperty("result", new Gson().toJson(tair.getOrDefault(p.get("key"), "")));
                return r;
            }
            case "taobao.baodian.deposit.get.with.sdkversion":
                r.add("result", data.getAsJsonObject("user"));
                return r;
            case "taobao.baodian.consumetoken.get": {
                // the order as the SDK's TokenBean reads it; the balance is the user's, so it stays unpaid
                JsonObject token = new JsonObject();
                String tokenId = UUID.randomUUID().toString();
                token.addProperty("token", tokenId);
                // what the QR pay screen shows for a phone to pay this order
                token.addProperty("qrCode", address("/pay?token=" + tokenId));
                token.addProperty("available", true);
                token.addProperty("consumeQuantity", Long.parseLong(p.get("amount")));
                token.addProperty("option", p.containsKey("option") ? Integer.parseInt(p.get("option")) : 0);
                token.addProperty("deposit", data.getAsJsonObject("user").get("baodian_balance").getAsLong());
                token.addProperty("supportBaodian", true);
                token.addProperty("supportAlipay", true);
                r.addProperty("consume_token", token.toString());
                return r;
            }
            case "taobao.baodian.consumeresult.get":
            case "taobao.baodian.common.consume":
            case "taobao.baodian.chage.consume.promotion.get": {
                JsonObject order = new JsonObject();
                order.addProperty("result", "UNPAID");
                order.addProperty("amount", 0);
                order.addProperty("credit_amount", 0);
                r.add("coin_consume_order", order);
                return r;
            }
            case "taobao.baodian.charge.chargetoconsume": {
                JsonObject order = new JsonObject();
                order.addProperty("alipay_order_id", "");
                r.add("coin_charge_order", order);
                return r;
            }
            case "taobao.baodian.topservice.sendloadauthcode":
            case "taobao.baodian.authcode.send": {
                authCodes.put(session, String.format("%06d", (int) (Math.random() * 1000000)));
                r.addProperty(method.endsWith("send") ? "is_success" : "result", "true");
                return r;
            }
            case "taobao.baodian.topservice.checkauthcode":
            case "taobao.baodian.authcode.check": {
                String code = p.containsKey("authcode") ? p.get("authcode") : p.get("auth_code");
                String ok = String.valueOf(code != null && code.equals(authCodes.get(session)));
                r.addProperty(method.endsWith("check") ? "is_success" : "result", ok);
                return r;
            }
            case "taobao.baodian.topservice.openloanservice":
                r.addProperty("result", "{\"isSuccess\":false,\"creditLimit\":\"0\"}");
                return r;
            case "taobao.baodian.loan.cancel":
                r.addProperty("is_success", "true");
                return r;
            case "taobao.deg.user.gamegift.query": {
                JsonArray list = new JsonArray();
                for (JsonElement g : data.getAsJsonArray("gifts")) {
                    JsonObject gift = g.getAsJsonObject().deepCopy();
                    if (markedGifts.contains(gift.get("record_id").getAsLong())) gift.addProperty("status", 2);
                    if (gift.get("status").getAsString().equals(p.get("status"))) list.add(gift);
                }
                r.add("records", list);
                return r;
            }
            case "taobao.deg.gamegift.record.mark": {
                long id = Long.parseLong(p.get("record_id"));
                boolean known = false;
                for (JsonElement g : data.getAsJsonArray("gifts")) {
                    known |= g.getAsJsonObject().get("record_id").getAsLong() == id;
                }
                r.addProperty("marked", known && markedGifts.add(id));
                return r;
            }
            case "taobao.deg.game.store.vi.product.list":
                r.add("products", data.getAsJsonArray("products"));
                return r;
            case "taobao.deg.game.store.vi.license.activate":
                return error("15", "Remote service error", "isv.license-refused", "licence not activated");
            case "taobao.deg.game.store.vi.billing.purchase": {
                JsonObject order = new JsonObject();
                order.addProperty("id", UUID.randomUUID().toString());
                order.addProperty("status", "PENDING");
                order.addProperty("amount", Long.parseLong(p.get("price")) * Long.parseLong(p.get("quantity")));
                for (JsonElement prod : data.getAsJsonArray("products")) {
                    if (text(prod, "id").equals(p.get("product_id"))) order.addProperty("title", text(prod, "name"));
                }
                r.add("purchase_order", order);
                return r;
            }
            case "taobao.deg.game.store.vi.billing.purchase.pay":
                r.addProperty("order_id", p.get("order_id"));
                // where a phone pays the order, shown as the SDK's QR code; its TV pay order is the purchase's id
                r.addProperty("payment_data", address("/pay?order_id=" + p.get("order_id")));
                r.addProperty("purchase_status", "PENDING");
                return r;
            case "taobao.deg.gateway.data.report":
                return r;
            case "taobao.baodian.server.sdk.config.get": {
                // the SDK's config from the data, its pages on the stand-in's own address
                JsonObject config = data.getAsJsonObject("config").deepCopy();
                for (String page : new String[] {"start_url", "exit_url", "qr_url"}) {
                    config.addProperty(page, address(text(config, page)));
                }
                return config;
            }
            case "taobao.tvpay.order.precreate":
            case "taobao.tvpay.order.query": {
                JsonObject order = new JsonObject();
                order.addProperty("status", paidOrders.contains(p.get("out_order_no")) ? "PAYMENT_SUCCESS" : "INIT");
                JsonObject result = new JsonObject();
                result.addProperty("code", "SUCCESS");
                result.add("data", order);
                r.add("result", result);
                return r;
            }
            default:
                return error("22", "Invalid method", null, null);
        }
    }

    private JsonObject activity(String eventKey) {
        for (JsonElement a : data.getAsJsonArray("activities")) {
            if (text(a, "event_key").equals(eventKey)) return a.getAsJsonObject();
        }
        return null;
    }

    private static String text(JsonElement object, String name) {
        return object.getAsJsonObject().get(name).getAsString();
    }

    private static JsonObject error(String code, String msg, String subCode, String subMsg) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("msg", msg);
        if (subCode != null) e.addProperty("sub_code", subCode);
        if (subMsg != null) e.addProperty("sub_msg", subMsg);
        return e;
    }
}
