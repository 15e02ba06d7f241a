/*
 * Tests that a like from another account reaches the messages tab and that a non-member only gets
 * the membership offer. The liker likes this user and sends a text, because the header item shows
 * only beside a conversation. Tapping the header's first child opens the likes screen. That screen
 * shows the offer dialog at once and lists the liker after a count header. A tap on the liker
 * opens the membership info screen. The heart shows only the match preview, and the liker's match
 * list stays empty.
 */
package com.evrelin.android.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.MatchingSuccessDataRequest;
import com.evrelin.android.bean.SwipeCardRequest;
import com.evrelin.android.ui.buy.BuyMemberDialog;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.evrelin.android.ui.news.NewsFragment;
import com.evrelin.android.ui.swipe.dialog.SwipeSuccessDialog;
import com.evrelin.android.ui.who_likes_me.WhoLikesMeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import user.UserManager;

/** N9: who likes me, reached from the messages tab; for a non-member every way in ends at the membership offer. */
@RunWith(RobolectricTestRunner.class)
public class WhoLikesMeTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void signOut() {
        NewsScreens.signOut();
    }

    @Test
    public void likersListedBehindTheMembershipOffer() throws Exception {
        Activity main = AppDriver.signUp();
        Peer liker = Peer.signUp("2", 25);
        String me = UserManager.getInstance().getImAccid();
        // The liker swipes "like" on this user's IM account id.
        Peer.call(liker.api.swipeCard(new SwipeCardRequest(SwipeCardRequest.SWIPE_LIKE, me)));
        // The header items show only beside a conversation.
        liker.sendText(me, "hi");
        NewsFragment news = NewsScreens.openNews(main);
        RecyclerView list = news.getView().findViewById(R.id.rv_news);
        // Waits up to five seconds for row 0 of the messages list to show the like count from the
        // single liker.
        assertTrue(AppDriver.waitFor(() -> NewsScreens.texts(NewsScreens.row(list, 0)).contains("1 new likes"), 5000));

        ((ViewGroup) NewsScreens.row(list, 0)).getChildAt(0).performClick();
        Activity likes = AppDriver.follow(main);
        assertEquals(WhoLikesMeActivity.class, likes.getClass());
        // A non-member gets the membership offer as soon as the screen opens.
        assertNotNull(NewsScreens.dialog((FragmentActivity) likes, BuyMemberDialog.class));
        RecyclerView users = likes.findViewById(R.id.rv);
        // Position 0 is the header with the count.
        assertTrue(AppDriver.waitFor(() -> users.getAdapter().getItemCount() == 2, 3000));
        assertTrue(NewsScreens.texts(NewsScreens.row(users, 0)).contains("1 people like you"));

        NewsScreens.row(users, 1).performClick();
        // Tapping the liker starts the membership info screen instead of showing the liker.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BuyMemberInfoActivity.class.getName(), next.getComponent().getClassName());

        // Liking back is for members: the heart shows the match preview, and no match is made.
        NewsScreens.row(users, 1).findViewById(R.id.iv_heart).performClick();
        AppDriver.idle();
        assertNotNull(NewsScreens.dialog((FragmentActivity) likes, SwipeSuccessDialog.class));
        // Asks, as the liker, for page 1 of up to 20 matches; an empty list shows liking back made
        // no match.
        assertTrue(Peer.call(liker.api.getMatchingSuccess(new MatchingSuccessDataRequest(1, 20))).list.isEmpty());
    }
}
