/*
 * Unlike the read-only beans around it, this class has a setter for each of its five fields, so
 * callers can build or edit goods rows directly.
 */
package com.telnobex.sq.bean.respone.display;

public class GoodsList {
    private String barcode;
    private String goodsName;
    private String price;
    /**
     * Sales number, quota and price are strings, so any arithmetic needs a parse first, and that
     * parse fails on non-numeric text.
     */
    private String saleNum;
    private String saleQuota;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(String saleNum) {
        this.saleNum = saleNum;
    }

    public String getSaleQuota() {
        return saleQuota;
    }

    public void setSaleQuota(String saleQuota) {
        this.saleQuota = saleQuota;
    }
}
