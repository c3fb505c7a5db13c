/*
 * Holds a shop's ShopID, SName and storeid as three independent strings. ShopID and storeid are
 * separate fields, so setting one never changes the other, and each reads null until set.
 */
package com.telnobex.sq.bean.respone.freshassistant;

public class ShopList {

    private String ShopID;
    private String SName;
    private String storeid;

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }
    public String getStoreid() {
        return this.storeid;
    }

    public void setSName(String selectedFile) {
        this.SName = selectedFile;
    }
    public String getSName() {
        return this.SName;
    }

    public void setShopID(String selectedFile) {
        this.ShopID = selectedFile;
    }
    public String getShopID() {
        return this.ShopID;
    }
}
