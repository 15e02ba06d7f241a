/*
 * Drives the messages tab's match features end to end through Robolectric, against the backend
 * that AppDriver starts once per class. Each test signs a fresh user up after the per-test
 * sign-out and has Peer accounts like that user over the API. It then likes some of them back
 * through the app's own ApiService, so the backend records matches. Finally it opens the news
 * fragment and asserts on the match strip and the all-matches grid. NewsScreens.row lays each list
 * out before reading a row, so rows below the fold still bind.
 */
package com.evrelin.android.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.braletro.slide.baselib.http.RetrofitManager;
import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.SwipeCardRequest;
import com.evrelin.android.ui.all_matching.AllMatchingActivity;
import com.evrelin.android.ui.news.NewsFragment;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.api.ApiService;
import user.UserManager;

/** N10: the matches, in the messages tab's strip and on the all-matches screen, open the chat. */
@RunWith(RobolectricTestRunner.class)
public class MatchesTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void signOut() {
        NewsScreens.signOut();
    }

    @Test
    public void matchesOpenTheChat() throws Exception {
        Activity main = AppDriver.signUp();
        // Two peers both like this user, but only match is liked back at the next step. That
        // leaves liker as a one-sided like, so the strip should hold exactly one cell.
        Peer match = Peer.signUp("2", 25);
        Peer liker = Peer.signUp("2", 26);
        // This IM account id is the target that each peer's swipe names.
        String me = UserManager.getInstance().getImAccid();
        Peer.call(match.api.swipeCard(new SwipeCardRequest(SwipeCardRequest.SWIPE_LIKE, me)));
        Peer.call(liker.api.swipeCard(new SwipeCardRequest(SwipeCardRequest.SWIPE_LIKE, me)));
        // This user likes back (the swipe screens' call): a match with one of the two.
        Peer.call(RetrofitManager.getInstance().createService(ApiService.class)
                .swipeCard(new SwipeCardRequest(SwipeCardRequest.SWIPE_LIKE, match.login.user.mD)));

        NewsFragment news = NewsScreens.openNews(main);
        RecyclerView strip = news.getView().findViewById(R.id.rv_lately_matching);
        // A count of exactly 1 shows that the one-sided like is left out. The result of waitFor is
        // asserted, so a count still wrong after 5000 ms fails the test.
        assertTrue(AppDriver.waitFor(() -> strip.getAdapter().getItemCount() == 1, 5000));
        // the first cell: my avatar (bottom end) and the match's online dot are not cut by the cell
        assertTrue(AppDriver.shownWhole(NewsScreens.row(strip, 0).findViewById(R.id.iv_avatar_2)));
        assertTrue(AppDriver.shownWhole(NewsScreens.row(strip, 0).findViewById(R.id.iv_online_position_0)));
        // Tapping the single strip cell must open NewsDetailActivity, and its visible texts must
        // include the match's name, which is the ne field of its login user.
        NewsScreens.row(strip, 0).performClick();
        Activity chat = AppDriver.follow(main);
        assertEquals(NewsDetailActivity.class, chat.getClass());
        assertTrue(NewsScreens.texts(chat.getWindow().getDecorView()).contains(match.login.user.ne));
        // Closes the first chat before the same chat is reached a second way, from the tab's
        // all-matches link.
        chat.finish();

        news.getView().findViewById(R.id.tv_all_matching).performClick();
        Activity all = AppDriver.follow(main);
        assertEquals(AllMatchingActivity.class, all.getClass());
        RecyclerView users = all.findViewById(R.id.recycler_view);
        // The grid must also hold only the one match; liker must not appear here either.
        assertTrue(AppDriver.waitFor(() -> users.getAdapter().getItemCount() == 1, 3000));
        assertTrue(NewsScreens.texts(NewsScreens.row(users, 0)).contains(match.login.user.ne));
        // In the grid, the row's iv_chat button leads into the chat rather than the row itself.
        // Its start is followed from the all-matches screen, not from main.
        NewsScreens.row(users, 0).findViewById(R.id.iv_chat).performClick();
        Activity chat2 = AppDriver.follow(all);
        assertEquals(NewsDetailActivity.class, chat2.getClass());
        assertTrue(NewsScreens.texts(chat2.getWindow().getDecorView()).contains(match.login.user.ne));
    }

    /** Eleven matches, one more than the first page used to ask for: the all-matches grid shows every one. */
    @Test
    public void allMatchesShowsEveryMatch() throws Exception {
        Activity main = AppDriver.signUp();
        String me = UserManager.getInstance().getImAccid();
        ApiService mine = RetrofitManager.getInstance().createService(ApiService.class);
        List<String> names = new ArrayList<>();
        // Each pass signs up a peer with a distinct second argument, from 20 to 30, has it like
        // this user and likes it back. So eleven matches exist before the tab opens.
        for (int i = 0; i < 11; i++) {
            Peer match = Peer.signUp("2", 20 + i);
            Peer.call(match.api.swipeCard(new SwipeCardRequest(SwipeCardRequest.SWIPE_LIKE, me)));
            // This user likes back: a match.
            Peer.call(mine.swipeCard(new SwipeCardRequest(SwipeCardRequest.SWIPE_LIKE, match.login.user.mD)));
            names.add(match.login.user.ne);
        }

        NewsFragment news = NewsScreens.openNews(main);
        RecyclerView strip = news.getView().findViewById(R.id.rv_lately_matching);
        // The strip must reach all eleven before the grid opens, so a short grid can't be put down
        // to matches still being created.
        assertTrue(AppDriver.waitFor(() -> strip.getAdapter().getItemCount() == 11, 5000));
        news.getView().findViewById(R.id.tv_all_matching).performClick();
        Activity all = AppDriver.follow(main);
        assertEquals(AllMatchingActivity.class, all.getClass());
        RecyclerView users = all.findViewById(R.id.recycler_view);
        assertTrue(AppDriver.waitFor(() -> users.getAdapter().getItemCount() == 11, 3000));
        List<String> shown = new ArrayList<>();
        // The texts of all eleven rows are pooled because the test does not fix the row order.
        // containsAll then checks that each peer's name appears somewhere, not at a given
        // position.
        for (int i = 0; i < 11; i++) {
            shown.addAll(NewsScreens.texts(NewsScreens.row(users, i)));
        }
        assertTrue(shown.containsAll(names));
    }
}
