/*
 * Carries one phone number string, stored as given with no format check.
 */
package com.telnobex.sq.bean.request.questcode;

public class CodeBody {

    private String phoneNum;

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
