// Stand-in for the TOP client library's request base class (outside code that no registry serves).
package com.taobao.api;

import com.taobao.api.internal.util.TaobaoHashMap;

import java.util.Map;

/** Holds what every request shares: the user-defined parameters map, headers and the timestamp. */
public abstract class BaseTaobaoRequest<T extends TaobaoResponse> implements TaobaoRequest<T> {
    protected TaobaoHashMap udfParams;
    protected Map<String, String> headerMap = new TaobaoHashMap();
    protected Long timestamp;

    public Map<String, String> getHeaderMap() {
        return headerMap;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Long getTimestamp() {
        return timestamp;
    }
}
