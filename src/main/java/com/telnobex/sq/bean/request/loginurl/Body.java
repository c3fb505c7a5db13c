/*
 * Holds a user name and a secret key, both stored as plain strings exactly as passed.
 */
package com.telnobex.sq.bean.request.loginurl;

public class Body {

    private String secretKey;
    private String userName;

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
