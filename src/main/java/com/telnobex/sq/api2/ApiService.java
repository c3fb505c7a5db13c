/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Every method is a POST whose
 * JSON or multipart payload is passed in as the body, and the reply comes back through an RxJava 1
 * Observable; under Retrofit's RxJava adapter, the request is sent only once that Observable is
 * subscribed. Methods typed to a response bean depend on a converter registered on the Retrofit
 * instance, while ResponseBody methods hand the raw reply to the caller. Several methods share one
 * server path and differ only in the bean the same JSON is parsed into, such as the seven on
 * goodsController/getDataAPI. Paths with a leading slash resolve from the host root and the rest
 * from the base URL's path, while the four "{url}" methods take their path from the caller.
 */
package com.telnobex.sq.api2;

import rx.Observable;

import com.telnobex.sq.bean.respone.AnalysisParam.SmartReportParamResponBean;
import com.telnobex.sq.bean.respone.CommonditySaleTrendByTime.CommonditySaleTrendByTimeResponeBean;
import com.telnobex.sq.bean.respone.addcomfix.AddComfixResponeBean;
import com.telnobex.sq.bean.respone.addcommondityattention.AddCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.allindicator.AllIndicatorResponeBean;
import com.telnobex.sq.bean.respone.barcode.BarCodeResponeBean;
import com.telnobex.sq.bean.respone.bindphone.ResponsestBindPhone;
import com.telnobex.sq.bean.respone.branchshopsaleinfo.BranchShopSaleInfoResponeBean;
import com.telnobex.sq.bean.respone.branchshopsprocurementinfo.BranchShopsProcurementInfoResponeBean;
import com.telnobex.sq.bean.respone.cancelcommondityattention.CancelCommondityAttentionResponeBean;
import com.telnobex.sq.bean.respone.carddir.CardItemDataResponeBean;
import com.telnobex.sq.bean.respone.categorycommonditysummary.CategoryCommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.comfixcommonditymove.ComfixCommondityMoveResponeBean;
import com.telnobex.sq.bean.respone.comfixinfobyid.ComfixInfoByIDResponeBean;
import com.telnobex.sq.bean.respone.comfixlist.ComfixListResponeBean;
import com.telnobex.sq.bean.respone.commonditybyidorname_add.CommondityByIDorName_AddResponeBean;
import com.telnobex.sq.bean.respone.commonditydetail.CommondityDetailResponeBean;
import com.telnobex.sq.bean.respone.commondityinfobyidorname.CommondityInfoByIDorNameResponeBean;
import com.telnobex.sq.bean.respone.commonditysummary.CommonditySummaryResponeBean;
import com.telnobex.sq.bean.respone.commonreport.CategoryList.CategoryListResponeBean;
import com.telnobex.sq.bean.respone.commonreport.Chart.ChartListData;
import com.telnobex.sq.bean.respone.commonreport.IndicatorAnalysis.IndicatorAnalysisResponBean;
import com.telnobex.sq.bean.respone.commonreport.Trend.TrendResponeBean;
import com.telnobex.sq.bean.respone.deletecomfix.DeleteComfixResponeBean;
import com.telnobex.sq.bean.respone.deletecommondityfromcomfix.DeleteCommondityFromComfixResponeBean;
import com.telnobex.sq.bean.respone.discuss_deletemessage.DeletemessageResponseBean;
import com.telnobex.sq.bean.respone.discussall.DiscussAllResponseBean;
import com.telnobex.sq.bean.respone.discussdelete.DiscussDeleteRResponseBean;
import com.telnobex.sq.bean.respone.dynamiclistinfo.DynamicListInfoResponeBean;
import com.telnobex.sq.bean.respone.excelform.ExcelFormResposeBean;
import com.telnobex.sq.bean.respone.findst.FindListBean;
import com.telnobex.sq.bean.respone.goodsanalysisbytype.GoodsAnalysisByTypeResponseBean;
import com.telnobex.sq.bean.respone.goodsanalysisbytype_detail.GoodsAnalysisByType_DetailResponeBean;
import com.telnobex.sq.bean.respone.goodsanalysisinfo.GoodsAnalysisInfoResponseBean;
import com.telnobex.sq.bean.respone.integral.IntegralCardRep;
import com.telnobex.sq.bean.respone.integral.IntegralCardRepList;
import com.telnobex.sq.bean.respone.keyindicator.KeyIndicatorResponeBean;
import com.telnobex.sq.bean.respone.login.LoginResponeBean;
import com.telnobex.sq.bean.respone.logindelete.DeleteUserDeviceRespon;
import com.telnobex.sq.bean.respone.loginurl.SelectAppGetUrlList;
import com.telnobex.sq.bean.respone.overviewincanddec.OverViewIncAndDecResponeBean;
import com.telnobex.sq.bean.respone.pushumeng.MessageList;
import com.telnobex.sq.bean.respone.querycomfixrank.QueryComfixRankResponeBean;
import com.telnobex.sq.bean.respone.querycommonditybyid.QueryCommondityByIDResponeBean;
import com.telnobex.sq.bean.respone.questcode.ResponseCode;
import com.telnobex.sq.bean.respone.quickreporthead.QuickReportHeadResponeBean;
import com.telnobex.sq.bean.respone.releasetopical.ReleaseTopicalResponseBean;
import com.telnobex.sq.bean.respone.reporttree.ReportTreeResponeBean;
import com.telnobex.sq.bean.respone.saleanalysislistinfo.SaleAnalysisListInfoResponeBean;
import com.telnobex.sq.bean.respone.selectNews.DiscussNewsResponseBean;
import com.telnobex.sq.bean.respone.selecthottalk.SelectHotTalkResponseBean;
import com.telnobex.sq.bean.respone.storeuser.StoreUserResponseBean;
import com.telnobex.sq.bean.respone.success.SuccessResponseBean;
import com.telnobex.sq.bean.respone.summanrylistinfoanalysis.SummaryListInfoAnalysisiResponeBean;
import com.telnobex.sq.bean.respone.summarylistinfo.SummaryListInfoResponBean;
import com.telnobex.sq.bean.respone.updatePwd.UpdatePwdResponeBean;
import com.telnobex.sq.bean.respone.updatecomfix.UpdateComfixResponeBean;
import com.telnobex.sq.bean.respone.updateindicator.UpdateIndicatorResponeBean;
import com.telnobex.sq.bean.respone.userbelongstores.StoreResponeBean;
import com.telnobex.sq.bean.respone.userinfo.UserInfoResponeBean;
import com.telnobex.sq.bean.respone.version.VersionResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/*统一请求接口*/
public interface ApiService {
    /**
     * 备注：评论-回复
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/talkController/insertMsgOrReply")
    Observable<SuccessResponseBean> insertMsgOrReply(@Body RequestBody body);

    /**
     * 备注：圈子热议
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/talkController/selectHotTalk")
    Observable<SelectHotTalkResponseBean> selectHotTalk(@Body RequestBody body);

    /**
     * 备注：发起话题-提交
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/talkController/insertTopical")
    Observable<ReleaseTopicalResponseBean> insertTopical(@Body RequestBody body);

    /**
     * 备注：获取新用户list
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/talkController/selectStoreUserByCodeList")
    Observable<StoreUserResponseBean> selectStoreUserByCodeList(@Body RequestBody body);

    /*--------------智能报表新接口----------------*/

    //根据appUId查询详情
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqxappListController/selectByAppUId")
    Observable<SmartReportParamResponBean> selectByAppUId(@Body RequestBody body);
/*--------------智能报表新接口----------------*/

    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/getDataAPI")
    Observable<ExcelFormResposeBean> getDataApiExcelForm(@Body RequestBody body);

    /**
     * 备注：商品经营分析（总览） 1、预计的昨日实时数据（数量、金额） 2、预计的昨日实时数据的同比数据 䤸b别的同比比率（环比、同比） 3、库存数据（数量、库存结构）
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectGoodsAnalysisAll")
    Observable<GoodsAnalysisInfoResponseBean> selectGoodsAnalysisAll(@Body RequestBody body);

    /**
     * 备注：按类型查询（请求时类型类型为ALL的情况下 ， Goodscode可为null）
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectGoodsAnalysisByType")
    Observable<GoodsAnalysisByTypeResponseBean> selectGoodsAnalysisByType(@Body RequestBody body);

    /**
     * 备注：按类型查询详情
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectGoodsAnalysisByType")
    Observable<GoodsAnalysisByType_DetailResponeBean> selectGoodsAnalysisByTypeDetail(@Body RequestBody body);

    /**
     * 备注：商品概括分析详细数据（包含：基本信息（商品货号，商品名称，品牌，商品类型，规格，最小订货量，价格，条形码） 、经营情况(商品的总销量，总金额，预计的昨天的实时销量、金额，预计的昨天的库存情况，昨天下午的实时总订货量（包括已下的订单）)）
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectGoodsDetailApp")
    Observable<CommondityDetailResponeBean> selectGoodsDetailApp(@Body RequestBody body);

    /**
     * 备注：商品销售走势分析详情(走势图表) （包含15天的销售数量走势、 销售金额走势、销售价格走势）
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectGoodsDetailByTimeApp")
    Observable<CommonditySaleTrendByTimeResponeBean> selectGoodsDetailByTimeApp(@Body RequestBody body);

    /**
     * 备注：商品销售情况（各门店销售数据情况）(包含的信息： 门店A，商品B，商品销售额，商品销售毛利GP（门店毛利，门店毛利率），近30天的销售情况，库存，库存天数)
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectGoodsBranchsSaleDetailApp")
    Observable<BranchShopSaleInfoResponeBean> selectGoodsBranchsSaleDetailApp(@Body RequestBody body);

    /**
     * 备注：商品采购情况（各门店采购数据情况）
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectGoodsBranchsPurchaseDetailApp")
    Observable<BranchShopsProcurementInfoResponeBean> selectGoodsBranchsPurchaseDetailApp(@Body RequestBody body);


    /**********************************************经营总览*********************************************************************************/
    /**
     * 备注：销量增减
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectIncAndDecApp")
    Observable<OverViewIncAndDecResponeBean> selectIncAndDecApp(@Body RequestBody body);

    /**
     * 备注：销售分析
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectSaleAnalysisApp")
    Observable<SaleAnalysisListInfoResponeBean> selectSaleAnalysisApp(@Body RequestBody body);

    /**
     * 备注：简易数据
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectEasySituationApp")
    Observable<SummaryListInfoResponBean> selectEasySituationApp(@Body RequestBody body);

    /**
     * 备注：点击进资讯
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectDynamicApp")
    Observable<DynamicListInfoResponeBean> selectDynamicApp(@Body RequestBody body);

    /**
     * 备注：简要分析
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectAnalysisApp")
    Observable<SummaryListInfoAnalysisiResponeBean> selectAnalysisApp(@Body RequestBody body);

    /**********************************************经营总览*********************************************************************************/


    /**********************************************商品大类*********************************************************************************/
    /**
     * 备注：商品大类简要数据
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json"})
    @POST("SQBusiness/goodsController/selectGoodsTypeDetailApp")
    Observable<CategoryCommonditySummaryResponeBean> selectGoodsTypeDetailApp(@Body RequestBody body);
    /**********************************************商品大类*********************************************************************************/

    /**********************************************商品汇总页面*****************************************************************************/
    /**
     * 备注：查询商品汇总列表
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectUserGoodsGroupListApp")
    Observable<ComfixListResponeBean> selectUserGoodsGroupListApp(@Body RequestBody body);

    /**
     * 备注：新增商品汇总
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json"})
    @POST("SQBusiness/goodsController/insertGoodsGroupApp")
    Observable<AddComfixResponeBean> insertGoodsGroupApp(@Body RequestBody body);
    /**********************************************商品汇总页面*****************************************************************************/

    /**********************************************商品汇总修改*****************************************************************************/
    /**
     * 备注：根据ID查询商品汇总
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectGoodsGroupByIdApp")
    Observable<ComfixInfoByIDResponeBean> selectGoodsGroupByIdApp(@Body RequestBody body);

    /**
     * 备注：修改商品汇总
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/updateGoodsGroupApp")
    Observable<UpdateComfixResponeBean> updateGoodsGroupApp(@Body RequestBody body);

    /**
     * 备注：删除商品汇总
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/deleteGoodsGroupByIdApp")
    Observable<DeleteComfixResponeBean> deleteGoodsGroupByIdApp(@Body RequestBody body);
    /**********************************************商品汇总修改*****************************************************************************/
    /**
     * 备注：1、经营汇总信息
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectIndexApp")
    Observable<CommonditySummaryResponeBean> selectIndexApp(@Body RequestBody body);


    /**
     * 备注：查询所有经营重点
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/normController/selectCruxNormList")
    Observable<KeyIndicatorResponeBean> selectCruxNormList(@Body RequestBody body);

    /**
     * 通用url
     */
    @Headers({"Accept: application/json"})
    @POST("{url}")
    Observable<ResponseCode> callUrlForResponseCode(@Path(value = "url", encoded = true) String url, @Body RequestBody body);

    /**
     * 备注：查询origin表所有视图
     */
    @Headers({"Accept: application/json"})
    @POST("SQOpenAPI/appGetUrlController/selectAppGetUrlList")
    Observable<SelectAppGetUrlList> selectAppGetUrlList(@Body RequestBody body);

    /**
     * 备注：图片上传
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/fileUploadController/images")
    Observable<ResponseBody> uploadImages(@Body MultipartBody body);

    /*积分卡*/

    @Headers({"Accept: application/json"})
    @POST("{url}")
    Observable<ResponseBody> callUrlForData(@Path(value = "url", encoded = true) String url, @Body RequestBody body);

    /**
     * 备注：撤销任务
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/revocationOffer")
    Observable<ResponseBody> revocationOffer(@Body RequestBody body);

    /**
     * 备注：查看待接单积分任务
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/selectOffer")
    Observable<IntegralCardRepList> selectOffer(@Body RequestBody body);

    /**
     * 备注：接单
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/acceptOffer")
    Observable<ResponseBody> acceptOffer(@Body RequestBody body);

    /**
     * 备注：完成任务
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/accomplishOffer")
    Observable<ResponseBody> accomplishOffer(@Body RequestBody body);

    /**
     * 备注：查询任务详情
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/selectItemOrOfferInfo")
    Observable<ResponseBody> selectItemOrOfferInfo(@Body RequestBody body);

    /**
     * 备注：查看任务列表
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/selectItemByUserOrg")
    Observable<IntegralCardRep> selectItemByUserOrg(@Body RequestBody body);

    /**
     * 备注：查询自己的积分任务
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/selectMyselefItemByUserId")
    Observable<IntegralCardRep> selectMyselfItemByUserId(@Body RequestBody body);

    /**
     * 备注：发布任务
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/insertSelective")
    Observable<ResponseBody> insertTradeSelective(@Body RequestBody body);

    /**
     * 备注：查看任务
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/selectByItemId")
    Observable<ResponseBody> selectTradeByItemId(@Body RequestBody body);

    /**
     * 备注：完成任务
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/finishItem")
    Observable<ResponseBody> finishItem(@Body RequestBody body);

    /**
     * 备注：查询验货的任务
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/selectCheckItem")
    Observable<ResponseBody> selectCheckItem(@Body RequestBody body);

    /**
     * 备注：验货
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/checkItem")
    Observable<ResponseBody> checkItem(@Body RequestBody body);

    /**
     * 备注：撤销任务
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/updateByPrimaryKeySelective")
    Observable<ResponseBody> updateTradeByPrimaryKeySelective(@Body RequestBody body);

    /**
     * 备注：查看我的任务流水
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/selectAllPointBillByUserId")
    Observable<ResponseBody> selectAllPointBillByUserId(@Body RequestBody body);

    /**
     * 备注：查看我的回复
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/fpAssistantController/selectMyReplay")
    Observable<ResponseBody> selectMyReplay(@Body RequestBody body);

    /**
     * 备注：查看所有范例
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/fpAssistantController/selectSolutionList")
    Observable<ResponseBody> selectSolutionList(@Body RequestBody body);

    /**
     * 备注：插入评论
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/fpAssistantController/insertComment")
    Observable<ResponseBody> insertComment(@Body RequestBody body);

    /**
     * 备注：删除评论
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/fpAssistantController/deleteCommentById")
    Observable<ResponseBody> deleteCommentById(@Body RequestBody body);

    /**
     * 备注：查看范例详情
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/fpAssistantController/selectReportById")
    Observable<ResponseBody> selectReportById(@Body RequestBody body);

    /**
     * 备注：回复开店规划
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/fpAssistantController/updateReplay")
    Observable<ResponseBody> updateReplay(@Body RequestBody body);

    /**
     * 备注：创建谈判包
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/fpAssistantController/insertReport")
    Observable<ResponseBody> insertReport(@Body RequestBody body);

    /**
     * 备注：查看开店计划时间是否已设置
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/fpAssistantController/selectIsOpenDateByUserId")
    Observable<ResponseBody> selectIsOpenDateByUserId(@Body RequestBody body);

    /**
     * 备注：查看开店计划列表
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/fpAssistantController/selectWeekList")
    Observable<ResponseBody> selectWeekList(@Body RequestBody body);

    /**
     * 备注：查看上周计划
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/fpAssistantController/selectLastweekPlan")
    Observable<ResponseBody> selectLastweekPlan(@Body RequestBody body);

    /**
     * 备注：查看开店表时间设置详情
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/fpAssistantController/selectdateSet")
    Observable<ResponseBody> selectDateSet(@Body RequestBody body);

    /**
     * 备注：商品概况
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/getDataAPI")
    Observable<ResponseBody> fetchGoodsData(@Body RequestBody body);

    /**
     * 备注：查询指标
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/normController/selectNormList")
    Observable<AllIndicatorResponeBean> selectNormList(@Body RequestBody body);

    /**
     * 备注：修改经营指标
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/normController/updateCruxNorm")
    Observable<UpdateIndicatorResponeBean> updateCruxNorm(@Body RequestBody body);

    /**
     * 备注：新增关注商品
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/insertGoodsFocusApp")
    Observable<AddCommondityAttentionResponeBean> insertGoodsFocus(@Body RequestBody body);

    /**
     * 备注：取消关注商品
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/cancelGoodsFocusApp")
    Observable<CancelCommondityAttentionResponeBean> cancelGoodsFocus(@Body RequestBody body);

    /**
     * 备注：查询关注商品
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectFocusGoodsByGroupId")
    Observable<QueryCommondityByIDResponeBean> selectFocusGoodsByGroupId(@Body RequestBody body);

    /**
     * 备注：移动关注商品至新组
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/moveFocusGoodsApp")
    Observable<ComfixCommondityMoveResponeBean> moveFocusGoods(@Body RequestBody body);

    /**
     * 备注：删除关注商品组中的商品
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/deleteFocusGoodsFromGroupApp")
    Observable<DeleteCommondityFromComfixResponeBean> deleteFocusGoodsFromGroup(@Body RequestBody body);

    /**
     * 备注：查询商品榜单列表
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectRankList")
    Observable<QueryComfixRankResponeBean> selectGoodsRank(@Body RequestBody body);

    /**
     * 备注：关键字搜索商品
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectGoodsByIdOrNameApp")
    Observable<CommondityInfoByIDorNameResponeBean> selectGoodsByIdOrName(@Body RequestBody body);

    /**
     * 备注：关键字搜索商品
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectGoodsByIdOrNameApp")
    Observable<CommondityByIDorName_AddResponeBean> selectGoodsByIdOrNameForAdd(@Body RequestBody body);

    /**
     * 备注：树结构(商品)
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/categoryController/selectCategoryTree")
    Observable<ResponseBody> selectCategoryTree(@Body RequestBody body);

    /**
     * 备注：查询商品类型树结构
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/categoryController/selectCategoryTypeTree")
    Observable<ResponseBody> selectCategoryTypeTree(@Body RequestBody body);

    /**
     * 备注：发现中心列表
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/reportController/selectAppFindList")
    Observable<FindListBean> selectAppFindList(@Body RequestBody body);

    /**
     * 备注：查询消息提醒
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqMsgAlertController/selectMsgAlertList")
    Observable<MessageList> selectMsgAlertList(@Body RequestBody body);

    /**
     * 备注：清除消息提醒消息
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqMsgAlertController/clearMsgListByUserId")
    Observable<SuccessResponseBean> clearMsgListByUserId(@Body RequestBody body);

    /**
     * 备注：修改消息提醒为已读状态
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqMsgAlertController/updateMsgToRead")
    Observable<SuccessResponseBean> updateMsgToRead(@Body RequestBody body);

    /**
     * 备注：查询消息提醒数量
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqMsgAlertController/selectMsgCounts")
    Observable<ResponseBody> selectMsgCounts(@Body RequestBody body);

    /**
     * 备注：检测版本
     */
    @Headers({"Accept: application/json"})
    @POST("/SQOpenAPI/sqVersionAppController/checkAppVersion")
    Observable<VersionResponse> checkAppVersion(@Body RequestBody body);

    /**
     * 备注：查询最新版本
     */
    @Headers({"Accept: application/json"})
    @POST("/SQOpenAPI/sqVersionAppController/selectAppNewVersionActive")
    Observable<VersionResponse> selectAppNewVersionActive(@Body RequestBody body);

    /**
     * 备注：导出暂存表
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/toExcelController/toExcel")
    Observable<ResponseBody> toExcel(@Body RequestBody body);


    /**
     * 备注：发送短信验证码
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/sendMsg")
    Observable<ResponseCode> sendMsg(@Body RequestBody body);

    /**
     * 备注：绑定手机
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/mobileBinding")
    Observable<ResponsestBindPhone> mobileBinding(@Body RequestBody body);

    /**
     * 备注： 任务详情页面,查询任务是否被筛选过
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/selectAllItemByUserId")
    Observable<IntegralCardRepList> selectAllItemByUserId(@Body RequestBody body);

    /**
     * 备注： 任务转发页面,查询可转发人员列表
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/selectAllTransferMan")
    Observable<IntegralCardRepList> selectAllTransferMan(@Body RequestBody body);

    /**
     * 备注： 任务转发功能
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/insertTranferPoint")
    Observable<ResponseBody> insertTranferPoint(@Body RequestBody body);

    /**
     * 备注： 任务转接功能
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/insertOffer")
    Observable<ResponseBody> insertOffer(@Body RequestBody body);

    /**
     * The caller supplies the path, as with callUrlForData. Because the path is marked encoded,
     * the string goes in as given, so "SQBusiness/a/b" keeps its slashes instead of having them
     * escaped to %2F. Resolution follows the same rule as fixed paths. With a base path ending in
     * "gw/", "SQBusiness/a" lands under "gw/SQBusiness/a", while "/SQBusiness/a" drops "gw" and
     * starts at the host root. The Content-Type sent comes from the RequestBody's media type,
     * since only Accept is set here.
     */
    @Headers({"Accept: application/json"})
    @POST("{url}")
    Observable<ResponseBody> callUrlForAlt(@Path(value = "url", encoded = true) String url, @Body RequestBody body);

    /**
     * Password login on userController. The reply is parsed into LoginResponeBean by the
     * registered converter, so a body that cannot be parsed arrives as an error on the Observable,
     * not as a value. Under the RxJava adapter, a non-2xx status also arrives through onError as
     * an HttpException. Every subscriber therefore needs an error handler, or a failed login
     * surfaces as an unhandled error.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/login")
    Observable<LoginResponeBean> login(@Body RequestBody body);

    /**
     * This is the first of five sqMustSeeController calls, all posted with only an Accept header
     * and all returning ResponseBody. No bean is bound to any of them in this interface.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqMustSeeController/selectMySelfDetail")
    Observable<ResponseBody> selectMySelfDetail(@Body RequestBody body);

    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqMustSeeController/selectMyTodayMustSee")
    Observable<ResponseBody> selectMyTodayMustSee(@Body RequestBody body);

    /**
     * A write on sqMustSeeController. The Observable is cold, so each subscription posts the body
     * again. A retry() or a second subscriber sends this insert a second time, and callers that
     * want one request must subscribe exactly once.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqMustSeeController/insertRecord")
    Observable<ResponseBody> insertRecord(@Body RequestBody body);

    /**
     * Same controller as insertRecord. The reply type is ResponseBody, so any result or count is read from
     * the reply by the caller.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqMustSeeController/insertPraise")
    Observable<ResponseBody> insertPraise(@Body RequestBody body);

    /**
     * This is the read call of the sqMustSeeController group. Like the others it takes RequestBody and
     * returns ResponseBody.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqMustSeeController/selectRanking")
    Observable<ResponseBody> selectRanking(@Body RequestBody body);

    /**
     * This lives on userController, not on dutyMainController like selectUserTree. The reply type
     * is ResponseBody rather than a user bean.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/selectUserListApp")
    Observable<ResponseBody> selectUserListApp(@Body RequestBody body);

    /**
     * Also on userController, but the reply type is ResponseBody. sendMsg on the same controller maps its
     * reply to ResponseCode, so a handler written for one does not fit the other.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/codeVerification")
    Observable<ResponseBody> codeVerification(@Body RequestBody body);

    /**
     * Unlike login, this login call returns ResponseBody, so the reply is not mapped to LoginResponeBean
     * here. Callers of the two login paths need different reply handling.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/verCodeLogin")
    Observable<ResponseBody> verCodeLogin(@Body RequestBody body);

    /**
     * 备注： 修改绑定手机
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/relieveBind")
    Observable<ResponseBody> relieveBind(@Body RequestBody body);

    /**
     * This is a separate endpoint from updatePwd further down. That one returns
     * UpdatePwdResponeBean while this one returns ResponseBody, so the two cannot share a reply handler
     * typed to that bean.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/resetPassword")
    Observable<ResponseBody> resetPassword(@Body RequestBody body);

    /**
     * This userController call returns ResponseBody. Nothing in this interface ties it to the login or
     * password calls around it.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/updateStat")
    Observable<ResponseBody> updateStat(@Body RequestBody body);

    /**
     * This is the first of six sqToolDataattrsetController calls. The list, child list and detail
     * reads all return ResponseBody.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqToolDataattrsetController/selectConfigSetList")
    Observable<ResponseBody> selectConfigSetList(@Body RequestBody body);

    /**
     * A child-list read on sqToolDataattrsetController. The signature carries no parent key, so
     * any parent the server needs has to be written into the body by the caller. The raw reply is
     * left for the caller to parse.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqToolDataattrsetController/selectConfigChildSetList")
    Observable<ResponseBody> selectConfigChildSetList(@Body RequestBody body);

    /**
     * A detail read on sqToolDataattrsetController. As with the other reads on this controller,
     * the record to fetch is named only inside the body, never in the path. The Java name here
     * matches the path's last segment, unlike insert, update and delete.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqToolDataattrsetController/selectDataAttrSetDetail")
    Observable<ResponseBody> selectDataAttrSetDetail(@Body RequestBody body);

    /**
     * The path's last segment is just "insert", while the Java name adds DataAttrSet. A search by
     * path therefore needs the full controller path to find this method. The whole record to
     * create travels in the body, and the reply is raw.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqToolDataattrsetController/insert")
    Observable<ResponseBody> insertDataAttrSet(@Body RequestBody body);

    /**
     * Posts to the "update" path of the same controller as insertDataAttrSet, with the same
     * single-body shape. Nothing in the signature tells an update payload from an insert payload,
     * so the caller must build the body this path expects.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqToolDataattrsetController/update")
    Observable<ResponseBody> updateDataAttrSet(@Body RequestBody body);

    /**
     * The path ends in "delete" and the Java name is deleteDataAttrSet. The reply type is ResponseBody, as
     * for insert and update.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqToolDataattrsetController/delete")
    Observable<ResponseBody> deleteDataAttrSet(@Body RequestBody body);

    /**
     * A read on dutyMainController that returns a ResponseBody. The caller decides how to parse
     * the reply and must read it once, since the buffered body is consumed by that read.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyMainController/selectUserTree")
    Observable<ResponseBody> selectUserTree(@Body RequestBody body);

    /**
     * A write on dutyMainController. Most later operations on a duty, from updateDuty through
     * deleteAttachment, post to dutyOperationController instead. Creating a duty and changing one
     * therefore go through different controllers.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyMainController/insertMainDuty")
    Observable<ResponseBody> insertMainDuty(@Body RequestBody body);

    /**
     * Declared among the dutyMainController methods, but the path string posts to
     * dutyOperationController. The path, not the method's place in this interface, decides which
     * server controller receives the call.
     */
    @Headers({"Accept: application/json"})
   @POST("SQBusiness/dutyOperationController/updateDuty")
    Observable<ResponseBody> updateDuty(@Body RequestBody body);

    /**
     * A list read on dutyMainController. Any paging or filter values travel inside the body,
     * because the method takes no other parameters, and the reply stays raw.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyMainController/selectDutyList")
    Observable<ResponseBody> selectDutyList(@Body RequestBody body);

    /**
     * Unrelated to selectDynamicApp on goodsController, which parses its reply into
     * DynamicListInfoResponeBean. This one returns a raw ResponseBody, so that bean cannot be
     * assumed to fit the JSON returned here.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyMainController/selectDynamicListNew")
    Observable<ResponseBody> selectDynamicListNew(@Body RequestBody body);

    /**
     * Despite the name, the duty id is not a method parameter. The caller must place it in the
     * body, and a body without it still gets sent, because nothing here checks the payload.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyMainController/selectDutyByDutyId")
    Observable<ResponseBody> selectDutyByDutyId(@Body RequestBody body);

    /**
     * Reads replies on dutyMainController, while writing and deleting replies go through replyDuty
     * and deleteDutyReply on dutyOperationController. "Replay" is spelled as it is in the server
     * path, so the string must stay as written to reach the endpoint.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyMainController/selectDutyReplayById")
    Observable<ResponseBody> selectDutyReplayById(@Body RequestBody body);

    /**
     * This also sits on fileUploadController, but it takes RequestBody where uploadImages takes MultipartBody. Request
     * bodies built for one are not interchangeable with the other.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/fileUploadController/fileUpload")
    Observable<ResponseBody> fileUpload(@Body RequestBody body);

    /**
     * Deletes on dutyOperationController. Calling deleteDuty(body) only builds a cold Observable,
     * and nothing is posted until it is subscribed.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyOperationController/deleteDuty")
    Observable<ResponseBody> deleteDuty(@Body RequestBody body);

    /**
     * One of two transfer paths on dutyOperationController, the other being transferredExecutor.
     * They are separate endpoints with the same single-body signature, so the interface alone does
     * not show which payload each expects.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyOperationController/transferDuty")
    Observable<ResponseBody> transferDuty(@Body RequestBody body);

    /**
     * The path's last segment is "reply", and the Java name adds Duty. The reply text and its
     * target travel in the body, and the server's answer comes back unparsed.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyOperationController/reply")
    Observable<ResponseBody> replyDuty(@Body RequestBody body);

    /**
     * This is on dutyOperationController and the reply type is ResponseBody.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyOperationController/setPlanTime")
    Observable<ResponseBody> setPlanTime(@Body RequestBody body);

    /**
     * Under the RxJava adapter, onNext fires for any 2xx status. Any success flag inside the
     * returned JSON must therefore be read from the ResponseBody by the caller.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyOperationController/receiveDuty")
    Observable<ResponseBody> receiveDuty(@Body RequestBody body);

    /**
     * A second transfer-style endpoint on dutyOperationController, separate from transferDuty. The
     * body goes out as built by the caller, and the raw reply is handed back without conversion.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyOperationController/transferredExecutor")
    Observable<ResponseBody> transferredExecutor(@Body RequestBody body);

    /**
     * A state-changing call on dutyOperationController. Because the reply is a ResponseBody rather
     * than a bean, a failure reported inside the JSON does not become an Observable error. Only
     * transport failures and non-2xx statuses reach onError.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyOperationController/completeDuty")
    Observable<ResponseBody> completeDuty(@Body RequestBody body);

    /**
     * Posts to dutyOperationController's checkDuty path. It is unrelated to checkItem, which posts
     * to tradeController under an absolute path starting with a slash. That difference also
     * changes how each path resolves against the base URL.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyOperationController/checkDuty")
    Observable<ResponseBody> checkDuty(@Body RequestBody body);

    /**
     * Another dutyOperationController write with the shared shape. The RequestBody carries the
     * whole payload, and the raw reply must be read once and then parsed by the caller.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyOperationController/returnDuty")
    Observable<ResponseBody> returnDuty(@Body RequestBody body);

    /**
     * The path ends in "deleteReply", the same last segment as deleteTalkReply's path on
     * talkController. The Duty and Talk suffixes in the Java names are what keep the two calls
     * apart.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyOperationController/deleteReply")
    Observable<ResponseBody> deleteDutyReply(@Body RequestBody body);

    /**
     * The path segment is "hasten", and the Java name adds Duty. Each subscription sends the
     * request again, so re-subscribing repeats the call.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyOperationController/hasten")
    Observable<ResponseBody> hastenDuty(@Body RequestBody body);

    /**
     * Posts to dutyOperationController. Which attachment to remove is named only inside the body,
     * since the method has no other parameter, and the reply is raw.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyOperationController/deleteAttachment")
    Observable<ResponseBody> deleteAttachment(@Body RequestBody body);

    /**
     * This is a read on dutyMainController; the reply type is ResponseBody.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyMainController/selectDutyUserInfo")
    Observable<ResponseBody> selectDutyUserInfo(@Body RequestBody body);

    /**
     * A category read on dutyMainController. It returns a ResponseBody like the duty reads around
     * it, so each category list must be parsed by the caller.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyMainController/selectDutyCategoryList")
    Observable<ResponseBody> selectDutyCategoryList(@Body RequestBody body);

    /**
     * Reads duty tags from dutyMainController, the same controller that handles insertDutyTag and
     * deleteDutyTag. The reply is raw.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyMainController/selectDutyTagList")
    Observable<ResponseBody> selectDutyTagList(@Body RequestBody body);

    /**
     * Adds a duty tag. This call and selectDutyTagList return independent cold Observables, so
     * nothing orders them. Re-reading tags only after the insert completes needs flatMap or a
     * subscription started from this call's result.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyMainController/insertDutyTag")
    Observable<ResponseBody> insertDutyTag(@Body RequestBody body);

    /**
     * Removes a duty tag on dutyMainController. The ordering rule that applies to insertDutyTag
     * holds here as well. The tag to remove is named only inside the body.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyMainController/deleteDutyTag")
    Observable<ResponseBody> deleteDutyTag(@Body RequestBody body);

    /**
     * The last of the fixed-path dutyMainController reads. It returns a ResponseBody, so the
     * caller parses the list and reads the buffered body only once.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyMainController/selectDutySquareList")
    Observable<ResponseBody> selectDutySquareList(@Body RequestBody body);

    /**
     * This has the same shape as callUrlForData and callUrlForAlt: the caller supplies the
     * relative path through "url", and the reply type is ResponseBody rather than a response bean. A null
     * "url" is rejected by Retrofit before any request is sent.
     */
    @Headers({"Accept: application/json"})
    @POST("{url}")
    Observable<ResponseBody> callUrlForRaw(@Path(value = "url", encoded = true) String url, @Body RequestBody body);

    /**
     * This posts to loginLogController, a separate path from login and verCodeLogin on
     * userController. The reply type is ResponseBody.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/loginLogController/insertLoginLog")
    Observable<ResponseBody> insertLoginLog(@Body RequestBody body);

    /**
     * 退出登录
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/deleteUserDeviceRel")
    Observable<DeleteUserDeviceRespon> deleteUserDeviceRel(@Body RequestBody body);

    /**
     * 备注：查看个人信息
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/selectUserByUserIdOrAccessToken")
    Observable<UserInfoResponeBean> selectUserByUserIdOrAccessToken(@Body RequestBody body);

    /**
     * 修改密码
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/updatePwd")
    Observable<UpdatePwdResponeBean> updatePwd(@Body RequestBody body);

    /**
     * 修改头像
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/updateUserHead")
    Observable<ResponseBody> updateUserHead(@Body RequestBody body);

    /**
     * 备注：查询组织机构树（门店树）
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/storeController/selectStoresTree")
    Observable<ResponseBody> selectStoresTree(@Body RequestBody body);

    /**
     * 备注：查询登录者所属门店
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/storeController/selectUserBelongStores")
    Observable<StoreResponeBean> selectUserBelongStores(@Body RequestBody body);

    /**
     * 备注：报表树
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/reportController/selectReportTreeApp")
    Observable<ReportTreeResponeBean> selectReportTreeApp(@Body RequestBody body);

    /**
     * 备注：通用列表
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/getDataAPIList")
    Observable<ChartListData> getDataApiList(@Body RequestBody body);

    /**
     * 备注：指标分析（自定义图表）
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/getDataAPI")
    Observable<IndicatorAnalysisResponBean> getDataApiIndicator(@Body RequestBody body);

    /**
     * 备注：趋势分析（自定图表）
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/getDataAPI")
    Observable<TrendResponeBean> getDataApiTrend(@Body RequestBody body);

    /**
     * 备注：门店大类报表
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/getDataAPI")
    Observable<CategoryListResponeBean> getDataApiCategoryList(@Body RequestBody body);

    /**
     * 备注：门店大类报表
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/getDataAPI")
    Observable<CardItemDataResponeBean> getDataApiCardItem(@Body RequestBody body);

    /**
     * 备注：阅读快报头部信息
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/getDataAPI")
    Observable<QuickReportHeadResponeBean> getDataApiQuickReportHead(@Body RequestBody body);

    /**
     * 备注:条码扫描
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectGoodsByBarCode")
    Observable<BarCodeResponeBean> selectGoodsByBarCode(@Body RequestBody body);

    /**
     * 备注：我的消息
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/talkController/selectAllTalkNews")
    Observable<DiscussAllResponseBean> selectAllTalkNews(@Body RequestBody body);

    /**
     * 备注：查看某个评论
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/talkController/selectOneTalkNews")
    Observable<DiscussAllResponseBean> selectOneTalkNews(@Body RequestBody body);

    /**
     * 备注：删除回复
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/talkController/deleteMsgReply")
    Observable<DiscussDeleteRResponseBean> deleteMsgReply(@Body RequestBody body);

    /**
     * 备注：删除消息
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/talkController/deleteMsgs")
    Observable<DeletemessageResponseBean> deleteMsgs(@Body RequestBody body);

    /**
     * 备注：当天有无新新消息
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/talkController/selectAllMsgByUserId")
    Observable<ResponseBody> selectAllMsgByUserId(@Body RequestBody body);

    /**
     * 备注：查看新消息
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/talkController/selectViewNews")
    Observable<DiscussNewsResponseBean> selectViewNews(@Body RequestBody body);

    /**
     * 备注：查看我的评论解决单条评论
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/talkController/insertSingleReply")
    Observable<SuccessResponseBean> insertSingleReply(@Body RequestBody body);

    /**
     * 备注：删除对评论的回复
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/talkController/deleteReply")
    Observable<SuccessResponseBean> deleteTalkReply(@Body RequestBody body);

    /**
     * 备注：删除评论及消息
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/talkController/deleteMsg")
    Observable<SuccessResponseBean> deleteMsg(@Body RequestBody body);
}
