package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;

/**
 * Calls behind MustView: details, ranking, summary, saving a score and updating a rank.
 */
public interface MustPresenter extends Releasable {

    void loadMustDetails(int page, int territoryId, String text, String text1);

    /**
     * The implementation sends the third argument as the page size, limit.
     */
    void loadRanking(int type, int page, int districtId);

    void loadMustSummary();

    void saveMustScore(int territoryId, String text, String id);

    void updateMustRank(String rank, String userId, String realName);

}
