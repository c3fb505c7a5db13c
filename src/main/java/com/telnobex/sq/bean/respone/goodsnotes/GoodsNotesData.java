/*
 * Describes one goods item (id, barcode, name, price, spec, unit) together with the noteGoods list
 * and two nested records, SqToolGnGoods and SqToolGnNote.
 */
package com.telnobex.sq.bean.respone.goodsnotes;

import java.util.List;

public class GoodsNotesData {
    /**
     * Spelled barCode here, while NoteGoods and SqToolGnGoods use barcode, so the getters differ:
     * getBarCode here versus getBarcode there.
     */
    private String barCode;
    private String goodsId;
    private String goodsName;
    private List<NoteGoods> noteGoods;
    private String price;
    private String spec;
    private SqToolGnGoods sqToolGnGoods;
    private SqToolGnNote sqToolGnNote;
    private String unit;

    public String getBarCode() {
        return barCode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public List<NoteGoods> getNoteGoods() {
        return noteGoods;
    }

    public String getPrice() {
        return price;
    }

    public String getSpec() {
        return spec;
    }

    public SqToolGnGoods getSqToolGnGoods() {
        return sqToolGnGoods;
    }

    public SqToolGnNote getSqToolGnNote() {
        return sqToolGnNote;
    }

    public String getUnit() {
        return unit;
    }
}
