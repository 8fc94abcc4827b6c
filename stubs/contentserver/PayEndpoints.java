/*
 * Stand-in for the content backend's campaign and payment endpoints (part of the ContentServer
 * stand-in): campaigns come from pay.json, orders are kept in the server's order records, which
 * stay unpaid unless a test's own call marks an order paid.
 */
package contentserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.net.URL;
import java.time.LocalDate;
import java.util.Iterator;

public final class PayEndpoints {

    private PayEndpoints() {
    }

    public static void register(ContentServer server) {
        JSONArray campaigns = ContentServer.data("pay.json").optJSONArray("campaigns");
        server.register("Activity/index", body -> campaignList(server, campaigns));
        server.register("Activity/activitycontent", body -> campaignItems(server, campaigns, body.optString("activityid")));
        server.register("Alipay/index", body -> createOrder(server, body));
        server.register("User/checkorder", body -> checkOrder(server, body));
        server.register("Pay/buynotes", body -> buyNotes(server, body.optString("userid")));
    }

    /** 1 not started, 2 running, 3 ended, by today's date. */
    static int status(JSONObject campaign) throws JSONException {
        LocalDate today = LocalDate.now();
        if (today.isBefore(LocalDate.parse(campaign.getString("starttime")))) {
            return 1;
        }
        return today.isAfter(LocalDate.parse(campaign.getString("endtime"))) ? 3 : 2;
    }

    private static JSONObject campaignList(ContentServer server, JSONArray campaigns) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < campaigns.length(); i++) {
            JSONObject campaign = campaigns.getJSONObject(i);
            JSONObject entry = new JSONObject();
            for (String key : new String[]{"id", "activityname", "activitytype", "starttime", "endtime"}) {
                entry.put(key, campaign.getString(key));
            }
            for (String key : new String[]{"startimage", "goimage", "endimage", "activityimage"}) {
                entry.put(key, server.url() + "img/" + campaign.getString(key));
            }
            entry.put("activitystatus", status(campaign));
            list.put(entry);
        }
        return new JSONObject().put("status", 1).put("data", list);
    }

    /** A campaign's items are on offer only while it runs; otherwise there are none. */
    private static JSONObject campaignItems(ContentServer server, JSONArray campaigns, String activityId) throws JSONException {
        JSONObject answer = new JSONObject().put("status", 1);
        for (int i = 0; i < campaigns.length(); i++) {
            JSONObject campaign = campaigns.getJSONObject(i);
            JSONArray items = campaign.getJSONArray("items");
            if (campaign.getString("id").equals(activityId) && status(campaign) == 2 && items.length() > 0) {
                JSONArray list = new JSONArray();
                for (int j = 0; j < items.length(); j++) {
                    JSONObject item = new JSONObject(items.getJSONObject(j).toString());
                    list.put(item.put("image", server.url() + "img/" + item.getString("image")));
                }
                answer.put("data", list);
            }
        }
        return answer;
    }

    private static JSONObject createOrder(ContentServer server, JSONObject body) throws JSONException {
        String userId = body.optString("userid");
        String id = body.optString("id");
        String type = body.optString("product_type");
        String price = body.optString("price");
        if (userId.isEmpty() || id.isEmpty() || type.isEmpty() || price.isEmpty()) {
            return new JSONObject().put("status", 0).put("msg", "missing userid, id, product_type or price");
        }
        JSONObject product = product(type, id);
        String name = product == null ? type + " " + id
                : product.optString("contentname", product.optString("pricename", type + " " + id));
        Orders.Order order = server.orders.create(userId, id, type, price, name);
        // The answer takes the shape of Alipay's precreate response, but in this stub no call
        // reaches Alipay: qr_code is an address on this stub's own server built from the order
        // number, not a payment code issued by Alipay.
        JSONObject precreate = new JSONObject()
                .put("out_trade_no", order.outTradeNo)
                .put("qr_code", server.url() + "Pay/qrcode?out_trade_no=" + order.outTradeNo)
                .put("pid", type + "_" + id);
        return new JSONObject().put("status", 1)
                .put("data", new JSONObject().put("alipay_trade_precreate_response", precreate));
    }

    private static JSONObject checkOrder(ContentServer server, JSONObject body) throws JSONException {
        Orders.Order order = server.orders.get(body.optString("out_trade_no", null));
        if (order == null || !order.userId.equals(body.optString("userid"))) {
            return new JSONObject().put("status", 0).put("msg", "no such order");
        }
        // Only WAIT_BUYER_PAY and TRADE_SUCCESS come out of this stub. Alipay's trade states also
        // include TRADE_CLOSED and TRADE_FINISHED, which are never reported here, so an unpaid
        // order never closes.
        return new JSONObject().put("status", 1).put("data", new JSONObject()
                .put("out_trade_no", order.outTradeNo)
                .put("order_status", order.paid ? "TRADE_SUCCESS" : "WAIT_BUYER_PAY"));
    }

    /** Paid orders; the end time adds the product's deadline (days) to the time of purchase. */
    private static JSONObject buyNotes(ContentServer server, String userId) throws JSONException {
        JSONArray list = new JSONArray();
        for (Orders.Order order : server.orders.paid(userId)) {
            JSONObject product = product(order.productType, order.productId);
            long days = product == null ? 0 : product.optLong("deadline");
            list.put(new JSONObject()
                    .put("buyprice", order.price)
                    .put("goods_name", order.name)
                    .put("starttime", String.valueOf(order.created))
                    .put("endtime", String.valueOf(order.created + days * 86400)));
        }
        return new JSONObject().put("status", 1).put("data", list);
    }

    /** The product with this type and id in any of the server's data files, or null. */
    static JSONObject product(String type, String id) throws JSONException {
        URL dir = ContentServer.class.getResource("/contentserver/");
        File[] files = dir == null || !"file".equals(dir.getProtocol()) ? null : new File(dir.getPath()).listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.getName().endsWith(".json")) {
                JSONObject found = find(ContentServer.data(file.getName()), type, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static JSONObject find(Object node, String type, String id) throws JSONException {
        if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            if (id.equals(object.optString("id")) && type.equals(object.optString("product_type"))) {
                return object;
            }
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                JSONObject found = find(object.get(keys.next()), type, id);
                if (found != null) {
                    return found;
                }
            }
        } else if (node instanceof JSONArray) {
            JSONArray array = (JSONArray) node;
            for (int i = 0; i < array.length(); i++) {
                JSONObject found = find(array.get(i), type, id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
