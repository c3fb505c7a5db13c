/*
 * Holds five strings for one problem record nested in CruiseShopBody; setters store values
 * unchanged, so a missing field stays null.
 */
package com.telnobex.sq.bean.request.cruiseshop;

public class SqToolXjProblemRecord {

    private String correction;
    private String desc;
    /**
     * id is kept as text, and no format is checked here.
     */
    private String id;
    private String img;
    private String itemsId;

    public void setCorrection(String correction) {
        this.correction = correction;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setItemsId(String itemsId) {
        this.itemsId = itemsId;
    }
}
