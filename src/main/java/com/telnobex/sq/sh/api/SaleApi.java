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

import okhttp3.ab;
import okhttp3.ad;

/**
 * Sales and comfix requests. Every method takes a single ab argument. Only postNamed and postKeyed
 * also take a url, and only they return the untyped ad instead of a response bean. The parameter
 * is named either accessToken or abs, but SaleApiImpl always hands it on unchanged as the only
 * request argument.
 */
public interface SaleApi {
    c.c_2<QueryComfixRankResponeBean> queryComfixRank(ab accessToken);


    c.c_2<CommondityInfoByIDorNameResponeBean> queryCommondityInfoByIdOrName(ab accessToken);

    c.c_2<UserInfoResponeBean> queryUserInfo(ab accessToken);


    c.c_2<CommondityByIDorName_AddResponeBean> queryCommondityByIdOrNameAdd(ab accessToken);

    /**
     * The url is passed through as given. SaleApiImpl sends this through the service's postToUrl,
     * not its postNamed, so it is not interchangeable with CommonApi.postNamed for the same
     * arguments.
     */
    c.c_2<ad> postNamed(String url, ab abs);

    c.c_2<GoodsAnalysisInfoResponseBean> goodsAnalysisInfo(ab abs);

    /**
     * Same url-plus-argument shape as postNamed, but SaleApiImpl routes it to the service's
     * postKeyed, the same target CommonApi.postKeyed uses.
     */
    c.c_2<ad> postKeyed(String url, ab abs);

    c.c_2<GoodsAnalysisByType_DetailResponeBean> goodsAnalysisByTypeDetail(ab abs);

    c.c_2<GoodsAnalysisByTypeResponseBean> goodsAnalysisByType(ab abs);

    c.c_2<CommondityDetailResponeBean> commondityDetail(ab accessToken);

    c.c_2<CommonditySaleTrendByTimeResponeBean> commonditySaleTrendByTime(ab accessToken);

    //分店商品销售信息
    c.c_2<BranchShopSaleInfoResponeBean> branchShopSaleInfo(ab accessToken);

    //分店商品进货信息
    c.c_2<BranchShopsProcurementInfoResponeBean> branchShopsProcurementInfo(ab accessToken);


    c.c_2<OverViewIncAndDecResponeBean> overviewIncAndDec(ab accessToken);

    c.c_2<SaleAnalysisListInfoResponeBean> saleAnalysisListInfo(ab accessToken);

    c.c_2<SummaryListInfoResponBean> summaryListInfo(ab accessToken);

    c.c_2<DynamicListInfoResponeBean> dynamicListInfo(ab accessToken);

    c.c_2<SummaryListInfoAnalysisiResponeBean> summaryListInfoAnalysis(ab abs);

    c.c_2<CategoryCommonditySummaryResponeBean> categoryCommonditySummary(ab accessToken);

    /**
     * Each comfix operation below has its own response bean type. SaleApiImpl returns the service
     * result without converting it, so changing a bean type here means changing the same-named
     * service method too.
     */
    c.c_2<ComfixListResponeBean> comfixList(ab accessToken);

    //    添加新组合
    c.c_2<AddComfixResponeBean> addComfix(ab accessToken);

    //    根据组合id来获取组合信息
    c.c_2<ComfixInfoByIDResponeBean> comfixInfoById(ab accessToken);

    //    修改组合信息
    c.c_2<UpdateComfixResponeBean> updateComfix(ab accessToken);

    //删除组合信息
    c.c_2<DeleteComfixResponeBean> deleteComfix(ab accessToken);

    c.c_2<CommonditySummaryResponeBean> commonditySummary(ab accessToken);

    c.c_2<KeyIndicatorResponeBean> keyIndicator(ab accessToken);

    c.c_2<AllIndicatorResponeBean> allIndicator(ab accessToken);

    c.c_2<UpdateIndicatorResponeBean> updateIndicator(ab accessToken);

    c.c_2<AddCommondityAttentionResponeBean> addCommondityAttention(ab accessToken);

    c.c_2<QueryCommondityByIDResponeBean> queryCommondityById(ab accessToken);

    //移动商品到组合
    c.c_2<ComfixCommondityMoveResponeBean> comfixCommondityMove(ab accessToken);

    //删除组合里面的商品
    c.c_2<DeleteCommondityFromComfixResponeBean> deleteCommondityFromComfix(ab accessToken);


}
