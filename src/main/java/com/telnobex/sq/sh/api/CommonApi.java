package com.telnobex.sq.sh.api;

import okhttp3.ab;
import okhttp3.ad;
import okhttp3.w;

/**
 * Generic posts that all return the untyped ad. postRaw alone takes a w rather than an ab, and
 * postDirect and postSimple take no url. In CommonApiImpl every url-taking query ends up on either
 * the service's postNamed or its postKeyed.
 */
public interface CommonApi {
    c.c_2<ad> postNamed(String url, ab accessToken);

    c.c_2<ad> postDirect(ab accessToken);

    /**
     * The only method taking a w; CommonApiImpl passes it to the service's postRawBody.
     */
    c.c_2<ad> postRaw(w accessToken);

    c.c_2<ad> postKeyed(String url, ab accessToken);

    c.c_2<ad> postSimple(ab accessToken);

    c.c_2<ad> postSearchQuery(String url, ab accessToken);

    c.c_2<ad> postListQuery(String url, ab accessToken);

    c.c_2<ad> postDetailQuery(String url, ab accessToken);

    c.c_2<ad> postExportQuery(String url, ab accessToken);

    c.c_2<ad> postStatQuery(String url, ab accessToken);

    c.c_2<ad> postRankQuery(String url, ab accessToken);

    c.c_2<ad> postTrendQuery(String url, ab accessToken);

    c.c_2<ad> postSummaryQuery(String url, ab accessToken);

    c.c_2<ad> postCompareQuery(String url, ab accessToken);

    c.c_2<ad> postFilterQuery(String url, ab accessToken);

    c.c_2<ad> postCategoryQuery(String url, ab accessToken);

    c.c_2<ad> postStockQuery(String url, ab accessToken);

    c.c_2<ad> postSalesQuery(String url, ab accessToken);

    c.c_2<ad> postPurchaseQuery(String url, ab accessToken);

    c.c_2<ad> postMoveQuery(String url, ab accessToken);

    c.c_2<ad> postAttentionQuery(String url, ab accessToken);

    c.c_2<ad> postIndicatorQuery(String url, ab accessToken);

    c.c_2<ad> postRecordQuery(String url, ab accessToken);

    c.c_2<ad> postReportQuery(String url, ab accessToken);
}
