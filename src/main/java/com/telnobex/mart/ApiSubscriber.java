package com.telnobex.mart;

import com.telnobex.sq.error.ApiException;

import rx.Subscriber;

/**
 * Subscriber of one request: every failure reaches onApiError as an ApiException (ErrorResultFunc
 * has already given it its code), and completion needs no handling unless a caller overrides it.
 */
public abstract class ApiSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onApiError(e instanceof ApiException ? (ApiException) e : new ApiException(e));
    }

    protected abstract void onApiError(ApiException e);
}
