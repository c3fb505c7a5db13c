/*
 * Holds one form entry nested in DataManaBodyRq: its id, config id, a time range as two strings, a
 * status and two generic fields. Every value is a String set without checks.
 */
package com.telnobex.sq.bean.request.datamanage;

public class DataForm {

    private String configId;
    private String endTime;
    private String field1;
    private String field2;
    private String id;
    /**
     * startTime and endTime are separate strings; nothing here checks that the start comes before
     * the end.
     */
    private String startTime;
    private String status;

    public void setConfigId(String configId) {
        this.configId = configId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setField1(String field1) {
        this.field1 = field1;
    }

    public void setField2(String field2) {
        this.field2 = field2;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
