package com.telnobex.sq.sh.model;

import com.telnobex.sq.bean.respone.userbelongstores.Data;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class StoreFilter {
    private String startDate;
    private String endDate;
    Data store;
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    private long timestamp;



    /**
     * startDate defaults to yesterday as yyyy-MM-dd, in the default time zone. endDate stays null.
     */
    public StoreFilter() {
        Date date = new Date();
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        // Calendar.add rolls back across month and year, so on the 1st it yields the previous
        // month's last day.
        cal.add(Calendar.DATE, -1);
        date = cal.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        startDate = dateFormat.format(date);
        // Placeholder store with an empty id and the all-stores label.
        store = new  Data();
        store.setStoreId("");
        store.setStoreName("全部门店");
    }

    public Data getStore() {
        return store;
    }

    public void setStore(Data store) {
        this.store = store;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }
}
