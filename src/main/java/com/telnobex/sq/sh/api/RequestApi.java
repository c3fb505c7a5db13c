package com.telnobex.sq.sh.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Six operations, each taking one RequestBody and no url, each returning ResponseBody.
 */
public interface RequestApi {
    rx.Observable<ResponseBody> postCreate(RequestBody accessToken);

    rx.Observable<ResponseBody> postUpdate(RequestBody accessToken);

    rx.Observable<ResponseBody> postDelete(RequestBody accessToken);

    rx.Observable<ResponseBody> postFetch(RequestBody accessToken);

    rx.Observable<ResponseBody> postExport(RequestBody accessToken);

    rx.Observable<ResponseBody> postImport(RequestBody accessToken);
}
