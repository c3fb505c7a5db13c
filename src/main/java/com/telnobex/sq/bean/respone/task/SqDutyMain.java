/*
 * Carries one duty record and the data shown with it: identity and parent links, category and tag,
 * creator and checker, report fields, time and week strings, counters, int flags and a nested list
 * of TaskList items. Values are stored exactly as the setters receive them, with no parsing, so
 * date math, flag decoding and counting are left to callers. Counts are split across types:
 * finishCount is a String, while replaycount, copytocount, apptocount and trendscount are ints.
 */
package com.telnobex.sq.bean.respone.task;

import java.util.List;

public class SqDutyMain {

    private String categoryId;
    private String categoryName;
    private String id;
    private String contents;
    private String tagName;
    /**
     * rptName, rptUrl, rptId and rptParam are four separate strings. The bean never builds a URL
     * from rptParam, so any combining happens elsewhere.
     */
    private String rptName;
    private String rptUrl;
    private String copyName;
    /**
     * finishCount is text while the other counters are ints, so summing or comparing it needs
     * parsing and a null check.
     */
    private String finishCount;
    /**
     * The time fields (userPlanTime, finishTime, chkTime, lmtTime, donTime, crtTime) and the week
     * fields are all free-form Strings. distanceLimitTime is stored as given rather than computed
     * from lmtTime.
     */
    private String userPlanTime;
    private String crtUserName;
    private String finishTime;
    private String chkTime;
    private String lmtTime;
    private String distanceLimitTime;
    private String donUserId;
    private String donTime;
    /**
     * The int counters default to 0 when absent, which reads the same as a real count of zero.
     */
    private int replaycount;
    private String donWeek;
    private int copytocount;
    private String rptParam;
    /**
     * stat is a bare int code whose values are not defined in this class; it defaults to 0.
     */
    private int stat;
    private int apptocount;
    /**
     * The is* flags (isbyoneself, isbysms, ismyself, isbycheck, isbylimit) are ints, not booleans.
     * Callers test them against numbers, and any other value is stored without complaint.
     */
    private int isbyoneself;
    private int trendscount;
    private int isbysms;
    private String userPlanWeek;
    private int ismyself;

    /**
     * The setter keeps the list reference it is handed, so later changes to that list show through
     * getList. The field is null until set.
     */
    private List<TaskList> list;
    private String crtTime;
    /**
     * parentId and parentName are held side by side, with no check that the name belongs to the
     * id.
     */
    private String parentId;
    private String rptId;
    private int isbycheck;
    private String crtUserId;
    /**
     * serialId is an int here, as in Files, but a String in Copyers and MapPosition.
     */
    private int serialId;
    private String pointName;
    private String parentName;

    private String crtWeek;
    /**
     * This field name starts with a capital letter, unlike its neighbours, but the accessors are
     * still getLimitWeek and setLimitWeek.
     */
    private String LimitWeek;
    private String chkUserId;
    private int isbylimit;

    /**
     * Returns the same list object stored by setList, not a copy, so callers that modify it change
     * this bean's contents.
     */
    public List<TaskList> getList() {
        return list;
    }

    public void setList(List<TaskList> list) {
        this.list = list;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getRptName() {
        return rptName;
    }

    public void setRptName(String rptName) {
        this.rptName = rptName;
    }

    public String getRptUrl() {
        return rptUrl;
    }

    public void setRptUrl(String rptUrl) {
        this.rptUrl = rptUrl;
    }

    public String getCopyName() {
        return copyName;
    }

    public void setCopyName(String copyName) {
        this.copyName = copyName;
    }

    public String getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(String finishCount) {
        this.finishCount = finishCount;
    }

    public void setUserPlanTime(String userPlanTime) {
        this.userPlanTime = userPlanTime;
    }

    public String getUserPlanTime() {
        return userPlanTime;
    }

    public void setCrtUserName(String crtUserName) {
        this.crtUserName = crtUserName;
    }

    public String getCrtUserName() {
        return crtUserName;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setDistanceLimitTime(String distanceLimitTime) {
        this.distanceLimitTime = distanceLimitTime;
    }

    public String getDistanceLimitTime() {
        return distanceLimitTime;
    }

    public void setIsmyself(int ismyself) {
        this.ismyself = ismyself;
    }

    public int getIsmyself() {
        return ismyself;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setChkTime(String chkTime) {
        this.chkTime = chkTime;
    }

    public String getChkTime() {
        return chkTime;
    }

    public void setLmtTime(String lmtTime) {
        this.lmtTime = lmtTime;
    }

    public String getLmtTime() {
        return lmtTime;
    }

    public void setDonUserId(String donUserId) {
        this.donUserId = donUserId;
    }

    public String getDonUserId() {
        return donUserId;
    }

    public void setDonTime(String donTime) {
        this.donTime = donTime;
    }

    public String getDonTime() {
        return donTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setReplaycount(int replaycount) {
        this.replaycount = replaycount;
    }

    public int getReplaycount() {
        return replaycount;
    }

    public void setDonWeek(String donWeek) {
        this.donWeek = donWeek;
    }

    public String getDonWeek() {
        return donWeek;
    }

    public void setCopytocount(int copytocount) {
        this.copytocount = copytocount;
    }

    public int getCopytocount() {
        return copytocount;
    }

    public void setRptParam(String rptParam) {
        this.rptParam = rptParam;
    }

    public String getRptParam() {
        return rptParam;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setStat(int stat) {
        this.stat = stat;
    }

    public int getStat() {
        return stat;
    }

    public void setApptocount(int apptocount) {
        this.apptocount = apptocount;
    }

    public int getApptocount() {
        return apptocount;
    }

    public void setIsbyoneself(int isbyoneself) {
        this.isbyoneself = isbyoneself;
    }

    public int getIsbyoneself() {
        return isbyoneself;
    }

    public void setTrendscount(int trendscount) {
        this.trendscount = trendscount;
    }

    public int getTrendscount() {
        return trendscount;
    }

    public void setIsbysms(int isbysms) {
        this.isbysms = isbysms;
    }

    public int getIsbysms() {
        return isbysms;
    }

    public void setUserPlanWeek(String userPlanWeek) {
        this.userPlanWeek = userPlanWeek;
    }

    public String getUserPlanWeek() {
        return userPlanWeek;
    }

    public void setRptId(String rptId) {
        this.rptId = rptId;
    }

    public String getRptId() {
        return rptId;
    }

    public void setIsbycheck(int isbycheck) {
        this.isbycheck = isbycheck;
    }

    public int getIsbycheck() {
        return isbycheck;
    }

    public void setCrtUserId(String crtUserId) {
        this.crtUserId = crtUserId;
    }

    public String getCrtUserId() {
        return crtUserId;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getPointName() {
        return pointName;
    }

    public void setSerialId(int serialId) {
        this.serialId = serialId;
    }

    public int getSerialId() {
        return serialId;
    }

    public void setCrtWeek(String crtWeek) {
        this.crtWeek = crtWeek;
    }

    public String getCrtWeek() {
        return crtWeek;
    }

    public void setIsbylimit(int isbylimit) {
        this.isbylimit = isbylimit;
    }

    public int getIsbylimit() {
        return isbylimit;
    }

    /**
     * The field is assigned without this. because the parameter limitWeek differs in case from the
     * field LimitWeek. Renaming the parameter to LimitWeek would shadow the field and turn this
     * line into a self-assignment.
     */
    public void setLimitWeek(String limitWeek) {
        LimitWeek = limitWeek;
    }

    public String getLimitWeek() {
        return LimitWeek;
    }

    public void setChkUserId(String chkUserId) {
        this.chkUserId = chkUserId;
    }

    public String getChkUserId() {
        return chkUserId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getContents() {
        return contents;
    }

}
