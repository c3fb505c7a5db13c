/*
 * Declares the requests that list config sets and child config sets and that delete, insert,
 * update and fetch the detail of data attribute sets, each leaving the parsing of its untyped
 * response to the caller.
 */
package com.telnobex.sq.sh.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Six operations, each taking one RequestBody and no url, each returning ResponseBody.
 */
public interface RequestApi {
    rx.Observable<ResponseBody> selectConfigSetList(RequestBody requestBody);

    rx.Observable<ResponseBody> selectConfigChildSetList(RequestBody requestBody);

    rx.Observable<ResponseBody> deleteDataAttrSet(RequestBody requestBody);

    rx.Observable<ResponseBody> insertDataAttrSet(RequestBody requestBody);

    rx.Observable<ResponseBody> updateDataAttrSet(RequestBody requestBody);

    rx.Observable<ResponseBody> selectDataAttrSetDetail(RequestBody requestBody);
}
