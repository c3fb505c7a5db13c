/*
 * Read-only record with an id, content, a user name, a creation time and an img value, all Strings
 * that stay null until filled.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

public class CorrectRecords {
    private String id;
    private String content;
    private String userName;
    /**
     * gmtCreate is kept as raw text, and no date parsing happens here.
     */
    private String gmtCreate;
    private String img;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getImg() {
        return img;
    }
}
