/*
 * Lists the integral card operations as void methods. Loaders fetch offers, items, transfer
 * recipients, trades and point bills, and actions insert, accept, accomplish, revoke, finish or
 * check an offer, item or trade. No method returns a result, and extending Releasable gives an
 * implementation a release step.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;

/**
 * Requests of the integral card screens, each named for the tradeController endpoint it calls;
 * IntegralCardPresenter sends each one and reports to its IntegralView.
 */
public interface GoodsNotesView extends Releasable {

    void loadOffers();

    void loadUserItems(String configCode, String userId, String itemId);

    void insertTransferPoint(String transferUserId, String projectId, String point, String reMsg);

    /**
     * number and type are primitive ints, so unlike the String arguments they cannot be passed as
     * null.
     */
    void insertOffer(String itemId, String offerId, String titleDetail, int number, String point, int type);

    void acceptOffer(String offerId);

    void loadTransferMen(int type);

    void accomplishOffer(String offerId);

    void loadItemOrOfferInfo(String offerId);

    void revokeOffer(String prjectId, int type);

    void loadOrgItems(String userId);

    void loadMyItems(String userId);

    void insertTrade(String title, String mainDetail, String moneyDetail, String createUserId);

    void loadTradeByItemId(String itemId, String userId);

    void updateTrade(String itemId, String userId);

    void loadCheckItems(String userId);

    void finishItem(String userId, String itemId, String inCome);

    void loadPointBills();

    void checkItem(String userId, String itemId, String checkStatus);
}
