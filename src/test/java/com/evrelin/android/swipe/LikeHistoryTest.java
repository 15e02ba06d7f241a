/*
 * Drives the like history screen against the test backend: peers are signed up, the app user likes
 * and passes their cards on the swipe screen, then the history activity opened from the cards is
 * checked tab by tab. rows and row read each tab's list through its quick adapter's data, so
 * assertions compare user ids rather than views. The backend is started once for the class, and
 * SwipeScreen.cleanUp runs after every test.
 */
package com.evrelin.android.swipe;

import static com.evrelin.android.swipe.SwipeScreen.buyDialog;
import static com.evrelin.android.swipe.SwipeScreen.dialog;
import static com.evrelin.android.swipe.SwipeScreen.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.ui.buy.BuyDiamondActivity;
import com.evrelin.android.ui.buy.BuyMemberDialog;
import com.evrelin.android.ui.like_history.LikeHistoryActivity;
import com.evrelin.android.ui.like_history.LikeHistoryFragment;
import com.evrelin.android.ui.like_history.NoLikeHistoryFragment;
import com.evrelin.android.ui.swipe.SwipeFragment;
import com.evrelin.android.ui.swipe.dialog.SwipeSendGiftDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import constant.BuyFromPosition;

/** S6: the history of the cards the user liked and passed. */
@RunWith(RobolectricTestRunner.class)
public class LikeHistoryTest {
    @BeforeClass
    public static void backend() {
        // Runs once before any test of the class, since every test signs peers up against this
        // backend.
        AppDriver.startBackend();
    }

    @After
    public void cleanUp() {
        SwipeScreen.cleanUp();
    }

    static Activity openHistory(Activity main) {
        // The history button sits in the view of the fragment that SwipeScreen.find returns; the
        // screen it starts is taken with follow and must be exactly LikeHistoryActivity, not a
        // subclass.
        SwipeScreen.find(main).requireView().findViewById(R.id.iv_history_click).performClick();
        Activity history = AppDriver.follow(main);
        assertEquals(LikeHistoryActivity.class, history.getClass());
        return history;
    }

    /** The tab's rows (user ids), once its first page has loaded. */
    static List<String> rows(RecyclerView list) {
        // The cast below assumes the adapter is a BaseQuickAdapter holding UserBean items; ids
        // keep the data order, so an empty result means no rows have arrived yet or there are
        // none.
        List<String> ids = new ArrayList<>();
        for (Object row : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ids.add(((UserBean) row).sD);
        }
        return ids;
    }

    static View row(RecyclerView list, String sD) {
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        // Adapter positions count header views before the data, so a user at data index 0 under
        // one header sits at position 1. The id must be among the rows, or indexOf gives -1 and no
        // holder is ever found.
        int position = rows(list).indexOf(sD) + adapter.getHeaderLayoutCount();
        // A holder exists only once the list has laid that row out, hence the wait before itemView
        // is read.
        AppDriver.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void historyListsTheLikedAndThePassed() {
        // passed signs up first and liked second, and the card of the later sign-up is dealt on
        // top: the like tap hits liked, then the test waits for passed to reach the top before
        // passing it.
        Peer passed = Peer.signUp("2", 24);
        Peer liked = Peer.signUp("2", 25);
        Activity main = SwipeScreen.signUpToCards();
        SwipeFragment cards = swipe(main);
        cards.requireView().findViewById(R.id.iv_like).performClick();
        AppDriver.waitFor(() -> passed.login.user.sD.equals(SwipeScreen.top(cards)), 3000);
        cards.requireView().findViewById(R.id.iv_dislike).performClick();
        // The pass is confirmed in the server's pass history before the history screen opens, so
        // both tabs can load their entry.
        AppDriver.waitFor(() -> SwipeCardsTest.history("pass").contains(passed.login.user.sD), 3000);

        Activity history = openHistory(main);
        LikeHistoryFragment likedTab = SwipeScreen.fragment(history, LikeHistoryFragment.class);
        RecyclerView likedRows = likedTab.requireView().findViewById(R.id.rv_data);
        AppDriver.waitFor(() -> !rows(likedRows).isEmpty(), 5000);
        assertEquals(java.util.Collections.singletonList(liked.login.user.sD), rows(likedRows));

        // A gift to a liked user: without diamonds it ends at the diamonds screen.
        // (Tapped again until the gift list, fetched as the tab opened, has come.)
        View gift = row(likedRows, liked.login.user.sD).findViewById(R.id.iv_gift);
        // The lambda both taps and checks: it taps only while no gift dialog is shown, so an early
        // tap is repeated but a shown dialog is never tapped over.
        assertTrue(AppDriver.waitFor(() -> {
            if (dialog(history, SwipeSendGiftDialog.class) == null) {
                gift.performClick();
            }
            return dialog(history, SwipeSendGiftDialog.class) != null;
        }, 5000));
        dialog(history, SwipeSendGiftDialog.class).requireView().findViewById(R.id.tv_give).performClick();
        // The user has no diamonds, so giving must reach BuyDiamondActivity; follow is polled
        // inside waitFor because that screen may start some time after the tap.
        assertTrue(AppDriver.waitFor(() -> AppDriver.follow(history) instanceof BuyDiamondActivity, 5000));

        // The passed tab: a non-member sees the rows but opening or liking one asks for membership.
        ((ViewPager2) history.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // The switch to the passed tab uses no animation, yet its fragment and the fragment's view
        // may appear later, so both are awaited before its list is read.
        AppDriver.waitFor(() -> SwipeScreen.fragment(history, NoLikeHistoryFragment.class) != null
                && SwipeScreen.fragment(history, NoLikeHistoryFragment.class).getView() != null, 3000);
        RecyclerView passedRows = SwipeScreen.fragment(history, NoLikeHistoryFragment.class).requireView().findViewById(R.id.rv_data);
        AppDriver.waitFor(() -> !rows(passedRows).isEmpty(), 5000);
        assertEquals(java.util.Collections.singletonList(passed.login.user.sD), rows(passedRows));
        // Liking a passed row as a non-member must open the buy dialog from UNLOCK_INFO instead of
        // liking; the dialog is dismissed and the loop idled so the next tap does not land on it.
        row(passedRows, passed.login.user.sD).findViewById(R.id.iv_like).performClick();
        AppDriver.waitFor(() -> buyDialog(history) != null, 3000);
        assertEquals(BuyFromPosition.UNLOCK_INFO, buyDialog(history));
        dialog(history, BuyMemberDialog.class).dismiss();
        AppDriver.idle();
        row(passedRows, passed.login.user.sD).performClick();
        AppDriver.waitFor(() -> buyDialog(history) != null, 3000);
        assertEquals(BuyFromPosition.UNLOCK_INFO, buyDialog(history));
        // The user is still in the pass history, so neither tap turned the pass into a like.
        assertTrue(SwipeCardsTest.history("pass").contains(passed.login.user.sD));
    }

    @Test
    public void emptyHistorySendsTheUserBackToSwiping() {
        // One peer makes the cards screen reachable, but nothing is liked, so the liked tab shows
        // its empty state.
        Peer.signUp("2", 24);
        Activity main = SwipeScreen.signUpToCards();
        // On the second page of the main screen's first tab.
        ((ViewPager2) SwipeScreen.find(main).requireView().findViewById(R.id.vp_find)).setCurrentItem(1, false);
        AppDriver.idle();
        Activity history = openHistory(main);
        LikeHistoryFragment likedTab = SwipeScreen.fragment(history, LikeHistoryFragment.class);
        // The empty state's button text is awaited first, then its message is checked.
        AppDriver.waitFor(() -> SwipeScreen.texts(likedTab.requireView()).contains("Start swiping"), 5000);
        assertTrue(SwipeScreen.texts(likedTab.requireView()).contains("You haven't liked anyone yet"));
        // The empty button must finish the history activity and bring the first tab's pager back
        // to page 0 from the page 1 set above, which is why the pager was moved before.
        likedTab.requireView().findViewById(R.id.empty_btn).performClick();
        AppDriver.idle();
        assertTrue(history.isFinishing());
        assertEquals(0, ((ViewPager2) SwipeScreen.find(main).requireView().findViewById(R.id.vp_find)).getCurrentItem());
    }
}
