/*
 * Carries one check-point assessment record: a dimension id, plan, focus, review and render texts,
 * and a type code, each exposed through plain accessors that store and return values unchanged.
 */
package com.telnobex.sq.bean.request.checking;

/**
 * 检查点考核
 * dimensionId  维度id
 * plan     今日点检计划
 * focus    点检重点
 * review   前日点检复盘
 * type     类型
 */

public class ReportData {
    private int dimensionId;
    private String plan;
    private String focus;
    private String review;

    /**
     * render has no entry in the class comment above; like the other text fields it is null until
     * set.
     */
    private String render;

    public String getRender() {
        return render;
    }

    public void setRender(String render) {
        this.render = render;
    }

    /**
     * Declared after the render accessors but part of the same record; as an int it defaults to 0.
     */
    private int type;
    public void setDimensionId(int dimensionId) {
        this.dimensionId = dimensionId;
    }
    public int getDimensionId() {
        return dimensionId;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }
    public String getPlan() {
        return plan;
    }

    public void setFocus(String focus) {
        this.focus = focus;
    }
    public String getFocus() {
        return focus;
    }

    public void setReview(String review) {
        this.review = review;
    }
    public String getReview() {
        return review;
    }

    public void setType(int type) {
        this.type = type;
    }
    public int getType() {
        return type;
    }
}
