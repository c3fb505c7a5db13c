/*
 * Mutable bean for one goods entry in a selection list. It holds the entry's id and name, the
 * querycommonditybyid Data behind it, the selected and top flags, and reminder and focus fields.
 */
package com.telnobex.sq.sh.model;

import com.telnobex.sq.bean.respone.querycommonditybyid.Data;

public class GoodsSelection {

    private String goodsName;
    private String goodsId;
    /**
     * Stored separately from goodsId and goodsName; setGoods does not update them, so the three
     * can drift apart unless set together.
     */
    private Data goods;
    /**
     * Starts false, as does top.
     */
    private boolean selected;
    private boolean top;
    /**
     * The reminder and focus values, isFocus included, are kept as Strings and start null; nothing
     * here checks their content.
     */
    private String remindState;
    private String remindContent;
    private String focusId;
    private String isFocus;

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

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getRemindState() {
        return remindState;
    }

    public void setRemindState(String remindState) {
        this.remindState = remindState;
    }

    public String getRemindContent() {
        return remindContent;
    }

    public void setRemindContent(String remindContent) {
        this.remindContent = remindContent;
    }

    public String getFocusId() {
        return focusId;
    }

    public void setFocusId(String focusId) {
        this.focusId = focusId;
    }

    public String getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(String isFocus) {
        this.isFocus = isFocus;
    }
}
