/*
 * Task record that combines scalar fields with nested lists of buttons, child entries, copyers,
 * files, pointers and users, plus a MapPosition and a SqDutyMain object. Only id and name have
 * setters, so those two can be overwritten on an existing instance; every other field keeps the
 * value it was filled with. Counts such as allcount, replaycount and trendscount are Strings,
 * while isUserAuth, level and totalPage are ints.
 */
package com.telnobex.sq.bean.respone.task;

import java.util.List;

public class TaskData {
    private String addtype;
    private String allcount;
    private String beginDate;
    private List<ButtonList> buttonList;
    /**
     * Only java.util.List is imported, so ChildList here resolves to the task package's own type,
     * not the reportcates ChildList.
     */
    private List<ChildList> childList;
    private List<Copyers> copyers;
    private String deptId;
    private String endDate;
    private List<FileList> fileList;
    private String fileType;
    private String fileUrl;
    private String id;
    private int isUserAuth;
    private int level;
    private List<TaskList> list;
    private MapPosition mapPosition;
    private String name;
    /**
     * oldName sits beside name, and setName changes only name. After a rename, oldName therefore
     * still holds its earlier value.
     */
    private String oldName;
    private String pid;
    private List<Pointers> pointers;
    private String realName;
    private String replaycount;
    private String roleName;
    private SqDutyMain sqDutyMain;
    /**
     * totalPage is an int, so when it is absent it reads 0, not null.
     */
    private int totalPage;
    private String trendscount;
    private List<UserTree> userTree;

    public String getAddtype() {
        return addtype;
    }

    public String getAllcount() {
        return allcount;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public List<ButtonList> getButtonList() {
        return buttonList;
    }

    public List<ChildList> getChildList() {
        return childList;
    }

    public List<Copyers> getCopyers() {
        return copyers;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getEndDate() {
        return endDate;
    }

    public List<FileList> getFileList() {
        return fileList;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getId() {
        return id;
    }

    /**
     * Stores the given id directly with no check, so null or a duplicate id is accepted.
     */
    public void setId(String id) {
        this.id = id;
    }

    public int getIsUserAuth() {
        return isUserAuth;
    }

    public int getLevel() {
        return level;
    }

    public List<TaskList> getList() {
        return list;
    }

    public MapPosition getMapPosition() {
        return mapPosition;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOldName() {
        return oldName;
    }

    public String getPid() {
        return pid;
    }

    public List<Pointers> getPointers() {
        return pointers;
    }

    public String getRealName() {
        return realName;
    }

    public String getReplaycount() {
        return replaycount;
    }

    public String getRoleName() {
        return roleName;
    }

    public SqDutyMain getSqDutyMain() {
        return sqDutyMain;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getTrendscount() {
        return trendscount;
    }

    public List<UserTree> getUserTree() {
        return userTree;
    }
}
