package com.braletro.slide.baselib.mvpframe;

/**
 * View接口定义，所有View都继承此接口
 */
public interface LifecycleView {


	/**
	 * 注册事件
	 */
	void initListener();

	/**
	 * 初始化数据
	 */
	void initData();

	/**
	 * 初始化数据之后干点啥
	 */
	void afterInit();
}
