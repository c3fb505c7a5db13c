package com.telnobex.sq.api2;

import c.c_2;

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

import okhttp3.ab;
import okhttp3.ad;
import okhttp3.w;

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
    c_2<SuccessResponseBean> insertMsgOrReply(@Body ab body);

    /**
     * 备注：圈子热议
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/talkController/selectHotTalk")
    c_2<SelectHotTalkResponseBean> selectHotTalk(@Body ab body);

    /**
     * 备注：发起话题-提交
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/talkController/insertTopical")
    c_2<ReleaseTopicalResponseBean> insertTopical(@Body ab body);

    /**
     * 备注：获取新用户list
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/talkController/selectStoreUserByCodeList")
    c_2<StoreUserResponseBean> selectStoreUserByCodeList(@Body ab body);

    /*--------------智能报表新接口----------------*/

    //根据appUId查询详情
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqxappListController/selectByAppUId")
    c_2<SmartReportParamResponBean> selectByAppUId(@Body ab body);
/*--------------智能报表新接口----------------*/

    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/getDataAPI")
    c_2<ExcelFormResposeBean> getDataApiExcelForm(@Body ab body);

    /**
     * 备注：商品经营分析（总览） 1、预计的昨日实时数据（数量、金额） 2、预计的昨日实时数据的同比数据 䤸b别的同比比率（环比、同比） 3、库存数据（数量、库存结构）
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectGoodsAnalysisAll")
    c_2<GoodsAnalysisInfoResponseBean> selectGoodsAnalysisAll(@Body ab body);

    /**
     * 备注：按类型查询（请求时类型类型为ALL的情况下 ， Goodscode可为null）
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectGoodsAnalysisByType")
    c_2<GoodsAnalysisByTypeResponseBean> selectGoodsAnalysisByType(@Body ab body);

    /**
     * 备注：按类型查询详情
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectGoodsAnalysisByType")
    c_2<GoodsAnalysisByType_DetailResponeBean> selectGoodsAnalysisByTypeDetail(@Body ab body);

    /**
     * 备注：商品概括分析详细数据（包含：基本信息（商品货号，商品名称，品牌，商品类型，规格，最小订货量，价格，条形码） 、经营情况(商品的总销量，总金额，预计的昨天的实时销量、金额，预计的昨天的库存情况，昨天下午的实时总订货量（包括已下的订单）)）
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectGoodsDetailApp")
    c_2<CommondityDetailResponeBean> selectGoodsDetailApp(@Body ab body);

    /**
     * 备注：商品销售走势分析详情(走势图表) （包含15天的销售数量走势、 销售金额走势、销售价格走势）
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectGoodsDetailByTimeApp")
    c_2<CommonditySaleTrendByTimeResponeBean> selectGoodsDetailByTimeApp(@Body ab body);

    /**
     * 备注：商品销售情况（各门店销售数据情况）(包含的信息： 门店A，商品B，商品销售额，商品销售毛利GP（门店毛利，门店毛利率），近30天的销售情况，库存，库存天数)
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectGoodsBranchsSaleDetailApp")
    c_2<BranchShopSaleInfoResponeBean> selectGoodsBranchsSaleDetailApp(@Body ab body);

    /**
     * 备注：商品采购情况（各门店采购数据情况）
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectGoodsBranchsPurchaseDetailApp")
    c_2<BranchShopsProcurementInfoResponeBean> selectGoodsBranchsPurchaseDetailApp(@Body ab body);


    /**********************************************经营总览*********************************************************************************/
    /**
     * 备注：销量增减
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectIncAndDecApp")
    c_2<OverViewIncAndDecResponeBean> selectIncAndDecApp(@Body ab body);

    /**
     * 备注：销售分析
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectSaleAnalysisApp")
    c_2<SaleAnalysisListInfoResponeBean> selectSaleAnalysisApp(@Body ab body);

    /**
     * 备注：简易数据
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectEasySituationApp")
    c_2<SummaryListInfoResponBean> selectEasySituationApp(@Body ab body);

    /**
     * 备注：点击进资讯
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectDynamicApp")
    c_2<DynamicListInfoResponeBean> selectDynamicApp(@Body ab body);

    /**
     * 备注：简要分析
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectAnalysisApp")
    c_2<SummaryListInfoAnalysisiResponeBean> selectAnalysisApp(@Body ab body);

    /**********************************************经营总览*********************************************************************************/


    /**********************************************商品大类*********************************************************************************/
    /**
     * 备注：商品大类简要数据
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json"})
    @POST("SQBusiness/goodsController/selectGoodsTypeDetailApp")
    c_2<CategoryCommonditySummaryResponeBean> selectGoodsTypeDetailApp(@Body ab body);
    /**********************************************商品大类*********************************************************************************/

    /**********************************************商品汇总页面*****************************************************************************/
    /**
     * 备注：查询商品汇总列表
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectUserGoodsGroupListApp")
    c_2<ComfixListResponeBean> selectUserGoodsGroupListApp(@Body ab body);

    /**
     * 备注：新增商品汇总
     */
    @Headers({"Content-Type: application/json;charset=UTF-8", "Accept: application/json"})
    @POST("SQBusiness/goodsController/insertGoodsGroupApp")
    c_2<AddComfixResponeBean> insertGoodsGroupApp(@Body ab body);
    /**********************************************商品汇总页面*****************************************************************************/

    /**********************************************商品汇总修改*****************************************************************************/
    /**
     * 备注：根据ID查询商品汇总
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectGoodsGroupByIdApp")
    c_2<ComfixInfoByIDResponeBean> selectGoodsGroupByIdApp(@Body ab body);

    /**
     * 备注：修改商品汇总
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/updateGoodsGroupApp")
    c_2<UpdateComfixResponeBean> updateGoodsGroupApp(@Body ab body);

    /**
     * 备注：删除商品汇总
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/deleteGoodsGroupByIdApp")
    c_2<DeleteComfixResponeBean> deleteGoodsGroupByIdApp(@Body ab body);
    /**********************************************商品汇总修改*****************************************************************************/
    /**
     * 备注：1、经营汇总信息
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectIndexApp")
    c_2<CommonditySummaryResponeBean> selectIndexApp(@Body ab body);


    /**
     * 备注：查询所有经营重点
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/normController/selectCruxNormList")
    c_2<KeyIndicatorResponeBean> selectCruxNormList(@Body ab body);

    /**
     * 通用url
     */
    @Headers({"Accept: application/json"})
    @POST("{url}")
    c_2<ResponseCode> callUrlForResponseCode(@Path("url") String url, @Body ab body);

    /**
     * 备注：查询origin表所有视图
     */
    @Headers({"Accept: application/json"})
    @POST("SQOpenAPI/appGetUrlController/selectAppGetUrlList")
    c_2<SelectAppGetUrlList> selectAppGetUrlList(@Body ab body);

    /**
     * 备注：图片上传
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/fileUploadController/images")
    c_2<ad> uploadImages(@Body w body);

    /*积分卡*/

    @Headers({"Accept: application/json"})
    @POST("{url}")
    c_2<ad> callUrlForData(@Path("url") String url, @Body ab body);

    /**
     * 备注：撤销任务
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/revocationOffer")
    c_2<ad> revocationOffer(@Body ab body);

    /**
     * 备注：查看待接单积分任务
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/selectOffer")
    c_2<IntegralCardRepList> selectOffer(@Body ab body);

    /**
     * 备注：接单
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/acceptOffer")
    c_2<ad> acceptOffer(@Body ab body);

    /**
     * 备注：完成任务
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/accomplishOffer")
    c_2<ad> accomplishOffer(@Body ab body);

    /**
     * 备注：查询任务详情
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/selectItemOrOfferInfo")
    c_2<ad> selectItemOrOfferInfo(@Body ab body);

    /**
     * 备注：查看任务列表
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/selectItemByUserOrg")
    c_2<IntegralCardRep> selectItemByUserOrg(@Body ab body);

    /**
     * 备注：查询自己的积分任务
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/selectMyselefItemByUserId")
    c_2<IntegralCardRep> selectMyselfItemByUserId(@Body ab body);

    /**
     * 备注：发布任务
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/insertSelective")
    c_2<ad> insertTradeSelective(@Body ab body);

    /**
     * 备注：查看任务
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/selectByItemId")
    c_2<ad> selectTradeByItemId(@Body ab body);

    /**
     * 备注：完成任务
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/finishItem")
    c_2<ad> finishItem(@Body ab body);

    /**
     * 备注：查询验货的任务
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/selectCheckItem")
    c_2<ad> selectCheckItem(@Body ab body);

    /**
     * 备注：验货
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/checkItem")
    c_2<ad> checkItem(@Body ab body);

    /**
     * 备注：撤销任务
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/updateByPrimaryKeySelective")
    c_2<ad> updateTradeByPrimaryKeySelective(@Body ab body);

    /**
     * 备注：查看我的任务流水
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/selectAllPointBillByUserId")
    c_2<ad> selectAllPointBillByUserId(@Body ab body);

    /**
     * 备注：查看我的回复
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/fpAssistantController/selectMyReplay")
    c_2<ad> selectMyReplay(@Body ab body);

    /**
     * 备注：查看所有范例
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/fpAssistantController/selectSolutionList")
    c_2<ad> selectSolutionList(@Body ab body);

    /**
     * 备注：插入评论
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/fpAssistantController/insertComment")
    c_2<ad> insertComment(@Body ab body);

    /**
     * 备注：删除评论
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/fpAssistantController/deleteCommentById")
    c_2<ad> deleteCommentById(@Body ab body);

    /**
     * 备注：查看范例详情
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/fpAssistantController/selectReportById")
    c_2<ad> selectReportById(@Body ab body);

    /**
     * 备注：回复开店规划
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/fpAssistantController/updateReplay")
    c_2<ad> updateReplay(@Body ab body);

    /**
     * 备注：创建谈判包
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/fpAssistantController/insertReport")
    c_2<ad> insertReport(@Body ab body);

    /**
     * 备注：查看开店计划时间是否已设置
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/fpAssistantController/selectIsOpenDateByUserId")
    c_2<ad> selectIsOpenDateByUserId(@Body ab body);

    /**
     * 备注：查看开店计划列表
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/fpAssistantController/selectWeekList")
    c_2<ad> selectWeekList(@Body ab body);

    /**
     * 备注：查看上周计划
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/fpAssistantController/selectLastweekPlan")
    c_2<ad> selectLastweekPlan(@Body ab body);

    /**
     * 备注：查看开店表时间设置详情
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/fpAssistantController/selectdateSet")
    c_2<ad> selectDateSet(@Body ab body);

    /**
     * 备注：商品概况
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/getDataAPI")
    c_2<ad> fetchGoodsData(@Body ab body);

    /**
     * 备注：查询指标
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/normController/selectNormList")
    c_2<AllIndicatorResponeBean> selectNormList(@Body ab body);

    /**
     * 备注：修改经营指标
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/normController/updateCruxNorm")
    c_2<UpdateIndicatorResponeBean> updateCruxNorm(@Body ab body);

    /**
     * 备注：新增关注商品
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/insertGoodsFocusApp")
    c_2<AddCommondityAttentionResponeBean> insertGoodsFocus(@Body ab body);

    /**
     * 备注：取消关注商品
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/cancelGoodsFocusApp")
    c_2<CancelCommondityAttentionResponeBean> cancelGoodsFocus(@Body ab body);

    /**
     * 备注：查询关注商品
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectFocusGoodsByGroupId")
    c_2<QueryCommondityByIDResponeBean> selectFocusGoodsByGroupId(@Body ab body);

    /**
     * 备注：移动关注商品至新组
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/moveFocusGoodsApp")
    c_2<ComfixCommondityMoveResponeBean> moveFocusGoods(@Body ab body);

    /**
     * 备注：删除关注商品组中的商品
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/deleteFocusGoodsFromGroupApp")
    c_2<DeleteCommondityFromComfixResponeBean> deleteFocusGoodsFromGroup(@Body ab body);

    /**
     * 备注：查询商品榜单列表
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectRankList")
    c_2<QueryComfixRankResponeBean> selectGoodsRank(@Body ab body);

    /**
     * 备注：关键字搜索商品
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectGoodsByIdOrNameApp")
    c_2<CommondityInfoByIDorNameResponeBean> selectGoodsByIdOrName(@Body ab body);

    /**
     * 备注：关键字搜索商品
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectGoodsByIdOrNameApp")
    c_2<CommondityByIDorName_AddResponeBean> selectGoodsByIdOrNameForAdd(@Body ab body);

    /**
     * 备注：树结构(商品)
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/categoryController/selectCategoryTree")
    c_2<ad> selectCategoryTree(@Body ab body);

    /**
     * 备注：查询商品类型树结构
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/categoryController/selectCategoryTypeTree")
    c_2<ad> selectCategoryTypeTree(@Body ab body);

    /**
     * 备注：发现中心列表
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/reportController/selectAppFindList")
    c_2<FindListBean> selectAppFindList(@Body ab body);

    /**
     * 备注：查询消息提醒
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqMsgAlertController/selectMsgAlertList")
    c_2<MessageList> selectMsgAlertList(@Body ab body);

    /**
     * 备注：清除消息提醒消息
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqMsgAlertController/clearMsgListByUserId")
    c_2<SuccessResponseBean> clearMsgListByUserId(@Body ab body);

    /**
     * 备注：修改消息提醒为已读状态
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqMsgAlertController/updateMsgToRead")
    c_2<SuccessResponseBean> updateMsgToRead(@Body ab body);

    /**
     * 备注：查询消息提醒数量
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqMsgAlertController/selectMsgCounts")
    c_2<ad> selectMsgCounts(@Body ab body);

    /**
     * 备注：检测版本
     */
    @Headers({"Accept: application/json"})
    @POST("/SQOpenAPI/sqVersionAppController/checkAppVersion")
    c_2<VersionResponse> checkAppVersion(@Body ab body);

    /**
     * 备注：查询最新版本
     */
    @Headers({"Accept: application/json"})
    @POST("/SQOpenAPI/sqVersionAppController/selectAppNewVersionActive")
    c_2<VersionResponse> selectAppNewVersionActive(@Body ab body);

    /**
     * 备注：导出暂存表
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/toExcelController/toExcel")
    c_2<ad> toExcel(@Body ab body);


    /**
     * 备注：发送短信验证码
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/sendMsg")
    c_2<ResponseCode> sendMsg(@Body ab body);

    /**
     * 备注：绑定手机
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/mobileBinding")
    c_2<ResponsestBindPhone> mobileBinding(@Body ab body);

    /**
     * 备注： 任务详情页面,查询任务是否被筛选过
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/selectAllItemByUserId")
    c_2<IntegralCardRepList> selectAllItemByUserId(@Body ab body);

    /**
     * 备注： 任务转发页面,查询可转发人员列表
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/selectAllTransferMan")
    c_2<IntegralCardRepList> selectAllTransferMan(@Body ab body);

    /**
     * 备注： 任务转发功能
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/insertTranferPoint")
    c_2<ad> insertTranferPoint(@Body ab body);

    /**
     * 备注： 任务转接功能
     */
    @Headers({"Accept: application/json"})
    @POST("/SQBusiness/tradeController/insertOffer")
    c_2<ad> insertOffer(@Body ab body);

    @Headers({"Accept: application/json"})
    @POST("{url}")
    c_2<ad> callUrlForAlt(@Path("url") String url, @Body ab body);

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's own path. The
     * tradeController and sqVersionAppController paths above start with "/" and resolve from the
     * host root, so the two kinds only reach the same server path when the base URL has no path of
     * its own. This login maps its reply to LoginResponeBean.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/login")
    c_2<LoginResponeBean> login(@Body ab body);

    /**
     * This is the first of five sqMustSeeController calls, all posted with only an Accept header
     * and all returning ad. No bean is bound to any of them in this interface.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqMustSeeController/selectMySelfDetail")
    c_2<ad> selectMySelfDetail(@Body ab body);

    /**
     * This is a read call on sqMustSeeController. It shares the request and reply types with
     * selectMySelfDetail, so the two are told apart only by path.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqMustSeeController/selectMyTodayMustSee")
    c_2<ad> selectMyTodayMustSee(@Body ab body);

    /**
     * This is a write call on sqMustSeeController. The path's last segment is insertRecord, which
     * is also the Java name; keep the two equal so a search by path finds the method.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqMustSeeController/insertRecord")
    c_2<ad> insertRecord(@Body ab body);

    /**
     * Same controller as insertRecord. The reply type is ad, so any result or count is read from
     * the reply by the caller.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqMustSeeController/insertPraise")
    c_2<ad> insertPraise(@Body ab body);

    /**
     * This is the read call of the sqMustSeeController group. Like the others it takes ab and
     * returns ad.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqMustSeeController/selectRanking")
    c_2<ad> selectRanking(@Body ab body);

    /**
     * This lives on userController, not on dutyMainController like selectUserTree. The reply type
     * is ad rather than a user bean.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/selectUserListApp")
    c_2<ad> selectUserListApp(@Body ab body);

    /**
     * Also on userController, but the reply type is ad. sendMsg on the same controller maps its
     * reply to ResponseCode, so a handler written for one does not fit the other.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/codeVerification")
    c_2<ad> codeVerification(@Body ab body);

    /**
     * Unlike login, this login call returns ad, so the reply is not mapped to LoginResponeBean
     * here. Callers of the two login paths need different reply handling.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/verCodeLogin")
    c_2<ad> verCodeLogin(@Body ab body);

    /**
     * 备注： 修改绑定手机
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/relieveBind")
    c_2<ad> relieveBind(@Body ab body);

    /**
     * This is a separate endpoint from updatePwd further down. That one returns
     * UpdatePwdResponeBean while this one returns ad, so the two cannot share a reply handler
     * typed to that bean.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/resetPassword")
    c_2<ad> resetPassword(@Body ab body);

    /**
     * This userController call returns ad. Nothing in this interface ties it to the login or
     * password calls around it.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/updateStat")
    c_2<ad> updateStat(@Body ab body);

    /**
     * This is the first of six sqToolDataattrsetController calls. The list, child list and detail
     * reads all return ad.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqToolDataattrsetController/selectConfigSetList")
    c_2<ad> selectConfigSetList(@Body ab body);

    /**
     * This shares the controller and types with selectConfigSetList and differs only in the last
     * path segment.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqToolDataattrsetController/selectConfigChildSetList")
    c_2<ad> selectConfigChildSetList(@Body ab body);

    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqToolDataattrsetController/selectDataAttrSetDetail")
    c_2<ad> selectDataAttrSetDetail(@Body ab body);

    /**
     * The path ends in the bare verb "insert", while the Java name adds DataAttrSet. A search by
     * path segment will not find this method by name.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqToolDataattrsetController/insert")
    c_2<ad> insertDataAttrSet(@Body ab body);

    /**
     * The path ends in "update" and the Java name is updateDataAttrSet. The mapping is by
     * annotation only, so renaming the method leaves the request unchanged.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqToolDataattrsetController/update")
    c_2<ad> updateDataAttrSet(@Body ab body);

    /**
     * The path ends in "delete" and the Java name is deleteDataAttrSet. The reply type is ad, as
     * for insert and update.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/sqToolDataattrsetController/delete")
    c_2<ad> deleteDataAttrSet(@Body ab body);

    /**
     * This is on dutyMainController, the controller for the duty reads and for the tag calls.
     * Write operations such as updateDuty go to dutyOperationController instead.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyMainController/selectUserTree")
    c_2<ad> selectUserTree(@Body ab body);

    /**
     * Creation goes through dutyMainController, while later changes to a duty go through
     * dutyOperationController. Moving one of these calls means changing the controller segment
     * too.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyMainController/insertMainDuty")
    c_2<ad> insertMainDuty(@Body ab body);

    /**
     * The controller here is dutyOperationController, although the calls around it use
     * dutyMainController. Copying a neighbour's path would send this to the wrong controller.
     */
    @Headers({"Accept: application/json"})
   @POST("SQBusiness/dutyOperationController/updateDuty")
    c_2<ad> updateDuty(@Body ab body);

    /**
     * This is a list read on dutyMainController. The body carries every filter, since the method
     * takes no other parameter.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyMainController/selectDutyList")
    c_2<ad> selectDutyList(@Body ab body);

    /**
     * The path ends in selectDynamicListNew and matches the Java name.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyMainController/selectDynamicListNew")
    c_2<ad> selectDynamicListNew(@Body ab body);

    /**
     * This read looks up a single duty. Any id goes in the body.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyMainController/selectDutyByDutyId")
    c_2<ad> selectDutyByDutyId(@Body ab body);

    /**
     * Replies are read through dutyMainController but written and deleted through
     * dutyOperationController with "reply" and "deleteReply".
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyMainController/selectDutyReplayById")
    c_2<ad> selectDutyReplayById(@Body ab body);

    /**
     * This also sits on fileUploadController, but it takes ab where uploadImages takes w. Request
     * bodies built for one are not interchangeable with the other.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/fileUploadController/fileUpload")
    c_2<ad> fileUpload(@Body ab body);

    /**
     * This is on dutyOperationController. Its last segment "deleteDuty" equals the Java name,
     * unlike deleteDutyReply and hastenDuty.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyOperationController/deleteDuty")
    c_2<ad> deleteDuty(@Body ab body);

    /**
     * There are two transfer endpoints: this one posts to "transferDuty" and transferredExecutor
     * posts to its own path. The Java names alone don't show which one a caller needs.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyOperationController/transferDuty")
    c_2<ad> transferDuty(@Body ab body);

    /**
     * The path ends in "reply" while the Java name is replyDuty. talkController has unrelated
     * reply paths, so the controller segment is what tells them apart.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyOperationController/reply")
    c_2<ad> replyDuty(@Body ab body);

    /**
     * This is on dutyOperationController and the reply type is ad.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyOperationController/setPlanTime")
    c_2<ad> setPlanTime(@Body ab body);

    /**
     * This is on dutyOperationController; the path matches the Java name.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyOperationController/receiveDuty")
    c_2<ad> receiveDuty(@Body ab body);

    /**
     * This is a separate path from transferDuty, although both are on dutyOperationController and
     * share request and reply types.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyOperationController/transferredExecutor")
    c_2<ad> transferredExecutor(@Body ab body);

    /**
     * completeDuty and checkDuty are distinct paths on dutyOperationController. checkItem on
     * tradeController is unrelated to checkDuty.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyOperationController/completeDuty")
    c_2<ad> completeDuty(@Body ab body);

    /**
     * This is a separate endpoint from completeDuty, with the same request and reply types.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyOperationController/checkDuty")
    c_2<ad> checkDuty(@Body ab body);

    /**
     * The path ends in "returnDuty"; the Java name matches it.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyOperationController/returnDuty")
    c_2<ad> returnDuty(@Body ab body);

    /**
     * The path ends in "deleteReply". talkController also has a "deleteReply" path, mapped by
     * deleteTalkReply, so only the controller segment separates the two.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyOperationController/deleteReply")
    c_2<ad> deleteDutyReply(@Body ab body);

    /**
     * The path ends in the bare "hasten", while the Java name adds Duty.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyOperationController/hasten")
    c_2<ad> hastenDuty(@Body ab body);

    /**
     * This is on dutyOperationController, not fileUploadController. Attachments are removed here
     * even though uploads go through fileUpload.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyOperationController/deleteAttachment")
    c_2<ad> deleteAttachment(@Body ab body);

    /**
     * This is a read on dutyMainController; the reply type is ad.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyMainController/selectDutyUserInfo")
    c_2<ad> selectDutyUserInfo(@Body ab body);

    /**
     * This is a read on dutyMainController, paired in types with selectDutyTagList.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyMainController/selectDutyCategoryList")
    c_2<ad> selectDutyCategoryList(@Body ab body);

    /**
     * This is the tag read; insertDutyTag and deleteDutyTag below are its writes, all on
     * dutyMainController.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyMainController/selectDutyTagList")
    c_2<ad> selectDutyTagList(@Body ab body);

    /**
     * The tag write sits on dutyMainController, unlike the other duty writes, which go to
     * dutyOperationController.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyMainController/insertDutyTag")
    c_2<ad> insertDutyTag(@Body ab body);

    /**
     * This is on dutyMainController like insertDutyTag, and its path matches the Java name.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyMainController/deleteDutyTag")
    c_2<ad> deleteDutyTag(@Body ab body);

    /**
     * This is a list read on dutyMainController; the path ends in selectDutySquareList.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/dutyMainController/selectDutySquareList")
    c_2<ad> selectDutySquareList(@Body ab body);

    /**
     * This has the same shape as callUrlForData and callUrlForAlt: the caller supplies the
     * relative path through "url", and the reply type is ad rather than a response bean. A null
     * "url" is rejected by Retrofit before any request is sent.
     */
    @Headers({"Accept: application/json"})
    @POST("{url}")
    c_2<ad> callUrlForRaw(@Path("url") String url, @Body ab body);

    /**
     * This posts to loginLogController, a separate path from login and verCodeLogin on
     * userController. The reply type is ad.
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/loginLogController/insertLoginLog")
    c_2<ad> insertLoginLog(@Body ab body);

    /**
     * 退出登录
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/deleteUserDeviceRel")
    c_2<DeleteUserDeviceRespon> deleteUserDeviceRel(@Body ab body);

    /**
     * 备注：查看个人信息
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/selectUserByUserIdOrAccessToken")
    c_2<UserInfoResponeBean> selectUserByUserIdOrAccessToken(@Body ab body);

    /**
     * 修改密码
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/updatePwd")
    c_2<UpdatePwdResponeBean> updatePwd(@Body ab body);

    /**
     * 修改头像
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/userController/updateUserHead")
    c_2<ad> updateUserHead(@Body ab body);

    /**
     * 备注：查询组织机构树（门店树）
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/storeController/selectStoresTree")
    c_2<ad> selectStoresTree(@Body ab body);

    /**
     * 备注：查询登录者所属门店
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/storeController/selectUserBelongStores")
    c_2<StoreResponeBean> selectUserBelongStores(@Body ab body);

    /**
     * 备注：报表树
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/reportController/selectReportTreeApp")
    c_2<ReportTreeResponeBean> selectReportTreeApp(@Body ab body);

    /**
     * 备注：通用列表
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/getDataAPIList")
    c_2<ChartListData> getDataApiList(@Body ab body);

    /**
     * 备注：指标分析（自定义图表）
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/getDataAPI")
    c_2<IndicatorAnalysisResponBean> getDataApiIndicator(@Body ab body);

    /**
     * 备注：趋势分析（自定图表）
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/getDataAPI")
    c_2<TrendResponeBean> getDataApiTrend(@Body ab body);

    /**
     * 备注：门店大类报表
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/getDataAPI")
    c_2<CategoryListResponeBean> getDataApiCategoryList(@Body ab body);

    /**
     * 备注：门店大类报表
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/getDataAPI")
    c_2<CardItemDataResponeBean> getDataApiCardItem(@Body ab body);

    /**
     * 备注：阅读快报头部信息
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/getDataAPI")
    c_2<QuickReportHeadResponeBean> getDataApiQuickReportHead(@Body ab body);

    /**
     * 备注:条码扫描
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/goodsController/selectGoodsByBarCode")
    c_2<BarCodeResponeBean> selectGoodsByBarCode(@Body ab body);

    /**
     * 备注：我的消息
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/talkController/selectAllTalkNews")
    c_2<DiscussAllResponseBean> selectAllTalkNews(@Body ab body);

    /**
     * 备注：查看某个评论
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/talkController/selectOneTalkNews")
    c_2<DiscussAllResponseBean> selectOneTalkNews(@Body ab body);

    /**
     * 备注：删除回复
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/talkController/deleteMsgReply")
    c_2<DiscussDeleteRResponseBean> deleteMsgReply(@Body ab body);

    /**
     * 备注：删除消息
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/talkController/deleteMsgs")
    c_2<DeletemessageResponseBean> deleteMsgs(@Body ab body);

    /**
     * 备注：当天有无新新消息
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/talkController/selectAllMsgByUserId")
    c_2<ad> selectAllMsgByUserId(@Body ab body);

    /**
     * 备注：查看新消息
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/talkController/selectViewNews")
    c_2<DiscussNewsResponseBean> selectViewNews(@Body ab body);

    /**
     * 备注：查看我的评论解决单条评论
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/talkController/insertSingleReply")
    c_2<SuccessResponseBean> insertSingleReply(@Body ab body);

    /**
     * 备注：删除对评论的回复
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/talkController/deleteReply")
    c_2<SuccessResponseBean> deleteTalkReply(@Body ab body);

    /**
     * 备注：删除评论及消息
     */
    @Headers({"Accept: application/json"})
    @POST("SQBusiness/talkController/deleteMsg")
    c_2<SuccessResponseBean> deleteMsg(@Body ab body);
}
