/*
 * Callback contract for a commodity summary request: the response bean, its Data, a completion
 * signal and an ApiException failure.
 */
package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.commonditysummary.CommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.Data;
import com.telnobex.sq.error.ApiException;

public interface CommonditySummaryView {
    void showSummaryData(Data body);

    void onSummaryCompleted();

    void showCommonditySummary(CommonditySummaryResponeBean body);

    void showSummaryFailure(ApiException e);
}
