/*
 * Pairs each business error with a code of the form BE plus digits and a message shown to the
 * user.
 */
package com.de.aligame.core.tv.exception;

/**
 * The SDK's business errors, each with its code and message.
 */
public enum BaodianBzExceptionInfo {
    BE_GET_LOTTERY_NO_EVENT_KEY("BE10001", "抽奖活动的eventKey为空"),
    BE_UNIQUE_ID_ERR("BE10002", "获取设备唯一标识失败");

    private final String code;
    private final String message;

    BaodianBzExceptionInfo(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    /**
     * Gives the message, not the constant's name, so string concatenation shows the message text.
     */
    @Override
    public String toString() {
        return message;
    }
}
