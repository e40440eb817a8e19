package ru.velbeno.mlectoriy.utils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.observables.ConnectableObservable;

/**
 * Only the latest subscriber gets the items of the shared source: a new subscription drops the
 * previous one. The source is connected on the first subscription.
 */
public class OnSubscribeToTheLastest<T> implements Observable.OnSubscribe<T> {
    private final ConnectableObservable<T> source;
    private Subscription connection;
    private Subscription lastSubscription;

    public OnSubscribeToTheLastest(ConnectableObservable<T> source) {
        this.source = source;
    }

    @Override
    public synchronized void call(Subscriber<? super T> subscriber) {
        if (lastSubscription != null) {
            lastSubscription.unsubscribe();
        }
        lastSubscription = source.subscribe(subscriber);
        if (connection == null) {
            connection = source.connect();
        }
    }
}
