/*
 * Read-only pair of orgName and url strings. Neither field has a setter.
 */
package com.telnobex.sq.bean.respone.loginurl;

public class Data {
    private String orgName;
    private String url;

    public String getOrgName() {
        return orgName;
    }

    public String getUrl() {
        return url;
    }
}
