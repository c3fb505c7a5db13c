/*
 * Holds a desc and img pair as strings, each set alone and left null if unset.
 */
package com.telnobex.sq.bean.request.cruiseshop;

public class CruiseShopRecord {

    private String desc;
    private String img;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
