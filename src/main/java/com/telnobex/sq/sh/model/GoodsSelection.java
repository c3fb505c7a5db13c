package com.telnobex.sq.sh.model;

import com.telnobex.sq.bean.respone.querycommonditybyid.Data;

/**
 * One goods entry in a selection: its id, its name, the response Data, and a selected flag that
 * starts false.
 */
public class GoodsSelection {

    private String goodsName;
    private String goodsId;
    private Data goods;
    private boolean selected;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public Data getGoods() {
        return goods;
    }

    public void setGoods(Data goods) {
        this.goods = goods;
    }


    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
