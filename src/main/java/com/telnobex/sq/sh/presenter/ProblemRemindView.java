package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;

/**
 * View contract for the feedback screens; it extends Releasable. ProblemRemindPresenter reports to
 * the view2 ProblemRemindView, not to this interface.
 */
public interface ProblemRemindView extends Releasable {
    void showFeedbackPage(int bodyCode, int role, String title, String leftBtnId, String rightBtnId);

    void showFeedbackItem(String id);

    void showFeedbackPair(String id, String model);

    void showFeedbackTriple(String id, String orgId, String shopName);

    void showFeedbackQuad(String id, String title, String orgId, String shopName);

    void showFeedbackError(String message);

    void showFeedbackResult(String title, String content);

    void showFeedbackNotice(String notice);
}
