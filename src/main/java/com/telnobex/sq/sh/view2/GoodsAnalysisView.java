/*
 * Callback contract for goods analysis: goods info, analysis by type, type detail, the increase
 * and decrease overview, and user info. Each of these requests has a completion method, an
 * ApiException error method, a method for the response bean and a method for that bean's Data.
 */
package com.telnobex.sq.sh.view2;

import com.telnobex.sq.bean.respone.goodsanalysisbytype.Data;
import com.telnobex.sq.bean.respone.goodsanalysisbytype.GoodsAnalysisByTypeResponseBean;
import com.telnobex.sq.bean.respone.goodsanalysisbytype_detail.GoodsAnalysisByType_DetailResponeBean;
import com.telnobex.sq.bean.respone.goodsanalysisinfo.GoodsAnalysisInfoResponseBean;
import com.telnobex.sq.bean.respone.overviewincanddec.OverViewIncAndDecResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.error.ApiException;

public interface GoodsAnalysisView {
    void onUserInfoCompleted();

    void onGoodsInfoCompleted();

    void onGoodsByTypeCompleted();

    void onGoodsDetailCompleted();

    void showGoodsDetailError(ApiException e);

    void showUserInfoError(ApiException e);

    void showGoodsByTypeError(ApiException e);

    void showGoodsInfoError(ApiException e);

    void onOverviewCompleted();

    void showOverviewError(ApiException error);

    void showGoodsAnalysisByType(GoodsAnalysisByTypeResponseBean body);

    /**
     * showGoodsAnalysisType takes the goodsanalysisbytype Data, the only Data imported unqualified
     * here; the other Data types are written with full package names to avoid the clash.
     */
    void showGoodsAnalysisType(Data body);

    void showGoodsDetail(GoodsAnalysisByType_DetailResponeBean body);

    void showGoodsInfo(GoodsAnalysisInfoResponseBean body);

    void showOverview(OverViewIncAndDecResponeBean body);

    void showGoodsInfoData(com.telnobex.sq.bean.respone.goodsanalysisinfo.Data body);

    void showOverviewData(com.telnobex.sq.bean.respone.overviewincanddec.Data body);

    void showGoodsDetailData(com.telnobex.sq.bean.respone.goodsanalysisbytype_detail.Data body);

    void showUserInfo(UserInfoResponeBean respone);

    void showUserData(com.telnobex.sq.bean.respone.userinfo.Data data);

}
