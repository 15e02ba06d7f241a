/*
 * Adds a presenter and model, created from type arguments 0 and 1, to BaseDialogFragment; the
 * MvpView methods are left for concrete subclasses.
 */
package com.braletro.slide.baselib.mvpframe;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braletro.slide.baselib.utils.ReflectUtils;

public abstract class BaseFrameDialogFragment<P extends Presenter, M extends Model, VB extends ViewBinding> extends BaseDialogFragment<VB> implements MvpView {

    public P presenter;
    public M model;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //按泛型参数创建Presenter和Model实例
        presenter = (P) ReflectUtils.getGenericInstance(this,0);
        model = (M) ReflectUtils.getGenericInstance(this,1);

        // This runs in onCreate, before the view is created, so the presenter is attached by the
        // time the dialog's view callbacks run.
        presenter.attach(this,model);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

}
