/*
 * Holds only an access token, with no user id field.
 */
package com.telnobex.sq.bean.request.releasetopical;

public class Head {

    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
