/*
 * Declares requests, most of them named for duty actions, that return RxJava 1 Observables of the
 * raw ResponseBody. Callers parse every reply themselves and subscribe to start each request.
 */
package com.telnobex.sq.sh.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

/**
 * Every method takes a RequestBody body and returns a rx.Observable of ResponseBody, except uploadImage.
 */
public interface MiscApi {

    /**
     * Returns the raw body; any tree structure must be built by the caller from the parsed reply.
     */
    rx.Observable<ResponseBody> selectUserTree(RequestBody body);

    /**
     * This is the only method here taking a MultipartBody, matching ApiService.uploadFile.
     */
    rx.Observable<ResponseBody> uploadImage(MultipartBody image);

    rx.Observable<ResponseBody> insertMainDuty(RequestBody body);

    rx.Observable<ResponseBody> updateDuty(RequestBody body);

    rx.Observable<ResponseBody> selectDutyList(RequestBody body);

    rx.Observable<ResponseBody> selectDynamicListNew(RequestBody body);

    rx.Observable<ResponseBody> selectDutyByDutyId(RequestBody body);

    rx.Observable<ResponseBody> selectDutyReplayById(RequestBody body);

    /**
     * Despite its name, fileUpload takes a plain RequestBody rather than a MultipartBody. It is
     * therefore a different request shape from uploadImage.
     */
    rx.Observable<ResponseBody> fileUpload(RequestBody body);

    rx.Observable<ResponseBody> deleteDuty(RequestBody body);

    rx.Observable<ResponseBody> transferDuty(RequestBody body);

    rx.Observable<ResponseBody> replyDuty(RequestBody body);

    rx.Observable<ResponseBody> setPlanTime(RequestBody body);

    rx.Observable<ResponseBody> receiveDuty(RequestBody body);

    rx.Observable<ResponseBody> transferredExecutor(RequestBody body);

    rx.Observable<ResponseBody> completeDuty(RequestBody body);

    rx.Observable<ResponseBody> checkDuty(RequestBody body);

    rx.Observable<ResponseBody> returnDuty(RequestBody body);

    rx.Observable<ResponseBody> deleteDutyReply(RequestBody body);

    /**
     * Like the other duty actions, it needs the duty identifiers to be inside the body, since the
     * method takes no separate key.
     */
    rx.Observable<ResponseBody> hastenDuty(RequestBody body);

    rx.Observable<ResponseBody> deleteAttachment(RequestBody body);

    rx.Observable<ResponseBody> selectDutyUserInfo(RequestBody body);

    rx.Observable<ResponseBody> selectDutyCategoryList(RequestBody body);

    rx.Observable<ResponseBody> selectDutyTagList(RequestBody body);

    rx.Observable<ResponseBody> insertDutyTag(RequestBody body);

    rx.Observable<ResponseBody> deleteDutyTag(RequestBody body);

    rx.Observable<ResponseBody> selectDutySquareList(RequestBody body);
}
