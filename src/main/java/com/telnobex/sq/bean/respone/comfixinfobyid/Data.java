/*
 * Mutable record of a description, an isDefault value and a name, each with a getter and a setter.
 */
package com.telnobex.sq.bean.respone.comfixinfobyid;

public class Data {
    private String description;
    /**
     * isDefault is a String, so callers compare text rather than test a boolean.
     */
    private String isDefault;
    private String name;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
