package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.problemremind.ProblemRemindBean;
import com.telnobex.sq.bean.respone.problemremind.ProblemRemindBeans;
import com.telnobex.sq.error.ApiException;
import com.telnobex.sq.view.DialogCallbacks;

/**
 * Callbacks for problem reminders. Through BackPressListener, implementers also supply the
 * back-press hook for loading dialogs.
 */
public interface ProblemRemindView extends DialogCallbacks.BackPressListener {
    void showApiError(ApiException e);

    void onFeedbackTypesLoaded(ProblemRemindBeans problemRemindBeans);

    void onFeedbackSubmitted(ProblemRemindBean problemRemindBean);

    void onMyFeedbacksLoaded(ProblemRemindBean problemRemindBean);

    void onFeedbackDetailLoaded(ProblemRemindBean problemRemindBean);
}
