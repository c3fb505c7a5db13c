/*
 * Holds a phone number, a device id, a code and a type as strings; the code and type are stored
 * exactly as passed, with no format checks.
 */
package com.telnobex.sq.bean.request.registerverificationcode;

public class Body {

    private String code;
    private String deviceId;
    private String phoneNum;
    private String type;

    public void setCode(String code) {
        this.code = code;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setType(String type) {
        this.type = type;
    }
}
