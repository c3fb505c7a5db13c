/*
 * Holds a phone number and a code, both strings that stay null until set.
 */
package com.telnobex.sq.bean.request.bindphone;

public class PhoneBody {

    private String code;
    private String phoneNum;

    public void setCode(String code) {
        this.code = code;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
