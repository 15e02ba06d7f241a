/*
 * Process-wide holder of one i_2<String> subject. post pushes a message into it with onNext, and
 * getSubject exposes that same subject as b0_2 to subscribers.
 */
package com.braletro.slide.baselib.rxjava2;

import io.reactivex.b0_2;
import io.reactivex.subjects.e_2;
import io.reactivex.subjects.i_2;

public class StringEventBus {
    private static volatile StringEventBus instance;
    private volatile i_2<String> subject;

    private StringEventBus() {
        subject = e_2.n8();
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

    public b0_2<String> getSubject() {
        return subject;
    }

    public void post(String message) {
        subject.onNext(message);
    }

}
