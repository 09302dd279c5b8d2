/*
 * Holds an advertisement image and a link, and getLink returns the app_link field.
 */
package com.jr.jingren.data;

public class AdvertisementData {
    private String image;
    private String app_link;

    public String getImage() {
        return image;
    }

    public String getLink() {
        return app_link;
    }
}
