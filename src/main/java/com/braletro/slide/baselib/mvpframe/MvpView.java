/*
 * Loading and error callbacks implemented by views that own a presenter.
 */
package com.braletro.slide.baselib.mvpframe;

public interface MvpView{

    void showLoading();

    void onError(String error);

    void hideLoading();
}
