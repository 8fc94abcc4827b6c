package com.de.aligame.core.tv.models;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A consume token as the server gives it: a JSON object with the token, the amounts and what the
 * user may pay with. Each getter reads the key of its own name; a missing key reads as zero,
 * false or null.
 */
public class TokenBean {
    /**
     * Kept as given, even when it is no JSON, so the pay screens receive the server's text
     * unchanged; null when built from null.
     */
    private final String tokenInfo;
    private final JSONObject json;

    private TokenBean(String tokenInfo, JSONObject json) {
        this.tokenInfo = tokenInfo;
        this.json = json;
    }

    /**
     * Text that is no JSON object gives a token with nothing in it, which is not available.
     */
    public static TokenBean buildFromStr(String tokenInfo) {
        JSONObject json;
        try {
            json = new JSONObject(tokenInfo);
        } catch (JSONException | NullPointerException e) {
            json = new JSONObject();
        }
        return new TokenBean(tokenInfo, json);
    }

    /** The text this token was built from, as the pay screens take it. */
    public String getTokenInfo() {
        return tokenInfo;
    }

    public String getToken() {
        return json.optString("token", null);
    }

    public boolean isAvailable() {
        return json.optBoolean("available");
    }

    public String getErrCode() {
        return json.optString("errCode", null);
    }

    public int getOption() {
        return json.optInt("option");
    }

    public int getConsumeQuantity() {
        return json.optInt("consumeQuantity");
    }

    public int getSnsConsume() {
        return json.optInt("snsConsume");
    }

    public int getDeposit() {
        return json.optInt("deposit");
    }

    public int getDet() {
        return json.optInt("det");
    }

    public int getConsumePromotion() {
        return json.optInt("consumePromotion");
    }

    public long getDeadline() {
        // Read as long, so values past Integer.MAX_VALUE are kept whole.
        return json.optLong("deadline");
    }

    public String getmQrCode() {
        return json.optString("qrCode", null);
    }

    public boolean isSupportPromotion(int promotionType) {
        JSONArray types = json.optJSONArray("supportPromotions");
        // False when the list is absent; an entry that is no number reads as 0 and so matches
        // promotion type 0.
        for (int i = 0; types != null && i < types.length(); i++) {
            if (types.optInt(i) == promotionType) {
                return true;
            }
        }
        return false;
    }

    public boolean isIsUserCredit() {
        return json.optBoolean("isUserCredit");
    }

    public boolean isIsLoanExpaired() {
        return json.optBoolean("isLoanExpaired");
    }

    public boolean isFirstDebtNotPay() {
        return json.optBoolean("firstDebtNotPay");
    }

    public boolean isSigned() {
        return json.optBoolean("signed");
    }

    public boolean IsAutoPayment() {
        return json.optBoolean("autoPayment");
    }

    public boolean isSupportTCoin() {
        return json.optBoolean("supportTCoin");
    }

    public boolean isSupportNone() {
        return json.optBoolean("supportNone");
    }

    public boolean isSupportBaodian() {
        return json.optBoolean("supportBaodian");
    }

    public boolean isSupportCreditSwitch() {
        return json.optBoolean("supportCreditSwitch");
    }

    public boolean isSupportAlipay() {
        return json.optBoolean("supportAlipay");
    }
}
