/*
 * Carries one goods line as string fields with plain accessors: name, unit, identifiers,
 * quantities, a crtTime value and a second group of chg-prefixed values. It implements
 * Serializable, so instances can go through Java serialization as long as every field stays
 * serializable; all current fields are Strings. Nothing is derived or validated, and unset fields
 * read null.
 */
package com.telnobex.sq.bean.respone.freshassistant;

import java.io.Serializable;

public class GoodsList implements Serializable {

    private String goodsName;
    private String unitName;
    private String goodsUid;
    private String goodsId;
    /**
     * This quantity is held as text, so any numeric use needs parsing; nothing here rejects null,
     * empty or non-numeric values.
     */
    private String needStoreNum;;//采购量
    private String allStoreNum;//成品库存
    /**
     * This rate is stored exactly as given, with no numeric format or range check.
     */
    private String chgRate;//自销转比率
    /**
     * This status is free text rather than a boolean, and its accepted values are not checked
     * here.
     */
    private String chgStatusOut;//是否进出货自销转
    private String chgUnitName; //自销转单位
    /**
     * chgGoodsId and chgGoodsName are independent of goodsId and goodsName; setting one group
     * never changes the other.
     */
    private String chgGoodsId; // 自销转商品id
    private String chgGoodsName; // 自销转商品名称
    /**
     * This is stored as a raw string; no date parsing happens on set or get.
     */
    private String crtTime; // 要货时间

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public String getChgGoodsName() {
        return chgGoodsName;
    }

    public void setChgGoodsName(String chgGoodsName) {
        this.chgGoodsName = chgGoodsName;
    }

    public String getChgGoodsId() {
        return chgGoodsId;
    }

    public void setChgGoodsId(String chgGoodsId) {
        this.chgGoodsId = chgGoodsId;
    }

    public String getChgUnitName() {
        return chgUnitName;
    }

    public void setChgUnitName(String chgUnitName) {
        this.chgUnitName = chgUnitName;
    }

    public String getChgStatusOut() {
        return chgStatusOut;
    }

    public void setChgStatusOut(String chgStatusOut) {
        this.chgStatusOut = chgStatusOut;
    }


    public String getNeedStoreNum() {
        return needStoreNum;
    }

    public void setNeedStoreNum(String needStoreNum) {
        this.needStoreNum = needStoreNum;
    }



    public String getGoodsUid() {
        return goodsUid;
    }

    public void setGoodsUid(String goodsUid) {
        this.goodsUid = goodsUid;
    }

    public String getAllStoreNum() {
        return allStoreNum;
    }

    public void setAllStoreNum(String allStoreNum) {
        this.allStoreNum = allStoreNum;
    }



    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }



    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }


    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getChgRate() {
        return chgRate;
    }

    public void setChgRate(String chgRate) {
        this.chgRate = chgRate;
    }
}
