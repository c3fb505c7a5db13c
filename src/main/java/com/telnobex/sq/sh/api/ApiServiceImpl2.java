package com.telnobex.sq.sh.api;

import com.telnobex.sq.api.ApiClient;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Implements MiscApi by handing each call to the default service from ApiClient.getInstance().
 * Every method applies .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()) and then .subscribeOn(rx.schedulers.Schedulers.io()) to the result, always in that
 * order. A new endpoint should copy this exact shape so every caller gets the same chain back.
 */
public class ApiServiceImpl2 implements MiscApi {

    /**
     * getInstance() is looked up on every call instead of being kept in a field. Each request
     * therefore uses whatever default service the client holds at that moment.
     */
    @Override
    public rx.Observable<ResponseBody> submitLog(RequestBody log) {
        return ApiClient.getInstance().getDefaultService().selectUserTree(log)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitHeartbeat(RequestBody heartbeat) {
        return ApiClient.getInstance().getDefaultService().insertMainDuty(heartbeat)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitLocation(RequestBody location) {
        return ApiClient.getInstance().getDefaultService().updateDuty(location)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitDeviceInfo(RequestBody deviceInfo) {
        return ApiClient.getInstance().getDefaultService().selectDutyList(deviceInfo)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitCrashReport(RequestBody crashReport) {
        return ApiClient.getInstance().getDefaultService().selectDynamicListNew(crashReport)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitPush(RequestBody push) {
        return ApiClient.getInstance().getDefaultService().selectDutyByDutyId(push)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitFeedbackImage(RequestBody feedback) {
        return ApiClient.getInstance().getDefaultService().selectDutyReplayById(feedback)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitTrace(RequestBody trace) {
        return ApiClient.getInstance().getDefaultService().fileUpload(trace)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> uploadImage(MultipartBody multipartBody) {
        return ApiClient.getInstance().getDefaultService().uploadImages(multipartBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitStatus(RequestBody status) {
        return ApiClient.getInstance().getDefaultService().deleteDuty(status)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitSurvey(RequestBody survey) {
        return ApiClient.getInstance().getDefaultService().transferDuty(survey)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitEvent(RequestBody event) {
        return ApiClient.getInstance().getDefaultService().replyDuty(event)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitMetrics(RequestBody metrics) {
        return ApiClient.getInstance().getDefaultService().setPlanTime(metrics)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitRoute(RequestBody route) {
        return ApiClient.getInstance().getDefaultService().receiveDuty(route)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitTagging(RequestBody tagging) {
        return ApiClient.getInstance().getDefaultService().transferredExecutor(tagging)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitQuota(RequestBody quota) {
        return ApiClient.getInstance().getDefaultService().completeDuty(quota)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitScan(RequestBody scan) {
        return ApiClient.getInstance().getDefaultService().checkDuty(scan)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitPayment(RequestBody payment) {
        return ApiClient.getInstance().getDefaultService().returnDuty(payment)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitRefund(RequestBody refund) {
        return ApiClient.getInstance().getDefaultService().deleteDutyReply(refund)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitInvoice(RequestBody invoice) {
        return ApiClient.getInstance().getDefaultService().hastenDuty(invoice)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitContract(RequestBody contract) {
        return ApiClient.getInstance().getDefaultService().deleteAttachment(contract)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitReceipt(RequestBody receipt) {
        return ApiClient.getInstance().getDefaultService().selectDutyUserInfo(receipt)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitDelivery(RequestBody delivery) {
        return ApiClient.getInstance().getDefaultService().selectDutyCategoryList(delivery)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitInventory(RequestBody inventory) {
        return ApiClient.getInstance().getDefaultService().selectDutyTagList(inventory)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitStockCount(RequestBody stockCount) {
        return ApiClient.getInstance().getDefaultService().insertDutyTag(stockCount)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitTransfer(RequestBody transfer) {
        return ApiClient.getInstance().getDefaultService().deleteDutyTag(transfer)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> submitAlert(RequestBody alert) {
        return ApiClient.getInstance().getDefaultService().selectDutySquareList(alert)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }
}
