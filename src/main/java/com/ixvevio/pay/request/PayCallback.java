package com.ixvevio.pay.request;

/**
 * 请求回调接口
 *
 */
public interface PayCallback extends TaskCallback {
}
