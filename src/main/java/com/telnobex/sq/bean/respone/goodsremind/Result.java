/*
 * Holds one reminder result record: a boolean change flag and nine String fields, including
 * current and set values, an alert status, and several id and name fields. All are plain getters
 * and setters.
 */
package com.telnobex.sq.bean.respone.goodsremind;

public class Result {
    private boolean isChange;

    private String currentValue;

    private String equaName;
    private String id;
    private String normName;
    /**
     * isOnece and alertStatus are Strings rather than booleans, so any text set is kept unchecked.
     * Like the other Strings, they stay null until set.
     */
    private String isOnece;
    private String setValue;
    private String normId;

    private String equaId;

    private String alertStatus;

    /**
     * The getter is isChange() and the setter setChange, so bean introspection names this property
     * change while the field itself is isChange. A getter-based mapper and a field-based one
     * therefore see different names.
     */
    public boolean isChange() {
        return isChange;
    }

    public void setChange(boolean change) {
        isChange = change;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public String getEquaName() {
        return equaName;
    }

    public void setEquaName(String equaName) {
        this.equaName = equaName;
    }

    /**
     * In this class the setter comes before the getter for each field from id onward. The order
     * has no effect on behaviour.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setNormName(String normName) {
        this.normName = normName;
    }

    public String getNormName() {
        return normName;
    }

    public void setIsOnece(String isOnece) {
        this.isOnece = isOnece;
    }

    public String getIsOnece() {
        return isOnece;
    }

    public void setSetValue(String setValue) {
        this.setValue = setValue;
    }

    public String getSetValue() {
        return setValue;
    }

    public void setNormId(String normId) {
        this.normId = normId;
    }

    public String getNormId() {
        return normId;
    }

    public void setEquaId(String equaId) {
        this.equaId = equaId;
    }

    public String getEquaId() {
        return equaId;
    }

    public void setAlertStatus(String alertStatus) {
        this.alertStatus = alertStatus;
    }

    public String getAlertStatus() {
        return alertStatus;
    }
}
