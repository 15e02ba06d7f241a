/*
 * Receives the user lookup for a caller's IM id, downloads the call video, and then fills the
 * launch intent before handing it to the callback. The intent gets the first user, a video path
 * and the duration. A failed download falls back to the remote URL, so the call still launches. An
 * empty or null list, a null callback, or an API error launches nothing.
 */
package com.evrelin.android.ui.call_fake;

import android.content.Intent;
import android.os.Parcelable;

import com.evrelin.android.bean.UserBean;
import com.evrelin.android.call.fake_video.VideoDownloader;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.util.List;

class UserInfoSubscriber
        extends MySubscriber<ApiResult<List<UserBean>>> {

    final FakeCallManager manager;

    final FakeCallManager.IntentCallback callback;

    final String videoUrl;

    final Intent intent;

    final int videoDuration;

    private void putCallExtrasAndDispatch(
            FakeCallManager.IntentCallback callback,
            UserBean user,
            Intent intent,
            String localFilePath,
            int duration
    ) {
        // Cast to Parcelable so the Parcelable overload stores it, matching the getParcelableExtra
        // read in CallVFakeActivity.parseIntent.
        intent.putExtra(CallVFakeActivity.USER_BEAN_EXTRA, (Parcelable) user);
        intent.putExtra(CallVFakeActivity.VIDEO_URL_EXTRA, localFilePath);
        intent.putExtra(CallVFakeActivity.VIDEO_DURATION_EXTRA, duration);
        callback.accept(intent);
    }

    @Override
    protected void onFailure(ApiException2 e) {

    }

    @Override
    protected void onFinish() {

    }

    @Override
    protected void onSuccess(ApiResult<List<UserBean>> data) {
        if (callback == null) {
            return;
        }
        if (data.data != null && data.data.size() > 0) {
            // Only the first user in the list is used.
            UserBean user = data.data.get(0);
            // 加载视频，失败时使用原始地址
            VideoDownloader.INSTANCE.downloadVideo(videoUrl, new VideoDownloader.DownloadListener() {
                @Override
                public void onFailure2() {
                    // On failure, videoPath becomes the remote URL, which CallVFakeActivity then
                    // hands to the player directly.
                    putCallExtrasAndDispatch(callback, user, intent, videoUrl, videoDuration);
                }

                @Override
                public void onProgress(int percent) {

                }

                @Override
                public void onSuccess(String localFilePath) {
                    putCallExtrasAndDispatch(callback, user, intent, localFilePath, videoDuration);
                }
            });
        }
    }

    UserInfoSubscriber(FakeCallManager manager, FakeCallManager.IntentCallback callback, String videoUrl, Intent intent, int videoDuration) {
        this.manager = manager;
        this.callback = callback;
        this.videoUrl = videoUrl;
        this.intent = intent;
        this.videoDuration = videoDuration;
    }
}
