/*
 * Copies the seven fields of a deposit record into a holder that exposes them through getters.
 * buildBdUserInfo is the only place the fields are set; a holder made any other way reads null
 * everywhere.
 */
package com.de.aligame.core.tv.models;

import com.taobao.api.domain.CoinUserDepositNew;

/**
 * The signed-in user's account as the deposit query returns it.
 */
public class BaodianUserInfo {
    /**
     * Boxed types, so a value the record leaves null stays null here instead of becoming zero or
     * false; code that unboxes a getter's result must check for null first, or it throws.
     */
    private Long baodianBalance;
    private Long credit;
    private Boolean deviceAuth;
    private Long gamePoint;
    private String userAuthCode;
    private String userId;
    private String userNick;

    /**
     * Null when there is no deposit data.
     */
    public static BaodianUserInfo buildBdUserInfo(CoinUserDepositNew data) {
        if (data == null) {
            return null;
        }
        // Each field is taken as the record returns it, with no defaults or conversion.
        BaodianUserInfo info = new BaodianUserInfo();
        info.baodianBalance = data.getBaodianBalance();
        info.credit = data.getCredit();
        info.deviceAuth = data.getDeviceAuth();
        info.gamePoint = data.getGamePoint();
        info.userAuthCode = data.getUserAuthCode();
        info.userId = data.getUserId();
        info.userNick = data.getUserNick();
        return info;
    }

    public Long getBaodianBalance() {
        return baodianBalance;
    }

    public Long getCredit() {
        return credit;
    }

    public Boolean getDeviceAuth() {
        return deviceAuth;
    }

    public Long getGamePoint() {
        return gamePoint;
    }

    public String getUserAuthCode() {
        return userAuthCode;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNick() {
        return userNick;
    }
}
