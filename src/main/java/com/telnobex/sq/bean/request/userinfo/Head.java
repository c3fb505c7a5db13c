/*
 * Holds the access token and user id that many request objects in these packages share as their
 * header.
 */
package com.telnobex.sq.bean.request.userinfo;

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
