/*
 * Carries one accessToken string with no setter, so it is read-only here.
 */
package com.telnobex.sq.bean.respone.login;

public class Data {
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
