/*
 * One noted goods row with its own id, goods id, barcode, name, spec, unit and a free-text remark;
 * unlike SqToolGnGoods, it has no price field.
 */
package com.telnobex.sq.bean.respone.goodsnotes;

public class NoteGoods {
    private String barcode;
    private String goodsId;
    private String goodsName;
    private String id;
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

    public String getId() {
        return id;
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
