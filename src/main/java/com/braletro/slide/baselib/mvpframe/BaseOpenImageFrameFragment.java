/*
 * Gives BaseOpenImageFragment a presenter and model created from type arguments 0 and 1; the
 * MvpView methods are left to concrete subclasses.
 */
package com.braletro.slide.baselib.mvpframe;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braletro.slide.baselib.utils.ReflectUtils;

public abstract class BaseOpenImageFrameFragment<P extends Presenter, M extends Model, VB extends ViewBinding> extends BaseOpenImageFragment<VB> implements MvpView {

    public P presenter;
    public M model;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //按泛型参数创建Presenter和Model实例
        presenter = (P) ReflectUtils.getGenericInstance(this,0);
        model = (M) ReflectUtils.getGenericInstance(this,1);

        // Attached during onCreate, ahead of onViewCreated where the init hooks run, and detached
        // before super.onDestroy.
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
