// Stand-in for the LeTV store pay SDK's order (not in the tree): what an app hands to PayActivity,
// read through the getters that PayActivity and RequestMaker call.
package com.letv.tvos.paysdk.appmodule.pay.model;

import java.io.Serializable;
import java.util.Map;

public class LetvOrder implements Serializable {
    private String payName;
    private String username;
    private String accessToken;
    private String master;
    private String sku;
    private String paymentTypeCode;
    private String paymentChannelCode;
    private String clickPath;
    private String client;
    private String referringSource;
    private String callback;
    private String serverMessage;
    private String externalProductId;
    private String marketName;
    private String price;
    private String productImg;
    private int quality;
    private int payType;
    private Map<String, String> customParams;

    public String getPayName() {
        return payName;
    }

    public String getUsername() {
        return username;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getMaster() {
        return master;
    }

    public String getSku() {
        return sku;
    }

    public String getPaymentTypeCode() {
        return paymentTypeCode;
    }

    public String getPaymentChannelCode() {
        return paymentChannelCode;
    }

    public String getClickPath() {
        return clickPath;
    }

    public String getClient() {
        return client;
    }

    public String getReferringSource() {
        return referringSource;
    }

    public String getCallback() {
        return callback;
    }

    public String getServerMessage() {
        return serverMessage;
    }

    public String getExternalProductId() {
        return externalProductId;
    }

    public String getMarketName() {
        return marketName;
    }

    public String getPrice() {
        return price;
    }

    public String getProductImg() {
        return productImg;
    }

    public int getQuality() {
        return quality;
    }

    public int getPayType() {
        return payType;
    }

    public Map<String, String> getCustomParams() {
        return customParams;
    }

    public boolean isCallbackIsNull() {
        return callback == null || callback.length() == 0;
    }
}
