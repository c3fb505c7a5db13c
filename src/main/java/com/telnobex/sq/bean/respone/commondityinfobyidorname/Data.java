/*
 * Holds one match from a commodity lookup by ID or name: a count, the numeric ID, an index flag
 * and the name, each set and read without checks.
 */
package com.telnobex.sq.bean.respone.commondityinfobyidorname;

public class Data {
    /**
     * 类型条数
     */
    private int num;

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    /**
     * 品类名id
     */
    private long GoodsID;

    /**
     * IDs are longs, so values beyond the int range fit; an unset ID reads as 0, not null.
     */
    public void setGoodsID(long GoodsID) {
        this.GoodsID = GoodsID;
    }

    public long getGoodsID() {
        return GoodsID;
    }

    /**
     * 品类编号
     */
    private String IndexFlag;

    public void setIndexFlag(String IndexFlag) {
        this.IndexFlag = IndexFlag;
    }

    public String getIndexFlag() {
        return IndexFlag;
    }

    /**
     * 品类名
     */
    private String GoodsName;

    public void setGoodsName(String GoodsName) {
        this.GoodsName = GoodsName;
    }

    public String getGoodsName() {
        return GoodsName;
    }
}
