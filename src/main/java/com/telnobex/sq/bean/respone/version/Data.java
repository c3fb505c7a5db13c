/*
 * Details of a version: its content text, creation time, a download URL, a rapidlyUrl and an int
 * status, all read-only.
 */
package com.telnobex.sq.bean.respone.version;

public class Data {
    private String content;
    private String createTime;
    private String downloadUrl;
    private String rapidlyUrl;
    /**
     * An int, so it reads 0 when never filled.
     */
    private int status;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getRapidlyUrl() {
        return rapidlyUrl;
    }

    public int getStatus() {
        return status;
    }
}
