// Stand-in for the TOP client library's request callback (outside code that no registry serves).
package com.taobao.api;

/** Answer of an asynchronous request; onError gets a null response when nothing was parsed. */
public interface d<T extends TaobaoResponse> {
    void onSuccess(T response);

    void onError(T response, String errMsg);
}
