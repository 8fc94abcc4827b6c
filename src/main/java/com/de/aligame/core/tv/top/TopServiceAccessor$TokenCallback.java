/*
 * Listener passed to getConsumeToken; receives the consume token as a TokenBean.
 */
package com.de.aligame.core.tv.top;

import com.de.aligame.core.tv.models.TokenBean;

public interface TopServiceAccessor$TokenCallback extends TopServiceAccessor$BaseCallback {
    void onToken(TokenBean token);
}
