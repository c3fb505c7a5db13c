/*
 * Has the same four string fields as ThinkList but is its own type, so the two are not
 * interchangeable.
 */
package com.telnobex.sq.bean.respone.findst;

public class ToolList {
    private String code;
    private String img;
    private String name;
    private String redirectUrl;

    public String getCode() {
        return code;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
