/*
 * Lottie view used as a loading indicator. The animation comes from the layout (app:lottie_rawRes
 * or app:lottie_fileName); this view repeats it without end and plays it only while the view is
 * shown, so hiding it with setVisibility stops the animation and showing it again resumes it.
 */
package com.braletro.slide.baselib.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

public class MyLoadingLottieView extends LottieAnimationView {

    public MyLoadingLottieView(Context context) {
        super(context);
        init();
    }

    public MyLoadingLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyLoadingLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setRepeatCount(LottieDrawable.INFINITE);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (!isAttachedToWindow()) {
            return;
        }
        if (isShown()) {
            if (!isAnimating()) {
                resumeAnimation();
            }
        } else if (isAnimating()) {
            pauseAnimation();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isShown() && !isAnimating()) {
            resumeAnimation();
        }
    }
}
