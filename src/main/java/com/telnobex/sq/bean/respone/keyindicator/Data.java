/*
 * Mutable record of four String fields: code, flag, id and name. Each has a getter and a setter
 * that replaces the value directly.
 */
package com.telnobex.sq.bean.respone.keyindicator;

public class Data {
    /**
     * No setter checks its argument, so null or empty strings are stored exactly as given.
     */
    private String code;
    private String flag;
    private String id;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
