package com.telnobex.sq.sh.api;

import okhttp3.ab;
import okhttp3.ad;
import okhttp3.w;

/**
 * Every method takes an ab body and returns a c.c_2 of ad, except uploadImage.
 */
public interface MiscApi {

    c.c_2<ad> submitLog(ab body);

    /**
     * This is the only method here taking a w, matching ApiService.uploadFile.
     */
    c.c_2<ad> uploadImage(w image);

    c.c_2<ad> submitHeartbeat(ab body);

    c.c_2<ad> submitLocation(ab body);

    c.c_2<ad> submitDeviceInfo(ab body);

    c.c_2<ad> submitCrashReport(ab body);

    c.c_2<ad> submitPush(ab body);

    c.c_2<ad> submitFeedbackImage(ab body);

    c.c_2<ad> submitTrace(ab body);

    c.c_2<ad> submitStatus(ab body);

    c.c_2<ad> submitSurvey(ab body);

    c.c_2<ad> submitEvent(ab body);

    c.c_2<ad> submitMetrics(ab body);

    c.c_2<ad> submitRoute(ab body);

    c.c_2<ad> submitTagging(ab body);

    c.c_2<ad> submitQuota(ab body);

    c.c_2<ad> submitScan(ab body);

    c.c_2<ad> submitPayment(ab body);

    c.c_2<ad> submitRefund(ab body);

    c.c_2<ad> submitInvoice(ab body);

    c.c_2<ad> submitContract(ab body);

    c.c_2<ad> submitReceipt(ab body);

    c.c_2<ad> submitDelivery(ab body);

    c.c_2<ad> submitInventory(ab body);

    c.c_2<ad> submitStockCount(ab body);

    c.c_2<ad> submitTransfer(ab body);

    c.c_2<ad> submitAlert(ab body);
}
