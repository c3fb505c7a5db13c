/*
 * Declares the operations a daily-check screen can ask for: loading, saving and updating reports,
 * adding and deleting comments, paging through replies, and looking up goods data, plans, dates,
 * weeks and solutions. Every method returns void, so results must reach the caller some other way.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;
import com.telnobex.sq.bean.request.checking.ChartData;
import com.telnobex.sq.bean.request.checking.Report;
import com.telnobex.sq.bean.request.checking.ReportData;
import com.telnobex.sq.bean.request.checking.ReportQuestionData;

import java.util.List;

/**
 * Requests of the daily check screens. Implementers must also implement Releasable.
 */
public interface ReportView2 extends Releasable {
    void updateReport(Report report, List<ReportQuestionData> reportQuestionData);

    void deleteComment(String idStr);

    /**
     * The finished flag is passed as a String, not a boolean, and a save sends the report data
     * together with its question and chart lists in one call.
     */
    void saveReport(String isFinishedStr, ReportData reportData, List<ReportQuestionData> reportQuestionDatas, List<ChartData> chartData);

    /**
     * pageOffset and rowLimit are boxed Integers, so callers may pass null.
     */
    void loadMyReplies(String dimensionStr, Integer pageOffset, Integer rowLimit);

    void loadGoodsData(String askKeyStr, String paramChr);

    void addComment(String reportIdStr, String commentStr, String creatorStr);

    void loadLastWeekPlan();

    void loadReport(String idStr);

    void loadSmartReportParam(String appUid, String reportId);

    void loadOpenDate();

    void loadDateSet(String dimensionId);

    void loadWeekList();

    void loadSolutionList(String dimensionId);
}
