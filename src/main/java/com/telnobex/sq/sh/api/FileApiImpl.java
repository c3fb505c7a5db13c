package com.telnobex.sq.sh.api;

import com.telnobex.sq.api.ApiClient;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MultipartBody;

/**
 * File calls. Two of them use the default service, while postFileByCode uses a different one.
 */
public class FileApiImpl implements FileApi {
    @Override
    public rx.Observable<ResponseBody> postFileByKey(String key, RequestBody requestBody) {
        return ApiClient.getInstance().getDefaultService().callUrlForRaw(key, requestBody)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(rx.schedulers.Schedulers.io());
    }

    @Override
    public rx.Observable<ResponseBody> postFileByCode(String code, RequestBody requestBody) {
        // Only this method uses getRefreshedService() instead of getDefaultService(). The string
        // still reaches callUrlForRaw, the same service call postFileByKey uses.
        return ApiClient.getInstance().getRefreshedService().callUrlForRaw(code, requestBody)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io());
    }


    @Override
    public rx.Observable<ResponseBody> uploadFilePart(MultipartBody part) {
        // The part is forwarded unchanged, and the same .observeOn(...) then .subscribeOn(...) pair is applied.
        return ApiClient.getInstance().getDefaultService().uploadImages(part)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(rx.schedulers.Schedulers.io());
    }
}
