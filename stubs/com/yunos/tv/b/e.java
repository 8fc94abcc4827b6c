// Stand-in for the device's system pay router (com.yunos.tv.b): the result of one pay.
package com.yunos.tv.b;

public class e {
    private final boolean payResult;
    private final String payFeedback;

    public e(boolean payResult, String payFeedback) {
        this.payResult = payResult;
        this.payFeedback = payFeedback;
    }

    public boolean getPayResult() {
        return payResult;
    }

    public String getPayFeedback() {
        return payFeedback;
    }
}
