/*
 * Combines one goods record (barcode, name, price, id) with its related lists. PtlDisplayList
 * entries from the assistant_market package fill both displayList and promotionList, while
 * goodsList and list use this package's GoodsList and DisplayList, and one SqToolClDisplay sits
 * alongside them.
 */
package com.telnobex.sq.bean.respone.display;

import com.telnobex.sq.bean.respone.assistant_market.PtlDisplayList;
import java.util.List;

public class Data {
    private String barCode;
    /**
     * The list holds boxed Integer values, so its elements can be null.
     */
    private List<Integer> btnList;
    private List<PtlDisplayList> displayList;
    private List<GoodsList> goodsList;
    private String goodsName;
    private String id;
    private List<DisplayList> list;
    private String price;
    private List<PtlDisplayList> promotionList;
    private SqToolClDisplay sqToolClDisplay;

    public String getBarCode() {
        return barCode;
    }

    public List<Integer> getBtnList() {
        return btnList;
    }

    public List<PtlDisplayList> getDisplayList() {
        return displayList;
    }

    public List<GoodsList> getGoodsList() {
        return goodsList;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getId() {
        return id;
    }

    public List<DisplayList> getList() {
        return list;
    }

    public String getPrice() {
        return price;
    }

    public List<PtlDisplayList> getPromotionList() {
        return promotionList;
    }

    public SqToolClDisplay getSqToolClDisplay() {
        return sqToolClDisplay;
    }
}
