package com.telnobex.sq.sh.api;

import com.telnobex.sq.api.ApiClient;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Implements MiscApi by handing each call to the default service from ApiClient.getInstance().
 * Every method applies .a(c.a.b.a_2.a()) and then .b(c.g.a_2.a()) to the result, always in that
 * order. A new endpoint should copy this exact shape so every caller gets the same chain back.
 */
public class ApiServiceImpl2 implements MiscApi {

    /**
     * getInstance() is looked up on every call instead of being kept in a field. Each request
     * therefore uses whatever default service the client holds at that moment.
     */
    @Override
    public c.c_2<ResponseBody> submitLog(RequestBody log) {
        return ApiClient.getInstance().getDefaultService().submitLog(log)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitHeartbeat(RequestBody heartbeat) {
        return ApiClient.getInstance().getDefaultService().submitHeartbeat(heartbeat)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitLocation(RequestBody location) {
        return ApiClient.getInstance().getDefaultService().submitLocation(location)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitDeviceInfo(RequestBody deviceInfo) {
        return ApiClient.getInstance().getDefaultService().submitDeviceInfo(deviceInfo)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitCrashReport(RequestBody crashReport) {
        return ApiClient.getInstance().getDefaultService().submitCrashReport(crashReport)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitPush(RequestBody push) {
        return ApiClient.getInstance().getDefaultService().submitPush(push)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitFeedbackImage(RequestBody feedback) {
        return ApiClient.getInstance().getDefaultService().submitFeedbackImage(feedback)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitTrace(RequestBody trace) {
        return ApiClient.getInstance().getDefaultService().submitTrace(trace)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> uploadImage(MultipartBody multipartBody) {
        return ApiClient.getInstance().getDefaultService().uploadImage(multipartBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitStatus(RequestBody status) {
        return ApiClient.getInstance().getDefaultService().submitStatus(status)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitSurvey(RequestBody survey) {
        return ApiClient.getInstance().getDefaultService().submitSurvey(survey)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitEvent(RequestBody event) {
        return ApiClient.getInstance().getDefaultService().submitEvent(event)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitMetrics(RequestBody metrics) {
        return ApiClient.getInstance().getDefaultService().submitMetrics(metrics)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitRoute(RequestBody route) {
        return ApiClient.getInstance().getDefaultService().submitRoute(route)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitTagging(RequestBody tagging) {
        return ApiClient.getInstance().getDefaultService().submitTagging(tagging)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitQuota(RequestBody quota) {
        return ApiClient.getInstance().getDefaultService().submitQuota(quota)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitScan(RequestBody scan) {
        return ApiClient.getInstance().getDefaultService().submitScan(scan)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitPayment(RequestBody payment) {
        return ApiClient.getInstance().getDefaultService().submitPayment(payment)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitRefund(RequestBody refund) {
        return ApiClient.getInstance().getDefaultService().submitRefund(refund)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitInvoice(RequestBody invoice) {
        return ApiClient.getInstance().getDefaultService().submitInvoice(invoice)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitContract(RequestBody contract) {
        return ApiClient.getInstance().getDefaultService().submitContract(contract)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitReceipt(RequestBody receipt) {
        return ApiClient.getInstance().getDefaultService().submitReceipt(receipt)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitDelivery(RequestBody delivery) {
        return ApiClient.getInstance().getDefaultService().submitDelivery(delivery)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitInventory(RequestBody inventory) {
        return ApiClient.getInstance().getDefaultService().submitInventory(inventory)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitStockCount(RequestBody stockCount) {
        return ApiClient.getInstance().getDefaultService().submitStockCount(stockCount)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitTransfer(RequestBody transfer) {
        return ApiClient.getInstance().getDefaultService().submitTransfer(transfer)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ResponseBody> submitAlert(RequestBody alert) {
        return ApiClient.getInstance().getDefaultService().submitAlert(alert)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }
}
