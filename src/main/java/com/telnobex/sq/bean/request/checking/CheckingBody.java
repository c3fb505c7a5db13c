package com.telnobex.sq.bean.request.checking;

import java.util.List;

/**
 * Holds every field a request may fill: ids and type codes as strings, paging values, a Report, a
 * ReportData, and lists of ChartData and ReportQuestionData. Fields left unset stay null, and
 * there are no getters.
 */
public class CheckingBody {

    private String categoryType;
    private String cateType;
    private List<ChartData> chartData;
    private String comment;
    private String creator;
    /**
     * cType's setter is named setcType, with a lower-case c, so a search for setCType finds
     * nothing.
     */
    private String cType;
    private String dimensionId;
    private String id;
    private String isFinished;
    /**
     * limit and page are Integer, so unset they stay null rather than 0.
     */
    private Integer limit;
    private Integer page;
    /**
     * Nested objects and lists are stored as given, not copied, so changing them after the setter
     * call changes this body.
     */
    private Report report;
    private ReportData reportData;
    private String reportId;
    private List<ReportQuestionData> reportQuestionData;
    private String type;
    private String userId;

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    public void setChartData(List<ChartData> chartData) {
        this.chartData = chartData;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setcType(String cType) {
        this.cType = cType;
    }

    public void setDimensionId(String dimensionId) {
        this.dimensionId = dimensionId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsFinished(String isFinished) {
        this.isFinished = isFinished;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setReport(Report report) {
        this.report = report;
    }

    public void setReportData(ReportData reportData) {
        this.reportData = reportData;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setReportQuestionData(List<ReportQuestionData> reportQuestionData) {
        this.reportQuestionData = reportQuestionData;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
