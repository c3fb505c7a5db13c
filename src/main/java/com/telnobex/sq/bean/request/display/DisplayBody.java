/*
 * Carries values for a display request: search text, a time range, a store id and id list, paging
 * ints and an optional nested SqToolClDisplay. Setters store arguments unchanged.
 */
package com.telnobex.sq.bean.request.display;

import com.telnobex.sq.bean.respone.display.GoodsList;
import java.util.List;

public class DisplayBody {

    private String barCode;
    private String endTime;
    /**
     * Elements are of the GoodsList type from the response bean package, not a request-side type,
     * and the list is stored by reference.
     */
    private List<GoodsList> goodsList;
    private String id;
    /**
     * limit and page are ints and default to 0 if never set.
     */
    private int limit;
    private String name;
    private int page;
    /**
     * Nested object kept as given; its own status is an int while this body's status is a String.
     */
    private SqToolClDisplay sqToolClDisplay;
    private String startTime;
    private String status;
    private String storeId;
    private List<String> storeIds;

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGoodsList(List<GoodsList> goodsList) {
        this.goodsList = goodsList;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSqToolClDisplay(SqToolClDisplay sqToolClDisplay) {
        this.sqToolClDisplay = sqToolClDisplay;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreIds(List<String> storeIds) {
        this.storeIds = storeIds;
    }
}
