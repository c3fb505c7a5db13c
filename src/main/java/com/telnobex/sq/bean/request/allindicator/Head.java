/*
 * A Head of this package with accessToken and userId, separate from the userinfo Head the request
 * beans import.
 */
package com.telnobex.sq.bean.request.allindicator;

public class Head {

    private String accessToken;
    private String userId;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
