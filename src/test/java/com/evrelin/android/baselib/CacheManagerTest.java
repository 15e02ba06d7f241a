/*
 * A Robolectric test of the clear-cache action. It writes files of known size into Glide's photo
 * cache directory and checks the size text CacheManager reports before and after clearing. It also
 * checks that clearCache posts exactly one CacheClearedEvent. The test instance subscribes to the
 * default EventBus only around the clear call, and its onCleared method bumps the counter that the
 * wait reads.
 */
package com.evrelin.android.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.braletro.slide.baselib.utils.CacheManager;
import com.bumptech.glide.Glide;
import com.evrelin.android.AppDriver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import event.CacheClearedEvent;

/**
 * The settings' clear-cache action: CacheManager measures Glide's disk cache, clears it off the
 * main thread and then posts CacheClearedEvent.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {
    private final AtomicInteger cleared = new AtomicInteger();

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Subscribe
    public void onCleared(CacheClearedEvent event) {
        cleared.incrementAndGet();
    }

    @Test
    public void measuresThenClearsAndTells() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        // Glide is a process singleton and each test has its own application directories: start
        // it again on this test's application, as a new process would.
        Glide.tearDown();
        File dir = Glide.getPhotoCacheDir(context);
        // Fixes the directory the files below go into: the application cache directory's
        // image_manager_disk_cache.
        assertEquals(new File(context.getCacheDir(), "image_manager_disk_cache"), dir);
        assertEquals("0KB", CacheManager.getInstance().getCacheSize(context));
        write(new File(dir, "a.0"), 1024 * 1024);
        write(new File(new File(dir, "sub"), "b.0"), 512 * 1024);
        // 1024 KB plus 512 KB in a subfolder makes 1536 KB, 1.5 MB, so the files in the subfolder
        // must be counted and the size shown with two decimals.
        assertEquals("1.50MB", CacheManager.getInstance().getCacheSize(context));

        // Subscribed only here, and unsubscribed in finally, so a failed wait never leaves this
        // instance on the shared default bus.
        EventBus.getDefault().register(this);
        try {
            CacheManager.getInstance().clearCache(context);
            // Exactly one event is awaited, for up to 5000 ms; afterwards the size must be back to
            // "0KB".
            assertTrue(AppDriver.waitFor(() -> cleared.get() == 1, 5000));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("0KB", CacheManager.getInstance().getCacheSize(context));
    }

    /**
     * Makes the missing parent folders, such as "sub", then writes size zero bytes.
     */
    private static void write(File file, int size) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }
}
