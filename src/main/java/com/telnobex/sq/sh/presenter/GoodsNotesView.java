package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;

/**
 * Requests of the integral card screens; IntegralCardPresenter sends each one and reports to its
 * IntegralView.
 */
public interface GoodsNotesView extends Releasable {

    void showEmpty();

    void showGoodsDetail(String itemId, String number, String reason);

    void showGoodsAttention(String createUserId, String inComeDetail, String outCostDetail, String title);

    void showGoodsPage(String detailJson, String choosePic, String warningMsg, int number, String title, int state);

    void showGoodsNote(String state);

    void showNoteList(int type);

    void showError(String msg);

    void showToast(String msg);

    void showGoodsNoteAt(String msg, int state);

    void showWarning(String msg);

    void showMessage(String msg);

    void showGoodsSummary(String type, String code, String goodsNum, String createUserId);

    void showGoodsRemind(String msg, String content);

    void showGroupGoods(String msg, String content);

    void showSuccess(String goodsPage);

    void showGoodsInfo(String number, String title, String content);

    void showNoteEmpty();

    void showGoodsState(String staff, String check, String content);
}
