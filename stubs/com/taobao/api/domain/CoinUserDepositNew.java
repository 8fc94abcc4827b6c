// Stand-in for the TOP client library's domain object (outside code that no registry serves).
package com.taobao.api.domain;

import com.taobao.api.TaobaoObject;

/**
 * Getters only, unlike the library's class, which also has setters for its fields.
 */
public class CoinUserDepositNew extends TaobaoObject {
    private Long baodianBalance;
    private Long credit;
    private Boolean deviceAuth;
    private Long gamePoint;
    private String userAuthCode;
    private String userId;
    private String userNick;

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
