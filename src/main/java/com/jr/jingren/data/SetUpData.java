/*
 * Holds three read-only strings, text, tel and image, with no checking or formatting.
 */
package com.jr.jingren.data;

public class SetUpData {
    private String text;
    private String tel;
    private String image;

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public String getTel() {
        return tel;
    }
}
