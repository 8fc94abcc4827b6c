package com.de.aligame.core.api;

/**
 * Messages for the SDK's own error codes.
 */
public class AliBaseError {
    public static String getErrMsg(int errCode) {
        switch (errCode) {
            case -2209:
                return "session无效";
            case -2210:
                return "用户未授权";
            // Every code but these two gets the unknown-error text.
            default:
                return "未知错误";
        }
    }
}
