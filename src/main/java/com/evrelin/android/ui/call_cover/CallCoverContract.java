/*
 * Empty MVP contract for the cover-video screen: marker Model and View2 interfaces, plus an
 * abstract Presenter tied to both through BasePresenter's type parameters.
 */
package com.evrelin.android.ui.call_cover;

import com.braletro.slide.baselib.mvpframe.BaseModel;
import com.braletro.slide.baselib.mvpframe.BasePresenter;
import com.braletro.slide.baselib.mvpframe.MvpView;

public interface CallCoverContract {

    public interface Model extends BaseModel {

    }

    public interface View2 extends MvpView {

    }

    public abstract class Presenter extends BasePresenter<Model, View2> {

    }
}
