package com.telnobex.sq.sh.api;

import com.telnobex.sq.api.ApiClient;

import okhttp3.ab;
import okhttp3.ad;
import okhttp3.w;

/**
 * File calls. Two of them use the default service, while postFileByCode uses a different one.
 */
public class FileApiImpl implements FileApi {
    @Override
    public c.c_2<ad> postFileByKey(String key, ab requestBody) {
        return ApiClient.getInstance().getDefaultService().postByKey(key, requestBody)
            .a(c.a.b.a_2.a())
            .b(c.g.a_2.a());
    }

    @Override
    public c.c_2<ad> postFileByCode(String code, ab requestBody) {
        // Only this method uses getRefreshedService() instead of getDefaultService(). The string
        // still reaches postByKey, the same service call postFileByKey uses.
        return ApiClient.getInstance().getRefreshedService().postByKey(code, requestBody)
                .a(c.a.b.a_2.a())
                .b(c.g.a_2.a());
    }


    @Override
    public c.c_2<ad> uploadFilePart(w part) {
        // The part is forwarded unchanged, and the same .a(...) then .b(...) pair is applied.
        return ApiClient.getInstance().getDefaultService().uploadFilePart(part)
            .a(c.a.b.a_2.a())
            .b(c.g.a_2.a());
    }
}
