/*
 * Holds a code, a URL and an int flag, read only through getters; the class itself never assigns
 * them.
 */
package com.telnobex.sq.bean.respone.userinfo;

public class GlobalConfigs {
    private String code;
    private int flag;
    private String url;

    public String getCode() {
        return code;
    }

    public int getFlag() {
        return flag;
    }

    public String getUrl() {
        return url;
    }
}
