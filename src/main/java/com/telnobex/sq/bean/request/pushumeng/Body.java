/*
 * Holds message-list parameters: an alert type, an id, a read flag, paging and a user id.
 */
package com.telnobex.sq.bean.request.pushumeng;

public class Body {

    private Integer alertType;
    private String id;
    private String isRead;
    /**
     * limit and page are Strings here and alertType is an Integer, so each stays null when unset,
     * and paging numbers are passed as text, e.g. "20".
     */
    private String limit;
    private String page;
    private String userId;

    public void setAlertType(Integer alertType) {
        this.alertType = alertType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
