/*
 * Holds four string fields, id, feedbackId, replyContent and gmtModified, each with a plain getter
 * and setter and no checks.
 */
package com.telnobex.sq.bean.respone.problemremind;

public class Replys {

    private String feedbackId;
    private String replyContent;
    private String id;
    /**
     * gmtModified is kept as raw text that nothing here parses or checks for format, and every
     * field is null until set.
     */
    private String gmtModified;

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    public String getFeedbackId() {
        return feedbackId;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public String getGmtModified() {
        return gmtModified;
    }

}
