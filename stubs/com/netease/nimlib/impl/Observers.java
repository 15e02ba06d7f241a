/*
 * Stand-in for the NetEase NIM IM SDK: (internal) the registered observers of one kind, called on the main thread.
 */
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;

final class Observers<T> {
    private final List<Observer<T>> list = new ArrayList<>();

    synchronized void register(Observer<T> observer, boolean register) {
        list.remove(observer);
        if (register && observer != null) {
            list.add(observer);
        }
    }

    synchronized boolean contains(Observer<T> observer) {
        return list.contains(observer);
    }

    /** Must be called on the main thread. */
    void notify(T event) {
        List<Observer<T>> copy;
        synchronized (this) {
            copy = new ArrayList<>(list);
        }
        for (Observer<T> observer : copy) {
            if (contains(observer)) {
                observer.onEvent(event);
            }
        }
    }
}
