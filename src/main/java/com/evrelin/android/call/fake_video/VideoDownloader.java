package com.evrelin.android.call.fake_video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public enum  VideoDownloader {
    INSTANCE;

    public static class CachedFile {
        public long lastModified;
        public String path;
        public String url;

        public CachedFile(long lastModified, String url, String path) {
            this.lastModified = lastModified;
            this.path = path;
            this.url = url;
        }
    }

    public interface DownloadListener {
        void onProgress(int progress);

        /**
         *
         * @param path download file's absolute path
         */
        void onSuccess(String path);

        void onFailure2();
    }

    private Context appContext;
    private String videoDir, previewDir, cacheDir;
    private HashMap<String, CachedFile> downloadedFiles = new HashMap<>();
    private final OkHttpClient httpClient = new OkHttpClient();

    /**
     * @param fileName file name,if empty will name by a random str
     */
    @SuppressLint("WrongConstant")
    public void download(final String url, final String dirPath, final String fileName, final DownloadListener downloadListener) {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        //--- begin Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
            int currentState1 = PermissionChecker.checkSelfPermission(appContext, "android.permission.WRITE_EXTERNAL_STORAGE");
            int currentState2 = PermissionChecker.checkSelfPermission(appContext, "android.permission.READ_EXTERNAL_STORAGE");
            if (currentState1 != PermissionChecker.PERMISSION_GRANTED ||
                    currentState2 != PermissionChecker.PERMISSION_GRANTED) {
                if (downloadListener != null) {
                    downloadListener.onFailure2();
                }
                return;
            }
        //--- end Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
        }
        httpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (downloadListener != null) {
                    downloadListener.onFailure2();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                InputStream inputStream = null;
                byte[] bytes = new byte[2048];
                int length;
                String dir = ensureDirectory(dirPath);
                FileOutputStream outputStream = null;
                try {
                    inputStream = response.body().byteStream();
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    long contentLength = response.body().contentLength();
                    File file;
                    if (!TextUtils.isEmpty(fileName)) {
                        file = new File(dir, fileName);
                    } else {
                        String randomFileName = UUID.randomUUID().toString().replaceAll("-", "");
                        file = new File(dir, randomFileName);
                    }

                    if (file.exists()) {
                        file.delete();
                    }
                    outputStream = new FileOutputStream(file);

                    long total = 0;
                    int progress;

                    while ((length = inputStream.read(bytes)) != -1) {
                        outputStream.write(bytes, 0, length);
                        total += length;
                        //计算当前下载百分比，并经由回调传出
                        progress = (int) ((total * 1.0f / (float) contentLength) * 100);
                        if (null != downloadListener && contentLength > 0) {
                            downloadListener.onProgress(progress);
                        }
                    }
                    outputStream.flush();
                    synchronized (getDownloadedFiles()) {
                        getDownloadedFiles().put(url, new CachedFile(file.lastModified(), url, file.getAbsolutePath()));
                    }
                    if (downloadListener != null) {
                        downloadListener.onSuccess(file.getAbsolutePath());
                    }
                } catch (Exception e) {
                    if (downloadListener != null) {
                        downloadListener.onFailure2();
                    }
                } finally {
                    if (null != inputStream) {
                        try {
                            inputStream.close();
                        } catch (IOException ex) {
                        }
                    }
                    if (null != outputStream) {
                        try {
                            outputStream.close();
                        } catch (IOException ex) {
                        }
                    }
                }
            }
        });
    }

    public File getStorageDir(Context context) {
        String cachePath = context.getCacheDir().getPath();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String externalCacheDir = Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + context.getPackageName()
                    + "/cache/";
            cachePath = new File(externalCacheDir).getPath();
        }
        File cacheDir = new File(cachePath);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    public String getVideoDir() {
        return videoDir;
    }

    public String getPreviewDir() {
        return previewDir;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public static String ensureDirectory(String path) throws IOException {
        File dir = new File(path);
        if (!dir.mkdirs()) {
            dir.createNewFile();
        }
        return dir.getAbsolutePath();
    }

    public void init(Context context) {
        appContext = context;
        if (null == downloadedFiles) {
            downloadedFiles = new HashMap<>();
        }
        videoDir = getStorageDir(context).getAbsolutePath() + "/videos";
        previewDir = getStorageDir(context).getAbsolutePath() + "/preview_videos";
        cacheDir = getStorageDir(context).getAbsolutePath() + "/videosCache";
    }

    private HashMap<String, CachedFile> getDownloadedFiles() {
        return downloadedFiles;
    }

    @SuppressLint("WrongConstant")
    public void downloadVideo(final String url, final DownloadListener downloadListener) {
        VideoDownloader.INSTANCE.download(url, VideoDownloader.INSTANCE.videoDir, null, downloadListener);
    }
}
