/*
 * Callback contract for checking data. Each request kind has a success method taking
 * CheckingResBean or CheckingResBeanList and, mostly, an error method taking a String, while
 * showApiError takes the ApiException itself. Because it extends
 * DialogCallbacks.BackPressListener, an implementer must also supply whatever that nested
 * interface declares.
 */
package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.AnalysisParam.Data;
import com.telnobex.sq.bean.respone.checking.CheckingResBean;
import com.telnobex.sq.bean.respone.checking.CheckingResBeanList;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

public interface CheckingView extends DialogCallbacks.BackPressListener{
    /**
     * Data here is the AnalysisParam Data class, not one of the checking beans.
     */
    void showParam(Data data);

    void showParamError(String text);

    void showPlanError(String text);

    void showGoodsDataError(String text);

    void showOpenStateError(String text);

    void showUpdateReportError(String text);

    void showWeekListError(String text);

    void showError(String text);

    void showDateSetError(String text);

    void showSolutionListError(String text);

    void onCommentAdded(CheckingResBean body);

    void showCheckingList(CheckingResBeanList body);


    void showDateSet(CheckingResBean respone);

    void showWeekList(CheckingResBeanList list);

    void onCommentDeleted(CheckingResBean respone);

    void showSolutionList(CheckingResBeanList list);

    void showReport(CheckingResBean respone);

    void deleteCheckingList(CheckingResBeanList list);

    void onReportUpdated(CheckingResBean respone);

    void showGoodsData(CheckingResBeanList list);

    /**
     * Unlike the other error callbacks, this one receives a CheckingResBean instead of a String.
     */
    void showReportError(CheckingResBean respone);

    void showOpenState(CheckingResBean respone);

    void onReportSaved(CheckingResBean respone);

    void showSaveReportError(String text);

    void showDeleteCommentError(String text);

    void showApiError(ApiException e);
}
