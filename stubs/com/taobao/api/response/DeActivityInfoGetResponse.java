// Stand-in for the TOP client library's answer of one API (outside code that no registry serves).
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;
import com.taobao.api.domain.ActivityVO;
import java.util.List;

public class DeActivityInfoGetResponse extends TaobaoResponse {
    private List<ActivityVO> activities;

    public List<ActivityVO> getActivities() {
        return activities;
    }
}
