/*
 * Checks the requests RequestMaker builds from LetvOrder objects and plain arguments: endpoint,
 * method, parameters, and which parameters are left out. Orders are parsed from JSON with Gson, so
 * each one states only the fields it needs. LetvPay.init sets the app key that stands in for a
 * third-party master and fills the appKey parameters.
 */
package com.letv.tvos.paysdk.application.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.letv.tvos.paysdk.LetvPay;
import com.letv.tvos.paysdk.appmodule.pay.model.LetvOrder;

import org.junit.Test;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Map;

public class RequestMakerTest {
    private final RequestMaker maker = RequestMaker.getInstance();

    private static LetvOrder order(String json) {
        return new Gson().fromJson(json, LetvOrder.class);
    }

    @Test
    public void orderInfoCarriesTheOrderAndTheAppKeyForAThirdPartyUser() {
        LetvPay.init("app-key", null);
        IRequest<?> request = maker.getOrderInfoRequest(order("{\"username\":\"kid\",\"master\":\"3rdUser\",\"sku\":\"p1\","
                + "\"quality\":0,\"payType\":100012,\"externalProductId\":\"e1\",\"marketName\":\"Pack\",\"price\":\"9.9\","
                + "\"callback\":\"http://cp.example/cb\",\"serverMessage\":\"x\",\"customParams\":{\"k\":\"v\"},\"client\":\" \"}"));
        Map<String, String> params = request.getParamsMap();
        assertEquals(UrlSet.URL_GET_ORDER_INFO, request.getUrlString());
        assertEquals(IRequest.RequestMethod.POST, request.getRequestMethod());
        // The order's master 3rdUser is replaced by the app key, while letv.uc below is sent as
        // given.
        assertEquals("app-key", params.get("master"));
        // The order's quality 0 is sent as quantity 1; quality 3 below stays 3.
        assertEquals("1", params.get("quantity"));
        // The callback gets ?params= and the server message x appended, and that whole URL is then
        // URL-encoded as the parameter value.
        assertEquals("http%3A%2F%2Fcp.example%2Fcb%3Fparams%3Dx", params.get("callbackUrl"));
        assertEquals("{\"k\":\"v\"}", params.get("param1"));
        assertEquals("e1", params.get("externalProductId"));
        assertEquals("9.9", params.get("price"));
        // A blank client and an absent product image are both left out rather than sent empty.
        assertFalse(params.containsKey("client"));
        assertFalse(params.containsKey("productImg"));

        Map<String, String> store = maker.getOrderInfoRequest(order("{\"master\":\"letv.uc\",\"quality\":3,\"payType\":100012}"))
                .getParamsMap();
        assertEquals("letv.uc", store.get("master"));
        assertEquals("3", store.get("quantity"));
        assertFalse(store.containsKey("externalProductId"));
        // With no externalProductId or callback in the order, neither key is sent.
        assertFalse(store.containsKey("callbackUrl"));
    }

    @Test
    public void eachOtherRequestNamesItsEndpointAndParameters() {
        LetvPay.init("app-key", null);
        assertEquals("StoreSDK", maker.getPaymentType().getParamsMap().get("partnerCode"));

        IRequest<?> state = maker.checkPayStateRequest(Arrays.asList("A", "B"), "kid", null, "letv.uc");
        assertEquals(UrlSet.URL_CHECK_ORDERS_STATE, state.getUrlString());
        assertEquals("A,B", state.getParamsMap().get("orderNumbers"));
        // A null access token leaves its key out; the order numbers are joined with commas, A and
        // B giving "A,B".
        assertFalse(state.getParamsMap().containsKey("accessToken"));

        // The token TOKEN3rdUser is treated like a third-party user, so master becomes the app
        // key, with orderStatus CG and pageNum 20; the plain token t0k keeps master letv.uc and is
        // sent as token.
        Map<String, String> unfinished = maker.getCheckUnFinishedOrders("kid", "TOKEN3rdUser").getParamsMap();
        assertEquals("app-key", unfinished.get("master"));
        assertEquals("CG", unfinished.get("orderStatus"));
        assertEquals("20", unfinished.get("pageNum"));
        Map<String, String> withToken = maker.getCheckUnFinishedOrders("kid", "t0k").getParamsMap();
        assertEquals("letv.uc", withToken.get("master"));
        assertEquals("t0k", withToken.get("token"));

        IRequest<?> bought = maker.getConsumerHasBuy("p1", "kid", "tk");
        assertEquals(UrlSet.URL_CHECK_CONSUMER_HAS_BUY, bought.getUrlString());
        assertEquals("app-key", bought.getParamsMap().get("appKey"));
        assertEquals("p1", bought.getParamsMap().get("sku"));

        assertEquals("N1", maker.getCompleteOrder("N1").getParamsMap().get("orderNumber"));

        IRequest<?> all = maker.getAllOrdersByOrderStatus("kid", "", "t0k");
        assertEquals(UrlSet.URL_CHECK_UNFINISHED_ORDERS_LIST, all.getUrlString());
        // An empty status drops orderStatus and asks for pageNum 200; this request has a response
        // parser, while the has-bought request has none.
        assertFalse(all.getParamsMap().containsKey("orderStatus"));
        assertEquals("200", all.getParamsMap().get("pageNum"));
        assertNotNull(all.getParser());
        assertNull(bought.getParser());
    }

    @Test
    public void aServerMessageReachesTheCallbackAsSent() throws Exception {
        String message = "50%+a b";
        String callbackUrl = maker.getOrderInfoRequest(order("{\"master\":\"letv.uc\",\"callback\":\"http://cp.example/cb\","
                + "\"serverMessage\":\"" + message + "\"}")).getParamsMap().get("callbackUrl");
        String callback = URLDecoder.decode(callbackUrl, "utf-8");
        // Decoding the parameter once gives the callback with the message still encoded; decoding
        // the rest again must give back the original, so the percent sign, the plus and the space
        // each survive both levels.
        assertEquals(message, URLDecoder.decode(callback.substring("http://cp.example/cb?params=".length()), "utf-8"));
    }
}
