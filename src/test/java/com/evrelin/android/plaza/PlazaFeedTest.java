/*
 * Exercises the plaza tab end to end against the backend. The tests cover reading a post with two
 * pictures, liking it in the list and in the full-screen viewer, switching category, opening a
 * video, blocking a poster, and loading a second page. Each test has peer accounts post first
 * through the API, then signs the app user up and opens the plaza tab, so the posts are on the
 * server before the list loads. Like counts are compared in three places that must agree: the list
 * row, the viewer's upper layer and the server's feed list.
 */
package com.evrelin.android.plaza;

import static com.evrelin.android.plaza.Feeds.row;
import static com.evrelin.android.plaza.Feeds.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.FeedListMyRequest;
import com.evrelin.android.ui.comment.PlazaCommentActivity;
import com.evrelin.android.ui.openImpl.PlazeVideoPlayerFragment;
import com.evrelin.android.ui.other_info.dialog.BlockDialog;
import com.evrelin.android.ui.other_info.dialog.OtherInfoMorePop;
import com.evrelin.android.ui.plaze_layer.PlazeLayerBigImageFragment;
import com.flyjingfish.openimagelib.ViewPagerActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

/** F1: the plaza tab's categories, posts, likes and media viewer. */
@RunWith(RobolectricTestRunner.class)
public class PlazaFeedTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void browseLikeAndOpenThePictures() throws Exception {
        DeviceGallery.install();
        File a = DeviceGallery.addImage("beach1");
        File b = DeviceGallery.addImage("beach2");
        Peer peer = Peer.signUp("2", 26);
        // One post in category 1 carrying both gallery pictures, so its rv_img_list holds two
        // children.
        Feeds.post(peer, 1, "At the beach", a, b);
        Activity main = Feeds.signUp();
        RecyclerView list = Feeds.plazaTab(main, "At the beach");
        View post = Feeds.waitForPost(list, "At the beach");
        assertEquals("At the beach", text(post, R.id.tv_content));
        assertEquals(peer.login.user.ne, text(post, R.id.tv_nickname));

        // The like picture is captured before the click so the later drawable can be compared with
        // it by identity.
        Drawable unliked = likePicture(post);
        post.findViewById(R.id.tv_like).performClick();
        AppDriver.waitFor(() -> "1".equals(text(Feeds.waitForPost(list, "At the beach"), R.id.tv_like)), 5000);
        assertEquals("1", text(Feeds.waitForPost(list, "At the beach"), R.id.tv_like));
        // the Like picture beside the count turns to its liked colour
        assertNotSame(unliked, likePicture(Feeds.waitForPost(list, "At the beach")));

        RecyclerView pictures = Feeds.waitForPost(list, "At the beach").findViewById(R.id.rv_img_list);
        // Child 1 of the picture grid is the second picture. Clicking it opens the viewer activity
        // on top of main.
        pictures.getChildAt(1).performClick();
        Activity viewer = AppDriver.follow(main);
        assertEquals(ViewPagerActivity.class, viewer.getClass());
        // The fragment drawn over the picture holds the poster's name, like count and comment
        // button, which the checks below read and click.
        View upper = Feeds.shown(viewer, PlazeLayerBigImageFragment.class);
        // the header shows the poster's avatar and time whole
        assertTrue(AppDriver.shownWhole(upper.findViewById(R.id.iv_avatar)));
        assertTrue(AppDriver.shownWhole(upper.findViewById(R.id.tv_desc)));
        assertEquals(peer.login.user.ne, text(upper, R.id.tv_nickname));
        assertEquals("1", text(upper, R.id.tv_like));
        // The post is already liked, so this click unlikes it. The count drops from 1 to 0 in the
        // viewer and in the list row.
        upper.findViewById(R.id.tv_like).performClick();
        AppDriver.waitFor(() -> "0".equals(text(upper, R.id.tv_like)), 5000);
        assertEquals("0", text(upper, R.id.tv_like));
        assertEquals("0", text(Feeds.waitForPost(list, "At the beach"), R.id.tv_like));
        // Liked in the viewer: counted once, in the viewer, in the list and on the server.
        upper.findViewById(R.id.tv_like).performClick();
        AppDriver.waitFor(() -> "1".equals(text(upper, R.id.tv_like)), 5000);
        assertEquals("1", text(upper, R.id.tv_like));
        assertEquals("1", text(Feeds.waitForPost(list, "At the beach"), R.id.tv_like));
        // The server's likeNumber for the peer's only post must also be 1, not 2, after the unlike
        // and like.
        assertEquals(1, Peer.call(peer.api.getMyFeedList(new FeedListMyRequest(1, 10))).feedList.get(0).likeNumber);

        upper.findViewById(R.id.tv_comment).performClick();
        // The comment button in the viewer opens the comment screen on top of the viewer, not on
        // top of main.
        Activity comments = AppDriver.follow(viewer);
        assertTrue(comments instanceof PlazaCommentActivity);
    }

    /**
     * Takes the relative-start compound drawable, index 0, of tv_like. getCurrent resolves a
     * state-based drawable to the one shown for the view's present state, which changes once the
     * post is liked.
     */
    private static Drawable likePicture(View post) {
        return ((TextView) post.findViewById(R.id.tv_like)).getCompoundDrawablesRelative()[0].getCurrent();
    }

    @Test
    public void categoriesVideosAndBlocking() throws Exception {
        DeviceGallery.install();
        File clip = DeviceGallery.addVideo("clip", 6);
        Peer traveller = Peer.signUp("2", 30);
        Peer other = Peer.signUp("2", 31);
        // traveller's video post and other's "Lakes" are in category 3, and "Breakfast" is in
        // category 1. The tab opens on "Breakfast" without "Lakes".
        Feeds.post(traveller, 3, "Mountains", clip);
        Feeds.post(other, 3, "Lakes");
        Feeds.post(other, 1, "Breakfast");
        Activity main = Feeds.signUp();
        RecyclerView list = Feeds.plazaTab(main, "Breakfast");
        assertEquals(-1, Feeds.position(list, "Lakes"));

        RecyclerView categories = Feeds.plaza(main).findViewById(R.id.rv_category);
        // Row index plus one matches the category number these tests post with, so row 2 shows
        // category 3.
        row(categories, 2).performClick();
        Feeds.waitForPost(list, "Lakes");
        // "Lakes" sits one position above "Mountains". It was posted later, and the list shows the
        // newest first.
        assertEquals(Feeds.position(list, "Lakes") + 1, Feeds.position(list, "Mountains"));
        assertEquals(-1, Feeds.position(list, "Breakfast"));

        Feeds.waitForPost(list, "Mountains").findViewById(R.id.iv_video).performClick();
        Activity viewer = AppDriver.follow(main);
        assertEquals(ViewPagerActivity.class, viewer.getClass());
        // The video opens the same viewer activity, showing both the player fragment and the layer
        // drawn over it.
        Feeds.shown(viewer, PlazeVideoPlayerFragment.class);
        Feeds.shown(viewer, PlazeLayerBigImageFragment.class);
        // The viewer is finished and the loopers idled so that main is back in front before the
        // list's more button is clicked.
        viewer.finish();
        AppDriver.idle();

        Feeds.waitForPost(list, "Mountains").findViewById(R.id.iv_more).performClick();
        Feeds.shown(main, OtherInfoMorePop.class).findViewById(R.id.tv_block).performClick();
        Feeds.shown(main, BlockDialog.class).findViewById(R.id.tv_confirm).performClick();
        // After traveller is blocked, "Mountains" leaves the list, while "Lakes" from other stays.
        AppDriver.waitFor(() -> Feeds.position(list, "Mountains") < 0, 5000);
        assertEquals(-1, Feeds.position(list, "Mountains"));
        Feeds.waitForPost(list, "Lakes");
    }

    @Test
    public void pullingUpLoadsTheNextPage() {
        Peer peer = Peer.signUp("2", 33);
        // Twelve notes go into category 2. The first page holds 10, newest first, so notes 12 down
        // to 3 show and note 2 is absent.
        for (int i = 1; i <= 12; i++) {
            Feeds.post(peer, 2, "Daily note " + i);
        }
        Activity main = Feeds.signUp();
        RecyclerView list = Feeds.plazaTab(main);
        row(Feeds.plaza(main).findViewById(R.id.rv_category), 1).performClick();
        Feeds.waitForPost(list, "Daily note 12");
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(-1, Feeds.position(list, "Daily note 2"));

        ((SmartRefreshLayout) Feeds.plaza(main).findViewById(R.id.srl_feed)).autoLoadMore();
        // The loop runs at most 100 passes. Each pass advances the main looper by 100 ms, then
        // waits 20 ms on a condition that is never true, and the loop stops as soon as note 1
        // appears.
        for (int i = 0; i < 100 && Feeds.position(list, "Daily note 1") < 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            AppDriver.waitFor(() -> false, 20);
        }
        // Page two is appended after the ten first-page rows: note 2 lands at position 10 and note
        // 1 at position 11.
        assertEquals(10, Feeds.position(list, "Daily note 2"));
        assertEquals(11, Feeds.position(list, "Daily note 1"));
    }
}
