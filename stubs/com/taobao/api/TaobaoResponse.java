// Stand-in for the TOP client library's response base class (outside code that no registry serves).
package com.taobao.api;

import java.io.Serializable;

/**
 * What every answer carries: the raw body, and the error fields of an error answer. They are
 * transient so that the JSON parser fills only the subclass's own fields.
 */
public abstract class TaobaoResponse implements Serializable {
    private transient String errorCode;
    private transient String msg;
    private transient String subCode;
    private transient String subMsg;
    private transient String body;

    /** True for an answer that carries no error code. */
    public boolean a() {
        return errorCode == null || errorCode.isEmpty();
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public String getSubMsg() {
        return subMsg;
    }

    public void setSubMsg(String subMsg) {
        this.subMsg = subMsg;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
