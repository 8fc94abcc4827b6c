// Stand-in for the TOP client library's answer of one API (outside code that no registry serves).
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;

public class BaodianLoanCancelResponse extends TaobaoResponse {
    private String isSuccess;
    private String sErrorCode;
    private String sMessage;

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getsErrorCode() {
        return sErrorCode;
    }

    public String getsMessage() {
        return sMessage;
    }
}
