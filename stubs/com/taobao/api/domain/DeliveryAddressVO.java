// Stand-in for the TOP client library's domain object (outside code that no registry serves).
package com.taobao.api.domain;

import com.taobao.api.TaobaoObject;

public class DeliveryAddressVO extends TaobaoObject {
    private String addressSign;
    private String area;
    private String city;
    private String concreteAddress;
    private String name;
    private String phoneNumber;
    private String province;

    public String getAddressSign() {
        return addressSign;
    }

    public String getArea() {
        return area;
    }

    public String getCity() {
        return city;
    }

    public String getConcreteAddress() {
        return concreteAddress;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProvince() {
        return province;
    }
}
