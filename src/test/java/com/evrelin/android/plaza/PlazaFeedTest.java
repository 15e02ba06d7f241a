package com.evrelin.android.plaza;

import static com.evrelin.android.plaza.Feeds.row;
import static com.evrelin.android.plaza.Feeds.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.ui.comment.PlazaCommentActivity;
import com.evrelin.android.ui.other_info.dialog.BlockDialog;
import com.evrelin.android.ui.other_info.dialog.OtherInfoMorePop;
import com.evrelin.android.ui.plaze_layer.PlazeLayerBigImageFragment;
import com.flyjingfish.openimagelib.ViewPagerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** F1: the plaza tab's categories, posts, likes and media viewer. */
@RunWith(RobolectricTestRunner.class)
public class PlazaFeedTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void browseLikeAndOpenThePictures() throws Exception {
        DeviceGallery.install();
        File a = DeviceGallery.addImage("beach1");
        File b = DeviceGallery.addImage("beach2");
        Peer peer = Peer.signUp("2", 26);
        Feeds.post(peer, 1, "At the beach", a, b);
        Activity main = Feeds.signUp();
        RecyclerView list = Feeds.plazaTab(main, "At the beach");
        View post = Feeds.waitForPost(list, "At the beach");
        assertEquals("At the beach", text(post, R.id.tv_content));
        assertEquals(peer.login.user.ne, text(post, R.id.tv_nickname));

        post.findViewById(R.id.tv_like).performClick();
        AppDriver.waitFor(() -> "1".equals(text(Feeds.waitForPost(list, "At the beach"), R.id.tv_like)), 5000);
        assertEquals("1", text(Feeds.waitForPost(list, "At the beach"), R.id.tv_like));

        RecyclerView pictures = Feeds.waitForPost(list, "At the beach").findViewById(R.id.rv_img_list);
        pictures.getChildAt(1).performClick();
        Activity viewer = AppDriver.follow(main);
        assertEquals(ViewPagerActivity.class, viewer.getClass());
        PlazeLayerBigImageFragment layer = null;
        for (Fragment f : ((FragmentActivity) viewer).getSupportFragmentManager().getFragments()) {
            System.out.println("VIEWER FRAG " + f);
            if (f instanceof PlazeLayerBigImageFragment) {
                layer = (PlazeLayerBigImageFragment) f;
            }
        }
        View upper = layer.requireView();
        assertEquals(peer.login.user.ne, text(upper, R.id.tv_nickname));
        assertEquals("1", text(upper, R.id.tv_like));
        upper.findViewById(R.id.tv_like).performClick();
        AppDriver.waitFor(() -> "0".equals(text(upper, R.id.tv_like)), 5000);
        assertEquals("0", text(upper, R.id.tv_like));
        assertEquals("0", text(Feeds.waitForPost(list, "At the beach"), R.id.tv_like));

        upper.findViewById(R.id.tv_comment).performClick();
        Activity comments = AppDriver.follow(viewer);
        assertTrue(comments instanceof PlazaCommentActivity);
    }

    @Test
    public void categoriesVideosAndBlocking() throws Exception {
        DeviceGallery.install();
        File clip = DeviceGallery.addVideo("clip", 6);
        Peer traveller = Peer.signUp("2", 30);
        Peer other = Peer.signUp("2", 31);
        Feeds.post(traveller, 3, "Mountains", clip);
        Feeds.post(other, 3, "Lakes");
        Feeds.post(other, 1, "Breakfast");
        Activity main = Feeds.signUp();
        RecyclerView list = Feeds.plazaTab(main, "Breakfast");
        assertEquals(-1, Feeds.position(list, "Lakes"));

        RecyclerView categories = main.findViewById(R.id.rv_category);
        row(categories, 2).performClick();
        Feeds.waitForPost(list, "Lakes");
        assertEquals(Feeds.position(list, "Lakes") + 1, Feeds.position(list, "Mountains"));
        assertEquals(-1, Feeds.position(list, "Breakfast"));

        Feeds.waitForPost(list, "Mountains").findViewById(R.id.iv_video).performClick();
        Activity viewer = AppDriver.follow(main);
        assertEquals(ViewPagerActivity.class, viewer.getClass());
        boolean videoPage = false;
        for (Fragment f : ((FragmentActivity) viewer).getSupportFragmentManager().getFragments()) {
            System.out.println("VIEWER FRAG " + f);
            videoPage |= f instanceof com.evrelin.android.ui.openImpl.PlazeVideoPlayerFragment;
        }
        assertTrue(videoPage);
        viewer.finish();
        AppDriver.idle();

        Feeds.waitForPost(list, "Mountains").findViewById(R.id.iv_more).performClick();
        Feeds.shown(main, OtherInfoMorePop.class).findViewById(R.id.tv_block).performClick();
        Feeds.shown(main, BlockDialog.class).findViewById(R.id.tv_confirm).performClick();
        AppDriver.waitFor(() -> Feeds.position(list, "Mountains") < 0, 5000);
        assertEquals(-1, Feeds.position(list, "Mountains"));
        Feeds.waitForPost(list, "Lakes");
    }
}
