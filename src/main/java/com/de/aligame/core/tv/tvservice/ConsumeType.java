package com.de.aligame.core.tv.tvservice;

/**
 * The ways a consume can be paid, by the pay type names that the pay options and the server use.
 */
public enum ConsumeType {
    PAY_BTN_TYPE_ALIPAY("Alipay"),
    PAY_BTN_TYPE_DEPOSIT("Balance"),
    PAY_BTN_TYPE_LOAN("Loan"),
    PAY_BTN_TYPE_SNSCOIN("SnSCoin"),
    PAY_BTN_TYPE_TAMLL_POINT("TmallPoint"),
    PAY_BTN_TYPE_QR_COD("QrCode");

    private final String value;

    ConsumeType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Null when no type has this value.
     */
    public static ConsumeType fromValue(String value) {
        for (ConsumeType type : values()) {
            // Exact match: "QrCode" finds PAY_BTN_TYPE_QR_COD, "qrcode" does not; null finds
            // nothing.
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }

    /**
     * As fromValue, ignoring case.
     */
    public static ConsumeType fromString(String value) {
        for (ConsumeType type : values()) {
            // "qrcode" matches here; null still returns null.
            if (type.value.equalsIgnoreCase(value)) {
                return type;
            }
        }
        return null;
    }
}
