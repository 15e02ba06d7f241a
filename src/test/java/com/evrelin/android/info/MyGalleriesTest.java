package com.evrelin.android.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.R;
import com.evrelin.android.ui.images.DeleteDialog;
import com.evrelin.android.ui.images.MePhotosActivity;
import com.evrelin.android.ui.videos.MeVideosActivity;
import com.flyjingfish.openimagelib.ViewPagerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * I8: the user's photos and videos. The first tile picks and uploads one, a tap on another shows
 * it, a long press offers to delete it; the list comes back from the server when reopened.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGalleriesTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** Opens the gallery from its profile row and waits for its first page. */
    private static RecyclerView open(Activity main, View page, int row, Class<?> screen, int items) {
        page.findViewById(row).performClick();
        Activity gallery = AppDriver.follow(main);
        assertEquals(screen, gallery.getClass());
        RecyclerView tiles = gallery.findViewById(R.id.rv_data);
        assertTrue(AppDriver.waitFor(() -> tiles.getAdapter().getItemCount() == items && tiles.getChildCount() == items, 3000));
        return tiles;
    }

    private static void uploadDeleteAndReload(Activity main, int row, Class<?> screen) {
        View page = Screens.profileTab(main).requireView();
        RecyclerView tiles = open(main, page, row, screen, 1);
        Activity gallery = (Activity) tiles.getContext();

        Screens.later(1000);
        tiles.getChildAt(0).performClick();
        Screens.pick(AppDriver.follow(gallery), 1);
        assertTrue(AppDriver.waitFor(() -> tiles.getAdapter().getItemCount() == 2, 5000));
        gallery.finish();

        // Reopened, the list comes from the server; the new tile shows in the viewer.
        RecyclerView again = open(main, page, row, screen, 2);
        Activity reopened = (Activity) again.getContext();
        Screens.started();
        again.getChildAt(1).performClick();
        assertEquals(ViewPagerActivity.class, Screens.started());

        // A long press on the camera tile offers nothing; on the upload, to delete it.
        again.getChildAt(0).performLongClick();
        assertEquals(null, Screens.shown(reopened, DeleteDialog.class));
        again.getChildAt(1).performLongClick();
        Screens.shown(reopened, DeleteDialog.class).requireView().findViewById(R.id.tv_delete).performClick();
        assertTrue(AppDriver.waitFor(() -> again.getAdapter().getItemCount() == 1, 3000));
        reopened.finish();
        open(main, page, row, screen, 1);
    }

    @Test
    public void photosAreUploadedShownAndDeleted() throws Exception {
        DeviceMedia.install();
        DeviceMedia.addPicture("beach.png", 0xff40a0e0);
        uploadDeleteAndReload(Screens.signUp(), R.id.tv_my_photos, MePhotosActivity.class);
    }

    @Test
    public void videosAreUploadedShownAndDeleted() throws Exception {
        DeviceMedia.install();
        DeviceMedia.addVideo("wave.mp4");
        uploadDeleteAndReload(Screens.signUp(), R.id.tv_my_videos, MeVideosActivity.class);
    }
}
