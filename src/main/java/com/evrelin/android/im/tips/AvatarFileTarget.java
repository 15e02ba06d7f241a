/*
 * Receives the downloaded avatar file for one message and hands it, together with the sender's
 * UserBean, back to MessageTipManager.
 */
package com.evrelin.android.im.tips;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evrelin.android.bean.UserBean;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

class AvatarFileTarget extends CustomTarget<File> {
    final UserBean bean;
    final IMMessage message;

    final MessageTipManager tipManager;
    @Override
    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
        // isBackground is read when the file arrives, not when the message came in. In the
        // background a system notification is posted; otherwise an in-app tip is offered, subject
        // to the cooldown. A failed download reaches neither path.
        if (tipManager.isBackground) {
            tipManager.showSystemNotification(bean, resource, message);
        } else {
            tipManager.showIfNotRecent(bean, resource, message);
        }
    }

    AvatarFileTarget(MessageTipManager tipManager, UserBean bean, IMMessage message) {
        this.tipManager = tipManager;
        this.bean = bean;
        this.message = message;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
