/*
 * App-wide event bus: a PublishSubject gives each subscriber only what is sent after it
 * subscribes, and toSerialized lets several threads send.
 */
package com.zaldarex.booster.data;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class BoostEvents {
    private final Subject<Object, Object> bus = PublishSubject.create().toSerialized();

    public void send(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }
}
