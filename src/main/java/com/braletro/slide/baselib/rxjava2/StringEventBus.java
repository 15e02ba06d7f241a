/*
 * Process-wide holder of one Subject<String> subject. post pushes a message into it with onNext, and
 * getSubject exposes that same subject as Observable to subscribers.
 */
package com.braletro.slide.baselib.rxjava2;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class StringEventBus {
    private static volatile StringEventBus instance;
    private volatile Subject<String> subject;

    private StringEventBus() {
        subject = PublishSubject.create();
    }

    /**
     * Creates the instance lazily on the first call, and later calls return the same object.
     */
    public static StringEventBus getInstance() {
        if (instance == null) {
            instance = new StringEventBus();
        }
        return instance;
    }

    public Observable<String> getSubject() {
        return subject;
    }

    public void post(String message) {
        subject.onNext(message);
    }

}
