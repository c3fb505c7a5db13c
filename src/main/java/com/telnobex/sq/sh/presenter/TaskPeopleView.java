package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;

/**
 * Request of the category summary screen; CategorySummaryPresenter sends it.
 */
public interface TaskPeopleView extends Releasable {

    void loadCategorySummary(String type, String shopId, String selectDate);
}
