package com.telnobex.sq.sh.api;

import com.telnobex.sq.api.ApiClient;

import okhttp3.ab;
import okhttp3.ad;

/**
 * Each method passes requestBody unchanged to the same-named call on ApiClient's default service.
 * It then applies .a(c.a.b.a_2.a()) and .b(c.g.a_2.a()) in that order, as every API class in this
 * package does. Every result comes back as ad, not as a bean.
 */
public class CommonReportApiImpl implements RequestApi {

    @Override
    public c.c_2<ad> postCreate(ab requestBody) {
        return ApiClient.getInstance().getDefaultService().postCreate(requestBody)
            .a(c.a.b.a_2.a())
            .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> postUpdate(ab requestBody) {
        return ApiClient.getInstance().getDefaultService().postUpdate(requestBody)
            .a(c.a.b.a_2.a())
            .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> postDelete(ab requestBody) {
        return ApiClient.getInstance().getDefaultService().postDelete(requestBody)
            .a(c.a.b.a_2.a())
            .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> postFetch(ab requestBody) {
        return ApiClient.getInstance().getDefaultService().postFetch(requestBody)
            .a(c.a.b.a_2.a())
            .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> postExport(ab requestBody) {
        return ApiClient.getInstance().getDefaultService().postExport(requestBody)
            .a(c.a.b.a_2.a())
            .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> postImport(ab requestBody) {
        return ApiClient.getInstance().getDefaultService().postImport(requestBody)
            .a(c.a.b.a_2.a())
            .b(c.g.a_2.a());
    }
}
