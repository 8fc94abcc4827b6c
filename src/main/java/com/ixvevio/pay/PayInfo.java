package com.ixvevio.pay;

import org.json.JSONObject;

/**
 * One payment: what is bought, and the order the pay service makes for it (its id and the URL of
 * its QR code).
 */
public class PayInfo {
    private final String name;
    private final double price;
    /**
     * Fixed for every payment: quantity 1, pay way 0 and no notify URL. Only name and price vary.
     */
    private final int quantity = 1;
    private final int pay_Way = 0;
    private final String notifyUrl = "";
    /**
     * The same object is returned each time, so callers can add fields to it in place.
     */
    private final JSONObject customData = new JSONObject();
    private String callbackURL;
    /**
     * Null until set. TVPayment reads the order id only after requestPay succeeds.
     */
    private String callbackId;

    public PayInfo(String name, double price) {
        this.name = name;
        this.price = price;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getPay_Way() {
        return pay_Way;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public JSONObject getCustomData() {
        return customData;
    }

    public String getCallbackURL() {
        return callbackURL;
    }

    public void setCallbackURL(String callbackURL) {
        this.callbackURL = callbackURL;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    /** The pay service's order id, as set by setCallbackId. */
    public String getCallbackOrderID() {
        return callbackId;
    }
}
