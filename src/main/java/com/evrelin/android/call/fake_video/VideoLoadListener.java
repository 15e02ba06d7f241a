package com.evrelin.android.call.fake_video;

public interface VideoLoadListener {
    void onSuccess();
    void onFailure();
}
