/*
 * Read-only holder whose fields have getters and no setters. It is Serializable, so a whole
 * address can be put in an Intent extra. The province, city and area each appear twice, once as a
 * code and once as a name. isDefault is an int flag rather than a boolean.
 */
package com.dalririo.zcmj.bean;

import java.io.Serializable;

/**
 * Receiving address of the user.
 */
public class QcdlAddressModel implements Serializable {
    private int id;
    private String name;
    private String phone;
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    private String province;
    private String city;
    private String area;
    private String address;
    private int isDefault;
    private String createTime;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public String getCreateTime() {
        return createTime;
    }
}
