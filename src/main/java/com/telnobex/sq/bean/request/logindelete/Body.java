/*
 * Holds a device id and a user id as two plain strings, each stored as given.
 */
package com.telnobex.sq.bean.request.logindelete;

public class Body {

    private String deviceId;
    private String userId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
