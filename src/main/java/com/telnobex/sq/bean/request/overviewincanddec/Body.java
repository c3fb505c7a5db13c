/*
 * Holds four string parameters: department id, selected date, shop id and user id. Each setter
 * stores its argument unchanged, null included, and nothing here reads the values back.
 */
package com.telnobex.sq.bean.request.overviewincanddec;

public class Body {

    private String deptId;
    private String selectDate;
    private String shopId;
    private String userId;

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setSelectDate(String selectDate) {
        this.selectDate = selectDate;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
