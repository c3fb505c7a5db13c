package com.telnobex.mart;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: keeps the subscription of each request it starts, so that releasing the
 * presenter unsubscribes the ones still running and no reply reaches a closed screen.
 */
public class SubscriptionHolder implements Releasable {

    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void addSubscription(Subscription subscription) {
        if (subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
        subscriptions.add(subscription);
    }

    @Override
    public void release() {
        subscriptions.unsubscribe();
    }

    @Override
    public void detachView() {
        release();
    }

    @Override
    public void unsubscribe() {
        release();
    }
}
