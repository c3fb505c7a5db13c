package com.telnobex.sq.sh.api;

import com.telnobex.sq.api.ApiClient;

import okhttp3.ab;
import okhttp3.ad;
import okhttp3.w;

// Forwards each request to the shared service of ApiClient.
public class CommonApiImpl implements CommonApi {
    /**
     * Every method here applies a(...) then b(...) with the same arguments and order as
     * SaleApiImpl. Keep new methods to that pattern.
     */
    @Override
    public c.c_2<ad> postRaw(w accessToken) {
        return ApiClient.getInstance().getDefaultService().postRawBody(accessToken)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    /**
     * postDirect and postSimple carry no url, so the destination is fixed by the same-named
     * service method.
     */
    @Override
    public c.c_2<ad> postDirect(ab accessToken) {
        return ApiClient.getInstance().getDefaultService().postDirect(accessToken)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> postSimple(ab accessToken) {
        return ApiClient.getInstance().getDefaultService().postSimple(accessToken)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }
    /**
     * Unlike SaleApiImpl.postNamed, which calls the service's postToUrl, this calls the service's
     * postNamed.
     */
    @Override
    public c.c_2<ad> postNamed(String url, ab accessToken) {
        return ApiClient.getInstance().getDefaultService().postNamed(url, accessToken)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }
    @Override
    public c.c_2<ad> postKeyed(String url, ab accessToken) {
        return ApiClient.getInstance().getDefaultService().postKeyed(url, accessToken)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }
    /**
     * The query methods differ only in which service call they use. Search, export, trend, filter,
     * category, stock, sales, purchase, move, attention and record go to postNamed. List, detail,
     * stat, rank, summary, compare, indicator and report go to postKeyed. Switching a method
     * between the two changes the request sent for the same url and argument, and the method name
     * alone does not show which one applies.
     */
    @Override
    public c.c_2<ad> postSearchQuery(String url, ab accessToken) {
        return ApiClient.getInstance().getDefaultService().postNamed(url, accessToken)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }
    @Override
    public c.c_2<ad> postListQuery(String url, ab accessToken) {
        return ApiClient.getInstance().getDefaultService().postKeyed(url, accessToken)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }
    @Override
    public c.c_2<ad> postDetailQuery(String url, ab accessToken) {
        return ApiClient.getInstance().getDefaultService().postKeyed(url, accessToken)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }
    @Override
    public c.c_2<ad> postExportQuery(String url, ab accessToken) {
        return ApiClient.getInstance().getDefaultService().postNamed(url, accessToken)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }
    @Override
    public c.c_2<ad> postStatQuery(String url, ab accessToken) {
        return ApiClient.getInstance().getDefaultService().postKeyed(url, accessToken)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }
    @Override
    public c.c_2<ad> postRankQuery(String url, ab accessToken) {
        return ApiClient.getInstance().getDefaultService().postKeyed(url, accessToken)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }
    @Override
    public c.c_2<ad> postTrendQuery(String url, ab accessToken) {
        return ApiClient.getInstance().getDefaultService().postNamed(url, accessToken)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }
    @Override
    public c.c_2<ad> postSummaryQuery(String url, ab accessToken) {
        return ApiClient.getInstance().getDefaultService().postKeyed(url, accessToken)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }
    @Override
    public c.c_2<ad> postCompareQuery(String url, ab accessToken) {
        return ApiClient.getInstance().getDefaultService().postKeyed(url, accessToken)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }
    @Override
    public c.c_2<ad> postFilterQuery(String url, ab accessToken) {
        return ApiClient.getInstance().getDefaultService().postNamed(url, accessToken)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }
    @Override
    public c.c_2<ad> postCategoryQuery(String url, ab accessToken) {
        return ApiClient.getInstance().getDefaultService().postNamed(url, accessToken)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }
    @Override
    public c.c_2<ad> postStockQuery(String url, ab accessToken) {
        return ApiClient.getInstance().getDefaultService().postNamed(url, accessToken)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }
    @Override
    public c.c_2<ad> postSalesQuery(String url, ab accessToken) {
        return ApiClient.getInstance().getDefaultService().postNamed(url, accessToken)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }
    @Override
    public c.c_2<ad> postPurchaseQuery(String url, ab accessToken) {
        return ApiClient.getInstance().getDefaultService().postNamed(url, accessToken)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }
    @Override
    public c.c_2<ad> postMoveQuery(String url, ab accessToken) {
                return ApiClient.getInstance().getDefaultService().postNamed(url, accessToken)
                        .a(c.a.b.a_2.a())
                        .b(c.g.a_2.a());
    }
    @Override
    public c.c_2<ad> postAttentionQuery(String url, ab accessToken) {
        return ApiClient.getInstance().getDefaultService().postNamed(url, accessToken)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }
    @Override
    public c.c_2<ad> postIndicatorQuery(String url, ab accessToken) {
        return ApiClient.getInstance().getDefaultService().postKeyed(url, accessToken)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> postRecordQuery(String url, ab accessToken) {
        return ApiClient.getInstance().getDefaultService().postNamed(url, accessToken)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> postReportQuery(String url, ab accessToken) {
        return ApiClient.getInstance().getDefaultService().postKeyed(url, accessToken)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }
}
