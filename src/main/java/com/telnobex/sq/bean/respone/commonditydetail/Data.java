/*
 * Groups the three parts of a commodity detail response: per-store sales rows, per-period trend
 * rows and one summary record.
 */
package com.telnobex.sq.bean.respone.commonditydetail;

import java.util.List;

public class Data {

    private List<BranchsSaleList> branchsSaleList;

    private List<GoodsTimeTypeList> goodsTimeTypeList;

    private GoodsDetaiOne goodsDetaiOne;

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * holder; it is null until the setter runs.
     */
    public List<BranchsSaleList> getBranchsSaleList() {
        return branchsSaleList;
    }

    public void setBranchsSaleList(List<BranchsSaleList> branchsSaleList) {
        this.branchsSaleList = branchsSaleList;
    }

    public List<GoodsTimeTypeList> getGoodsTimeTypeList() {
        return goodsTimeTypeList;
    }

    public void setGoodsTimeTypeList(List<GoodsTimeTypeList> goodsTimeTypeList) {
        this.goodsTimeTypeList = goodsTimeTypeList;
    }

    public GoodsDetaiOne getGoodsDetaiOne() {
        return goodsDetaiOne;
    }

    public void setGoodsDetaiOne(GoodsDetaiOne goodsDetaiOne) {
        this.goodsDetaiOne = goodsDetaiOne;
    }
}
