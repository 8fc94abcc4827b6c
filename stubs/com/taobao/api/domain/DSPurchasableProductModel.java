// Stand-in for the TOP client library's domain object (outside code that no registry serves).
package com.taobao.api.domain;

import com.taobao.api.TaobaoObject;
import java.util.List;

public class DSPurchasableProductModel extends TaobaoObject {
    private String description;
    private List<DSProductGroupModel> grantProducts;
    private String icon;
    private String id;
    private String name;
    private Long originalPrice;
    private String parameters;
    private Long price;
    private String type;
    private Long version;

    public String getDescription() {
        return description;
    }

    public List<DSProductGroupModel> getGrantProducts() {
        return grantProducts;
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

    public Long getOriginalPrice() {
        return originalPrice;
    }

    public String getParameters() {
        return parameters;
    }

    public Long getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public Long getVersion() {
        return version;
    }
}
