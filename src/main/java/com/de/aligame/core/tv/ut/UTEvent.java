/*
 * Each constant holds the fixed event-name string that is sent for that event.
 */
package com.de.aligame.core.tv.ut;

/**
 * The analytics events that StatsReporter sends, by their event names.
 */
public enum UTEvent {
    ALIPAY_EXPOSE("Event_alipay_expose"),
    AUTH_SUCC("Event_auth_succ"),
    CLICK_ALIPAY_TYPE("Event_click_alipay_type"),
    CLICK_CHECK_PROTOCOL("Event_click_check_protocol"),
    CLICK_CONFIRM_BACK("Event_click_confirm_back"),
    CLICK_CONFIRM_PROTOCOL("Event_click_confirm_protocol"),
    CLICK_QRCODE("Event_click_qrcode"),
    GAME_USE("Event_game_use"),
    IS_SECURITY_LOCK_OPEN("Event_is_security_lock_open"),
    IS_SECURITY_LOCK_SUCC("Event_is_security_lock_succ"),
    LOGIN_SUCC("Event_login_succ"),
    OPEN_CREDIT_SALE("Event_open_credit_sale"),
    ORDER_INFO("Event_order_info"),
    SECURITY_LOCK_CLICK("Event_security_lock_click"),
    SECURITY_LOCK_EXPOSE("Event_security_lock_expose"),
    SECURITY_LOCK_SUCC("Event_security_lock_succ"),
    SMS_CHECK("Event_sms_check"),
    SMS_ERROR("Event_sms_error"),
    UT_EVE_BOOT("Event_ut_eve_boot");

    private final String name;

    UTEvent(String name) {
        this.name = name;
    }

    /**
     * Returns the event name, e.g. AUTH_SUCC gives "Event_auth_succ". The constant's own name()
     * stays the Java identifier, so reporting code must call a() and not name() to send the right
     * string.
     */
    public String a() {
        return name;
    }
}
