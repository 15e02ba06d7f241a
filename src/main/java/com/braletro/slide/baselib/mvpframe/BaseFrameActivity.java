/*
 * Adds a presenter and a model to BaseActivity, both created from the subclass's type arguments at
 * indexes 0 and 1.
 */
package com.braletro.slide.baselib.mvpframe;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braletro.slide.baselib.utils.ReflectUtils;

public abstract class BaseFrameActivity<P extends Presenter, M extends Model, VB extends ViewBinding> extends BaseActivity<VB> implements MvpView {

    public P presenter;
    public M model;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        //按泛型参数创建Presenter和Model实例
        presenter = (P) ReflectUtils.getGenericInstance(this, 0);
        model = (M) ReflectUtils.getGenericInstance(this, 1);

        // Attaching before super.onCreate means the init hooks run by BaseActivity already see a
        // wired presenter.
        presenter.attach(this,model);

        super.onCreate(savedInstanceState);


    }


    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    /**
     * Loading calls go to the base activity's reusable dialog.
     */
    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
