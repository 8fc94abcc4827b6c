// Stand-in for the TOP client library's domain object (outside code that no registry serves).
package com.taobao.api.domain;

import com.taobao.api.TaobaoObject;

public class DSProductModel extends TaobaoObject {
    private String description;
    private String icon;
    private String id;
    private String name;
    private String parameters;
    private String type;
    private Long version;

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParameters() {
        return parameters;
    }

    public String getType() {
        return type;
    }

    public Long getVersion() {
        return version;
    }
}
