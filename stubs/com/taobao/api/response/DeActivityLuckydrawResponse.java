// Stand-in for the TOP client library's answer of one API (outside code that no registry serves).
package com.taobao.api.response;

import com.taobao.api.TaobaoResponse;
import com.taobao.api.domain.AwardVO;

public class DeActivityLuckydrawResponse extends TaobaoResponse {
    private Long accessAmount;
    private AwardVO awardVO;
    private Boolean isLucky;
    private Long totalAmount;

    public Long getAccessAmount() {
        return accessAmount;
    }

    public AwardVO getAwardVO() {
        return awardVO;
    }

    public Boolean getIsLucky() {
        return isLucky;
    }

    public Long getTotalAmount() {
        return totalAmount;
    }
}
