/*
 * Read-only pair of realName and userId strings, with no setters.
 */
package com.telnobex.sq.bean.respone.storeuser;

public class Data {
    private String realName;
    private String userId;

    public String getRealName() {
        return realName;
    }

    public String getUserId() {
        return userId;
    }
}
