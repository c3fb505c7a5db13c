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
import com.telnobex.sq.api.ApiClient;
import com.telnobex.sq.sh.model.UserInfoHolder;

import okhttp3.ab;
import okhttp3.ad;

// Forwards each request to the shared service of ApiClient.
public class SaleApiImpl implements SaleApi {

    /**
     * Assigned once in the constructor and never reassigned, so it is never null after
     * construction and each SaleApiImpl owns a separate holder.
     */
    private UserInfoHolder helper;

    public SaleApiImpl(){
        helper = new UserInfoHolder();
    }

    /**
     * Every request method follows one pattern. It looks up the service from ApiClient at call
     * time, not once per instance, and calls the same-named method with the argument unchanged. It
     * then applies a(...) and then b(...) with the same arguments, and the caller receives what b
     * returns. New methods should keep both calls in this order so all requests behave alike.
     */
    @Override
    public c.c_2<GoodsAnalysisInfoResponseBean> goodsAnalysisInfo(ab abs) {
        return ApiClient.getInstance().getDefaultService().goodsAnalysisInfo(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    /**
     * Same name as CommonApiImpl.postNamed but a different target: this calls the service's
     * postToUrl, that one calls the service's postNamed. Check this before treating the two as
     * equivalent or merging them.
     */
    @Override
    public c.c_2<ad> postNamed(String url, ab abs) {
        return ApiClient.getInstance().getDefaultService().postToUrl(url,abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<GoodsAnalysisByTypeResponseBean> goodsAnalysisByType(ab abs) {
        return ApiClient.getInstance().getDefaultService().goodsAnalysisByType(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<GoodsAnalysisByType_DetailResponeBean> goodsAnalysisByTypeDetail(ab abs) {
        return ApiClient.getInstance().getDefaultService().goodsAnalysisByTypeDetail(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    /**
     * SaleApi names this parameter accessToken. The name differs here, but Java matches overrides
     * by type and position, so it is the same argument.
     */
    @Override
    public c.c_2<CommondityDetailResponeBean> commondityDetail(ab abs) {
        return ApiClient.getInstance().getDefaultService().commondityDetail(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<CommonditySaleTrendByTimeResponeBean> commonditySaleTrendByTime(ab abs) {
        return ApiClient.getInstance().getDefaultService().commonditySaleTrendByTime(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<BranchShopSaleInfoResponeBean> branchShopSaleInfo(ab abs) {
        return ApiClient.getInstance().getDefaultService().branchShopSaleInfo(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<BranchShopsProcurementInfoResponeBean> branchShopsProcurementInfo(ab abs) {
        return ApiClient.getInstance().getDefaultService().branchShopsProcurementInfo(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<OverViewIncAndDecResponeBean> overviewIncAndDec(ab abs) {
        return ApiClient.getInstance().getDefaultService().overviewIncAndDec(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<SaleAnalysisListInfoResponeBean> saleAnalysisListInfo(ab abs) {
        return ApiClient.getInstance().getDefaultService().saleAnalysisListInfo(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<SummaryListInfoResponBean> summaryListInfo(ab abs) {
        return ApiClient.getInstance().getDefaultService().summaryListInfo(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<DynamicListInfoResponeBean> dynamicListInfo(ab abs) {
        return ApiClient.getInstance().getDefaultService().dynamicListInfo(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }


    @Override
    public c.c_2<SummaryListInfoAnalysisiResponeBean> summaryListInfoAnalysis(ab abs) {
        return ApiClient.getInstance().getDefaultService().summaryListInfoAnalysis(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<CategoryCommonditySummaryResponeBean> categoryCommonditySummary(ab abs) {
        return ApiClient.getInstance().getDefaultService().categoryCommonditySummary(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }


    @Override
    public c.c_2<ComfixListResponeBean> comfixList(ab abs) {
        return ApiClient.getInstance().getDefaultService().comfixList(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<AddComfixResponeBean> addComfix(ab abs) {
        return ApiClient.getInstance().getDefaultService().addComfix(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ComfixInfoByIDResponeBean> comfixInfoById(ab abs) {
        return ApiClient.getInstance().getDefaultService().comfixInfoById(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<UpdateComfixResponeBean> updateComfix(ab abs) {
        return ApiClient.getInstance().getDefaultService().updateComfix(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<DeleteComfixResponeBean> deleteComfix(ab abs) {
        return ApiClient.getInstance().getDefaultService().deleteComfix(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<CommonditySummaryResponeBean> commonditySummary(ab abs) {
        return ApiClient.getInstance().getDefaultService().commonditySummary(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<KeyIndicatorResponeBean> keyIndicator(ab abs) {
        return ApiClient.getInstance().getDefaultService().keyIndicator(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<AllIndicatorResponeBean> allIndicator(ab abs) {
        return ApiClient.getInstance().getDefaultService().allIndicator(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<UpdateIndicatorResponeBean> updateIndicator(ab abs) {
        return ApiClient.getInstance().getDefaultService().updateIndicator(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<AddCommondityAttentionResponeBean> addCommondityAttention(ab abs) {
        return ApiClient.getInstance().getDefaultService().addCommondityAttention(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<QueryCommondityByIDResponeBean> queryCommondityById(ab abs) {
        return ApiClient.getInstance().getDefaultService().queryCommondityById(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ComfixCommondityMoveResponeBean> comfixCommondityMove(ab abs) {
        return ApiClient.getInstance().getDefaultService().comfixCommondityMove(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<DeleteCommondityFromComfixResponeBean> deleteCommondityFromComfix(ab abs) {
        return ApiClient.getInstance().getDefaultService().deleteCommondityFromComfix(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<QueryComfixRankResponeBean> queryComfixRank(ab abs) {
        return ApiClient.getInstance().getDefaultService().queryComfixRank(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<CommondityInfoByIDorNameResponeBean> queryCommondityInfoByIdOrName(ab abs) {
        return ApiClient.getInstance().getDefaultService().queryCommondityInfoByIdOrName(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    /**
     * The user info is only returned to the caller. Nothing here writes it into helper.
     */
    @Override
    public c.c_2<UserInfoResponeBean> queryUserInfo(ab abs) {
        return ApiClient.getInstance().getDefaultService().queryUserInfo(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<CommondityByIDorName_AddResponeBean> queryCommondityByIdOrNameAdd(ab abs) {
        return ApiClient.getInstance().getDefaultService().queryCommondityByIdOrNameAdd(abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    /**
     * Goes to the service's postKeyed, the same call CommonApiImpl.postKeyed makes, so both
     * classes produce the same request for the same url and argument.
     */
    @Override
    public c.c_2<ad> postKeyed(String url, ab abs) {
        return ApiClient.getInstance().getDefaultService().postKeyed(url,abs)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    /**
     * Returns the holder created in the constructor itself, so every call on one instance yields
     * the same object.
     */
    public UserInfoHolder getHelper() {
        return helper;
    }
}
