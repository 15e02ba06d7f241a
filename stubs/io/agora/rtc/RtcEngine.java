/*
 * Stand-in for the Agora RTC SDK (v3): the SDK's media engine is native and cannot run here, so
 * this engine carries no audio or video. It keeps the call signalling of a channel: every engine
 * in the process shares one registry of channels. joinChannel reports onJoinChannelSuccess to its
 * own handler, onUserJoined to the handlers of engines already in the channel, and onUserJoined
 * for each of them to its own handler; leaveChannel reports onLeaveChannel to its own handler and
 * onUserOffline to the others. Events come on one background callback thread, as with the SDK.
 * Video views are plain SurfaceViews; the audio/video switches and canvases are only recorded.
 */
package io.agora.rtc;

import android.content.Context;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.video.CameraCapturerConfiguration;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RtcEngine {

    /** Engines in each channel, by channel name, in joining order. */
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final ExecutorService CALLBACKS = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "RtcEngine-callbacks");
        thread.setDaemon(true);
        return thread;
    });
    private static final Random UIDS = new Random();
    private static RtcEngine instance;

    private final Context context;
    private final String appId;
    private final IRtcEngineEventHandler handler;
    private boolean destroyed;

    private String channelName;
    private int uid;
    private long joinedAt;

    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private boolean videoEnabled;
    private boolean audioEnabled = true;
    private boolean previewing;
    private boolean localAudioMuted;
    private boolean localVideoMuted;
    private boolean speakerphoneEnabled;
    private VideoEncoderConfiguration videoEncoderConfiguration;
    private CameraCapturerConfiguration cameraCapturerConfiguration;
    private CameraCapturerConfiguration.CAMERA_DIRECTION cameraDirection = CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT;
    private VideoCanvas localCanvas;
    private final Map<Integer, VideoCanvas> remoteCanvases = new LinkedHashMap<>();

    private RtcEngine(Context context, String appId, IRtcEngineEventHandler handler) {
        this.context = context;
        this.appId = appId;
        this.handler = handler;
    }

    /**
     * Creates an engine, which becomes the one destroy() acts on.
     */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("context and appId are required");
        }
        instance = new RtcEngine(context.getApplicationContext(), appId, handler);
        return instance;
    }

    /**
     * Destroys the last created engine; it leaves its channel without reporting onLeaveChannel.
     */
    public static synchronized void destroy() {
        if (instance == null) {
            return;
        }
        instance.doDestroy();
        instance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return Constants.ERR_OK;
    }

    public int enableVideo() {
        videoEnabled = true;
        return Constants.ERR_OK;
    }

    public int enableAudio() {
        audioEnabled = true;
        return Constants.ERR_OK;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        videoEncoderConfiguration = config;
        return Constants.ERR_OK;
    }

    public int setCameraCapturerConfiguration(CameraCapturerConfiguration config) {
        cameraCapturerConfiguration = config;
        if (config != null && config.cameraDirection != null) {
            cameraDirection = config.cameraDirection;
        }
        return Constants.ERR_OK;
    }

    public int setupLocalVideo(VideoCanvas local) {
        localCanvas = local;
        return Constants.ERR_OK;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        if (remote == null) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
        synchronized (remoteCanvases) {
            if (remote.view == null) {
                remoteCanvases.remove(remote.uid);
            } else {
                remoteCanvases.put(remote.uid, remote);
            }
        }
        return Constants.ERR_OK;
    }

    public int startPreview() {
        previewing = true;
        return Constants.ERR_OK;
    }

    public int stopPreview() {
        previewing = false;
        return Constants.ERR_OK;
    }

    public int switchCamera() {
        cameraDirection = cameraDirection == CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT
                ? CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_REAR
                : CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT;
        return Constants.ERR_OK;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return Constants.ERR_OK;
    }

    public int muteLocalVideoStream(boolean muted) {
        localVideoMuted = muted;
        return Constants.ERR_OK;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphoneEnabled = enabled;
        return Constants.ERR_OK;
    }

    /**
     * Joins channelName as optionalUid, or as a random uid when it is 0. Returns 0, or a negative
     * error code when the engine is destroyed, the name is empty or it is already in a channel.
     */
    public int joinChannel(String token, final String channelName, String optionalInfo, int optionalUid) {
        final List<RtcEngine> others;
        synchronized (CHANNELS) {
            if (destroyed) {
                return -Constants.ERR_NOT_INITIALIZED;
            }
            if (channelName == null || channelName.isEmpty()) {
                return -Constants.ERR_INVALID_ARGUMENT;
            }
            if (this.channelName != null) {
                return -Constants.ERR_JOIN_CHANNEL_REJECTED;
            }
            List<RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelName, members);
            }
            others = new ArrayList<>(members);
            uid = optionalUid != 0 ? optionalUid : newUid(members);
            this.channelName = channelName;
            joinedAt = SystemClock.elapsedRealtime();
            members.add(this);
        }
        final int joinedUid = uid;
        CALLBACKS.execute(() -> {
            if (handler != null) {
                handler.onJoinChannelSuccess(channelName, joinedUid, 0);
            }
            for (RtcEngine other : others) {
                if (other.handler != null) {
                    other.handler.onUserJoined(joinedUid, other.elapsedSinceJoin());
                }
                if (handler != null) {
                    handler.onUserJoined(other.uid, 0);
                }
            }
        });
        return Constants.ERR_OK;
    }

    /**
     * Leaves the current channel; does nothing (and still returns 0) when not in one.
     */
    public int leaveChannel() {
        leave(true);
        return Constants.ERR_OK;
    }

    private void leave(boolean reportToSelf) {
        final List<RtcEngine> others;
        final IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        final int leftUid;
        synchronized (CHANNELS) {
            if (channelName == null) {
                return;
            }
            List<RtcEngine> members = CHANNELS.get(channelName);
            stats.users = members == null ? 1 : members.size();
            stats.totalDuration = elapsedSinceJoin() / 1000;
            if (members != null) {
                members.remove(this);
                if (members.isEmpty()) {
                    CHANNELS.remove(channelName);
                }
            }
            others = members == null ? new ArrayList<>() : new ArrayList<>(members);
            leftUid = uid;
            channelName = null;
            uid = 0;
        }
        synchronized (remoteCanvases) {
            remoteCanvases.clear();
        }
        CALLBACKS.execute(() -> {
            if (reportToSelf && handler != null) {
                handler.onLeaveChannel(stats);
            }
            for (RtcEngine other : others) {
                if (other.handler != null) {
                    other.handler.onUserOffline(leftUid, Constants.USER_OFFLINE_QUIT);
                }
            }
        });
    }

    private void doDestroy() {
        leave(false);
        synchronized (CHANNELS) {
            destroyed = true;
        }
    }

    private int elapsedSinceJoin() {
        return (int) (SystemClock.elapsedRealtime() - joinedAt);
    }

    private static int newUid(List<RtcEngine> members) {
        while (true) {
            int candidate = UIDS.nextInt(Integer.MAX_VALUE - 1) + 1;
            boolean taken = false;
            for (RtcEngine member : members) {
                if (member.uid == candidate) {
                    taken = true;
                    break;
                }
            }
            if (!taken) {
                return candidate;
            }
        }
    }
}
