/*
 * Single-method callback that MySubscriber registers through Presenter.addSubscriber so it can
 * dispose itself.
 */
package com.braletro.slide.baselib.rxjava2;

import com.braletro.slide.baselib.mvpframe.Presenter;

public interface DestroyListener {
    public void onViewDestroyed(Presenter presenter);
}
