/*
 * Carries one checking-report record: a nested SqFpReport, lists of Comments, Questions, DateSets
 * and RenderList entries, a single DateSet, and flat copies of the same sales fields that DateSet
 * and DateSets hold. Every member is a private field with a plain getter and setter. Nothing is
 * computed, validated or copied, so callers fill the record through setters and read it back
 * through getters in any order. Sales amounts, rates and dates are mostly strings, while flags,
 * types and ids are ints that read as 0 until set.
 */
package com.telnobex.sq.bean.respone.checking;

import java.util.Date;
import java.util.List;

public class CheckingData {

    /**
     * isOpen is a String while isDelete and isDeposit are ints, so checks on the first need string
     * comparison and checks on the others need numeric comparison.
     */
    private String isOpen;
    private int flag;
    private int type;
    private String inWeekPlan;
    private int replayId;
    private SqFpReport sqFpReport;
    /**
     * Money and rate values such as finishRate, salevalueRate, salevalue and targetValue are held
     * as text, so any sum or comparison needs parsing first.
     */
    private String finishRate;
    /**
     * The int ids and flags default to 0, so an unset id cannot be told apart from an id that
     * really is 0.
     */
    private int id;
    private String sweekYearCn;
    private String endDate8;
    private String sdate;
    private String content;
    private String startDate8;
    private String gmtModify;
    /**
     * The list fields start as null, not empty, so getComments(), getQuestions(), getDateSets()
     * and getRenderList() need a null check before iterating.
     */
    private List<Comments> comments;
    private DateSet dateSet;
    private List<Questions> questions;
    private List<DateSets> dateSets;
    private String focus;//本周工作重点
    private String stime;
    private int isDeposit;
    private String salevalueRate;
    private String sweekCn;
    private int isDelete;
    private String title;
    private String detail;
    private String userName;
    private String titlename;
    /**
     * titlename_1 and real_name keep the underscore in their accessors, so their JavaBeans
     * property names are titlename_1 and real_name.
     */
    private String titlename_1;
    private String real_name;
    private String salevalue;
    private String targetValue;
    private int flagBat;
    /**
     * datatype and datetype are two separate int fields that differ by one letter; their setters
     * and getters must not be swapped.
     */
    private int datatype;
    private int datetype;
    /**
     * This is the only Date field; stime is a String, and nothing here keeps the two in step.
     */
    private Date orderbystime;
    private List<RenderList> renderList;

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    /**
     * Returns the held list itself, so adding or removing items through it changes this object.
     */
    public List<RenderList> getRenderList() {
        return renderList;
    }

    public void setRenderList(List<RenderList> renderList) {
        this.renderList = renderList;
    }

    public String getTitlename() {
        return titlename;
    }

    public void setTitlename(String titlename) {
        this.titlename = titlename;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    /**
     * Returns the stored Date reference, so calling a setter on the returned Date also alters this
     * record.
     */
    public Date getOrderbystime() {
        return orderbystime;
    }

    public void setOrderbystime(Date orderbystime) {
        this.orderbystime = orderbystime;
    }

    public String getTitlename_1() {
        return titlename_1;
    }

    public void setTitlename_1(String titlename_1) {
        this.titlename_1 = titlename_1;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getDatatype() {
        return datatype;
    }

    public void setDatatype(int datatype) {
        this.datatype = datatype;
    }

    public String getSalevalue() {
        return salevalue;
    }

    public void setSalevalue(String salevalue) {
        this.salevalue = salevalue;
    }

    public int getDatetype() {
        return datetype;
    }

    public void setDatetype(int datetype) {
        this.datetype = datetype;
    }

    public int getIsDeposit() {
        return isDeposit;
    }

    public void setIsDeposit(int isDeposit) {
        this.isDeposit = isDeposit;
    }

    public String getSalevalueRate() {
        return salevalueRate;
    }

    public void setSalevalueRate(String salevalueRate) {
        this.salevalueRate = salevalueRate;
    }

    public String getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(String targetValue) {
        this.targetValue = targetValue;
    }

    public String getFinishRate() {
        return finishRate;
    }

    public void setFinishRate(String finishRate) {
        this.finishRate = finishRate;
    }

    public String getInWeekPlan() {
        return inWeekPlan;
    }

    public void setInWeekPlan(String inWeekPlan) {
        this.inWeekPlan = inWeekPlan;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getSweekYearCn() {
        return sweekYearCn;
    }

    public void setSweekYearCn(String sweekYearCn) {
        this.sweekYearCn = sweekYearCn;
    }

    public int getFlagBat() {
        return flagBat;
    }

    public void setFlagBat(int flagBat) {
        this.flagBat = flagBat;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * dateSets and dateSet are distinct members of different types; the list holds DateSets items,
     * which add isDeposit to the DateSet fields.
     */
    public List<DateSets> getDateSets() {
        return dateSets;
    }

    public void setDateSets(List<DateSets> dateSets) {
        this.dateSets = dateSets;
    }

    public List<Comments> getComments() {
        return comments;
    }

    public void setComments(List<Comments> comments) {
        this.comments = comments;
    }

    public DateSet getDateSet() {
        return dateSet;
    }

    public void setDateSet(DateSet dateSet) {
        this.dateSet = dateSet;
    }

    public List<Questions> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Questions> questions) {
        this.questions = questions;
    }

    /**
     * The nested report is null until set, so chained calls such as getSqFpReport().getId() need a
     * null check.
     */
    public SqFpReport getSqFpReport() {
        return sqFpReport;
    }

    public void setSqFpReport(SqFpReport sqFpReport) {
        this.sqFpReport = sqFpReport;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * startDate8 and endDate8 are strings stored as given, with no check that the start comes
     * before the end.
     */
    public void setStartDate8(String startDate8) {
        this.startDate8 = startDate8;
    }

    public String getStartDate8() {
        return startDate8;
    }

    public void setReplayId(int replayId) {
        this.replayId = replayId;
    }

    public int getReplayId() {
        return replayId;
    }

    public void setSweekCn(String sweekCn) {
        this.sweekCn = sweekCn;
    }

    public String getSweekCn() {
        return sweekCn;
    }

    public void setGmtModify(String gmtModify) {
        this.gmtModify = gmtModify;
    }

    public String getGmtModify() {
        return gmtModify;
    }

    public void setEndDate8(String endDate8) {
        this.endDate8 = endDate8;
    }

    public String getEndDate8() {
        return endDate8;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public String getSdate() {
        return sdate;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }

    public String getFocus() {
        return focus;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
