/*
 * Goods record with barcode, goods id, name, price, spec, unit and remark; it matches NoteGoods
 * except that it carries a price and has no id of its own.
 */
package com.telnobex.sq.bean.respone.goodsnotes;

public class SqToolGnGoods {
    private String barcode;
    private String goodsId;
    private String goodsName;
    private String price;
    private String remark;
    private String spec;
    private String unit;

    public String getBarcode() {
        return barcode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPrice() {
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public String getSpec() {
        return spec;
    }

    public String getUnit() {
        return unit;
    }
}
