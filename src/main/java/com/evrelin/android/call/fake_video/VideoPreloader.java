package com.evrelin.android.call.fake_video;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public enum  VideoPreloader {
    INSTANCE;

    private Map<String, Map<Object, VideoLoadListener>> listeners = new HashMap<>();
    private Map<String, Boolean> downloadState = new HashMap<>();
    private Handler handler = new Handler(Looper.getMainLooper());

    private final Observer<CustomNotification> observer = this::handleNotification;

    private void handleNotification(CustomNotification notification) {
        try {
            JSONObject json = new JSONObject(notification.getContent());
            int id = json.getInt("id");
            JSONObject data = json.getJSONObject("data");
            if(1002 == id) {
                String url = data.getString("videoUrl");
                String videoId = data.getString("videoID");
                preload(url, videoId);
            }
        } catch (Exception e) {

        }
    }

    private static void notifyFailed(Map<Object, VideoLoadListener> listeners) {
        for (VideoLoadListener listener : listeners.values()) {
            listener.onFailure();
        }
    }

    private static void notifySucceeded(Map<Object, VideoLoadListener> listeners) {
        for (VideoLoadListener listener : listeners.values()) {
            listener.onSuccess();
        }
    }

    private synchronized void markFailed(String videoId) {
        downloadState.remove(videoId);
        Map<Object, VideoLoadListener> videoLoadListeners = listeners.get(videoId);
        if (videoLoadListeners != null) {
            handler.post(() -> notifyFailed(videoLoadListeners));
        }
    }

    private synchronized void markSucceeded(String videoId) {
        downloadState.put(videoId, true);
        Map<Object, VideoLoadListener> videoLoadListeners = listeners.get(videoId);
        if (videoLoadListeners != null) {
            handler.post(() -> notifySucceeded(videoLoadListeners));
        }
    }

    public synchronized void addListener(String videoId, Object target, VideoLoadListener listener) {
        Map<Object, VideoLoadListener> videoLoadListeners = listeners.get(videoId);
        if (videoLoadListeners == null) {
            videoLoadListeners = new HashMap<>();
            listeners.put(videoId, videoLoadListeners);
        }
        videoLoadListeners.put(target, listener);
    }

    public boolean copyFile(String oldPath, String newPath) {
        try (InputStream inputStream = new FileInputStream(oldPath);
             OutputStream outputStream = new FileOutputStream(newPath)) {
            int byteSum;
            byte[] buffer = new byte[1024];
            while ((byteSum = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, byteSum);
            }
            inputStream.close();
            outputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void preload(String videoUrl, String videoId) {
        String previewDir = VideoDownloader.INSTANCE.getPreviewDir();
        File videoFile = new File(previewDir, videoId);
        if (!isInsideDirectory(previewDir, videoFile)) {
            return;
        }
        if(videoFile.exists()) {
            return;
        }
        synchronized (this) {
            if(downloadState.containsKey(videoId) && downloadState.get(videoId)) {
                downloadState.remove(videoId);
            } else if(downloadState.containsKey(videoId) && !downloadState.get(videoId)) {
                return;
            }
            downloadState.put(videoId, false);
        }
        VideoDownloader.INSTANCE.download(videoUrl, VideoDownloader.INSTANCE.getCacheDir(), null, new VideoDownloader.DownloadListener() {
            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onSuccess(String path) {
                File cacheVideoFile = new File(path);
                if(cacheVideoFile.exists()) {
                    try {
                        String dirPrivate = VideoDownloader.ensureDirectory(VideoDownloader.INSTANCE.getPreviewDir());
                        File videoPrivateFile = new File(dirPrivate, videoId);
                        boolean success = copyFile(path, videoPrivateFile.getAbsolutePath());
                        if(success) {
                            cacheVideoFile.delete();
                            dispatchSucceeded(VideoPreloader.this, videoId);
                        } else {
                            videoPrivateFile.delete();
                            dispatchFailed(VideoPreloader.this, videoId);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        dispatchFailed(VideoPreloader.this, videoId);
                    }
                } else {
                    dispatchFailed(VideoPreloader.this, videoId);
                }
            }

            @Override
            public void onFailure2() {
                dispatchFailed(VideoPreloader.this, videoId);
            }
        });
    }

    private static boolean isInsideDirectory(String dirPath, File file) {
        try {
            File base = (dirPath == null ? new File("") : new File(dirPath)).getCanonicalFile();
            String target = file.getCanonicalPath();
            return target.startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    public synchronized void removeListener(String videoId, Object target) {
        Map<Object, VideoLoadListener> videoLoadListeners = listeners.get(videoId);
        if (videoLoadListeners != null) {
            videoLoadListeners.remove(target);
        }
    }

    static void dispatchFailed(VideoPreloader preloader, String videoId) {
        preloader.markFailed(videoId);
    }

    static void dispatchSucceeded(VideoPreloader preloader, String videoId) {
        preloader.markSucceeded(videoId);
    }

    public void observeNotifications(boolean enabled) {
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(observer, enabled);
    }

    public synchronized boolean isDownloading(String videoId) {
        return downloadState.containsKey(videoId) && !downloadState.get(videoId);
    }

}
