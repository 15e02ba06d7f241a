/*
 * Empty MVP contract for the cover-video screen: marker Model and View2 interfaces, plus an
 * abstract Presenter tied to both through mvpframe.Presenter's type parameters.
 */
package com.evrelin.android.ui.call_cover;

import com.braletro.slide.baselib.mvpframe.MvpView;

public interface CallCoverContract {

    public interface Model extends com.braletro.slide.baselib.mvpframe.Model {

    }

    public interface View2 extends MvpView {

    }

    public abstract class Presenter extends com.braletro.slide.baselib.mvpframe.Presenter<Model, View2> {

    }
}
