/*
 * Stand-in for the NetEase NIM IM SDK: tells when NIMClient.init has run in the main process.
 */
package com.netease.nimlib.sdk.lifecycle;

import com.netease.nimlib.sdk.Observer;

public interface SdkLifecycleObserver {
    void observeMainProcessInitCompleteResult(Observer<Boolean> observer, boolean register);
}
