/*
 * Clears and measures the on-disk image cache. clearCache runs Glide.get(context).clearDiskCache() and then hands a
 * CacheClearedEvent to getDefault().post, doing this on a new thread when called from the main thread.
 * getCacheSize sums file lengths under cacheDir/image_manager_disk_cache recursively and formats
 * the total with a unit.
 */
package com.braletro.slide.baselib.utils;

import android.content.Context;
import android.os.Looper;

import java.io.File;
import java.math.BigDecimal;

import event.CacheClearedEvent;

public class CacheManager {
    private static volatile CacheManager instance;

    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

    // 清除图片缓存并发送通知事件
    private static void clearAllCaches(Context context) {
        com.bumptech.glide.Glide.get(context).clearDiskCache();
        org.greenrobot.eventbus.EventBus.getDefault().post(new CacheClearedEvent());
    }

    // 清除缓存
    public void clearCache(Context context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // The try only guards starting the thread. Exceptions inside the thread are not
                // caught here, and the event is handed off from that background thread.
                new Thread(() -> clearAllCaches(context)).start();
            } else {
                com.bumptech.glide.Glide.get(context).clearDiskCache();
                org.greenrobot.eventbus.EventBus.getDefault().post(new CacheClearedEvent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取指定文件夹的大小
    private long calculateFolderSize(File directory) {
        long size = 0;
        try {
            // A missing or unreadable directory makes listFiles return null. The loop then throws,
            // the catch swallows it, and the size summed so far is returned, which is 0 at the top
            // level.
            File[] files = directory.listFiles();
            for (File file : files) {
                size += file.isDirectory() ? calculateFolderSize(file) : file.length();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    // 格式化文件大小
    private static String formatSize(double size) {
        // Units step by 1024 and round half-up to two places, and anything under 1024 bytes gives
        // "0KB". For example, 1572864 bytes is 1536 KB, then 1.5 MB, so the result is "1.50MB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0KB";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    // 获取缓存大小
    public String getCacheSize(Context context) {
        try {
            File file = new File(context.getCacheDir() + "/image_manager_disk_cache");
            long size = calculateFolderSize(file);
            return formatSize(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty string signals that measuring failed.
        return "";
    }
}
