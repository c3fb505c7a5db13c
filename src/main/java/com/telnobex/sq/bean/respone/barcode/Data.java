/*
 * Read-only record of a bar code with its goods id and goods name, all Strings.
 */
package com.telnobex.sq.bean.respone.barcode;

public class Data {
    private String barCode;
    private String goodsId;
    private String goodsName;

    public String getBarCode() {
        return barCode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }
}
