/*
 * Callback contract for many commodity requests: user info, commodity info and add lookups,
 * summary, comfix list and add, reminders, and the hot, promotion and daily parity ranks. Most
 * requests have a bean method, a method for that bean's Data or Data list, a completion method and
 * an ApiException failure method. getDialog returns an android.app.Dialog to the caller.
 */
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

public interface CommondityView {
    Dialog getDialog();

    void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data);

    void showUserInfo(UserInfoResponeBean respone);

    /**
     * The int type is passed unchanged with both the single RemindData and the RemindDatas list;
     * its values are not defined in this interface.
     */
    void showRemind(int type, RemindData body);

    void onUserInfoCompleted();

    void hideLoading();

    void onCommondityInfoCompleted();

    void onCommondityAddCompleted();

    void onSummaryCompleted();

    void onHotRankCompleted();

    /**
     * Takes the new comfix ID as a String, separately from showAddComfix, which gets the whole
     * AddComfixResponeBean.
     */
    void onComfixAdded(String comfixId);

    void showWarning(String msg);

    void showDailyParityRankFailure(ApiException e);

    void showCommondityAddFailure(ApiException e);

    void showPromotionRankFailure(ApiException e);

    void showComfixListFailure(ApiException e);

    void showAddComfixFailure(ApiException e);

    void showCommondityInfoFailure(ApiException e);

    void showSummaryFailure(ApiException e);

    void showHotRankFailure(ApiException e);

    void showUserInfoFailure(ApiException e);

    /**
     * Summary uses commonditysummary Data, imported unqualified, while the other Data types in
     * this file are fully qualified.
     */
    void showSummaryData(Data body);

    void onPromotionRankCompleted();

    void onDailyParityRankCompleted();

    void showCommonditySummary(CommonditySummaryResponeBean body);

    void showCommondityInfo(CommondityInfoByIDorNameResponeBean body);

    void showCommondityAdd(CommondityByIDorName_AddResponeBean body);

    void showAddComfix(AddComfixResponeBean respone);

    void showComfixList(ComfixListResponeBean body);

    void showHotRank(QueryComfixRankResponeBean  body);

    /**
     * Unlike the other list methods, reminders have no matching failure or completion callback
     * here.
     */
    void showRemindList(int type, List<RemindDatas> body);

    void showComfixItems(List<com.telnobex.sq.bean.respone.comfixlist.Data> list);

    /**
     * showCommondityAddItems and showCommondityItems take Data lists from two different packages,
     * so they are not interchangeable.
     */
    void showCommondityAddItems(List<com.telnobex.sq.bean.respone.commonditybyidorname_add.Data> list);

    void showCommondityItems(List<com.telnobex.sq.bean.respone.commondityinfobyidorname.Data> list);

    /**
     * showHotRankItems, showPromotionRankItems and showDailyParityRankItems share one parameter
     * type and differ only by name.
     */
    void showHotRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> list);

    void showPromotionRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> body);

    void showDailyParityRankItems(List<com.telnobex.sq.bean.respone.querycomfixrank.Data> list);

    /**
     * The promotion and daily parity results take the whole rank bean, not a list.
     */
    void showPromotionRank(QueryComfixRankResponeBean  data);

    void showDailyParityRank(QueryComfixRankResponeBean  data);
}
