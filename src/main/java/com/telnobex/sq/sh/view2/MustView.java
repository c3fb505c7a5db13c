package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.must.MustData;
import com.telnobex.sq.bean.respone.must.MustResponse;
import com.telnobex.sq.error.ApiException;

/**
 * Has no back-press hook. Summary, score, praise and ranking each pair a data callback with a
 * message callback.
 */
public interface MustView {
    void showApiError(ApiException e);

    void showMessage(String error);

    void onMustLoaded(MustData data);

    void onMustSummaryLoaded(MustResponse response);

    void onMustScoreSaved(MustData data);

    void showSummaryMessage(String error);

    void onPraiseAdded(MustData data);

    void showScoreMessage(String error);

    void onRankingLoaded(MustData data);

    void showPraiseMessage(String error);

    void showRankingMessage(String error);
}
