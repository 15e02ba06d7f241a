/*
 * Tests the profile tab's "my posts" and "liked" lists and the separate my-posts screen.
 * `inProfile` finds the fragments the profile tab holds, and `emptyView` spots an empty list's
 * placeholder. The first test follows the empty views to the publish screen and then to the plaza
 * tab. It likes and unlikes a peer's post and checks that both lists and the like count follow.
 * The second test holds the app's network scheduler so an unlike's page-1 reload and a page-2 load
 * resolve together. It then checks that no post is listed twice.
 */
package com.evrelin.android.plaza;

import static com.evrelin.android.plaza.Feeds.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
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
import com.evrelin.android.adapter.PlazeAdapter;
import com.evrelin.android.bean.FeedListMyRequest;
import com.evrelin.android.bean.PlazeEntity;
import com.evrelin.android.bean.PlazeLikeRequest;
import com.evrelin.android.ui.info.InfoFragment;
import com.evrelin.android.ui.info.like.MyLikeFragment;
import com.evrelin.android.ui.info.myfeeds.MyPlazaFragment;
import com.evrelin.android.ui.mydynamic.MyDynamicActivity;
import com.evrelin.android.ui.publish.PlazePublishActivity;
import com.braletro.slide.baselib.http.RetrofitManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.api.ApiService;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

/** F4: my posts and the posts I like, in the profile tab and on their own screen. */
@RunWith(RobolectricTestRunner.class)
public class MyFeedsTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** The view of a fragment the profile tab holds. */
    private static View inProfile(Activity main, Class<? extends Fragment> type) {
        // Fragments of the profile tab are children of InfoFragment, so its child manager is
        // searched rather than the activity's.
        for (Fragment tab : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (tab instanceof InfoFragment) {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(f)) {
                        // requireView throws if the fragment's view has not been created yet.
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
            // The empty view is recognised as a visible child group whose first child reads
            // "Nothing here yet".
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
        // The peer posts before this user signs up, so the plaza already lists the post.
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
        // The publish screen finishes once the post is sent; the new post then shows in "my
        // posts".
        AppDriver.waitFor(publish::isFinishing, 5000);
        Feeds.waitForPost(mine, "Hello from me");
        View likes = inProfile(main, MyLikeFragment.class);
        RecyclerView liked = likes.findViewById(R.id.rv_feed);
        assertEquals(0, liked.getAdapter().getItemCount());

        // nothing liked yet: the empty view leads to the plaza tab
        likes.findViewById(R.id.empty_btn).performClick();
        AppDriver.idle();
        ViewPager2 pager = main.findViewById(R.id.vp_pager);
        // Page 1 of the main pager is the plaza tab.
        assertEquals(1, pager.getCurrentItem());

        // Liking in the plaza makes the post show in the liked list with a count of 1.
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
        // The separate my-posts screen lists this user's own post but not the peer's post.
        View post = Feeds.waitForPost(screen.findViewById(R.id.rv_feed), "Hello from me");
        assertEquals(-1, Feeds.position(screen.findViewById(R.id.rv_feed), "Sunset walk"));
    }

    /**
     * Twelve liked posts fill the list's first page. Unliking one reloads page 1; while that
     * answer is still on its way the user pulls up for page 2 (the requests wait on a scheduler the
     * test releases, so both answers arrive in the order they were asked). Each post is listed once.
     */
    @Test
    public void aLikeWhileTheNextPageLoadsListsEachPostOnce() {
        Peer peer = Peer.signUp("2", 30);
        for (int i = 1; i <= 12; i++) {
            Feeds.post(peer, 1, "Garden " + i);
        }
        Activity main = Feeds.signUp();
        ApiService app = RetrofitManager.getInstance().createService(ApiService.class);
        // Page 1 of up to 20 of the peer's own posts holds all twelve; each is liked through the
        // app's service, under this user's session.
        for (PlazeEntity post : Peer.call(peer.api.getMyFeedList(new FeedListMyRequest(1, 20))).feedList) {
            Peer.call(app.likePlaze(new PlazeLikeRequest(post.feedId, true)));
        }
        main.findViewById(R.id.fl_menu3).performClick();
        View likes = inProfile(main, MyLikeFragment.class);
        RecyclerView liked = likes.findViewById(R.id.rv_feed);
        ((SmartRefreshLayout) likes).autoRefresh();
        // The first page shows 10 of the 12 liked posts.
        assertTrue(Feeds.waitForCount(liked, 10));
        // Lets two seconds of main-looper time pass so the refresh has settled before the row is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View first = Feeds.waitForPost(liked, ((PlazeAdapter) liked.getAdapter()).getItem(0).textContent);

        // I/O work is queued on this scheduler and runs only when triggerActions is called, in the
        // order it was queued.
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(io -> network);
        try {
            // Unliking the first row starts its request and the page-1 reload, both held until the
            // scheduler is triggered.
            first.findViewById(R.id.tv_like).performClick();
            network.triggerActions();
            AppDriver.idle();
            ((SmartRefreshLayout) likes).autoLoadMore();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            network.triggerActions();
        } finally {
            // Restoring the default handler in finally keeps later network calls from waiting on
            // the test scheduler.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        AppDriver.idle();
        Set<Long> shown = new HashSet<>();
        for (PlazeEntity post : ((PlazeAdapter) liked.getAdapter()).getData()) {
            // HashSet.add returns false for an id already seen, which fails the assertion with the
            // repeated post's text.
            assertTrue("listed twice: " + post.textContent, shown.add(post.feedId));
        }
        // 11 posts: the 12 liked minus the one unliked.
        assertEquals(11, shown.size());
    }
}
