/*
 * Carries three strings, code0 to code2, through plain setters and getters with no lookup or
 * validation; each stays null until set.
 */
package com.telnobex.sq.bean.respone.commonditysummary;

public class KeyValueMap {

    private String code1;

    private String code0;

    private String code2;

    public void setCode1(String code1) {
        this.code1 = code1;
    }

    public String getCode1() {
        return code1;
    }

    public void setCode0(String code0) {
        this.code0 = code0;
    }

    public String getCode0() {
        return code0;
    }

    public void setCode2(String code2) {
        this.code2 = code2;
    }

    public String getCode2() {
        return code2;
    }
}
