/*
 * Declares the sales-analysis, goods-group (comfix), indicator, focus and user requests that
 * SaleApiImpl maps one-to-one onto distinct methods of the ApiClient default service. Each typed
 * method yields an Observable of its own response bean. The two url-taking methods yield a raw
 * ResponseBody that the caller must read. In SaleApiImpl the interface name and the service name
 * often differ, so the service method each declaration reaches is noted next to it.
 */
package com.telnobex.sq.sh.api;

import com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.CommonditySaleTrendByTimeResponeBean;
import com.telnobex.sq.bean.respone.addcomfix.AddComfixResponeBean;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.allindicator.AllIndicatorResponeBean;
import com.telnobex.sq.bean.respone.branchshopsaleinfo.BranchShopSaleInfoResponeBean;
import com.telnobex.sq.bean.respone.branchshopsprocurementinfo.BranchShopsProcurementInfoResponeBean;
import com.telnobex.sq.bean.respone.categorycommonditysummary.CategoryCommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.comfixcommonditymove.ComfixCommondityMoveResponeBean;
import com.telnobex.sq.bean.respone.comfixinfobyid.ComfixInfoByIDResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonditybyidorname_add.CommondityByIDorName_AddResponeBean;
import com.telnobex.sq.bean.respone.commonditydetail.CommondityDetailResponeBean;
import com.telnobex.sq.bean.respone.commondityinfobyidorname.CommondityInfoByIDorNameResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.CommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.deletecomfix.DeleteComfixResponeBean;
import com.telnobex.sq.bean.respone.deletecommondityfromcomfix.DeleteCommondityFromComfixResponeBean;
import com.telnobex.sq.bean.respone.dynamiclistinfo.DynamicListInfoResponeBean;
import com.telnobex.sq.bean.respone.goodsanalysisbytype.GoodsAnalysisByTypeResponseBean;
import com.telnobex.sq.bean.respone.goodsanalysisbytype_detail.GoodsAnalysisByType_DetailResponeBean;
import com.telnobex.sq.bean.respone.goodsanalysisinfo.GoodsAnalysisInfoResponseBean;
import com.telnobex.sq.bean.respone.keyindicator.KeyIndicatorResponeBean;
import com.telnobex.sq.bean.respone.overviewincanddec.OverViewIncAndDecResponeBean;
import com.telnobex.sq.bean.respone.querycomfixrank.QueryComfixRankResponeBean;
import com.telnobex.sq.bean.respone.querycommonditybyid.QueryCommondityByIDResponeBean;
import com.telnobex.sq.bean.respone.saleanalysislistinfo.SaleAnalysisListInfoResponeBean;
import com.telnobex.sq.bean.respone.summanrylistinfoanalysis.SummaryListInfoAnalysisiResponeBean;
import com.telnobex.sq.bean.respone.summarylistinfo.SummaryListInfoResponBean;
import com.telnobex.sq.bean.respone.updatecomfix.UpdateComfixResponeBean;
import com.telnobex.sq.bean.respone.updateindicator.UpdateIndicatorResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Sales and comfix requests. Every method takes a single RequestBody argument. Only postNamed and postKeyed
 * also take a url, and only they return the untyped ResponseBody instead of a response bean. The parameter
 * is named either accessToken or abs, but SaleApiImpl always hands it on unchanged as the only
 * request argument.
 */
public interface SaleApi {
    /**
     * Reaches the service's selectGoodsRank.
     */
    rx.Observable<QueryComfixRankResponeBean> queryComfixRank(RequestBody accessToken);


    /**
     * Reaches selectGoodsByIdOrName. queryCommondityByIdOrNameAdd uses the separate
     * selectGoodsByIdOrNameForAdd with a different bean, so the two are not interchangeable.
     */
    rx.Observable<CommondityInfoByIDorNameResponeBean> queryCommondityInfoByIdOrName(RequestBody accessToken);

    /**
     * Reaches selectUserByUserIdOrAccessToken. Since the body is the only argument, whatever key
     * that call expects must travel inside it.
     */
    rx.Observable<UserInfoResponeBean> queryUserInfo(RequestBody accessToken);


    rx.Observable<CommondityByIDorName_AddResponeBean> queryCommondityByIdOrNameAdd(RequestBody accessToken);

    /**
     * The url is passed through as given. SaleApiImpl sends this through the service's
     * callUrlForData, CommonApi.postNamed through its callUrlForAlt; both post the body to the url.
     */
    rx.Observable<ResponseBody> postNamed(String url, RequestBody abs);

    /**
     * Reaches selectGoodsAnalysisAll. goodsAnalysisByType and goodsAnalysisByTypeDetail reach
     * selectGoodsAnalysisByType and selectGoodsAnalysisByTypeDetail.
     */
    rx.Observable<GoodsAnalysisInfoResponseBean> goodsAnalysisInfo(RequestBody abs);

    /**
     * Same url-plus-argument shape as postNamed, but SaleApiImpl routes it to the service's
     * callUrlForRaw, the same target CommonApi.postKeyed uses.
     */
    rx.Observable<ResponseBody> postKeyed(String url, RequestBody abs);

    rx.Observable<GoodsAnalysisByType_DetailResponeBean> goodsAnalysisByTypeDetail(RequestBody abs);

    rx.Observable<GoodsAnalysisByTypeResponseBean> goodsAnalysisByType(RequestBody abs);

    /**
     * Reaches selectGoodsDetailApp. commonditySaleTrendByTime reaches selectGoodsDetailByTimeApp,
     * and the two branch-shop methods below reach selectGoodsBranchsSaleDetailApp and
     * selectGoodsBranchsPurchaseDetailApp.
     */
    rx.Observable<CommondityDetailResponeBean> commondityDetail(RequestBody accessToken);

    rx.Observable<CommonditySaleTrendByTimeResponeBean> commonditySaleTrendByTime(RequestBody accessToken);

    //分店商品销售信息
    rx.Observable<BranchShopSaleInfoResponeBean> branchShopSaleInfo(RequestBody accessToken);

    //分店商品进货信息
    rx.Observable<BranchShopsProcurementInfoResponeBean> branchShopsProcurementInfo(RequestBody accessToken);


    /**
     * The overview methods from here through categoryCommonditySummary reach, in order,
     * selectIncAndDecApp, selectSaleAnalysisApp, selectEasySituationApp, selectDynamicApp,
     * selectAnalysisApp and selectGoodsTypeDetailApp. Despite their similar names, summaryListInfo
     * and summaryListInfoAnalysis therefore reach different service calls.
     */
    rx.Observable<OverViewIncAndDecResponeBean> overviewIncAndDec(RequestBody accessToken);

    rx.Observable<SaleAnalysisListInfoResponeBean> saleAnalysisListInfo(RequestBody accessToken);

    rx.Observable<SummaryListInfoResponBean> summaryListInfo(RequestBody accessToken);

    rx.Observable<DynamicListInfoResponeBean> dynamicListInfo(RequestBody accessToken);

    rx.Observable<SummaryListInfoAnalysisiResponeBean> summaryListInfoAnalysis(RequestBody abs);

    rx.Observable<CategoryCommonditySummaryResponeBean> categoryCommonditySummary(RequestBody accessToken);

    /**
     * The comfix methods reach the service's goods-group calls: selectUserGoodsGroupListApp,
     * insertGoodsGroupApp, selectGoodsGroupByIdApp, updateGoodsGroupApp and
     * deleteGoodsGroupByIdApp.
     */
    rx.Observable<ComfixListResponeBean> comfixList(RequestBody accessToken);

    //    添加新组合
    rx.Observable<AddComfixResponeBean> addComfix(RequestBody accessToken);

    //    根据组合id来获取组合信息
    rx.Observable<ComfixInfoByIDResponeBean> comfixInfoById(RequestBody accessToken);

    //    修改组合信息
    rx.Observable<UpdateComfixResponeBean> updateComfix(RequestBody accessToken);

    //删除组合信息
    rx.Observable<DeleteComfixResponeBean> deleteComfix(RequestBody accessToken);

    /**
     * Reaches selectIndexApp.
     */
    rx.Observable<CommonditySummaryResponeBean> commonditySummary(RequestBody accessToken);

    /**
     * keyIndicator reaches selectCruxNormList, allIndicator reaches selectNormList, and
     * updateIndicator reaches updateCruxNorm, which shares the CruxNorm name with the call behind
     * keyIndicator.
     */
    rx.Observable<KeyIndicatorResponeBean> keyIndicator(RequestBody accessToken);

    rx.Observable<AllIndicatorResponeBean> allIndicator(RequestBody accessToken);

    rx.Observable<UpdateIndicatorResponeBean> updateIndicator(RequestBody accessToken);

    /**
     * Reaches insertGoodsFocus. The focus methods that follow reach selectFocusGoodsByGroupId,
     * moveFocusGoods and deleteFocusGoodsFromGroup.
     */
    rx.Observable<AddCommondityAttentionResponeBean> addCommondityAttention(RequestBody accessToken);

    /**
     * Though the method is named ById, the service call it reaches is selectFocusGoodsByGroupId,
     * so the body must carry whatever that call keys on.
     */
    rx.Observable<QueryCommondityByIDResponeBean> queryCommondityById(RequestBody accessToken);

    //移动商品到组合
    rx.Observable<ComfixCommondityMoveResponeBean> comfixCommondityMove(RequestBody accessToken);

    //删除组合里面的商品
    rx.Observable<DeleteCommondityFromComfixResponeBean> deleteCommondityFromComfix(RequestBody accessToken);


}
