/*
 * Carries askKey and paramChr like the quick report body, plus type, isNew and title strings, all
 * plain fields filled through setters.
 */
package com.telnobex.sq.bean.request.record;

public class RecordBody {

    private String askKey;
    private String paramChr;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String type;

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public String getIsNew() {
        return isNew;
    }

    /**
     * isNew is a String rather than a boolean, so no true or false form is fixed here.
     */
    private String isNew;
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getAskKey() {
        return askKey;
    }

    public void setAskKey(String askKey) {
        this.askKey = askKey;
    }

    public String getParamChr() {
        return paramChr;
    }

    public void setParamChr(String paramChr) {
        this.paramChr = paramChr;
    }
}
