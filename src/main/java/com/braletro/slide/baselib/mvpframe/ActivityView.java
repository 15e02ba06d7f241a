/*
 * Lifecycle hooks for activities, adding initView to the shared init steps.
 */
package com.braletro.slide.baselib.mvpframe;

/**
 * Activity的抽象接口定义，所有需要被实现的方法都在此定义
 */
public interface ActivityView extends LifecycleView {

    void initView();
}
