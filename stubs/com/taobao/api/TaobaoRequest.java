// Stand-in for the TOP client library's request type (outside code that no registry serves).
package com.taobao.api;

import java.util.Map;

/** A TOP API call: its method name, text parameters and the response class its answer fills. */
public interface TaobaoRequest<T extends TaobaoResponse> {
    String getApiMethodName();

    Map<String, String> getTextParams();

    Map<String, String> getHeaderMap();

    Class<T> getResponseClass();

    void check() throws ApiRuleException;

    void setTimestamp(Long timestamp);

    Long getTimestamp();
}
