/*
 * Stand-in for the NetEase NIM IM SDK: reads the push payload of a notification-tap intent.
 */
package com.netease.nimlib.sdk.mixpush;

import android.content.Intent;

public interface MixPushService {
    boolean isFCMIntent(Intent intent);

    String parseFCMPayload(Intent intent);
}
