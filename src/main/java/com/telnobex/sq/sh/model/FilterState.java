/*
 * Mutable holder for a filter screen's state: five filter strings, a page size, and a comfix
 * record with id, names, description and default flag. Every value is a String. The filters start
 * empty, pageSize starts as "2", and the comfix fields start null. getGroupId and setGroupId read
 * and write comfixId, so both pairs of accessors act on one field.
 */
package com.telnobex.sq.sh.model;

public class FilterState {

    private String filterA = "";
    private String filterB = "";
    private String filterC = "";
    private String filterD = "";
    private String filterE = "";
    /**
     * Held as a String, not a number; the default is the text "2".
     */
    private String pageSize = "2";
    private String comfixId;
    private String comfixName;
    private String newComfixName;
    private String descript;
    /**
     * A String, not a boolean; nothing here limits its values.
     */
    private String isDefault;

    public String getFilterA() {
        return filterA;
    }

    public void setFilterA(String filterA) {
        this.filterA = filterA;
    }

    public String getFilterB() {
        return filterB;
    }

    public void setFilterB(String filterB) {
        this.filterB = filterB;
    }

    public String getFilterC() {
        return filterC;
    }

    public void setFilterC(String filterC) {
        this.filterC = filterC;
    }

    public void setFilterE(String filterE) {
        this.filterE = filterE;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getFilterD() {
        return filterD;
    }

    public void setFilterD(String filterD) {
        this.filterD = filterD;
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

    public String getNewComfixName() {
        return newComfixName;
    }

    public void setNewComfixName(String newComfixName) {
        this.newComfixName = newComfixName;
    }

    /** The group's id is the comfix id: the settings screen sets it as that. */
    public String getGroupId() {
        return comfixId;
    }

    /**
     * Overwrites comfixId, so a later setComfixId replaces the value set here, and the other way
     * round.
     */
    public void setGroupId(String groupId) {
        this.comfixId = groupId;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
