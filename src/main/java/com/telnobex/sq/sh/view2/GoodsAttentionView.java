/*
 * Callbacks through which CommodityAttentionPresenter, which GoodsBottomButton creates with itself
 * as the view, reports goods attention results. Replies come three ways: success callbacks with
 * data, *Failed callbacks with the reply bean, and show*Error callbacks with an ApiException.
 */
package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.cancelcommondityattention.CancelCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.Data;
import com.telnobex.sq.bean.respone.goodsremind.GoodsRemind;
import com.telnobex.sq.error.ApiException;

import java.util.List;

public interface GoodsAttentionView {

    void onGroupListFailed(ComfixListResponeBean comfixListResponeBean);

    void showCancelError(ApiException e);

    void onAttentionAdded(String info);

    void onAddAttentionFailed(AddCommondityAttentionResponeBean addCommondityAttentionResponeBean);

    void showAddError(ApiException e);

    void onCancelAttentionFailed(CancelCommondityAttentionResponeBean cancelCommondityAttentionResponeBean);

    void onAttentionCancelled(String info);

    void showRequestError(ApiException e);

    void showToast(String error);

    void onFocusIdLoaded(GoodsRemind goodsRemind);

    /**
     * GoodsBottomButton treats mode as the value it passed to selectGoodsIsRemind: 1 only updates
     * the remind button, and other values decide whether a focus id is looked up.
     */
    void onRemindStatusLoaded(int mode, GoodsRemind info);

    void onGroupListLoaded(List<Data> dataList);

    void onGroupFocusDeleted(GoodsRemind info);
}
