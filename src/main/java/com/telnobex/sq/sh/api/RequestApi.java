package com.telnobex.sq.sh.api;

import okhttp3.ab;
import okhttp3.ad;

/**
 * Six operations, each taking one ab and no url, each returning ad.
 */
public interface RequestApi {
    c.c_2<ad> postCreate(ab accessToken);

    c.c_2<ad> postUpdate(ab accessToken);

    c.c_2<ad> postDelete(ab accessToken);

    c.c_2<ad> postFetch(ab accessToken);

    c.c_2<ad> postExport(ab accessToken);

    c.c_2<ad> postImport(ab accessToken);
}
