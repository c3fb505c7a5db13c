package com.telnobex.sq.sh.presenter;

import com.telnobex.mart.Releasable;

/**
 * Attention and remind requests of a goods page, sent by CommodityAttentionPresenter; implementers
 * must also meet the Releasable contract.
 */
public interface GoalManageActions extends Releasable {

    void selectGoodsIsRemind(int type, String goodsId, String groupId);

    void getComfixList(String userId, String goodsId);

    void addCommodityAttention(String userId, String groupId, String goodsId);

    void cancelCommodityAttention(String userId, String goodsId);

    void selectFocusId(String goodsId, String groupId);

    void deleteFocusByGroupId(String goodsId, String groupId);
    
}
