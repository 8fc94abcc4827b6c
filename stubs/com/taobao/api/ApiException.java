// Stand-in for the TOP client library's exception (outside code that no registry serves).
package com.taobao.api;

public class ApiException extends Exception {
    public ApiException(Throwable cause) {
        super(cause);
    }

    /**
     * Keeps only the joined message, unlike the TOP library's ApiException, which also keeps the
     * code and the message apart for getErrCode and getErrMsg.
     */
    public ApiException(String errCode, String errMsg) {
        super(errCode + ":" + errMsg);
    }
}
