// Stand-in for the TOP client library's domain object (outside code that no registry serves).
package com.taobao.api.domain;

import com.taobao.api.TaobaoObject;

/**
 * Getters only, unlike the library's class, which also has setters; b's parser fills each field
 * from its underscore name, so full_desc lands in fullDesc.
 */
public class AwardVO extends TaobaoObject {
    private Long activityId;
    private Long amount;
    private Long awardId;
    private String fullDesc;
    private Long groupCode;
    private String groupDesc;
    private String hyperlinkDesc;
    private String hyperlinkUrl;
    private String name;
    private Long price;
    private String serialNumber;
    private String simpleDesc;
    private Long type;
    private String typeName;
    private String unit;

    public Long getActivityId() {
        return activityId;
    }

    public Long getAmount() {
        return amount;
    }

    public Long getAwardId() {
        return awardId;
    }

    public String getFullDesc() {
        return fullDesc;
    }

    public Long getGroupCode() {
        return groupCode;
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public String getHyperlinkDesc() {
        return hyperlinkDesc;
    }

    public String getHyperlinkUrl() {
        return hyperlinkUrl;
    }

    public String getName() {
        return name;
    }

    public Long getPrice() {
        return price;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getSimpleDesc() {
        return simpleDesc;
    }

    public Long getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUnit() {
        return unit;
    }
}
