/*
 * One city as a region id and name. It is Serializable, so it can go into Intent extras.
 */
package com.jr.jingren.data;

import java.io.Serializable;

/**
 * 城市（地区id和名称）
 */
public class HotCityData implements Serializable {

    private String region_id;
    private String region_name;

    public String getRegion_id() {
        return region_id;
    }

    public String getRegion_name() {
        return region_name;
    }
}
