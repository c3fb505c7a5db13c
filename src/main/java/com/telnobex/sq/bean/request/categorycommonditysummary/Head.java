/*
 * Stores one access token string, returned unchanged by its getter; null until the setter runs.
 */
package com.telnobex.sq.bean.request.categorycommonditysummary;

public class Head {

    private String accessToken;

    public void setAccesToken(String accessToken){
        this.accessToken = accessToken;
    }
    public String getAccesToken(){
        return this.accessToken;
    }
}
