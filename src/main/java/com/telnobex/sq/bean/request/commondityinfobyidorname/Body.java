/*
 * Carries five plain string values for a lookup request, paging values among them, written only
 * through setters and never read back here.
 */
package com.telnobex.sq.bean.request.commondityinfobyidorname;

public class Body {

    private String counts;
    private String goods;
    private String page;
    private String type;
    private String userId;

    public void setCounts(String counts) {
        this.counts = counts;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    /**
     * page is kept as text rather than a number, so any value passes through unchecked, and an
     * unset page stays null.
     */
    public void setPage(String page) {
        this.page = page;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
