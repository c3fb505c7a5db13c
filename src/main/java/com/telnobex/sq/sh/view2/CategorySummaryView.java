/*
 * Callback contract for category summary results: the whole response bean, its Data list, a
 * no-argument completion signal, and ApiException failures.
 */
package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.categorycommonditysummary.CategoryCommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.categorycommonditysummary.Data;
import com.telnobex.sq.error.ApiException;

import java.util.List;

public interface CategorySummaryView {
    void showCategorySummary(CategoryCommonditySummaryResponeBean respone);

    void onCategorySummaryCompleted();

    void showCategoryList(List<Data> list);

    void showApiError(ApiException e);
}
