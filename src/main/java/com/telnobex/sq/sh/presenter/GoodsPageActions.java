/*
 * Declares the callbacks a goods page offers for note lists, goods detail, state, attention,
 * remind and group screens, and for plain messages; it also extends Releasable.
 */
package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;

public interface GoodsPageActions extends Releasable {
    void showNoteList(int pageType);
    void showNoteEmpty();
    void showGoodsNote(String id);
    void showGoodsDetail(String id, String goodsName,String barCode);
    void showGoodsState(String id, String goodsName,String barCode);
    /**
     * numId is an int here but a String in showGoodsSummary and showGoodsAttention.
     */
    void showGoodsPage(String id, String goodsName, String groupId,int numId,String recordType,int SyncStatus);
    void showGoodsSummary(String goodsName,String goodsId,String numId,String groupId);
    void showGoodsAttention(String groupid,String numId,String goodsName,String goodsId);
    void showGoodsRemind(String groupid,String amount);
    void showGoodsInfo(String id, String goodsName,String barCode);
    void showGroupGoods(String id, String goodsArray);
    void showGoodsNoteAt(String id, int page);


    void showEmpty();

    /**
     * Each message method takes one display string.
     */
    void showWarning(String s);

    void showSuccess(String s);

    void showMessage(String s);

    void showError(String s);

    void showToast(String stringExtra);
}
