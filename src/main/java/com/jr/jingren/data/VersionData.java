/*
 * Holds one app version entry: a description, a display name, a download URL and an integer
 * version code, which unlike the name can be compared numerically.
 */
package com.jr.jingren.data;

public class VersionData {

    /**
     * 版本描述
     */
    private String description;
    /**
     * 版本号
     */
    private int version_code;
    /**
     * 版本名称
     */
    private String version_name;
    /**
     * 下载链接
     */
    private String url;

    public String getDescription() {
        return description;
    }

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getUrl() {
        return url;
    }
}
