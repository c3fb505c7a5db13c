/*
 * Bundles six values for one main record nested in CruiseShopBody; all but one are strings stored
 * exactly as passed.
 */
package com.telnobex.sq.bean.request.cruiseshop;

public class SqToolXjMain {

    private String isSelfCheck;
    private String location;
    /**
     * operationState is a primitive int, so an object whose setter was never called holds 0 rather
     * than null.
     */
    private int operationState;
    private String sheetId;
    private String storeId;
    private String timeRange;

    public void setIsSelfCheck(String isSelfCheck) {
        this.isSelfCheck = isSelfCheck;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOperationState(int operationState) {
        this.operationState = operationState;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTimeRange(String timeRange) {
        this.timeRange = timeRange;
    }
}
