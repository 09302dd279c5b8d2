/*
 * Holds one region record as strings: its own id, its parent's id, its name and its type fields.
 * parent_id ties the region to the record that contains it.
 */
package com.jr.jingren.data;

public class CityData {

    private String region_id;
    private String parent_id;
    private String region_name;
    private String region_type;
    private String agency_id;
    private String type;

    public String getRegion_id() {
        return region_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getRegion_name() {
        return region_name;
    }

    public String getRegion_type() {
        return region_type;
    }

    public String getAgency_id() {
        return agency_id;
    }

    public String getType() {
        return type;
    }
}
