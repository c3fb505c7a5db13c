package com.telnobex.sq.sh.api;

import okhttp3.ab;
import okhttp3.ad;
import okhttp3.w;

public interface FileApi {

    c.c_2<ad> postFileByKey(String key, ab requestBody);

    /**
     * This takes a single w part instead of an ab body, so it cannot share the request-body path
     * used by the two post methods.
     */
    c.c_2<ad> uploadFilePart(w part);

    c.c_2<ad> postFileByCode(String code, ab requestBody);

}
