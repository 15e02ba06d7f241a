/*
 * Covers the publish screen reached from the plaza tab's send button. The tests pick media from a
 * test gallery, remove and re-pick items, send posts, and check how empty posts and the picker's
 * limits are handled. After each send the test finds the post in the plaza list, then asks the
 * server through mine() how it was stored: its text, category, feed type and resources. The add
 * tile heads the picked list, so the counts of rv_pic are the number of media plus one.
 */
package com.evrelin.android.plaza;

import static com.evrelin.android.plaza.Feeds.row;
import static com.evrelin.android.plaza.Feeds.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.adapter.PlazePublishPicsAdapter;
import com.evrelin.android.bean.PlazeEntity;
import com.evrelin.android.bean.OtherFeedListRequest;
import com.evrelin.android.ui.publish.PlazePublishActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** F2: publishing a post from the plaza tab, with media picked from the phone's gallery. */
@RunWith(RobolectricTestRunner.class)
public class PlazaPublishTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** The app user's posts as another account sees them, newest first. */
    private static List<PlazeEntity> mine() {
        // The signed-in user's d is passed to getOtherFeedList as the account whose posts are
        // fetched.
        long me = user.UserManager.getInstance().getUser().d;
        // A fresh peer is signed up on every call and reads page 1 of 10 of the app user's posts
        // from its own side.
        return Peer.call(Peer.signUp("2", 40).api.getOtherFeedList(new OtherFeedListRequest(1, 10, me))).feedList;
    }

    @Test
    public void publishPicturesFromTheGallery() throws Exception {
        DeviceGallery.install();
        File sea = DeviceGallery.addImage("sea");
        File sky = DeviceGallery.addImage("sky");
        File sand = DeviceGallery.addImage("sand");
        DeviceGallery.addVideo("waves", 8);
        Activity main = Feeds.signUp();
        RecyclerView list = Feeds.plazaTab(main);
        Feeds.plaza(main).findViewById(R.id.v_send).performClick();
        Activity publish = AppDriver.follow(main);
        assertTrue(publish instanceof PlazePublishActivity);

        // Three pictures are picked, giving four items: the add tile plus the three pictures.
        Feeds.pick(publish, sea, sky, sand);
        RecyclerView picked = publish.findViewById(R.id.rv_pic);
        assertEquals(4, picked.getAdapter().getItemCount());
        // the last one is taken off again (the add tile heads the list)
        row(picked, 3).findViewById(R.id.iv_del).performClick();
        AppDriver.idle();
        // After the delete, the add tile and two pictures remain.
        assertEquals(3, picked.getAdapter().getItemCount());
        // the add tile opens the picker on its own screen, whose choice replaces the one made
        ((View) row(picked, 0).findViewById(R.id.iv_add).getParent()).performClick();
        Activity picker = AppDriver.follow(publish);
        // Picking sky and sand on the picker screen replaces the current choice. The count stays
        // 3, and getItem(0) is sky, so adapter items run one behind the rows that follow the add
        // tile.
        Feeds.pick(picker, sky, sand);
        AppDriver.waitFor(picker::isFinishing, 5000);
        assertEquals(3, picked.getAdapter().getItemCount());
        assertEquals(sky.getAbsolutePath(), ((LocalMedia) ((PlazePublishPicsAdapter) picked.getAdapter()).getItem(0)).getRealPath());
        ((EditText) publish.findViewById(R.id.et_content)).setText("Blue everywhere");
        publish.findViewById(R.id.v_send).performClick();
        AppDriver.waitFor(publish::isFinishing, 5000);
        assertTrue(publish.isFinishing());

        View post = Feeds.waitForPost(list, "Blue everywhere");
        // The plaza row shows the two pictures that were kept.
        assertEquals(2, ((RecyclerView) post.findViewById(R.id.rv_img_list)).getAdapter().getItemCount());
        PlazeEntity published = mine().get(0);
        assertEquals("Blue everywhere", published.textContent);
        assertEquals(1, published.feedCategory);
        // This picture post is stored with feedType 0, while the video post in the next test has
        // feedType 1.
        assertEquals(0, published.feedType);
        assertEquals(2, published.resourceList.size());
    }

    @Test
    public void publishAVideoInTheSelectedCategory() throws Exception {
        DeviceGallery.install();
        DeviceGallery.addImage("tree");
        File clip = DeviceGallery.addVideo("river", 12);
        Activity main = Feeds.signUp();
        RecyclerView list = Feeds.plazaTab(main);
        // Row 1 of the category list selects category 2, and the published post then carries
        // category 2.
        row(Feeds.plaza(main).findViewById(R.id.rv_category), 1).performClick();
        AppDriver.idle();
        Feeds.plaza(main).findViewById(R.id.v_send).performClick();
        Activity publish = AppDriver.follow(main);
        Feeds.pick(publish, clip);
        ((EditText) publish.findViewById(R.id.et_content)).setText("By the river");
        publish.findViewById(R.id.v_send).performClick();
        AppDriver.waitFor(publish::isFinishing, 5000);

        assertEquals(View.VISIBLE, Feeds.waitForPost(list, "By the river").findViewById(R.id.fl_video).getVisibility());
        PlazeEntity published = mine().get(0);
        assertEquals(2, published.feedCategory);
        assertEquals(1, published.feedType);
        // The single resource of the video post has resourceType 1.
        assertEquals(1, published.resourceList.get(0).resourceType);
    }

    @Test
    public void aVideoTakenOffAgainLeavesATextPost() throws Exception {
        DeviceGallery.install();
        File clip = DeviceGallery.addVideo("rain", 6);
        Activity main = Feeds.signUp();
        RecyclerView list = Feeds.plazaTab(main);
        Feeds.plaza(main).findViewById(R.id.v_send).performClick();
        Activity publish = AppDriver.follow(main);
        Feeds.pick(publish, clip);
        RecyclerView picked = publish.findViewById(R.id.rv_pic);
        // A picked video gives two items: the add tile plus the video.
        assertEquals(2, picked.getAdapter().getItemCount());
        // the video is taken off again, leaving the add tile alone
        row(picked, 1).findViewById(R.id.iv_del).performClick();
        AppDriver.idle();
        assertEquals(1, picked.getAdapter().getItemCount());
        ((EditText) publish.findViewById(R.id.et_content)).setText("Only the sound of rain");
        publish.findViewById(R.id.v_send).performClick();
        // waitFor returns whether the condition came true in time, so its result can be asserted
        // directly.
        assertTrue(AppDriver.waitFor(publish::isFinishing, 5000));

        // a text post: no video block in the plaza, and stored as text
        assertEquals(View.GONE, Feeds.waitForPost(list, "Only the sound of rain").findViewById(R.id.fl_video).getVisibility());
        PlazeEntity published = mine().get(0);
        assertEquals(0, published.feedType);
        assertEquals(0, published.resourceList.size());
    }

    @Test
    public void aPostNeedsTextOrMedia() throws Exception {
        DeviceGallery.install();
        Activity main = Feeds.signUp();
        RecyclerView list = Feeds.plazaTab(main);
        Feeds.plaza(main).findViewById(R.id.v_send).performClick();
        Activity publish = AppDriver.follow(main);
        // With neither text nor media, the screen shows a prompt toast and stays open, and nothing
        // is sent.
        publish.findViewById(R.id.v_send).performClick();
        AppDriver.idle();
        assertEquals("Enter your mood at the moment", ShadowToast.getTextOfLatestToast());
        assertFalse(publish.isFinishing());

        // blanks pass the screen's check as they are; the refused post leaves the screen open
        ((EditText) publish.findViewById(R.id.et_content)).setText("   ");
        publish.findViewById(R.id.v_send).performClick();
        // The wait on a condition that never becomes true simply lets 1000 ms pass for the
        // server's answer.
        AppDriver.waitFor(() -> false, 1000);
        assertFalse(publish.isFinishing());
        // mine() is still empty, which confirms the server did not store the blank post.
        assertEquals(0, mine().size());

        ((EditText) publish.findViewById(R.id.et_content)).setText("Just words");
        publish.findViewById(R.id.v_send).performClick();
        AppDriver.waitFor(publish::isFinishing, 5000);
        Feeds.waitForPost(list, "Just words");
        assertEquals(1, mine().size());
    }

    @Test
    public void thePickerOffersUpToNinePicturesAndVideosOfThreeToTwentySeconds() throws Exception {
        DeviceGallery.install();
        // The gallery holds ten pictures, one more than the picker's limit, plus three videos of
        // 2, 20 and 25 seconds.
        File[] pictures = new File[10];
        for (int i = 0; i < pictures.length; i++) {
            pictures[i] = DeviceGallery.addImage("photo" + i);
        }
        File tooShort = DeviceGallery.addVideo("blink", 2);
        File fits = DeviceGallery.addVideo("scene", 20);
        File tooLong = DeviceGallery.addVideo("film", 25);
        Activity main = Feeds.signUp();
        Feeds.plazaTab(main);
        Feeds.plaza(main).findViewById(R.id.v_send).performClick();
        Activity publish = AppDriver.follow(main);
        // listed gives a file's position in the picker, or -1 if it is absent. Only the 20 second
        // video is offered.
        assertTrue(Feeds.listed(publish, fits) >= 0);
        assertEquals(-1, Feeds.listed(publish, tooShort));
        assertEquals(-1, Feeds.listed(publish, tooLong));

        Feeds.pick(publish, pictures);
        // Picking all ten pictures leaves nine, plus the add tile.
        assertEquals(1 + 9, ((RecyclerView) publish.findViewById(R.id.rv_pic)).getAdapter().getItemCount());
    }
}
