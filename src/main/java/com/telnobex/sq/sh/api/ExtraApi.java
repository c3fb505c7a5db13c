package com.telnobex.sq.sh.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Five lookups with one shape: a RequestBody body in and a rx.Observable of ResponseBody out.
 */
public interface ExtraApi {

    rx.Observable<ResponseBody> fetchDictionary(RequestBody body);

    rx.Observable<ResponseBody> fetchRegions(RequestBody body);

    rx.Observable<ResponseBody> fetchCategories(RequestBody body);

    rx.Observable<ResponseBody> fetchDepartments(RequestBody body);

    rx.Observable<ResponseBody> fetchSettings(RequestBody body);
}
