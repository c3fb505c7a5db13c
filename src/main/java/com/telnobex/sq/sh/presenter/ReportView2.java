package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;
import com.telnobex.sq.bean.request.checking.ChartData;
import com.telnobex.sq.bean.request.checking.Report;
import com.telnobex.sq.bean.request.checking.ReportData;
import com.telnobex.sq.bean.request.checking.ReportQuestionData;

import java.util.List;

/**
 * Callbacks a report presenter drives. Implementers must also implement Releasable.
 */
public interface ReportView2 extends Releasable {
    void submitReport(Report report, List<ReportQuestionData> questions);

    void showReportError(String message);

    void showReport(String s, ReportData reportData, List<ReportQuestionData> list, List<ChartData> tempList);

    /**
     * pageNo and pageSize are boxed Integers, so callers may pass null.
     */
    void showPagedData(String s, Integer pageNo, Integer pageSize);

    void showTwoValues(String s, String s1);

    void showThreeValues(String s, String s1, String s2);

    void showLoading();

    void showMessage(String string);

    void showPair(String s, String s1);

    void hideLoading();

    void showFailure(String str);

    void onSuccess();

    void showWarning(String warning);
}
