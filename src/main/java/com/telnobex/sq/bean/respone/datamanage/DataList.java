/*
 * Describes one row with an id, a name, start and end times as strings, two generic text fields, a
 * store string and two integer values.
 */
package com.telnobex.sq.bean.respone.datamanage;

public class DataList {
    /**
     * Int, so an absent count reads as 0.
     */
    private int coun;
    private String endTime;
    private String field1;
    private String field2;
    /**
     * Int status with no range check in this class; an absent value reads as 0.
     */
    private int finalStatus;
    private String id;
    private String name;
    private String startTime;
    private String storeStr;

    public int getCoun() {
        return coun;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getField1() {
        return field1;
    }

    public String getField2() {
        return field2;
    }

    public int getFinalStatus() {
        return finalStatus;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStoreStr() {
        return storeStr;
    }
}
