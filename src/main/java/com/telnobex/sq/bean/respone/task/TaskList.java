/*
 * Holds one task record as a plain data object. Every field is private and reached only through a
 * getter and setter that read or assign it directly, with no checks, parsing or defaults, so any
 * field never set reads as null. Almost all values, including counts, times and flags, are kept as
 * Strings; only files and dynamics are lists, of Files and Dynamics objects. Several fields sit
 * side by side with near-equal names, such as repcontent and repContent or crtTime and createTime.
 * Each has its own storage, so writing one never changes the other.
 */
package com.telnobex.sq.bean.respone.task;

import java.util.List;

public class TaskList {
    private String addType;
    private String filesUrl;
    private String donTime;
    private String createTime;
    private String categoryId;
    private String createUser;
    private String isDelay;
    private String contents;
    /**
     * The list reference passed to setFiles is stored as is, so later changes to that list show
     * through getFiles. The three numbered file slots below are separate fields and are not filled
     * from this list.
     */
    private List<Files> files;
    private String finalStat;
    private String userStat;
    /**
     * Stored and returned by reference, like files, and null until setDynamics runs.
     */
    private List<Dynamics> dynamics;
    private String dutyId;
    private String limitWeek;
    /**
     * fileurl1 to fileurl3 pair with filename1 to filename3 and filetype1 to filetype3 by their
     * digit; nothing here ties the three groups together or to files.
     */
    private String fileurl1;
    private String crtTime;
    private String reptype;
    private String mainId;
    private String filename1;
    /**
     * Distinct from the repContent field declared further down: getRepcontent and getRepContent
     * differ only in letter case and return different fields.
     */
    private String repcontent;
    private String fileurl3;
    private String filetype2;
    private String crtUserId;
    private String filetype1;
    private String filename2;
    private String filename3;
    private String fileurl2;
    private String userName;
    private String serialId;
    private String filetype3;
    private String limitTime;
    private String id;
    /**
     * Kept as text, like trendscount and Num, so a caller needing a number must parse it and
     * handle null or non-numeric text itself.
     */
    private String replaycount;
    private String trendscount;
    /**
     * Upper-case field name; its accessors are getNum and setNum.
     */
    private String Num;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getFinalType() {
        return finalType;
    }

    public void setFinalType(String finalType) {
        this.finalType = finalType;
    }

    /**
     * Declared between accessors, as are ismyself, stat and repContent; this placement does not
     * change behaviour, and they are ordinary private fields.
     */
    private String finalType;

    private String ismyself;

    public String getIsmyself() {
        return ismyself;
    }

    public void setIsmyself(String ismyself) {
        this.ismyself = ismyself;
    }

    public String getReplaycount() {
        return replaycount;
    }

    public void setReplaycount(String replaycount) {
        this.replaycount = replaycount;
    }

    public String getTrendscount() {
        return trendscount;
    }

    public void setTrendscount(String trendscount) {
        this.trendscount = trendscount;
    }

    public String getNum() {
        return Num;
    }

    public void setNum(String num) {
        // No this prefix is needed because the parameter num and the field Num differ in case, so
        // the name resolves to the field.
        Num = num;
    }

    public List<Dynamics> getDynamics() {
        return dynamics;
    }

    public void setDynamics(List<Dynamics> dynamics) {
        this.dynamics = dynamics;
    }

    public String getFinalStat() {
        return finalStat;
    }

    public void setFinalStat(String finalStat) {
        this.finalStat = finalStat;
    }

    public String getUserStat() {
        return userStat;
    }

    public void setUserStat(String userStat) {
        this.userStat = userStat;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    /**
     * Separate from finalStat and userStat; each of the three is set and read on its own.
     */
    private String stat;

    public String getRepContent() {
        return repContent;
    }

    public void setRepContent(String repContent) {
        this.repContent = repContent;
    }

    private String repContent;

    public String getDutyId() {
        return dutyId;
    }

    public void setDutyId(String dutyId) {
        this.dutyId = dutyId;
    }

    public String getLimitWeek() {
        return limitWeek;
    }

    public void setLimitWeek(String limitWeek) {
        this.limitWeek = limitWeek;
    }

    public String getFileurl1() {
        return fileurl1;
    }

    public void setFileurl1(String fileurl1) {
        this.fileurl1 = fileurl1;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public String getReptype() {
        return reptype;
    }

    public void setReptype(String reptype) {
        this.reptype = reptype;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getFilename1() {
        return filename1;
    }

    public void setFilename1(String filename1) {
        this.filename1 = filename1;
    }

    public String getRepcontent() {
        return repcontent;
    }

    public void setRepcontent(String repcontent) {
        this.repcontent = repcontent;
    }

    public String getFileurl3() {
        return fileurl3;
    }

    public void setFileurl3(String fileurl3) {
        this.fileurl3 = fileurl3;
    }

    public String getFiletype2() {
        return filetype2;
    }

    public void setFiletype2(String filetype2) {
        this.filetype2 = filetype2;
    }

    public String getCrtUserId() {
        return crtUserId;
    }

    public void setCrtUserId(String crtUserId) {
        this.crtUserId = crtUserId;
    }

    public String getFiletype1() {
        return filetype1;
    }

    public void setFiletype1(String filetype1) {
        this.filetype1 = filetype1;
    }

    public String getFilename2() {
        return filename2;
    }

    public void setFilename2(String filename2) {
        this.filename2 = filename2;
    }

    public String getFilename3() {
        return filename3;
    }

    public void setFilename3(String filename3) {
        this.filename3 = filename3;
    }

    public String getFileurl2() {
        return fileurl2;
    }

    public void setFileurl2(String fileurl2) {
        this.fileurl2 = fileurl2;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public String getFiletype3() {
        return filetype3;
    }

    public void setFiletype3(String filetype3) {
        this.filetype3 = filetype3;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddType() {
        return addType;
    }

    public void setAddType(String addType) {
        this.addType = addType;
    }

    /**
     * A single String held apart from the files list and the numbered fileurl fields; none of them
     * is derived from another.
     */
    public String getFilesUrl() {
        return filesUrl;
    }

    public void setFilesUrl(String filesUrl) {
        this.filesUrl = filesUrl;
    }

    public String getDonTime() {
        return donTime;
    }

    public void setDonTime(String donTime) {
        this.donTime = donTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getIsDelay() {
        return isDelay;
    }

    public void setIsDelay(String isDelay) {
        this.isDelay = isDelay;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this object.
     */
    public List<Files> getFiles() {
        return files;
    }

    public void setFiles(List<Files> files) {
        this.files = files;
    }

}
