/*
 * Drives hold-to-talk voice messages on the news detail screen. A touch on the input bar's voice
 * button passes the VoiceRecordConfig gate and a permission request. ACTION_DOWN then starts an
 * AAC AudioRecorder, ACTION_MOVE flips a cancel state when the finger leaves the button, and
 * ACTION_UP or ACTION_CANCEL completes the recording. Touch and recorder callbacks share state
 * through three boolean tags on the button (touching, started, canceled), and a lazily attached
 * overlay shows the hint and elapsed seconds. A successful recording becomes a P2P audio message
 * that is sent and added to the adapter.
 */
package com.evrelin.android.ui.news_detail.voice;

import android.Manifest;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.IncludeNewsDetailVoiceShowBinding;
import com.evrelin.android.im.ImMessageSender;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.evrelin.android.ui.news_detail.adapter.news.NewsDetailAdapter;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braletro.slide.baselib.utils.ToastUtils2;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class IMNewsDetailToVoiceUtil implements View.OnTouchListener, IAudioRecordCallback {

    private NewsDetailActivity activity;
    private AudioRecorder audioRecorder;
    private NewsDetailAdapter adapter;
    private UserBean user;
    private Timer recordTimer;
    private TimerTask timerTask;
    private int recordSeconds = 0;
    private IncludeNewsDetailVoiceShowBinding voiceBinding;

    /**
     * Requested on every touch event. From API 33 it asks for record audio plus the granular
     * media-read permissions, and below that for external storage read/write plus record audio.
     * RxPermissions emits true only when all of them are granted, and that is the isOK flag
     * handleTouch checks.
     */
    protected final String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.READ_MEDIA_VIDEO,
    } : new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
    };
    public IMNewsDetailToVoiceUtil(NewsDetailActivity activity,
                                   NewsDetailAdapter adapter,
                                   UserBean user) {
        this.activity = activity;
        this.adapter = adapter;
        this.user = user;
        // The proximity sensor only listens while the activity is resumed. On destroy the observer
        // removes itself before releaseResources clears activity, adapter and user.
        this.activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_CREATE) {
                    initRecordState();
                } else if (event == Lifecycle.Event.ON_RESUME) {
                    ProximitySensorController.INSTANCE.setListening(true);
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    ProximitySensorController.INSTANCE.setListening(false);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    source.getLifecycle().removeObserver(this);
                    releaseResources();
                }
            }
        });
    }

    //
    // 语音录制状态初始化
    //
    private void initRecordState() {
        activity.getBinding().toolsBinding.voiceButton.setOnTouchListener(this);
        // An exact reading of 0 counts as near and routes playback to the earpiece; any other
        // reading, e.g. 5.0, routes it back to the speaker.
        ProximitySensorController.INSTANCE.setListener((values) -> {
            // 当值为0时表示有物体靠近，此时切换到听筒
            boolean newStreamType = Float.compare(0, values[0]) == 0;
            AudioPlayerController.INSTANCE.setUseEarpiece(newStreamType);
        });
        // 是否已取消录音
        activity.getBinding().toolsBinding.voiceButton.setTag(R.id.is_news_voice_canceledRecordVoice, false);
        // All three tags must be seeded here because later code unboxes them with boolean casts,
        // and an unset tag would throw a NullPointerException.
        activity.getBinding().toolsBinding.voiceButton.setTag(R.id.is_news_voice_startedRecordVoice, false);
        activity.getBinding().toolsBinding.voiceButton.setTag(R.id.is_news_voice_touching, false);
    }

    private void releaseResources() {
        // 停止并取消定时任务
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        // 停止并释放录音
        if (audioRecorder != null) {
            audioRecorder.destroyAudioRecorder();
            audioRecorder = null;
        }
        // 停止播放
        AudioPlayerController.INSTANCE.stopPlaying();
        // 清空引用
        activity = null;
        adapter = null;
        user = null;

    }

    /**
     * 触摸事件处理方法
     */
    private void handleTouch(MotionEvent event, View v, Boolean isOK) throws Throwable {
        // When any permission is refused, the event is ignored.
        if (isOK) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                activity.getBinding().toolsBinding.voiceButton.setTag(R.id.is_news_voice_touching, true);
                // Created once and reused for later presses; this object receives all its
                // callbacks.
                if (audioRecorder == null) {
                    audioRecorder = new AudioRecorder(activity, RecordType.AAC, 120, this);
                }
                // 录音过程中保持屏幕常亮
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        , WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                // The started tag is not set here but in onRecordStart, so cancel handling and the
                // overlay wait for the recorder's own callback.
                audioRecorder.startRecord();
                // 重置取消状态
                activity.getBinding().toolsBinding.voiceButton.setTag(R.id.is_news_voice_canceledRecordVoice, false);
            } else if (event.getAction() == MotionEvent.ACTION_UP ||
                    event.getAction() == MotionEvent.ACTION_CANCEL) {
                activity.getBinding().toolsBinding.voiceButton.setTag(R.id.is_news_voice_touching, false);
                stopRecording();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // MOVE re-asserts touching, so a start callback arriving mid-drag still shows the
                // overlay.
                activity.getBinding().toolsBinding.voiceButton.setTag(R.id.is_news_voice_touching, true);
                // 更新取消状态
                updateCancelState(isTouchOutside(v, event));
            }
        }
    }

    /**
     * 检测是否触摸在指定View区域外。如果触摸在控件外返回true；否则返回false
     */
    private boolean isTouchOutside(View v, MotionEvent event) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // Only the left, right and top edges count, the top with a 40px allowance. For a button at
        // x=100 with width 200, rawX 310 is outside, but dragging below the button is never
        // outside.
        return event.getRawX() < location[0] ||      // X轴在左侧
                event.getRawX() > location[0] + v.getWidth() ||  // X轴在右侧
                event.getRawY() < location[1] - 40;   // Y轴在上方(留出40px缓冲区)
    }

    private void updateCancelState(boolean isCanceled) {
        // 仅当正在录音且状态需要变更时更新
        if (!(boolean) activity.getBinding().toolsBinding.voiceButton.getTag(R.id.is_news_voice_startedRecordVoice)) {
            return;
        }
        // Only real transitions go on, so the hint is redrawn once per crossing rather than on
        // every move.
        if ((boolean) activity.getBinding().toolsBinding.voiceButton.getTag(R.id.is_news_voice_canceledRecordVoice) == isCanceled) {
            return;
        }

        activity.getBinding().toolsBinding.voiceButton.setTag(R.id.is_news_voice_canceledRecordVoice, isCanceled);
        updateCancelHint(isCanceled);
    }

    private void stopRecording() {
        // 停止定时器
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        if (timerTask != null) {
            timerTask.cancel();
        }
        // Clearing started before completing means a failure reported after this point shows no
        // toast.
        activity.getBinding().toolsBinding.voiceButton.setTag(R.id.is_news_voice_startedRecordVoice, false);
        // 清除屏幕常亮标志
        activity.getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 完成录制
        if (audioRecorder != null) {
            // The canceled tag decides the outcome: a release after sliding outside passes true.
            audioRecorder.completeRecord((Boolean) activity.getBinding().toolsBinding.voiceButton.getTag(R.id.is_news_voice_canceledRecordVoice));
        }
        // ensureVoiceBinding attaches the overlay if it is absent, so this removal works even when
        // no overlay was shown.
        removeVoiceView();
    }

    // 录音失败时调用
    @Override
    public void onRecordFail() {
        if ((boolean) activity.getBinding().toolsBinding.voiceButton.getTag(R.id.is_news_voice_startedRecordVoice)) {
            ToastUtils2.show(R.string.news_voice_record_failed);
        }
    }

    // 录音取消时调用
    @Override
    public void onRecordCancel() {
    }

    // 录音达到最大时间时调用
    @Override
    public void onRecordReachedMaxTime(int maxTime) {
        // The recorder is told to end with the reported maxTime and let go, then the timer,
        // screen flag and overlay are cleared as on release.
        audioRecorder.handleEndRecord(true, maxTime);
        audioRecorder = null;
        stopRecording();
    }

    // 录音准备时调用
    @Override
    public void onRecordReady() {
    }

    // 录音开始时调用
    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        activity.getBinding().toolsBinding.voiceButton.setTag(R.id.is_news_voice_startedRecordVoice, true);
        Boolean isTouching = (Boolean) activity.getBinding().toolsBinding.voiceButton.getTag(R.id.is_news_voice_touching);
        // If the finger was lifted before the recorder started, no overlay or timer appears.
        if (!isTouching) return;
        updateCancelHint(false);
        startTimer();
    }

    /**
     * 更新取消状态提示
     */
    private void updateCancelHint(boolean isCanceled) {
        // 设置手指滑动中状态显示的对应的布局
        ensureVoiceBinding().tvHint.setTextColor(ContextCompat.getColor(activity, isCanceled ? R.color.color_FF624E : R.color.color_000000));
        // The same view switches between the release-to-cancel and release-to-send texts, each
        // with its own color.
        ensureVoiceBinding().tvHint.setText(isCanceled ? R.string.news_voice_show_release_to_cancel : R.string.news_details_voice_show_release_send);
    }

    /**
     * 启动录音计时器
     */
    private void startTimer() {
        // Cancelling any earlier timer keeps a single ticker running, and the count restarts from
        // zero.
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        recordSeconds = 0;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Timer runs on its own thread, so the view update is posted to the UI thread.
                activity.runOnUiThread(() -> tick());
            }

            private void tick() {
                // The value is shown before it is incremented, so the immediate first tick reads
                // 00:00 and the one a second later reads 00:01.
                String time = formatDuration(recordSeconds);
                ensureVoiceBinding().tvTime.setText(time);
                recordSeconds++;
            }
        };
        recordTimer = new Timer();
        recordTimer.schedule(timerTask, 0, 1000);
    }

    private IncludeNewsDetailVoiceShowBinding ensureVoiceBinding() {

        // The cached binding is reused first. Otherwise the view tagged "voice_show" is bound if
        // it exists, or the layout is inflated and attached to rootContainer.
        if (voiceBinding != null) return voiceBinding;
        if (activity.findViewByTag(activity.getBinding().rootContainer, "voice_show") != null) {
            voiceBinding = IncludeNewsDetailVoiceShowBinding.bind(activity.findViewByTag(activity.getBinding().rootContainer, "voice_show"));
        } else {
            voiceBinding = IncludeNewsDetailVoiceShowBinding.inflate(activity.getLayoutInflater(), activity.getBinding().rootContainer, true);
        }
        return voiceBinding;
    }

    private void removeVoiceView() {
        activity.getBinding().rootContainer.removeView(ensureVoiceBinding().getRoot());
        // Dropping the cache makes the next ensureVoiceBinding rebuild the overlay.
        voiceBinding = null;
    }

    /**
     * Pads each part to two digits: 125 gives 2 minutes and 5 seconds, shown as "02:05". Minutes
     * above 99 simply print more digits, e.g. 6000 gives "100:00".
     */
    public static String formatDuration(int totalSeconds) {
        int minutes = totalSeconds / 60;
        int seconds = totalSeconds - (minutes * 60);

        String minutesStr = (minutes >= 0 && minutes < 10 ? "0" : "") + minutes;
        String secondsStr = (seconds >= 0 && seconds < 10 ? "0" : "") + seconds;

        return minutesStr + ":" + secondsStr;
    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        // The P2P session is addressed by user.mD.
        IMMessage message = MessageBuilder.createAudioMessage(user.mD, SessionTypeEnum.P2P, audioFile, audioLength);
        ImMessageSender.INSTANCE.sendFreeMessageTimed(message, user, false, audioFile, audioLength);
        // The list and activity are updated as soon as the send call returns.
        adapter.addData(message);
        activity.scrollToBottom(true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The toast fires only on DOWN, so the MOVE events of one gesture don't repeat it.
        if (!VoiceRecordConfig.canRecord) {// 不允许录音
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ToastUtils2.show(R.string.news_voice_show_can_not_recorder_voice);
            }
            return false;
        }
        // Each event gets its own permission request, and its handling runs in the result callback
        // with the captured event and view; true is returned at once so the view keeps receiving
        // the gesture.
        MotionEvent eventCopy = MotionEvent.obtain(event);
        new RxPermissions(activity).request(permissions).subscribe(isOK -> {
            try {
                handleTouch(eventCopy, v, isOK);
            } finally {
                eventCopy.recycle();
            }
        });
        return true;
    }
}
