/*
 * Holds one goods line as nine independently set strings, among them barcode, goods id, name,
 * price, spec, unit and remark.
 */
package com.telnobex.sq.bean.request.goodsnotes;

public class SqToolGnGoods {

    private String barcode;
    private String goodsId;
    private String goodsName;
    private String id;
    private String noteId;
    /**
     * Price is kept as a String, so no parsing or rounding happens here; a value such as "12.50"
     * is stored exactly as passed, and null is accepted.
     */
    private String price;
    private String remark;
    private String spec;
    private String unit;

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
