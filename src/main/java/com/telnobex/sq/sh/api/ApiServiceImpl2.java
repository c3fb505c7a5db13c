/*
 * Adapts the default remote service from the ApiClient singleton to MiscApi. Each method passes
 * its argument through unexamined and keeps no state between calls, so any instance behaves the
 * same. The singleton is looked up again on every call, so whatever default service ApiClient
 * holds at that moment is the one used. The only thing added is threading: subscription and
 * upstream work move to the io scheduler, and onNext, onError and onCompleted arrive on the
 * Android main thread, where subscribers may touch views. No error mapping happens here, so
 * callers compose their own handling.
 */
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
     * Uses the same service call and scheduler chain as UserInfoApiImpl.selectUserTree, so both
     * interfaces reach this endpoint with identical threading. A threading change made in only one
     * of them would make the two paths differ.
     */
    @Override
    public rx.Observable<ResponseBody> selectUserTree(RequestBody body) {
        // subscribeOn governs the thread on which subscription starts wherever it sits in the
        // chain. Swapping the two operators would therefore leave the threads unchanged: the
        // request side still runs on io and delivery still happens on the main thread.
        return ApiClient.getInstance().getDefaultService().selectUserTree(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> insertMainDuty(RequestBody body) {
        // No retry, timeout or error translation is added. A failure reaches the subscriber's
        // onError on the main thread, so callers supply their own handling, as the presenters in
        // this package do with ErrorResultFunc and ApiSubscriber.
        return ApiClient.getInstance().getDefaultService().insertMainDuty(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> updateDuty(RequestBody body) {
        return ApiClient.getInstance().getDefaultService().updateDuty(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> selectDutyList(RequestBody body) {
        return ApiClient.getInstance().getDefaultService().selectDutyList(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> selectDynamicListNew(RequestBody body) {
        return ApiClient.getInstance().getDefaultService().selectDynamicListNew(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Every method here returns a raw ResponseBody, so decoding and code checks are left to the
     * caller. OkHttp lets a ResponseBody be consumed only once, so a subscriber that calls
     * string() cannot read it again.
     */
    @Override
    public rx.Observable<ResponseBody> selectDutyByDutyId(RequestBody body) {
        return ApiClient.getInstance().getDefaultService().selectDutyByDutyId(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> selectDutyReplayById(RequestBody body) {
        return ApiClient.getInstance().getDefaultService().selectDutyReplayById(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Accepts any RequestBody. OkHttp's MultipartBody is itself a RequestBody, so this signature
     * does not restrict the body type, whereas uploadImage below requires a MultipartBody.
     */
    @Override
    public rx.Observable<ResponseBody> fileUpload(RequestBody body) {
        return ApiClient.getInstance().getDefaultService().fileUpload(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> uploadImage(MultipartBody multipartBody) {
        // The MiscApi method is named uploadImage, but the service method it forwards to is
        // uploadImages. The link between them is this call, not the name, so renaming either side
        // means editing this line.
        return ApiClient.getInstance().getDefaultService().uploadImages(multipartBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> deleteDuty(RequestBody body) {
        return ApiClient.getInstance().getDefaultService().deleteDuty(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> transferDuty(RequestBody body) {
        // Forwards to the service's transferDuty, which is a separate method from
        // transferredExecutor further down. This class adds nothing that tells them apart, so
        // whatever separates the two lies wholly in the service definitions.
        return ApiClient.getInstance().getDefaultService().transferDuty(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> replyDuty(RequestBody body) {
        return ApiClient.getInstance().getDefaultService().replyDuty(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> setPlanTime(RequestBody body) {
        return ApiClient.getInstance().getDefaultService().setPlanTime(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> receiveDuty(RequestBody body) {
        return ApiClient.getInstance().getDefaultService().receiveDuty(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> transferredExecutor(RequestBody body) {
        return ApiClient.getInstance().getDefaultService().transferredExecutor(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> completeDuty(RequestBody body) {
        return ApiClient.getInstance().getDefaultService().completeDuty(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> checkDuty(RequestBody body) {
        return ApiClient.getInstance().getDefaultService().checkDuty(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> returnDuty(RequestBody body) {
        return ApiClient.getInstance().getDefaultService().returnDuty(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> deleteDutyReply(RequestBody body) {
        return ApiClient.getInstance().getDefaultService().deleteDutyReply(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> hastenDuty(RequestBody body) {
        return ApiClient.getInstance().getDefaultService().hastenDuty(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> deleteAttachment(RequestBody body) {
        // TaskPresenter.deleteDutyFiles sends its attachment deletion through
        // CommonApi.deleteAttachment, not through this method, so a change here does not affect
        // that path.
        return ApiClient.getInstance().getDefaultService().deleteAttachment(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> selectDutyUserInfo(RequestBody body) {
        return ApiClient.getInstance().getDefaultService().selectDutyUserInfo(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> selectDutyCategoryList(RequestBody body) {
        return ApiClient.getInstance().getDefaultService().selectDutyCategoryList(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> selectDutyTagList(RequestBody body) {
        return ApiClient.getInstance().getDefaultService().selectDutyTagList(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> insertDutyTag(RequestBody body) {
        return ApiClient.getInstance().getDefaultService().insertDutyTag(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> deleteDutyTag(RequestBody body) {
        return ApiClient.getInstance().getDefaultService().deleteDutyTag(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> selectDutySquareList(RequestBody body) {
        return ApiClient.getInstance().getDefaultService().selectDutySquareList(body)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }
}
