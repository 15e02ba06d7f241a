/*
 * Status layout that switches a screen between its content and a loading, empty, error or
 * network-error view. The children declared in XML are the content: showing a state hides them
 * (their own visibilities are restored by showContent) and shows that state's view over the whole
 * layout. A state view comes from, in this order, the layout id passed to the show call, the layout
 * named by the XML attribute app:loadingView, app:emptyView, app:errorView or app:networkErrorView,
 * or a plain built-in view (a spinner or a line of text). Views are built on first use and kept
 * until another layout is asked for the same state. Clicks on the error and network-error views go
 * to the retry listener and clicks on the empty view to the empty listener; when a state view holds
 * a view with the id empty_btn only that view is clickable, otherwise the whole state view is.
 */
package com.braletro.slide.baselib.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class MultipleLayout extends RelativeLayout {

    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_NETWORK_ERROR = 4;

    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";
    private static final String[] LAYOUT_ATTRS = {null, "loadingView", "emptyView", "errorView", "networkErrorView"};
    private static final String[] DEFAULT_TEXTS = {null, null, "Nothing here yet",
            "Loading failed, tap to retry", "No network connection, tap to retry"};

    /**
     * Layout ids from the XML attributes, by status; 0 means the built-in view.
     */
    private final int[] attrLayoutIds = new int[5];
    private final View[] stateViews = new View[5];
    private final int[] stateLayoutIds = new int[5];
    private final List<View> contentViews = new ArrayList<>();
    private final List<Integer> contentVisibilities = new ArrayList<>();
    private int status = STATUS_CONTENT;
    private int actionViewId = -1;

    private OnClickListener onRetryClickListener;
    private OnClickListener onEmptyClickListener;

    public MultipleLayout(Context context) {
        this(context, null);
    }

    public MultipleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 1; i < LAYOUT_ATTRS.length; i++) {
                attrLayoutIds[i] = attrs.getAttributeResourceValue(RES_AUTO, LAYOUT_ATTRS[i], 0);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    public void showContent() {
        for (View view : stateViews) {
            if (view != null) {
                view.setVisibility(GONE);
            }
        }
        if (status != STATUS_CONTENT) {
            for (int i = 0; i < contentViews.size(); i++) {
                contentViews.get(i).setVisibility(contentVisibilities.get(i));
            }
        }
        setStatus(STATUS_CONTENT);
    }

    public void showLoading() {
        showState(STATUS_LOADING, 0, null);
    }

    public void showLoading(ViewGroup.LayoutParams params) {
        showState(STATUS_LOADING, 0, params);
    }

    public void showLoading(@LayoutRes int layoutId, ViewGroup.LayoutParams params) {
        showState(STATUS_LOADING, layoutId, params);
    }

    public void showEmpty() {
        showState(STATUS_EMPTY, 0, null);
    }

    /**
     * Shows the empty view and makes listener its click listener from now on.
     */
    public void showEmpty(OnClickListener listener) {
        setOnEmptyClickListener(listener);
        showState(STATUS_EMPTY, 0, null);
    }

    public void showEmpty(ViewGroup.LayoutParams params) {
        showState(STATUS_EMPTY, 0, params);
    }

    public void showEmpty(@LayoutRes int layoutId, ViewGroup.LayoutParams params) {
        showState(STATUS_EMPTY, layoutId, params);
    }

    public void showError() {
        showState(STATUS_ERROR, 0, null);
    }

    public void showError(ViewGroup.LayoutParams params) {
        showState(STATUS_ERROR, 0, params);
    }

    public void showError(@LayoutRes int layoutId, ViewGroup.LayoutParams params) {
        showState(STATUS_ERROR, layoutId, params);
    }

    public void showNetworkError() {
        showState(STATUS_NETWORK_ERROR, 0, null);
    }

    /**
     * Called for clicks on the error and network-error views.
     */
    public void setOnRetryClickListener(OnClickListener listener) {
        onRetryClickListener = listener;
    }

    /**
     * Called for clicks on the empty view (its empty_btn when it has one).
     */
    public void setOnEmptyClickListener(OnClickListener listener) {
        onEmptyClickListener = listener;
    }

    /**
     * Runs after every switch, with the status now shown.
     */
    protected void onStatusChanged(int status) {
    }

    private void setStatus(int status) {
        this.status = status;
        onStatusChanged(status);
    }

    private void showState(int newStatus, int layoutId, @Nullable ViewGroup.LayoutParams params) {
        if (status == STATUS_CONTENT) {
            contentVisibilities.clear();
            for (View view : contentViews) {
                contentVisibilities.add(view.getVisibility());
            }
        }
        for (View view : contentViews) {
            view.setVisibility(GONE);
        }
        View stateView = obtainStateView(newStatus, layoutId != 0 ? layoutId : attrLayoutIds[newStatus]);
        if (params != null) {
            stateView.setLayoutParams(checkLayoutParams(params) ? params : generateLayoutParams(params));
        }
        for (View view : stateViews) {
            if (view != null) {
                view.setVisibility(view == stateView ? VISIBLE : GONE);
            }
        }
        setStatus(newStatus);
    }

    private View obtainStateView(int state, int layoutId) {
        View view = stateViews[state];
        if (view != null && stateLayoutIds[state] == layoutId) {
            return view;
        }
        if (view != null) {
            removeView(view);
        }
        view = layoutId != 0
                ? LayoutInflater.from(getContext()).inflate(layoutId, this, false)
                : createDefaultView(state);
        if (state != STATUS_LOADING) {
            bindClick(view, state);
        }
        stateViews[state] = view;
        stateLayoutIds[state] = layoutId;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        addView(view, params != null ? params : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    @NonNull
    private View createDefaultView(int state) {
        FrameLayout frame = new FrameLayout(getContext());
        View inner;
        if (state == STATUS_LOADING) {
            ProgressBar progressBar = new ProgressBar(getContext());
            progressBar.setIndeterminate(true);
            inner = progressBar;
        } else {
            TextView textView = new TextView(getContext());
            textView.setText(DEFAULT_TEXTS[state]);
            textView.setGravity(Gravity.CENTER);
            inner = textView;
        }
        frame.addView(inner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    private void bindClick(View stateView, int state) {
        if (actionViewId == -1) {
            actionViewId = getResources().getIdentifier("empty_btn", "id", getContext().getPackageName());
        }
        View target = actionViewId != 0 ? stateView.findViewById(actionViewId) : null;
        if (target == null) {
            target = stateView;
        }
        target.setOnClickListener(v -> {
            OnClickListener listener = state == STATUS_EMPTY ? onEmptyClickListener : onRetryClickListener;
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
