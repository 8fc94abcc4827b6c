// Stand-in for the TOP client library's parameter-check exception (outside code that no registry serves).
package com.taobao.api;

public class ApiRuleException extends ApiException {
    public ApiRuleException(String errCode, String errMsg) {
        super(errCode, errMsg);
    }
}
