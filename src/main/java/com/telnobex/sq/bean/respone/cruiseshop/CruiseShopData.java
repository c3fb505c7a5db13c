/*
 * Wide record shared by the CruiseShopBody and CruiseShopBodyList envelopes. It has scalar fields
 * for ids, names, times and ranges, three int counters, nested lists of CruiseCategoryList,
 * DataChart, CorrectRecords, CruiseItemsList and CruiseList, and single Problem and XjMain
 * objects. Only id and name have setters, so every other field keeps whatever was filled in from
 * outside the class, or null or 0 if nothing was.
 */
package com.telnobex.sq.bean.respone.cruiseshop;

import com.telnobex.sq.bean.respone.commonreport.Chart.DataChart;
import java.util.List;

public class CruiseShopData {
    /**
     * canDel is a String, so callers compare text rather than test a boolean.
     */
    private String canDel;
    private int categoryCount;
    private List<CruiseCategoryList> categoryList;
    private String categoryName;
    /**
     * classlist holds DataChart rows from the commonreport Chart package, not CruiseCategoryList
     * entries.
     */
    private List<DataChart> classlist;
    private List<CorrectRecords> correctRecords;
    private String desc;
    private String gmtCreate;
    private String id;
    private String img;
    private List<CruiseItemsList> itemsList;
    /**
     * list nests CruiseList records, each with its own names and counters, inside this record.
     */
    private List<CruiseList> list;
    private String mainId;
    private String name;
    /**
     * problem is a nested object and problemId is a separate String, and nothing here keeps the
     * two consistent.
     */
    private Problem problem;
    private String problemId;
    /**
     * range and timeRange are two separate Strings, and no parsing or link between them is done
     * here.
     */
    private String range;
    private String roleName;
    /**
     * routingNum, selfcheckNum and temporaryNum are ints that read 0 when never filled, so an
     * absent count looks like zero.
     */
    private int routingNum;
    private int selfcheckNum;
    private String sheetName;
    private String storeId;
    private String storeName;
    private int temporaryNum;
    private String timeRange;
    private String topicId;
    private String topicName;
    private String userName;
    private XjMain xjMain;

    public String getCanDel() {
        return canDel;
    }

    public int getCategoryCount() {
        return categoryCount;
    }

    public List<CruiseCategoryList> getCategoryList() {
        return categoryList;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<DataChart> getClasslist() {
        return classlist;
    }

    public List<CorrectRecords> getCorrectRecords() {
        return correctRecords;
    }

    public String getDesc() {
        return desc;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getId() {
        return id;
    }

    /**
     * id and name are the only fields that can be replaced after the object is filled.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public List<CruiseItemsList> getItemsList() {
        return itemsList;
    }

    public List<CruiseList> getList() {
        return list;
    }

    public String getMainId() {
        return mainId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Problem getProblem() {
        return problem;
    }

    public String getProblemId() {
        return problemId;
    }

    public String getRange() {
        return range;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getRoutingNum() {
        return routingNum;
    }

    public int getSelfcheckNum() {
        return selfcheckNum;
    }

    public String getSheetName() {
        return sheetName;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getTemporaryNum() {
        return temporaryNum;
    }

    public String getTimeRange() {
        return timeRange;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getUserName() {
        return userName;
    }

    public XjMain getXjMain() {
        return xjMain;
    }
}
