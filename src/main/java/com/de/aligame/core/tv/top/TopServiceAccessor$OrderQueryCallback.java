/*
 * Listener passed to queryTvpayOrder; receives the query response's TopResultDo result object.
 */
package com.de.aligame.core.tv.top;

import com.taobao.api.response.TvpayOrderQueryResponse$TopResultDo;

public interface TopServiceAccessor$OrderQueryCallback extends TopServiceAccessor$BaseCallback {
    void onOrderQueried(TvpayOrderQueryResponse$TopResultDo topResultDo);
}
