/*
 * Implements SaleApi by turning each call into a single request on the default service of the
 * ApiClient singleton. It hands back that service's Observable with main-thread delivery and
 * io-thread subscription. Each method passes its RequestBody on unchanged, along with its url for
 * postNamed and postKeyed. No method adds retry, caching or error mapping, and none subscribes, so
 * the caller starts and consumes every request. The only state is a UserInfoHolder made in the
 * constructor and exposed through getHelper.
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
import com.telnobex.sq.api.ApiClient;
import com.telnobex.sq.sh.model.UserInfoHolder;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

// Forwards each request to the shared service of ApiClient.
public class SaleApiImpl implements SaleApi {

    /**
     * Owned by this instance alone: it is assigned once in the constructor and never reassigned,
     * so it stays the same non-null holder for the object's lifetime.
     */
    private UserInfoHolder helper;

    /**
     * Creating a SaleApiImpl also creates a fresh UserInfoHolder, so separate instances never
     * share a holder.
     */
    public SaleApiImpl(){
        helper = new UserInfoHolder();
    }

    /**
     * Every request method follows one pattern. It looks up the service from ApiClient at call
     * time, not once per instance, and calls the method of its endpoint with the argument unchanged. It
     * then applies observeOn(...) and then subscribeOn(...) with the same arguments, and the caller receives what subscribeOn
     * returns. New methods should keep both calls in this order so all requests behave alike.
     */
    @Override
    public rx.Observable<GoodsAnalysisInfoResponseBean> goodsAnalysisInfo(RequestBody abs) {
        // The bean type comes from the return type of the service method; this class does no
        // conversion of its own. Any error from the service Observable reaches onError on the main
        // thread, because observeOn follows the service call.
        return ApiClient.getInstance().getDefaultService().selectGoodsAnalysisAll(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Same name as CommonApiImpl.postNamed but a different service call: this calls the service's
     * callUrlForData, that one its callUrlForAlt.
     */
    @Override
    public rx.Observable<ResponseBody> postNamed(String url, RequestBody abs) {
        // With no typed bean, the caller gets the raw OkHttp ResponseBody and must read it, and
        // close it when done. The url is not checked or joined to anything here.
        return ApiClient.getInstance().getDefaultService().callUrlForData(url,abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<GoodsAnalysisByTypeResponseBean> goodsAnalysisByType(RequestBody abs) {
        // goodsAnalysisByType and goodsAnalysisByTypeDetail are separate service calls with
        // separate beans. Nothing links a type result to its detail request here, so any value the
        // detail call needs has to be put into its body by the caller.
        return ApiClient.getInstance().getDefaultService().selectGoodsAnalysisByType(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<GoodsAnalysisByType_DetailResponeBean> goodsAnalysisByTypeDetail(RequestBody abs) {
        return ApiClient.getInstance().getDefaultService().selectGoodsAnalysisByTypeDetail(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<CommondityDetailResponeBean> commondityDetail(RequestBody abs) {
        // Detail and the sale trend by time are distinct service calls whose Observables do not
        // depend on each other here. A caller may subscribe to both at once and combine them, for
        // example with zip.
        return ApiClient.getInstance().getDefaultService().selectGoodsDetailApp(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<CommonditySaleTrendByTimeResponeBean> commonditySaleTrendByTime(RequestBody abs) {
        return ApiClient.getInstance().getDefaultService().selectGoodsDetailByTimeApp(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<BranchShopSaleInfoResponeBean> branchShopSaleInfo(RequestBody abs) {
        // Branch sale and branch purchase information mirror each other: each takes one body and
        // has its own service call and bean.
        return ApiClient.getInstance().getDefaultService().selectGoodsBranchsSaleDetailApp(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<BranchShopsProcurementInfoResponeBean> branchShopsProcurementInfo(RequestBody abs) {
        return ApiClient.getInstance().getDefaultService().selectGoodsBranchsPurchaseDetailApp(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<OverViewIncAndDecResponeBean> overviewIncAndDec(RequestBody abs) {
        return ApiClient.getInstance().getDefaultService().selectIncAndDecApp(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<SaleAnalysisListInfoResponeBean> saleAnalysisListInfo(RequestBody abs) {
        return ApiClient.getInstance().getDefaultService().selectSaleAnalysisApp(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<SummaryListInfoResponBean> summaryListInfo(RequestBody abs) {
        return ApiClient.getInstance().getDefaultService().selectEasySituationApp(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<DynamicListInfoResponeBean> dynamicListInfo(RequestBody abs) {
        return ApiClient.getInstance().getDefaultService().selectDynamicApp(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }


    @Override
    public rx.Observable<SummaryListInfoAnalysisiResponeBean> summaryListInfoAnalysis(RequestBody abs) {
        return ApiClient.getInstance().getDefaultService().selectAnalysisApp(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<CategoryCommonditySummaryResponeBean> categoryCommonditySummary(RequestBody abs) {
        return ApiClient.getInstance().getDefaultService().selectGoodsTypeDetailApp(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }


    @Override
    public rx.Observable<ComfixListResponeBean> comfixList(RequestBody abs) {
        // comfixList only reads. The add, update and delete calls below return their own beans and
        // do not refresh any list fetched earlier, so the caller must call comfixList again to see
        // a change.
        return ApiClient.getInstance().getDefaultService().selectUserGoodsGroupListApp(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<AddComfixResponeBean> addComfix(RequestBody abs) {
        // Each write returns a distinct bean type, so the caller checks every result on its own.
        // No write here waits for another to finish.
        return ApiClient.getInstance().getDefaultService().insertGoodsGroupApp(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ComfixInfoByIDResponeBean> comfixInfoById(RequestBody abs) {
        return ApiClient.getInstance().getDefaultService().selectGoodsGroupByIdApp(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<UpdateComfixResponeBean> updateComfix(RequestBody abs) {
        return ApiClient.getInstance().getDefaultService().updateGoodsGroupApp(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<DeleteComfixResponeBean> deleteComfix(RequestBody abs) {
        // Deleting a group and deleting goods from a group are separate calls: deleteComfix goes
        // through deleteGoodsGroupByIdApp and deleteCommondityFromComfix through
        // deleteFocusGoodsFromGroup.
        return ApiClient.getInstance().getDefaultService().deleteGoodsGroupByIdApp(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<CommonditySummaryResponeBean> commonditySummary(RequestBody abs) {
        return ApiClient.getInstance().getDefaultService().selectIndexApp(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<KeyIndicatorResponeBean> keyIndicator(RequestBody abs) {
        // keyIndicator, allIndicator and updateIndicator are independent requests. After
        // updateIndicator completes, keyIndicator must be called again to see the change, since
        // nothing here caches or refreshes.
        return ApiClient.getInstance().getDefaultService().selectCruxNormList(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<AllIndicatorResponeBean> allIndicator(RequestBody abs) {
        return ApiClient.getInstance().getDefaultService().selectNormList(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<UpdateIndicatorResponeBean> updateIndicator(RequestBody abs) {
        return ApiClient.getInstance().getDefaultService().updateCruxNorm(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<AddCommondityAttentionResponeBean> addCommondityAttention(RequestBody abs) {
        // Adding focus goods, moving them between groups and removing them are independent
        // requests that this class does not order. If one must follow another, the caller chains
        // the Observables, for example with flatMap, so that the second subscribes only after the
        // first emits.
        return ApiClient.getInstance().getDefaultService().insertGoodsFocus(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<QueryCommondityByIDResponeBean> queryCommondityById(RequestBody abs) {
        return ApiClient.getInstance().getDefaultService().selectFocusGoodsByGroupId(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ComfixCommondityMoveResponeBean> comfixCommondityMove(RequestBody abs) {
        return ApiClient.getInstance().getDefaultService().moveFocusGoods(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<DeleteCommondityFromComfixResponeBean> deleteCommondityFromComfix(RequestBody abs) {
        return ApiClient.getInstance().getDefaultService().deleteFocusGoodsFromGroup(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<QueryComfixRankResponeBean> queryComfixRank(RequestBody abs) {
        // Its bean type is named for comfix rank while the service call is selectGoodsRank; the
        // bean, not the call name, fixes what the subscriber receives.
        return ApiClient.getInstance().getDefaultService().selectGoodsRank(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<CommondityInfoByIDorNameResponeBean> queryCommondityInfoByIdOrName(RequestBody abs) {
        return ApiClient.getInstance().getDefaultService().selectGoodsByIdOrName(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<UserInfoResponeBean> queryUserInfo(RequestBody abs) {
        // Delivered on the main thread like every other result here, so a subscriber can put the
        // user data straight into views.
        return ApiClient.getInstance().getDefaultService().selectUserByUserIdOrAccessToken(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<CommondityByIDorName_AddResponeBean> queryCommondityByIdOrNameAdd(RequestBody abs) {
        return ApiClient.getInstance().getDefaultService().selectGoodsByIdOrNameForAdd(abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Goes to the service's callUrlForRaw, the same call CommonApiImpl.postKeyed makes, so both
     * classes produce the same request for the same url and argument.
     */
    @Override
    public rx.Observable<ResponseBody> postKeyed(String url, RequestBody abs) {
        // Worked example: postKeyed(u, b) becomes callUrlForRaw(u, b), while postNamed(u, b) in
        // this class becomes callUrlForData(u, b). The same url and body therefore reach different
        // service methods depending on which of the two is called.
        return ApiClient.getInstance().getDefaultService().callUrlForRaw(url,abs)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Returns the holder made in the constructor: never null and the same object on every call, so
     * all callers of one SaleApiImpl share it.
     */
    public UserInfoHolder getHelper() {
        return helper;
    }
}
