/*
 * Callback contract for commodities within a comfix: listing by ID, moving or sorting, and
 * deleting. Success is reported through a response bean or String info, and failure through an
 * ApiException.
 */
package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.comfixcommonditymove.ComfixCommondityMoveResponeBean;
import com.telnobex.sq.bean.respone.deletecommondityfromcomfix.DeleteCommondityFromComfixResponeBean;
import com.telnobex.sq.bean.respone.querycommonditybyid.QueryCommondityByIDResponeBean;
import com.telnobex.sq.error.ApiException;

import java.util.List;

public interface CommondityComfixView {

    void onDeleteGoodsCompleted();

    void hideLoading();

    void onGoodsDeleted(String info);

    void showMessage(String text);

    void onGoodsMoved(String info);

    void showGroupGoodsFailure(ApiException e);

    void showCommondityList(List<com.telnobex.sq.bean.respone.querycommonditybyid.Data> body);

    /**
     * showGoodsSort and showCommondityMove both take ComfixCommondityMoveResponeBean and differ
     * only by name.
     */
    void showGoodsSort(ComfixCommondityMoveResponeBean respone);

    void showDeleteCommondity(DeleteCommondityFromComfixResponeBean respone);

    void showCommondityById(QueryCommondityByIDResponeBean body);

    void showCommondityMove(ComfixCommondityMoveResponeBean respone);

    void showMoveFailure(ApiException e);

    void showDeleteFailure(ApiException e);

    void onMoveCompleted();
}
