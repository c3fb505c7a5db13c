/*
 * Applied with compose(), it passes items and completion through untouched and replaces only the
 * error, with the ApiException from toApiException, so subscribers see a single exception type.
 */
package com.telnobex.sq.rx;

import com.google.gson.JsonParseException;
import com.telnobex.sq.error.ApiException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;
import rx.Observable;

/**
 * Turns a request's failure into an ApiException with the code the screens read: 1001 reply not
 * parsed, 1002 network error, 1003 HTTP error (status set), 1004 timeout, 1000 anything else.
 */
public class ErrorResultFunc<T> implements Observable.Transformer<T, T> {

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.onErrorResumeNext(e -> Observable.<T>error(toApiException(e)));
    }

    /**
     * Order matters: SocketTimeoutException is an IOException, so it is tested before the
     * IOException branch, or a timeout would get 1002 instead of 1004.
     */
    private static ApiException toApiException(Throwable e) {
        // An ApiException passes through as is, so applying this transformer twice keeps the first
        // code.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(e, 1004);
        }
        if (e instanceof JsonParseException) {
            return new ApiException(e, 1001);
        }
        // Example: a 404 reply becomes code 1003 with status 404.
        if (e instanceof HttpException) {
            ApiException apiException = new ApiException(e, 1003);
            apiException.setStatus(((HttpException) e).code());
            return apiException;
        }
        if (e instanceof IOException) {
            return new ApiException(e, 1002);
        }
        return new ApiException(e, 1000);
    }
}
