/*
 * Shows one ImageView that fills this FrameLayout and animates a hand-off of selection between two
 * SquirmViews. The caller first sets the widths, the height and the two drawable ids. Then
 * squirmTo or squirmFrom widens this view's image from noSelectWidth to maxWidth while the other
 * view's image narrows from maxWidth to noSelectWidth. showSelected and showNoSelect set the end
 * state with no animation. The last AnimatorSet stays in a field so a later call can cancel it,
 * re-attaching starts it again, and detaching tears it down.
 */
package com.braletro.slide.baselib.weight;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SquirmView extends FrameLayout {

    /**
     * Set on the AnimatorSet in milliseconds, which passes it to both child animators.
     */
    private static final long ANIMATION_DURATION = 120L;

    private ImageView imageView;

    /**
     * These widths and the height are pixel values that default to 0, so they must be set before
     * any squirm or show call or the image gets zero size.
     */
    private int maxWidth;
    private int noSelectWidth;

    private int maxHeight;
    private int noSelectResource;
    private int selectedResource;

    private AnimatorSet animatorSet;

    public SquirmView(@NonNull Context context) {
        this(context, null);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxWidth() {
        return maxWidth;
    }


    public int getNoSelectResource() {
        return noSelectResource;
    }

    public int getNoSelectWidth() {
        return noSelectWidth;
    }

    public int getSelectedResource() {
        return selectedResource;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    public void setNoSelectResource(int noSelectResource) {
        this.noSelectResource = noSelectResource;
    }

    public void setNoSelectWidth(int noSelectWidth) {
        this.noSelectWidth = noSelectWidth;
    }

    public void setSelectedResource(int selectedResource) {
        this.selectedResource = selectedResource;
    }

    /**
     * Listeners are removed before cancel so the end callback that snaps widths does not run; the
     * set stays in the field for onAttachedToWindow.
     */
    private void clearAnimator() {
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
    }

    private void startAnimator() {
        if (animatorSet != null) {
            animatorSet.start();
        }
    }

    /**
     * Keeps the listeners, so cancelling a running squirm still fires its end callback and snaps
     * both images to their final widths.
     */
    private void cancelAnimator() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    /**
     * Both images are first put at the widths the animators start from: this one narrow with its
     * selected drawable, the other given this view's unselected drawable. Example with
     * noSelectWidth 20 and maxWidth 60: this image grows 20 to 60 while the other shrinks 60 to 20
     * over 120 ms. Only this view's widths and drawables are used for both views.
     */
    public AnimatorSet squirmTo(SquirmView other) {
        other.cancelAnimator();
        other.imageView.setImageResource(this.noSelectResource);

        LayoutParams params = (LayoutParams) imageView.getLayoutParams();

        params.width = this.noSelectWidth;
        params.height = this.maxHeight;

        imageView.setLayoutParams(params);

        imageView.setImageResource(this.selectedResource);

        // The old set is cancelled before the field is replaced, otherwise it would keep running
        // with no reference left to stop it.
        cancelAnimator();

        animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIMATION_DURATION);

        // Gravity.END keeps each image's end edge fixed while its width changes.
        final SquirmAnim a = new SquirmAnim(imageView, Gravity.END);
        final SquirmAnim b = new SquirmAnim(other.imageView, Gravity.END);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            // Also fires after a cancel, so both images always rest at maxWidth and noSelectWidth.
            @Override
            public void onAnimationEnd(Animator animator) {
                a.setViewWidth(maxWidth);
                b.setViewWidth(noSelectWidth);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // ObjectAnimator resolves the property name viewWidth by reflection to
        // SquirmAnim.setViewWidth.
        ObjectAnimator a1 = ObjectAnimator.ofInt(a, "viewWidth", noSelectWidth, maxWidth);

        ObjectAnimator b1 = ObjectAnimator.ofInt(b, "viewWidth", maxWidth, noSelectWidth);

        animatorSet.playTogether(a1, b1);

        animatorSet.start();

        return animatorSet;
    }

    /**
     * Runs the same steps as squirmTo.
     */
    public AnimatorSet squirmFrom(SquirmView other) {

        other.cancelAnimator();
        other.imageView.setImageResource(this.noSelectResource);
        LayoutParams params = (LayoutParams) imageView.getLayoutParams();

        params.width = this.noSelectWidth;
        params.height = this.maxHeight;

        imageView.setLayoutParams(params);

        imageView.setImageResource(this.selectedResource);

        cancelAnimator();

        animatorSet = new AnimatorSet();
        animatorSet.setDuration(ANIMATION_DURATION);

        final SquirmAnim a = new SquirmAnim(imageView, Gravity.END);
        final SquirmAnim b = new SquirmAnim(other.imageView, Gravity.END);

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                a.setViewWidth(maxWidth);
                b.setViewWidth(noSelectWidth);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        ObjectAnimator a1 = ObjectAnimator.ofInt(a, "viewWidth", noSelectWidth, maxWidth);

        ObjectAnimator b1 = ObjectAnimator.ofInt(b, "viewWidth", maxWidth, noSelectWidth);

        animatorSet.playTogether(a1, b1);

        animatorSet.start();

        return animatorSet;
    }

    /**
     * The cancel comes first because its end callback writes widths; the values set here then win.
     */
    public void showNoSelect() {
        cancelAnimator();
        LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        params.width = this.noSelectWidth;
        params.height = this.maxHeight;

        imageView.setLayoutParams(params);
        imageView.setImageResource(this.noSelectResource);
    }

    public void showSelected() {
        cancelAnimator();
        LayoutParams params = (LayoutParams) imageView.getLayoutParams();
        params.width = this.maxWidth;
        params.height = this.maxHeight;

        imageView.setLayoutParams(params);
        imageView.setImageResource(this.selectedResource);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Replays the last squirm from its start; listeners removed by clearAnimator are not
        // restored.
        startAnimator();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearAnimator();
    }

    public SquirmView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SquirmView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageView = new ImageView(context);
        // FIT_XY stretches the drawable to whatever width is set, so it squeezes rather than
        // crops.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Gives ObjectAnimator an int setter for one view's width; the view's parent must be a
     * FrameLayout, since its LayoutParams are cast to set gravity.
     */
    private static class SquirmAnim {
        private final View view;
        private final int gravity;

        public SquirmAnim(View view, int gravity) {
            this.view = view;
            this.gravity = gravity;
        }

        /**
         * Must keep this name for the reflective lookup; each call sets width and gravity and
         * requests a new layout.
         */
        @Keep
        public void setViewWidth(int viewWidth) {
            LayoutParams params = (LayoutParams) view.getLayoutParams();
            params.width = viewWidth;
            params.gravity = gravity;
            view.setLayoutParams(params);
        }
    }
}
