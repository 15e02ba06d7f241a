/*
 * Adds a presenter and model, built from type arguments 0 and 1, to the bottom sheet base class;
 * the MvpView methods are left to concrete subclasses.
 */
package com.braletro.slide.baselib.mvpframe;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braletro.slide.baselib.utils.ReflectUtils;

public abstract class BaseFrameSheetDialogFragment<P extends Presenter, M extends Model, VB extends ViewBinding> extends BaseSheetDialogFragment<VB> implements MvpView {

    public P presenter;
    public M model;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //按泛型参数创建Presenter和Model实例
        presenter = (P) ReflectUtils.getGenericInstance(this,0);
        model = (M) ReflectUtils.getGenericInstance(this,1);

        presenter.attach(this,model);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Detaching before super.onDestroy notifies the presenter's registered subscribers and
            // clears its view and model references.
            presenter.detach();
        }
        super.onDestroy();
    }

}
