/*
 * Builds a float window through EasyFloat under the project's own setter names: setDraggable is
 * EasyFloat's drag switch, setOffset its location, setSticky its match-parent switches (a float
 * stuck to both edges of a side fills it), setEnterAnimator/setExitAnimator its float and app-float
 * animators and setCallbacks its callbacks. setNeedBorder draws a thin white border over the
 * float's content. show() hands everything to EasyFloat.
 */
package floatview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnAppFloatAnimator;
import com.lzf.easyfloat.interfaces.OnFloatAnimator;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import floatwindow.FloatViewCallback;

public class FloatWindowBuilder {

    /**
     * Every setter except setLayout and setNeedBorder passes its value straight to this EasyFloat
     * builder.
     */
    private final EasyFloat.Builder builder;
    /**
     * The layout and its invokeView are held back until show, so that bindView can run ahead of
     * invokeView.
     */
    private int layoutId;
    private OnInvokeView invokeView;
    /**
     * This flag is read only when the view is created, so setNeedBorder may come before or after
     * setLayout.
     */
    private boolean needBorder;

    private FloatWindowBuilder(Activity activity) {
        builder = EasyFloat.with(activity);
    }

    public static FloatWindowBuilder with(Activity activity) {
        return new FloatWindowBuilder(activity);
    }

    /**
     * Stored only; EasyFloat receives the layout in show. If this setter is never called, layoutId
     * stays 0.
     */
    public FloatWindowBuilder setLayout(int layoutId, OnInvokeView invokeView) {
        this.layoutId = layoutId;
        this.invokeView = invokeView;
        return this;
    }

    public FloatWindowBuilder setDraggable(boolean draggable) {
        builder.setDragEnable(draggable);
        return this;
    }

    public FloatWindowBuilder setNeedBorder(boolean needBorder) {
        this.needBorder = needBorder;
        return this;
    }

    public FloatWindowBuilder setOffset(int x, int y) {
        builder.setLocation(x, y);
        return this;
    }

    public FloatWindowBuilder setTag(String tag) {
        builder.setTag(tag);
        return this;
    }

    public FloatWindowBuilder setShowPattern(ShowPattern showPattern) {
        builder.setShowPattern(showPattern);
        return this;
    }

    public FloatWindowBuilder setSidePattern(SidePattern sidePattern) {
        builder.setSidePattern(sidePattern);
        return this;
    }

    public FloatWindowBuilder setEnterAnimator(OnFloatAnimator animator) {
        builder.setAnimator(animator);
        return this;
    }

    public FloatWindowBuilder setExitAnimator(OnAppFloatAnimator animator) {
        builder.setAppFloatAnimator(animator);
        return this;
    }

    public FloatWindowBuilder setFilter(Class<?>... classes) {
        builder.setFilter(classes);
        return this;
    }

    public FloatWindowBuilder setSticky(boolean horizontal, boolean vertical) {
        builder.setMatchParent(horizontal, vertical);
        return this;
    }

    public FloatWindowBuilder setGravity(int gravity, int offsetX, int offsetY) {
        builder.setGravity(gravity, offsetX, offsetY);
        return this;
    }

    public FloatWindowBuilder setCallbacks(FloatViewCallback callback) {
        builder.registerCallbacks(callback);
        return this;
    }

    public void show() {
        // The layout is handed over last, so the border flag and invokeView set at the time of
        // show are the ones used.
        builder.setLayout(layoutId, this::bindView);
        builder.show();
    }

    private void bindView(View view) {
        if (needBorder) {
            // The fill is transparent, so only the stroke covers the content.
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.TRANSPARENT);
            // The stroke is about one dp, rounded to whole pixels and never under 1: a density of
            // 2.75 gives 3 pixels, and a density of 0.75 gives 1.
            border.setStroke(Math.max(1, Math.round(view.getResources().getDisplayMetrics().density)), Color.WHITE);
            // A foreground is drawn over the view's children, so the float's content cannot hide
            // the border.
            view.setForeground(border);
        }
        if (invokeView != null) {
            // invokeView runs after the border is set, so the caller's binding code can still
            // change or replace the foreground.
            invokeView.invoke(view);
        }
    }
}
