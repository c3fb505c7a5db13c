/*
 * Filter state for a store screen: a date range, a selected store record, goods and comfix
 * identifiers, and free text for condition and detail. The constructor presets the start date to
 * yesterday and the store to a placeholder record with an empty id. The other fields start at null
 * or zero.
 */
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

    /**
     * Plain long with no unit enforced here; it starts at 0, as do goodsId and id.
     */
    private long timestamp;
    private long goodsId;
    private String goodsName;
    private long id;
    private String name;
    private String comfixId;
    private String comfixName;
    private String condition;
    private String detail;



    /**
     * Subtracting one day through Calendar.add rolls month and year boundaries back correctly. The
     * result is formatted as yyyy-MM-dd in the default time zone. endDate is left null, so only
     * the start is preset.
     */
    public StoreFilter() {
        Date date = new Date();
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        cal.add(Calendar.DATE, -1);
        date = cal.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        startDate = dateFormat.format(date);
        // Placeholder store with an empty id and the label 全部门店, so a default filter has a store
        // object rather than null.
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

    public long getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(long goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComfixId() {
        return comfixId;
    }

    public void setComfixId(String comfixId) {
        this.comfixId = comfixId;
    }

    public String getComfixName() {
        return comfixName;
    }

    public void setComfixName(String comfixName) {
        this.comfixName = comfixName;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
