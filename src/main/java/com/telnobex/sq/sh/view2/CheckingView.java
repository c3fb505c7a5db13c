package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.AnalysisParam.Data;
import com.telnobex.sq.bean.respone.checking.CheckingResBean;
import com.telnobex.sq.bean.respone.checking.CheckingResBeanList;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

/**
 * Implementers also handle back presses through DialogCallbacks.BackPressListener.
 */
public interface CheckingView extends DialogCallbacks.BackPressListener{
    /**
     * Data is the AnalysisParam package's Data, not a checking type.
     */
    void showParam(Data data);

    void showTitle(String text);

    void showDate(String text);

    void showStatus(String text);

    void showMessage(String text);

    void showNotice(String text);

    void showWarning(String text);

    void showError(String text);

    void showSuccess(String text);

    void showProgressText(String text);

    void showChecking(CheckingResBean body);

    void showCheckingList(CheckingResBeanList body);


    /**
     * Each add, update, delete and approve step has a single-bean and a list variant, and both
     * must be implemented.
     */
    void addChecking(CheckingResBean respone);

    void addCheckingList(CheckingResBeanList list);

    void updateChecking(CheckingResBean respone);

    void updateCheckingList(CheckingResBeanList list);

    void deleteChecking(CheckingResBean respone);

    void deleteCheckingList(CheckingResBeanList list);

    void approveChecking(CheckingResBean respone);

    void approveCheckingList(CheckingResBeanList list);

    /**
     * Reject, submit and finish have only the single-bean form.
     */
    void rejectChecking(CheckingResBean respone);

    void submitChecking(CheckingResBean respone);

    void finishChecking(CheckingResBean respone);

    void showEmpty(String text);

    void showLoadError(String text);

    void onHelperReady(ApiException e);
}
