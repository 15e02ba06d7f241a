/*
 * Base of the short-video player: a keyed player of its own (see MyStandardGSYVideoPlayer) that can
 * also be tied to a lifecycle owner. Once tied, the player is released and dropped from
 * PlayerManager when the owner is destroyed, for example a fragment's view lifecycle at
 * onDestroyView.
 */
package com.braletro.slide.baselib.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class BaseShortVideoPlayer extends MyStandardGSYVideoPlayer {

    private LifecycleOwner lifecycleOwner;

    private final LifecycleEventObserver lifecycleObserver = this::onOwnerEvent;

    public BaseShortVideoPlayer(Context context) {
        super(context);
    }

    public BaseShortVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any owner set before; null unties the player.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(lifecycleObserver);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver(lifecycleObserver);
        }
    }

    private void onOwnerEvent(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(lifecycleObserver);
            lifecycleOwner = null;
            PlayerManager.releaseAndRemoveKey(getVideoKey());
        }
    }
}
