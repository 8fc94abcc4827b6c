/*
 * Builds the request objects for the payment server without sending them. Each public method fills
 * a string map of form parameters from its arguments or the order, then passes it to
 * IRequest.Builder with POST over HTTP, a UrlSet address, a retry count of 1, custom rules enabled
 * and a Gson TypeToken naming the model the response is parsed into. Callers get the shared object
 * through getInstance. The only state kept is that single instance, so the builder methods can be
 * called in any order.
 */
package com.letv.tvos.paysdk.application.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.letv.tvos.paysdk.LetvPay;
import com.letv.tvos.paysdk.application.util.StringUtil;
import com.letv.tvos.paysdk.appmodule.pay.parser.UnfinishedOrdersParser;
import com.letv.tvos.paysdk.appmodule.pay.model.CheckConsumerHasBuyModel;
import com.letv.tvos.paysdk.appmodule.pay.model.CheckedOrdersStateModel;
import com.letv.tvos.paysdk.appmodule.pay.model.LetvCheckOrder;
import com.letv.tvos.paysdk.appmodule.pay.model.LetvOrder;
import com.letv.tvos.paysdk.appmodule.pay.model.SignedOrderModel;
import com.letv.tvos.paysdk.appmodule.payway.model.PaymentTypeModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestMaker {
	/**
	 * Single shared instance, created on the first getInstance call.
	 */
	private static RequestMaker requestMaker = null;

	/**
	 * Synchronized so that two threads calling this at the same moment cannot each create their
	 * own instance.
	 */
	public static synchronized RequestMaker getInstance() {
		if (requestMaker == null) {
			requestMaker = new RequestMaker();
		}
		return requestMaker;
	}

	private RequestMaker() {
	}

	/**
	 * 获取支付方式
	 */
	@SuppressWarnings("serial")
	public IRequest<List<PaymentTypeModel>> getPaymentType() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("partnerCode", "StoreSDK");
		// The anonymous TypeToken subclass keeps the generic List<PaymentTypeModel> type, which a
		// plain class literal cannot carry; it is also the reason for the serial warning
		// suppression.
		IRequest<List<PaymentTypeModel>> request = new IRequest.Builder<List<PaymentTypeModel>>()
				.setRequestMethod(IRequest.RequestMethod.POST)
				.setRequestProtocol(IRequest.RequestProtocol.HTTP)
				.setUrlString(UrlSet.URL_PAYMENT).setRetryNumber(1)
				.setParamsMap(params)
				.setModelType(new TypeToken<List<PaymentTypeModel>>() {
				}.getType()).setUseCustomRules(true).create();
		return request;
	}

	/**
	 * 获取订单签名信息
	 */
	@SuppressWarnings("serial")
	public IRequest<SignedOrderModel> getOrderInfoRequest(LetvOrder order) {

		// Optional order fields go into the map only when StringUtil.isNotNull accepts them, so
		// empty fields are left out of the request entirely.
		Map<String, String> params = new HashMap<String, String>();

		// 添加商家的自定义信息
		if (order.getCustomParams() != null) {
			// All of the merchant's custom parameters are serialized into one JSON string and sent
			// under the single key param1.
			Gson gson = new Gson();
			String serverMessage = gson.toJson(order.getCustomParams());
			params.put("param1", serverMessage);
		}

		if (StringUtil.isNotNull(order.getUsername())) {
			params.put("username", order.getUsername());
		}
		if (StringUtil.isNotNull(order.getAccessToken())) {
			params.put("accessToken", order.getAccessToken());
		}

		if (StringUtil.isNotNull(order.getMaster())) {
			// A master of "3rdUser", in any letter case, is replaced by the app key from LetvPay;
			// any other value is sent unchanged.
			if (order.getMaster().equalsIgnoreCase("3rdUser")) {
				params.put("master", LetvPay.getAppKey());
			} else {
				params.put("master", order.getMaster());
			}
		}
		if (StringUtil.isNotNull(order.getSku())) {
			params.put("sku", order.getSku());
		}
		// A quantity of zero or below falls back to "1": a quality of 0 sends "1", and a quality
		// of 3 sends "3".
		if (order.getQuality() <= 0) {
			params.put("quantity", "1");
		} else {
			params.put("quantity", String.valueOf(order.getQuality()));
		}

		if (StringUtil.isNotNull(order.getPaymentTypeCode())) {
			params.put("paymentTypeCode", order.getPaymentTypeCode());
		}
		if (StringUtil.isNotNull(order.getPaymentChannelCode())) {
			params.put("paymentChannelCode", order.getPaymentChannelCode());
		}

		if (StringUtil.isNotNull(order.getClickPath())) {
			params.put("clickPath", order.getClickPath());
		}

		if (StringUtil.isNotNull(order.getClient())) {
			params.put("client", order.getClient());
		}

		if (StringUtil.isNotNull(order.getReferringSource())) {
			params.put("referringSource", order.getReferringSource());
		}

		if (!order.isCallbackIsNull()) {
			String cbUrl = order.getCallback();

			String encodeCbUrl = null;
			try {
				// The callback is decoded first so that an address that arrives already encoded is
				// not encoded twice when it is encoded again below.
				cbUrl = URLDecoder.decode(cbUrl, "utf-8");
				if (StringUtil.isNotNull(order.getServerMessage())) {
					// The server message is encoded and appended as a query string after that
					// decoding, so it travels as sent inside the single callbackUrl value.
					cbUrl = cbUrl + "?params=" + URLEncoder.encode(order.getServerMessage(), "utf-8");
				}
				encodeCbUrl = URLEncoder.encode(cbUrl, "utf-8");

			} catch (UnsupportedEncodingException e) {
				// If encoding fails, encodeCbUrl stays null and callbackUrl is simply left out.
				e.printStackTrace();
			}
			if (encodeCbUrl != null) {
				params.put("callbackUrl", encodeCbUrl);
			}
		}

		// 支付类型为 100012 时添加额外的商品参数
		if (!"letv.uc".equals(order.getMaster())) {
			// This check runs only when master is not exactly "letv.uc", a case-sensitive
			// comparison unlike the "3rdUser" one. Product id, market name and price are then put
			// even when they are null, while productImg is added only when it is non-empty.
			if (order.getPayType() == 100012) {
				params.put("externalProductId", order.getExternalProductId());
				params.put("marketName", order.getMarketName());
				params.put("price", order.getPrice());
				if (StringUtil.isNotNull(order.getProductImg())) {
					params.put("productImg", order.getProductImg());
				}
			}
		}

		IRequest<SignedOrderModel> request = new IRequest.Builder<SignedOrderModel>()
				.setRequestMethod(IRequest.RequestMethod.POST)
				.setRequestProtocol(IRequest.RequestProtocol.HTTP)
				.setUrlString(UrlSet.URL_GET_ORDER_INFO).setRetryNumber(1)
				.setParamsMap(params)
				.setModelType(new TypeToken<SignedOrderModel>() {
				}.getType()).setUseCustomRules(true).create();

		return request;
	}

	/**
	 * 校验订单支付状态
	 */
	@SuppressWarnings("serial")
	public IRequest<CheckedOrdersStateModel> checkPayStateRequest(
			List<String> orderNumbers, String userName, String accessToken,
            String master) {
        Map<String, String> params = new HashMap<String, String>();
        StringBuilder order = new StringBuilder();
        // Joins the order numbers with commas and then removes the trailing comma: ["A","B"] gives
        // "A,B," and then "A,B". An empty list sends "".
        for (String orderId : orderNumbers) {
            order.append(orderId).append(",");
        }
        if (order.length() > 0) {

            order.deleteCharAt(order.length() - 1);
        }

        // username and master are always put, even when null; accessToken is put only when it is
        // non-null.
        params.put("username", userName);
        if (accessToken != null) {
            params.put("accessToken", accessToken);
        }
        params.put("master",master);

        params.put("orderNumbers", order.toString());
        IRequest<CheckedOrdersStateModel> request = new IRequest.Builder<CheckedOrdersStateModel>()
                .setRequestMethod(IRequest.RequestMethod.POST)
                .setRequestProtocol(IRequest.RequestProtocol.HTTP)
                .setUrlString(UrlSet.URL_CHECK_ORDERS_STATE).setRetryNumber(1)
                .setParamsMap(params)
                .setModelType(new TypeToken<CheckedOrdersStateModel>() {
                }.getType()).setUseCustomRules(true).create();
        return request;
	}

	/**
	 * 服务器中检查未完成订单
	 */
	@SuppressWarnings("serial")
	public IRequest<LetvCheckOrder> getCheckUnFinishedOrders(String userName,
            String master) {
        Map<String, String> params = new HashMap<String, String>();
        // "token3rdUser", in any case, sends the app key as master; any other value sends master
        // "letv.uc" and passes the given string along as token when it is non-empty.
        if(master.equalsIgnoreCase("token3rdUser")){
            params.put("master", LetvPay.getAppKey());
        }else {
            params.put("master","letv.uc");
            if(master != null && master.length() > 0){
                params.put("token",master);
            }
        }
        // Fixed query: status "CG", an empty accessToken and the first page with up to 20 entries.
        params.put("orderStatus", "CG");
        params.put("username", userName);
        params.put("accessToken", "");
        params.put("page", "1");
        params.put("pageNum", "20");
        IRequest<LetvCheckOrder> request = new IRequest.Builder<LetvCheckOrder>()
				.setRequestMethod(IRequest.RequestMethod.POST)
				.setRequestProtocol(IRequest.RequestProtocol.HTTP)
				.setUrlString(UrlSet.URL_CHECK_UNFINISHED_ORDERS_LIST)
				.setRetryNumber(1)
				.setParamsMap(params)
				.setModelType(new TypeToken<LetvCheckOrder>() {
				}.getType()).setUseCustomRules(true).create();

		return request;
	}

	/**
	 * 服务器中检查用户是否已购买
	 */
	@SuppressWarnings("serial")
	public IRequest<CheckConsumerHasBuyModel> getConsumerHasBuy(
			String productId, String userName, String accessToken) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("sku", productId);
		params.put("username", userName);
		params.put("accessToken", accessToken);
		// The app key is sent next to a fixed master of "letv.uc", whatever account the user has.
		params.put("appKey", LetvPay.getAppKey());
        params.put("master","letv.uc");

        IRequest<CheckConsumerHasBuyModel> request = new IRequest.Builder<CheckConsumerHasBuyModel>()
				.setRequestMethod(IRequest.RequestMethod.POST)
				.setRequestProtocol(IRequest.RequestProtocol.HTTP)
                .setUrlString(UrlSet.URL_CHECK_CONSUMER_HAS_BUY)
				.setRetryNumber(1)
				.setParamsMap(params)
				.setModelType(new TypeToken<CheckConsumerHasBuyModel>() {
				}.getType()).setUseCustomRules(true).create();

		return request;
	}

	/**
	 * 服务器中设置订单完成
	 */
	@SuppressWarnings("serial")
	public IRequest<String> getCompleteOrder(String orderNum) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderNumber", orderNum);
		// The response is typed as a raw String, so no model object is built for it.
		IRequest<String> request = new IRequest.Builder<String>()
				.setRequestMethod(IRequest.RequestMethod.POST)
				.setRequestProtocol(IRequest.RequestProtocol.HTTP)
				.setUrlString(UrlSet.URL_SET_ORDER_COMPLETION).setRetryNumber(1)
				.setParamsMap(params)
				.setModelType(new TypeToken<String>() {
				}.getType()).setUseCustomRules(true).create();

		return request;
	}

	/**
	 * 查询订单列表
	 */
	@SuppressWarnings("serial")
	public IRequest<LetvCheckOrder> getAllOrdersByOrderStatus(String userName,
            String orderStatus, String master) {
        Map<String, String> params = new HashMap<String, String>();

        // orderStatus is optional and is left out of the request when it is null or empty.
        if(orderStatus != null && orderStatus.length() > 0){
            params.put("orderStatus", orderStatus);
        }
        if(master.equalsIgnoreCase("token3rdUser")){
            params.put("master", LetvPay.getAppKey());
        }else {
            params.put("master","letv.uc");
            if(master != null && master.length() > 0){
                params.put("token",master);
            }
        }
        params.put("username", userName);
        params.put("accessToken", "");
        params.put("page", "1");
        // Uses the same endpoint as getCheckUnFinishedOrders but asks for up to 200 entries and
        // sets UnfinishedOrdersParser on the builder, which that method does not.
        params.put("pageNum", "200");
        IRequest<LetvCheckOrder> request = new IRequest.Builder<LetvCheckOrder>()
				.setRequestMethod(IRequest.RequestMethod.POST)
				.setRequestProtocol(IRequest.RequestProtocol.HTTP)
				.setUrlString(UrlSet.URL_CHECK_UNFINISHED_ORDERS_LIST)
				.setRetryNumber(1)
				.setParamsMap(params)
				.setModelType(new TypeToken<LetvCheckOrder>() {
				}.getType()).setUseCustomRules(true)
				.setParser(new UnfinishedOrdersParser()).create();

		return request;
	}

}
