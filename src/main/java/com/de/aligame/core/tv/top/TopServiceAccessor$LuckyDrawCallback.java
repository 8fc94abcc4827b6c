/*
 * Listener passed to getAwardResult; receives the full lucky draw response object.
 */
package com.de.aligame.core.tv.top;

import com.taobao.api.response.DeActivityLuckydrawResponse;

public interface TopServiceAccessor$LuckyDrawCallback extends TopServiceAccessor$BaseCallback {
    void onLuckyDraw(DeActivityLuckydrawResponse res);
}
