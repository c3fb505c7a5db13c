/*
 * Request body carrying goods identifiers (goods id and bar code), a separate id string, and two
 * nested objects of types SqToolGnNote and SqToolGnGoods, each held by reference and null until
 * set.
 */
package com.telnobex.sq.bean.request.goodsnotes;

public class GoodsNotesBody {

    private String goodsId;//商品id

    private String barCode;//商品条码

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    /**
     * Held as given, so the getter returns the same instance the setter received.
     */
    private SqToolGnNote sqToolGnNote;

    public SqToolGnNote getSqToolGnNote() {
        return sqToolGnNote;
    }

    public void setSqToolGnNote(SqToolGnNote sqToolGnNote) {
        this.sqToolGnNote = sqToolGnNote;
    }

    /**
     * Distinct from goodsId; nothing here links the two values.
     */
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private SqToolGnGoods sqToolGnGoods ;

    public void setSqToolGnGoods(SqToolGnGoods sqToolGnGoods) {
        this.sqToolGnGoods = sqToolGnGoods;
    }

    public SqToolGnGoods getSqToolGnGoods() {
        return sqToolGnGoods;
    }
}
