/*
 * Turns the account service's numeric status codes into user-facing messages.
 */
package galritix;

/**
 * Messages for the account service's status codes.
 */
class AuthErrors {
    static String messageOf(int statusCode) {
        switch (statusCode) {
            case -1002:
                return "账号未登录";
            case -1004:
                return "账号服务未连接";
            case -1008:
                return "账号服务调用失败";
            // Any other code, for example -1003, gets the generic text with that number appended.
            default:
                return "授权失败：" + statusCode;
        }
    }
}
