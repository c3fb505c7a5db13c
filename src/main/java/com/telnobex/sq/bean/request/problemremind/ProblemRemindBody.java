/*
 * Holds the string fields of one entry (id, type id, status, detail, image, contact type, org id
 * and user id) next to device data and paging values, all set one by one.
 */
package com.telnobex.sq.bean.request.problemremind;

public class ProblemRemindBody {

    private String concatType;
    private String detail;
    private String id;
    private String img;
    /**
     * limit and page are boxed Integers, so unlike int fields they stay null when never set; an
     * unset value therefore differs from 0.
     */
    private Integer limit;
    private String modelId;
    private String orgId;
    /**
     * os, osVersion, modelId and sqVersion are independent strings, and none of them is filled in
     * automatically.
     */
    private String os;
    private String osVersion;
    private Integer page;
    private String sqVersion;
    private String status;
    private String typeId;
    private String userId;

    public void setConcatType(String concatType) {
        this.concatType = concatType;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setSqVersion(String sqVersion) {
        this.sqVersion = sqVersion;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
