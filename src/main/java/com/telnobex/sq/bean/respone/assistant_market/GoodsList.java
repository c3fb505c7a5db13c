/*
 * Read-only record for one goods line: barcode, display id, goods id and name, images, an
 * existence flag, a note, a sale id, shop and survey prices, a spec and a unit name.
 */
package com.telnobex.sq.bean.respone.assistant_market;

public class GoodsList {
    private String barcode;
    private String displayId;
    private String goodsId;
    private String goodsName;
    private String id;
    /**
     * imgs is a single String, so any splitting into several images happens outside this class.
     */
    private String imgs;
    /**
     * isExsist is the only int field here, and it reads 0 when never set, so an absent value looks
     * the same as an explicit 0.
     */
    private int isExsist;
    private String note;
    private String saleId;
    /**
     * shopPrice and surveyPrice are Strings, so comparing or summing them needs parsing first, and
     * a missing price is null rather than zero.
     */
    private String shopPrice;
    private String spec;
    private String surveyPrice;
    private String unitName;

    public String getBarcode() {
        return barcode;
    }

    public String getDisplayId() {
        return displayId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getId() {
        return id;
    }

    public String getImgs() {
        return imgs;
    }

    public int getIsExsist() {
        return isExsist;
    }

    public String getNote() {
        return note;
    }

    public String getSaleId() {
        return saleId;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public String getSpec() {
        return spec;
    }

    public String getSurveyPrice() {
        return surveyPrice;
    }

    public String getUnitName() {
        return unitName;
    }
}
