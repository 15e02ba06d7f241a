/*
 * Drives the settings hub and the about screen. It clears the cache behind a confirmation dialog,
 * opens the terms and privacy pages as ACTION_VIEW intents, and reveals the build info with rapid
 * taps. The test instance registers itself on the default EventBus and counts CacheClearedEvent
 * posts in cleared; @After unregisters it. A file written into Glide's disk cache directory gives
 * CacheManager a nonzero size to clear, and the cancel and confirm paths are then judged by that
 * file, that size and the event count.
 */
package com.evrelin.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.braletro.slide.baselib.Constants;
import com.bumptech.glide.Glide;
import com.braletro.slide.baselib.utils.CacheManager;
import com.evrelin.android.AppDriver;
import com.evrelin.android.R;
import com.evrelin.android.ui.info.AppActivity;
import com.evrelin.android.ui.info.SwitchUserActivity;
import com.evrelin.android.ui.other_info.dialog.NormalDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import event.CacheClearedEvent;

/** T1 the settings hub (clear cache, terms, privacy) and T5's about screen (version, links, hidden build info). */
@RunWith(RobolectricTestRunner.class)
public class SettingsHubTest {
    /**
     * Counts CacheClearedEvent deliveries to this instance; JUnit makes a new instance for each
     * test method, so every test starts at zero.
     */
    private final AtomicInteger cleared = new AtomicInteger();

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * With the default thread mode, EventBus calls this on the thread that posts the event.
     */
    @Subscribe
    public void onCleared(CacheClearedEvent event) {
        cleared.incrementAndGet();
    }

    /**
     * Clear cache asks first: cancel keeps the image cache; confirm empties it through
     * CacheManager and announces CacheClearedEvent. The terms and privacy rows open their pages.
     */
    @Test
    public void clearCacheAfterConfirmTermsAndPrivacy() throws IOException {
        // Glide is a process singleton and each test has its own application directories: start
        // it again on this test's application, as a new process would.
        Glide.tearDown();
        SwitchUserActivity settings = Steps.settings(Steps.signUp());
        // Registered after sign-up and opening settings, so only events from the clear steps below
        // are counted.
        EventBus.getDefault().register(this);
        // The written file makes the reported size nonzero, so reading 0KB after the confirm shows
        // that the clear removed it.
        File cached = imageCacheFile(settings);
        String size = CacheManager.getInstance().getCacheSize(settings);
        assertFalse(size, "0KB".equals(size));

        settings.findViewById(R.id.tv_clear).performClick();
        AppDriver.idle();
        NormalDialog ask = Steps.shown(settings, NormalDialog.class);
        assertNotNull(ask);
        assertEquals(Steps.string(R.string.hint_clear_cache),
                ((TextView) ask.getDialog().findViewById(R.id.tv_content)).getText().toString());
        // Cancel must only close the dialog: the file stays and no event is counted. The 300 ms
        // wait on a condition that is always false just lets pending work run before the checks.
        ask.getDialog().findViewById(R.id.tv_cancel).performClick();
        AppDriver.waitFor(() -> false, 300);
        assertNull(Steps.shown(settings, NormalDialog.class));
        assertTrue(cached.exists());
        assertEquals(0, cleared.get());

        settings.findViewById(R.id.tv_clear).performClick();
        AppDriver.idle();
        Steps.shown(settings, NormalDialog.class).getDialog().findViewById(R.id.tv_confirm).performClick();
        // Waits for exactly one event; together with the cancel step, this shows that only the
        // confirm clears the cache.
        assertTrue(AppDriver.waitFor(() -> cleared.get() == 1, 5000));
        assertFalse(cached.exists());
        assertEquals("0KB", CacheManager.getInstance().getCacheSize(settings));
        assertNull(Steps.shown(settings, NormalDialog.class));

        settings.findViewById(R.id.tv_agreement).performClick();
        assertView(Steps.nextStarted(), Constants.TERMS_URL);
        settings.findViewById(R.id.tv_policy).performClick();
        assertView(Steps.nextStarted(), Constants.PRIVACY_URL);
    }

    /**
     * About: the version name, the terms and privacy rows, and the build info that only six taps
     * within one second reveal.
     */
    @Test
    public void aboutVersionLinksAndHiddenBuildInfo() {
        SwitchUserActivity settings = Steps.settings(Steps.signUp());
        AppActivity about = Steps.open(settings, R.id.tv_app, AppActivity.class);
        // The version name is shown with a leading V.
        assertEquals("V4.0.0", text(about, R.id.tv_version));

        about.findViewById(R.id.tv_agreement).performClick();
        assertView(Steps.nextStarted(), Constants.TERMS_URL);
        about.findViewById(R.id.tv_policy).performClick();
        assertView(Steps.nextStarted(), Constants.PRIVACY_URL);

        // The taps go to the first child of the content frame, which is the page's root layout,
        // not a named view.
        View root = about.findViewById(R.id.tv_version).getRootView().findViewById(android.R.id.content);
        View page = ((android.view.ViewGroup) root).getChildAt(0);
        TextView buildInfo = about.findViewById(R.id.tv_build_info);
        // Five taps, then 1100 ms on the Robolectric clock, then five more: the first five fall
        // out of the one-second window, so ten taps reveal nothing. The eleventh makes six within
        // one second, and the info shows.
        tap(page, 5);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1100));
        tap(page, 5);
        assertEquals(View.GONE, buildInfo.getVisibility());
        tap(page, 1);
        assertEquals(View.VISIBLE, buildInfo.getVisibility());
        // The text starts with the package name, the version name 4.0.0 and the version code 4 in
        // parentheses.
        assertTrue(buildInfo.getText().toString(), buildInfo.getText().toString().startsWith(about.getPackageName() + " 4.0.0 (4) "));
    }

    private static void tap(View view, int times) {
        for (int i = 0; i < times; i++) {
            view.performClick();
        }
    }

    /**
     * An external page opens as an ACTION_VIEW intent whose data is the page's URL.
     */
    private static void assertView(Intent intent, String url) {
        assertNotNull(intent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A file in Glide's disk cache directory, as an image loaded earlier leaves there. */
    private static File imageCacheFile(Activity activity) throws IOException {
        // image_manager_disk_cache under the app's cache directory is Glide's default internal
        // disk cache name; 4096 zero bytes keep the size above 0KB.
        File dir = new File(activity.getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        File file = new File(dir, "cached-image.0");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[4096]);
        }
        return file;
    }
}
