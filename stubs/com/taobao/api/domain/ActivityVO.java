// Stand-in for the TOP client library's domain object (outside code that no registry serves).
package com.taobao.api.domain;

import com.taobao.api.TaobaoObject;
import java.util.List;

/**
 * Getters only, unlike the library's class, which also has setters; b's parser fills each field
 * from its underscore name, as end_time into endTime.
 */
public class ActivityVO extends TaobaoObject {
    private Long accessAmount;
    private Long activityId;
    private String activityUrl;
    private List<AwardVO> awards;
    private Long consumeAmount;
    private String description;
    private Long endTime;
    private String eventKey;
    private Long luckyChannel;
    private Long luckyType;
    private String name;
    private Long startTime;

    public Long getAccessAmount() {
        return accessAmount;
    }

    public Long getActivityId() {
        return activityId;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public List<AwardVO> getAwards() {
        return awards;
    }

    public Long getConsumeAmount() {
        return consumeAmount;
    }

    public String getDescription() {
        return description;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getEventKey() {
        return eventKey;
    }

    public Long getLuckyChannel() {
        return luckyChannel;
    }

    public Long getLuckyType() {
        return luckyType;
    }

    public String getName() {
        return name;
    }

    public Long getStartTime() {
        return startTime;
    }
}
