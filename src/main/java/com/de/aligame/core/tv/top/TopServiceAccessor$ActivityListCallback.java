/*
 * Listener handed a list of ActivityVO results, plus the error and auth-expiry hooks of
 * BaseCallback.
 */
package com.de.aligame.core.tv.top;

import com.taobao.api.domain.ActivityVO;

import java.util.List;

public interface TopServiceAccessor$ActivityListCallback extends TopServiceAccessor$BaseCallback {
    void onActivityList(List<ActivityVO> activityVOs);
}
