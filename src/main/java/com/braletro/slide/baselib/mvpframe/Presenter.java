/*
 * Holds a view and a model set by attach, plus destroy listeners added through addSubscriber.
 * detach notifies and removes every listener, passing this presenter, then clears both references.
 */
package com.braletro.slide.baselib.mvpframe;

import com.braletro.slide.baselib.rxjava2.DestroyListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * P层基类
 */
public abstract class Presenter<M,V> {

	/**
	 * Model层
	 */
	public M model;

	/**
	 * View层
	 */
	public V view;

	private List<DestroyListener> subscribers = new ArrayList<>();

	public void attach(V view, M model) {
		this.model = model;
		this.view = view;
	}

	void cancelSubscribers() {
		Iterator iterator = this.subscribers.iterator();

		while(iterator.hasNext()) {
			DestroyListener subscriber = (DestroyListener)iterator.next();
			if (subscriber != null) {
				subscriber.onViewDestroyed(this);
			}

			// Null entries are removed without a call, so the list ends empty either way.
			iterator.remove();
		}

	}

	public void detach() {
		this.cancelSubscribers();
		this.model = null;
		this.view = null;
	}

	public void addSubscriber(DestroyListener destroyListener) {
		this.subscribers.add(destroyListener);
	}

}
