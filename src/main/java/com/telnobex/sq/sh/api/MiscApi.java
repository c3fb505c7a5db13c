package com.telnobex.sq.sh.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

/**
 * Every method takes a RequestBody body and returns a rx.Observable of ResponseBody, except uploadImage.
 */
public interface MiscApi {

    rx.Observable<ResponseBody> submitLog(RequestBody body);

    /**
     * This is the only method here taking a MultipartBody, matching ApiService.uploadFile.
     */
    rx.Observable<ResponseBody> uploadImage(MultipartBody image);

    rx.Observable<ResponseBody> submitHeartbeat(RequestBody body);

    rx.Observable<ResponseBody> submitLocation(RequestBody body);

    rx.Observable<ResponseBody> submitDeviceInfo(RequestBody body);

    rx.Observable<ResponseBody> submitCrashReport(RequestBody body);

    rx.Observable<ResponseBody> submitPush(RequestBody body);

    rx.Observable<ResponseBody> submitFeedbackImage(RequestBody body);

    rx.Observable<ResponseBody> submitTrace(RequestBody body);

    rx.Observable<ResponseBody> submitStatus(RequestBody body);

    rx.Observable<ResponseBody> submitSurvey(RequestBody body);

    rx.Observable<ResponseBody> submitEvent(RequestBody body);

    rx.Observable<ResponseBody> submitMetrics(RequestBody body);

    rx.Observable<ResponseBody> submitRoute(RequestBody body);

    rx.Observable<ResponseBody> submitTagging(RequestBody body);

    rx.Observable<ResponseBody> submitQuota(RequestBody body);

    rx.Observable<ResponseBody> submitScan(RequestBody body);

    rx.Observable<ResponseBody> submitPayment(RequestBody body);

    rx.Observable<ResponseBody> submitRefund(RequestBody body);

    rx.Observable<ResponseBody> submitInvoice(RequestBody body);

    rx.Observable<ResponseBody> submitContract(RequestBody body);

    rx.Observable<ResponseBody> submitReceipt(RequestBody body);

    rx.Observable<ResponseBody> submitDelivery(RequestBody body);

    rx.Observable<ResponseBody> submitInventory(RequestBody body);

    rx.Observable<ResponseBody> submitStockCount(RequestBody body);

    rx.Observable<ResponseBody> submitTransfer(RequestBody body);

    rx.Observable<ResponseBody> submitAlert(RequestBody body);
}
