package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;

/**
 * Calls behind MustView: details, ranking, summary, saving a score and praising a ranked user.
 */
public interface MustPresenter extends Releasable {

    void loadMustDetails(int limit, int page, String startTime, String endTime);

    void loadRanking(int type, int page, int limit);

    void loadMustSummary();

    void saveMustScore(int score, String recordDate, String reportId);

    void addPraise(String userId, String realName, String rank);

}
