/*
 * Holds every parameter a task request may carry: assign and duplicate lists, begin and end dates,
 * category and duty ids, attachments, paging, a report entry, a transfer target and user data.
 * Each setter stores its argument as given, so a caller sets only the fields its call needs and
 * leaves the rest at their defaults.
 */
package com.telnobex.sq.bean.request.task;

import java.util.List;

public class TaskBody {

    /**
     * Each List field keeps the caller's list by reference, not a copy, so adding to that list
     * after the setter call changes what this body holds. Lists that are never set stay null.
     */
    private List<String> addAssignList;
    private List<String> addDuplicateList;
    private List<String> assignList;
    private String beginDate;
    private String categoryId;
    private List<String> categoryIds;
    private String configCode;
    private List<String> duplicateList;
    private String dutyId;
    private DutyMain dutyMain;
    private String endDate;
    private String fastSelect;
    /**
     * Attachments can be given in several shapes: a FileList list, a Files list, a fileUrls list
     * of strings, and the single filename1/filetype1/fileurl1 trio. Each is set independently.
     */
    private List<FileList> fileList;
    private String filename1;
    private List<Files> files;
    /**
     * filetype1 is a String while FileList.filetype is an int, so the same type value is given as
     * text here and as a number there.
     */
    private String filetype1;
    private String fileurl1;
    private List<String> fileUrls;
    private String hastenNames;
    private String id;
    /**
     * limit and page are ints, so if never set they read as 0; reptype likewise defaults to 0.
     */
    private int limit;
    private List<String> list;
    private String mainId;
    private String name;
    private int page;
    private String plnTime;
    private String repcontent;
    private int reptype;
    private String serialId;
    private String stat;
    /**
     * transferUserId and transferUserName are set through separate setters, so nothing keeps the
     * id and the name matched.
     */
    private String transferUserId;
    private String transferUserName;
    private String type;
    private String userId;
    /**
     * userIds is a list while userId is a single string, and both can be set on the same body.
     */
    private List<String> userIds;
    private String userName;

    public void setAddAssignList(List<String> addAssignList) {
        this.addAssignList = addAssignList;
    }

    public void setAddDuplicateList(List<String> addDuplicateList) {
        this.addDuplicateList = addDuplicateList;
    }

    public void setAssignList(List<String> assignList) {
        this.assignList = assignList;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryIds(List<String> categoryIds) {
        this.categoryIds = categoryIds;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }

    public void setDuplicateList(List<String> duplicateList) {
        this.duplicateList = duplicateList;
    }

    public void setDutyId(String dutyId) {
        this.dutyId = dutyId;
    }

    public void setDutyMain(DutyMain dutyMain) {
        this.dutyMain = dutyMain;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setFastSelect(String fastSelect) {
        this.fastSelect = fastSelect;
    }

    public void setFileList(List<FileList> fileList) {
        this.fileList = fileList;
    }

    public void setFilename1(String filename1) {
        this.filename1 = filename1;
    }

    public void setFiles(List<Files> files) {
        this.files = files;
    }

    public void setFiletype1(String filetype1) {
        this.filetype1 = filetype1;
    }

    public void setFileurl1(String fileurl1) {
        this.fileurl1 = fileurl1;
    }

    public void setFileUrls(List<String> fileUrls) {
        this.fileUrls = fileUrls;
    }

    public void setHastenNames(String hastenNames) {
        this.hastenNames = hastenNames;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPlnTime(String plnTime) {
        this.plnTime = plnTime;
    }

    public void setRepcontent(String repcontent) {
        this.repcontent = repcontent;
    }

    public void setReptype(int reptype) {
        this.reptype = reptype;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public void setTransferUserId(String transferUserId) {
        this.transferUserId = transferUserId;
    }

    public void setTransferUserName(String transferUserName) {
        this.transferUserName = transferUserName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIds(List<String> userIds) {
        this.userIds = userIds;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
