/*
 * Request body for task records with a title, several user ids, text summaries and money figures,
 * plus status, type and config fields. Every field is an independent value with a plain getter and
 * setter, so a caller fills only what its request needs and the rest stays null. Money and point
 * amounts are strings, while number and type are boxed Integers, so null is possible for both
 * kinds and any arithmetic needs parsing or unboxing first.
 */
package com.telnobex.sq.bean.request.integral;

public class IntegralBody {

    private String title;//任务标题

    private String userId;//用户id

    private String itemId;//我方项目运营负责人ID

    private String mainDetail;//任务摘要

    /**
     * The money fields and inCome are text, not numbers, so parse them before comparing or
     * summing.
     */
    private String moneyDetail;//个人获利

    private String inCome;//总营收

    private String createUserId;//由谁创建的

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setMainDetail(String mainDetail) {
        this.mainDetail = mainDetail;
    }

    public String getMainDetail() {
        return mainDetail;
    }

    public void setMoneyDetail(String moneyDetail) {
        this.moneyDetail = moneyDetail;
    }

    public String getMoneyDetail() {
        return moneyDetail;
    }

    public void setCreateUserId(String createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserId() {
        return createUserId;
    }

    public String getTransferUserId() {
        return transferUserId;
    }

    public void setTransferUserId(String transferUserId) {
        this.transferUserId = transferUserId;
    }

    private String transferUserId ;

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    /**
     * Boxed, so getNumber may return null; unboxing it into an int on an unset body throws
     * NullPointerException.
     */
    private Integer number ;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    private String projectId ;

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    /**
     * Points are kept as a string, like the money fields.
     */
    private String point ;

    public String getTitleDetail() {
        return titleDetail;
    }

    public void setTitleDetail(String titleDetail) {
        this.titleDetail = titleDetail;
    }

    private String titleDetail ;

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    private String offerId ;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Boxed like number, so getType can return null when unset.
     */
    private Integer type ;

    public String getPrjectId() {
        return prjectId;
    }

    public void setPrjectId(String prjectId) {
        this.prjectId = prjectId;
    }

    /**
     * A separate field from projectId; setting one does not change the other.
     */
    private String prjectId ;

    public void setInCome(String inCome) {
        this.inCome = inCome;
    }

    public String getInCome() {
        return inCome;
    }

    /**
     * checkStatus and reMsg are plain strings with no fixed set of values enforced here.
     */
    private String checkStatus ;

    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    private String reMsg ;

    public String getReMsg() {
        return reMsg;
    }

    public void setReMsg(String reMsg) {
        this.reMsg = reMsg;
    }
    /**
     * configCode is also a free string, null until set.
     */
    private String configCode ;
    public String getConfigCode() {
        return configCode;
    }

    public void setConfigCode(String configCode) {
        this.configCode = configCode;
    }
}
