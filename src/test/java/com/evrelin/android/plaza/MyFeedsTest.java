package com.evrelin.android.plaza;

import static com.evrelin.android.plaza.Feeds.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.ui.info.InfoFragment;
import com.evrelin.android.ui.info.like.MyLikeFragment;
import com.evrelin.android.ui.info.myfeeds.MyPlazaFragment;
import com.evrelin.android.ui.mydynamic.MyDynamicActivity;
import com.evrelin.android.ui.publish.PlazePublishActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** F4: my posts and the posts I like, in the profile tab and on their own screen. */
@RunWith(RobolectricTestRunner.class)
public class MyFeedsTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** The view of a fragment the profile tab holds. */
    private static View inProfile(Activity main, Class<? extends Fragment> type) {
        for (Fragment tab : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (tab instanceof InfoFragment) {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(f)) {
                        return f.requireView();
                    }
                }
            }
        }
        throw new AssertionError("the profile tab holds no " + type.getSimpleName());
    }

    /** The empty view a status layout shows in place of its content, if it shows it. */
    private static View emptyView(ViewGroup status) {
        for (int i = 0; i < status.getChildCount(); i++) {
            View child = status.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child instanceof ViewGroup
                    && ((ViewGroup) child).getChildAt(0) instanceof TextView
                    && "Nothing here yet".contentEquals(((TextView) ((ViewGroup) child).getChildAt(0)).getText())) {
                return child;
            }
        }
        return null;
    }

    @Test
    public void myPostsAndLikedPosts() {
        Peer peer = Peer.signUp("2", 29);
        Feeds.post(peer, 1, "Sunset walk");
        Activity main = Feeds.signUp();
        RecyclerView plaza = Feeds.plazaTab(main, "Sunset walk");

        // no posts of mine yet: the empty view leads to the publish screen
        main.findViewById(R.id.fl_menu3).performClick();
        ViewGroup myPosts = inProfile(main, MyPlazaFragment.class).findViewById(R.id.psv_feed);
        RecyclerView mine = myPosts.findViewById(R.id.rv_feed);
        AppDriver.waitFor(() -> emptyView(myPosts) != null, 5000);
        emptyView(myPosts).performClick();
        Activity publish = AppDriver.follow(main);
        assertTrue(publish instanceof PlazePublishActivity);
        ((EditText) publish.findViewById(R.id.et_content)).setText("Hello from me");
        publish.findViewById(R.id.v_send).performClick();
        AppDriver.waitFor(publish::isFinishing, 5000);
        Feeds.waitForPost(mine, "Hello from me");
        View likes = inProfile(main, MyLikeFragment.class);
        RecyclerView liked = likes.findViewById(R.id.rv_feed);
        assertEquals(0, liked.getAdapter().getItemCount());

        // nothing liked yet: the empty view leads to the plaza tab
        likes.findViewById(R.id.empty_btn).performClick();
        AppDriver.idle();
        ViewPager2 pager = main.findViewById(R.id.vp_pager);
        assertEquals(1, pager.getCurrentItem());

        Feeds.waitForPost(plaza, "Sunset walk").findViewById(R.id.tv_like).performClick();
        Feeds.waitForPost(liked, "Sunset walk");
        assertEquals("1", text(Feeds.waitForPost(liked, "Sunset walk"), R.id.tv_like));

        // unliking there takes it off the list
        Feeds.waitForPost(liked, "Sunset walk").findViewById(R.id.tv_like).performClick();
        AppDriver.waitFor(() -> Feeds.position(liked, "Sunset walk") < 0, 5000);
        assertEquals(-1, Feeds.position(liked, "Sunset walk"));
        assertEquals("0", text(Feeds.waitForPost(plaza, "Sunset walk"), R.id.tv_like));

        main.findViewById(R.id.fl_menu3).performClick();
        main.findViewById(R.id.tv_my_dynamic).performClick();
        Activity screen = AppDriver.follow(main);
        assertTrue(screen instanceof MyDynamicActivity);
        View post = Feeds.waitForPost(screen.findViewById(R.id.rv_feed), "Hello from me");
        assertEquals(-1, Feeds.position(screen.findViewById(R.id.rv_feed), "Sunset walk"));
    }
}
