package com.telnobex.sq.sh.view2;

import android.app.Dialog;

import com.telnobex.sq.bean.respone.addcomfix.AddComfixResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonditybyidorname_add.CommondityByIDorName_AddResponeBean;
import com.telnobex.sq.bean.respone.commondityinfobyidorname.CommondityInfoByIDorNameResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.CommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.Data;
import com.telnobex.sq.bean.respone.goodsremind.RemindData;
import com.telnobex.sq.bean.respone.goodsremind.RemindDatas;
import com.telnobex.sq.bean.respone.querycomfixrank.QueryComfixRankResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.error.ApiException;

import java.util.List;

/**
 * Both the imported Data and the fully qualified Data types in this file are separate classes, so
 * names must be read with their package.
 */
public interface CommondityView {
    Dialog getDialog();

    void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data);

    void showUserInfo(UserInfoResponeBean respone);

    /**
     * The int type is passed through with each remind result, here and in showRemindList.
     */
    void showRemind(int type, RemindData body);

    void showLoading();

    void hideLoading();

    void showContent();

    void hideContent();

    void showEmptyView();

    void hideEmptyView();

    void showError(String text);

    void showWarning(String msg);

    void showAddFailure(ApiException e);

    void showModifyFailure(ApiException e);

    void showSaveFailure(ApiException e);

    void showUpdateFailure(ApiException e);

    void showRefreshFailure(ApiException e);

    void showLoadFailure(ApiException e);

    void showDeleteFailure(ApiException e);

    void showQueryFailure(ApiException e);

    void onHelperReady(ApiException e);

    /**
     * Data is the commonditysummary Data, not a comfix or rank element.
     */
    void onSelect(Data body);

    void refreshCommondity();

    void finishCommondity();

    void showCommonditySummary(CommonditySummaryResponeBean body);

    void showCommondityInfo(CommondityInfoByIDorNameResponeBean body);

    void showCommondityAdd(CommondityByIDorName_AddResponeBean body);

    void showAddComfix(AddComfixResponeBean respone);

    void showComfixList(ComfixListResponeBean body);

    void showComfixRank(QueryComfixRankResponeBean  body);

    void showRemindList(int type, List<RemindDatas> body);

    void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> list);

    void showCommondityAddItems(List<com.telnobex.sq.bean.respone.commonditybyidorname_add.Data> list);

    void showCommondityItems(List<com.telnobex.sq.bean.respone.commondityinfobyidorname.Data> list);

    /**
     * showRankItems, showRankList and showRankSummary share one parameter type and differ only by
     * name.
     */
    void showRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> list);

    void showRankList(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> body);

    void showRankSummary(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> list);

    /**
     * Update and delete both take the whole rank bean, not a list.
     */
    void updateComfixRank(QueryComfixRankResponeBean  data);

    void deleteComfixRank(QueryComfixRankResponeBean  data);
}
