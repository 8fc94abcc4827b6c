// Stand-in for the platform's order signer (com.pay.sdk.order): builds the order text from its fields
// and a digest of it in place of the platform's signature.
package com.pay.sdk.order;

import java.security.MessageDigest;

public class PayOrderInfo {
    protected String order = "";

    public void setOrderInfo(String partner, String seller, String subjectId, String subject, String price, String notifyUrl, String orderNo, int payType) {
        order = "partner=" + partner + "&seller=" + seller + "&subject_id=" + subjectId + "&subject=" + subject + "&price=" + price
                + "&partner_notify_url=" + notifyUrl + "&partner_order_no=" + orderNo + "&pay_type=" + payType;
    }

    public String getOrder() {
        return order;
    }

    public String getSign() {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(order.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
