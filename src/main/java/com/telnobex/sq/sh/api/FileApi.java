package com.telnobex.sq.sh.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

public interface FileApi {

    rx.Observable<ResponseBody> postFileByKey(String key, RequestBody requestBody);

    /**
     * This takes a single MultipartBody part instead of a RequestBody body, so it cannot share the request-body path
     * used by the two post methods.
     */
    rx.Observable<ResponseBody> uploadFilePart(MultipartBody part);

    rx.Observable<ResponseBody> postFileByCode(String code, RequestBody requestBody);

}
