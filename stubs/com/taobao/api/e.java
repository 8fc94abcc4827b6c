// Stand-in for the TOP client library's client interface (outside code that no registry serves).
package com.taobao.api;

/** Sends a request, with or without a session token, and waits for or calls back with its answer. */
public interface e {
    <T extends TaobaoResponse> T a(TaobaoRequest<T> request) throws ApiException;

    <T extends TaobaoResponse> T a(TaobaoRequest<T> request, String session) throws ApiException;

    <T extends TaobaoResponse> void a(TaobaoRequest<T> request, d<T> callback);

    <T extends TaobaoResponse> void a(TaobaoRequest<T> request, String session, d<T> callback);
}
