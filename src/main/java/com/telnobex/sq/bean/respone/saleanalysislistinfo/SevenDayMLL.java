/*
 * Holds one product's Discount, Promotion and NormalSale figures as strings, keyed by GoodsID. The
 * class does no parsing or validation, so empty or non-numeric text passes through unchanged.
 */
package com.telnobex.sq.bean.respone.saleanalysislistinfo;

public class SevenDayMLL {
    /**
     * No relation between the three figure fields is enforced; each is set and read on its own.
     */
    private String Discount;

    private String Promotion;

    private String NormalSale;
    private String GoodsID;//	商品ID

    public String getPromotion() {
        return Promotion;
    }

    public void setPromotion(String Promotion) {
        this.Promotion = Promotion;
    }

    public String getGoodsID() {
        return GoodsID;
    }

    public void setGoodsID(String GoodsID) {
        this.GoodsID = GoodsID;
    }

    public String getNormalSale() {
        return NormalSale;
    }

    public void setNormalSale(String NormalSale) {
        this.NormalSale = NormalSale;
    }

    public String getDiscount() {
        return Discount;
    }

    public void setDiscount(String Discount) {
        this.Discount = Discount;
    }

}
