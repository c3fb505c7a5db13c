package com.telnobex.sq.sh.model;

/**
 * Holds the id of the goods group last selected on the goods page, shared by the whole process.
 */
public class SelectedGroupHolder {

    private static final SelectedGroupHolder instance = new SelectedGroupHolder();

    private String groupId;

    public static SelectedGroupHolder getInstance() {
        return instance;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
