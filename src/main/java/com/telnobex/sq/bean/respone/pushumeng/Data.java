/*
 * Read-only message record of thirteen fields, mostly Strings. crtDate is a long and isRead an
 * int, and isRead is the only field with a setter.
 */
package com.telnobex.sq.bean.respone.pushumeng;

public class Data {
    private String askChar;
    private String askId;
    private String content;
    private String contentText;
    /**
     * createDate is a String, while crtDate on the next line is a primitive long. The two are held
     * separately and never converted into each other here.
     */
    private String createDate;
    private long crtDate;
    private String id;
    private int isRead;
    private String modelName;
    private String modelType;
    private String reportName;
    private String reportUrl;
    private String title;

    public String getAskChar() {
        return askChar;
    }

    public String getAskId() {
        return askId;
    }

    public String getContent() {
        return content;
    }

    public String getContentText() {
        return contentText;
    }

    public String getCreateDate() {
        return createDate;
    }

    public long getCrtDate() {
        return crtDate;
    }

    public String getId() {
        return id;
    }

    public int getIsRead() {
        return isRead;
    }

    /**
     * This is the only mutator, so isRead can be changed in place on an existing instance, for
     * example from 0 to 1. Every other field keeps the value it was first filled with.
     */
    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelType() {
        return modelType;
    }

    public String getReportName() {
        return reportName;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getTitle() {
        return title;
    }
}
