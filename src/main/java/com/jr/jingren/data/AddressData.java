/*
 * Holds one address record, with each field exposed through a read-only getter and the whole
 * object Serializable.
 */
package com.jr.jingren.data;

import java.io.Serializable;

public class AddressData implements Serializable {
    /**
     * There is no constructor and no setter, so every field stays null unless filled by
     * reflection, for example by a JSON parser or by Java deserialization. Fields whose keys are
     * absent from the source therefore read as null, and callers need to handle that.
     */
    private String address;
    private String address_id;
    private String sign_building;
    private String best_time;
    private String region_name;
    private String city;
    private String tel;
    private String country;
    private String province;
    private String email;
    private String mobile;
    private String zipcode;
    private String district;
    private String address_name;
    private String user_id;
    private String consignee;

    public String getRegion_name() {
        return region_name;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getAddress_name() {
        return address_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getEmail() {
        return email;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getZipcode() {
        return zipcode;
    }

    public String getTel() {
        return tel;
    }

    public String getMobile() {
        return mobile;
    }

    public String getBest_time() {
        return best_time;
    }

    public String getSign_building() {
        return sign_building;
    }
}
