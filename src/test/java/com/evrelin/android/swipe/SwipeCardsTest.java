/*
 * Exercises the swipe deck on the main screen against the test backend: which card is on top,
 * paging a card's album, liking and passing by button and by drag, the first-run guide, the empty
 * deck, refilling and the swipe limit. Every like or pass is confirmed through history, which
 * reads the server, so a check passes only once the action has reached the backend. Tests that
 * need a fresh start change state first and then call AppDriver.launch. A waitFor on a condition
 * that never holds serves as a fixed pause so late effects have time to show.
 */
package com.evrelin.android.swipe;

import static com.evrelin.android.swipe.SwipeScreen.deck;
import static com.evrelin.android.swipe.SwipeScreen.deckIds;
import static com.evrelin.android.swipe.SwipeScreen.swipe;
import static com.evrelin.android.swipe.SwipeScreen.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.LikeHistoryRequest;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.ui.swipe.SwipeFragment;

import org.junit.After;
import org.junit.BeforeClass;
import com.evrelin.android.ui.buy.BuyMemberDialog;
import constant.BuyFromPosition;
import user.UserManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** S1: the swipe cards on the main screen's first page. */
@RunWith(RobolectricTestRunner.class)
public class SwipeCardsTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @After
    public void cleanUp() {
        SwipeScreen.cleanUp();
    }

    /**
     * Reads one page of up to 50 entries of the history for the given action ("like" or "pass"
     * here) and returns their sD values in the order received; entries beyond the first 50 are not
     * seen.
     */
    static List<String> history(String action) {
        List<String> ids = new ArrayList<>();
        for (UserBean u : Peer.call(SwipeScreen.api().getLikeHistory(new LikeHistoryRequest(1, 50, action)))) {
            ids.add(u.sD);
        }
        return ids;
    }

    @Test
    public void likeAndPassTheTopCards() throws Exception {
        Peer older = Peer.signUp("2", 24);
        Peer newest = Peer.signUp("2", 25);
        // The newest peer gets an album of two pictures and a video, which become the card pager's
        // three pages.
        SwipeScreen.album(newest, SwipeScreen.picture("gift_rose.png"), SwipeScreen.picture("gift_ring.png"), SwipeScreen.video());
        Activity main = SwipeScreen.signUpToCards();
        SwipeFragment cards = swipe(main);
        // The later sign-up is dealt on top and the earlier one second.
        assertEquals(newest.login.user.sD, top(cards));
        assertEquals(older.login.user.sD, deckIds(cards).get(1));

        // The top card pages through the album: two pictures and a video.
        RecyclerView list = SwipeScreen.cards(cards);
        // The last child of the card list is treated as the top card.
        View topCard = list.getChildAt(list.getChildCount() - 1);
        ViewPager2 pager = topCard.findViewById(R.id.vp_photo);
        assertEquals(3, pager.getAdapter().getItemCount());
        // Two taps on v_next move from page 0 to page 2, the video; idle lets the pager settle
        // before its position is read.
        topCard.findViewById(R.id.v_next).performClick();
        topCard.findViewById(R.id.v_next).performClick();
        AppDriver.idle();
        assertEquals(2, pager.getCurrentItem());
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child; page 2's holder
        // must show the video view and hide the photo view.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        AppDriver.waitFor(() -> pages.findViewHolderForAdapterPosition(2) != null, 3000);
        assertEquals(View.VISIBLE, pages.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.svp_video).getVisibility());
        assertEquals(View.GONE, pages.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_photo).getVisibility());
        // v_last steps back one page, from 2 to 1.
        topCard.findViewById(R.id.v_last).performClick();
        AppDriver.idle();
        assertEquals(1, pager.getCurrentItem());

        cards.requireView().findViewById(R.id.iv_like).performClick();
        // Once the like is in the server's like history, the older peer must be the new top card.
        AppDriver.waitFor(() -> history("like").contains(newest.login.user.sD), 5000);
        assertTrue(history("like").contains(newest.login.user.sD));
        assertEquals(older.login.user.sD, top(cards));

        cards.requireView().findViewById(R.id.iv_dislike).performClick();
        AppDriver.waitFor(() -> history("pass").contains(older.login.user.sD), 5000);
        assertTrue(history("pass").contains(older.login.user.sD));
        // The passed card is gone from the deck, and swipeErrors must hold nothing.
        assertFalse(deckIds(cards).contains(older.login.user.sD));
        assertEquals(new ArrayList<String>(), SwipeScreen.swipeErrors());
    }

    @Test
    public void guideShowsOnceAndTakesFourTouches() {
        Peer.signUp("2", 24);
        // Right after signUpToDeck the guide is expected on screen, which is what this test walks
        // through.
        Activity main = SwipeScreen.signUpToDeck();
        SwipeFragment cards = swipe(main);
        ViewGroup guide = cards.requireView().findViewById(R.id.ll_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());

        // First the like hint, then the dislike hint, then swipe up, then tap a photo.
        View card = guide.getChildAt(0);
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_right).getVisibility());
        // Each touch advances one step; the switch from the like hint ll_right to the dislike hint
        // ll_left is awaited since it may come later.
        SwipeScreen.touch(card);
        AppDriver.waitFor(() -> card.findViewById(R.id.ll_left).getVisibility() == View.VISIBLE, 3000);
        assertEquals(View.GONE, card.findViewById(R.id.ll_right).getVisibility());
        SwipeScreen.touch(card);
        View swipeUp = guide.findViewById(R.id.rl_guide_swipe_up);
        assertEquals(View.VISIBLE, swipeUp.getVisibility());
        SwipeScreen.touch(swipeUp);
        View clickPhoto = guide.findViewById(R.id.ll_guide_click_photo);
        assertEquals(View.VISIBLE, clickPhoto.getVisibility());
        // The shown flag is stored only on the fourth touch, so it is still false while the last
        // step is on screen.
        assertFalse(UserManager.getInstance().isSwipeGuideShown());
        SwipeScreen.touch(clickPhoto);
        assertEquals(View.GONE, guide.getVisibility());
        assertTrue(UserManager.getInstance().isSwipeGuideShown());

        // The next start of the app shows the cards without the guide.
        Activity again = AppDriver.launch();
        // After the relaunch the deck must hold data before the guide's visibility is checked; the
        // stored flag keeps the guide GONE.
        AppDriver.waitFor(() -> swipe(again) != null && deck(swipe(again)).getData().size() > 0, 10000);
        assertEquals(View.GONE, swipe(again).requireView().findViewById(R.id.ll_guide).getVisibility());
    }

    @Test
    public void oneCardActionAtATime() {
        Peer.signUp("2", 24);
        Peer.signUp("2", 25);
        Activity main = SwipeScreen.signUpToCards();
        SwipeFragment cards = swipe(main);
        List<String> before = deckIds(cards);
        // A second tap while the first card is still flying out acts on nothing.
        cards.requireView().findViewById(R.id.iv_like).performClick();
        cards.requireView().findViewById(R.id.iv_dislike).performClick();
        cards.requireView().findViewById(R.id.iv_like).performClick();
        // After the first like reaches the server, a 500 ms pause gives any extra tap time to act
        // before the checks.
        AppDriver.waitFor(() -> history("like").contains(before.get(0)), 5000);
        AppDriver.waitFor(() -> false, 500);
        // The deck moved up by exactly one card: the cards below the first keep their order at the
        // top, and the server holds one like and no pass.
        assertEquals(before.subList(1, before.size()), deckIds(cards).subList(0, before.size() - 1));
        assertEquals(1, history("like").size());
        assertEquals(0, history("pass").size());
    }

    @Test
    public void emptyDeckShowsNoCardsView() {
        Peer.signUp("2", 24);
        SwipeScreen.signUpToDeck();
        SwipeScreen.passAllBut();
        // The app's next start finds no one left to deal.
        Activity again = AppDriver.launch();
        // The fragment, its view, a visible status view and an empty deck must all hold at once,
        // since the fragment and its view appear some time after launch.
        AppDriver.waitFor(() -> swipe(again) != null && swipe(again).getView() != null
                && swipe(again).requireView().findViewById(R.id.ml_status).getVisibility() == View.VISIBLE
                && deck(swipe(again)).getData().isEmpty(), 10000);
        View status = swipe(again).requireView().findViewById(R.id.ml_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertTrue(deck(swipe(again)).getData().isEmpty());
        // The status view's texts carry the no-more-people message, and no swipe errors were
        // collected.
        assertTrue(SwipeScreen.texts(status).contains("No more people nearby"));
        assertEquals(new ArrayList<String>(), SwipeScreen.swipeErrors());
    }

    @Test
    public void deckRefillsWhenFewerThanTenCardsAreLeft() {
        Peer.signUp("2", 24);
        Activity main = SwipeScreen.signUpToCards();
        SwipeFragment cards = swipe(main);
        // The ids dealt at the start; late signs up only afterwards, so it can arrive only with a
        // later page.
        List<String> dealt = deckIds(cards);
        Peer late = Peer.signUp("2", 30);
        // Pass card after card: the next page (with the user who came later) is fetched only
        // once fewer than ten of the cards dealt are left.
        while (true) {
            String passed = top(cards);
            cards.requireView().findViewById(R.id.iv_dislike).performClick();
            // Each pass must change the top card within three seconds, so one pass is done before
            // the next begins.
            assertTrue(AppDriver.waitFor(() -> !passed.equals(top(cards)), 3000));
            // Example: with 12 cards dealt, passes 1 and 2 leave 11 and 10 and late must still be
            // absent; pass 3 leaves 9, and late must then show up within five seconds.
            dealt.remove(passed);
            if (dealt.size() >= 10) {
                assertFalse(deckIds(cards).contains(late.login.user.sD));
            } else {
                assertTrue(AppDriver.waitFor(() -> deckIds(cards).contains(late.login.user.sD), 5000));
                break;
            }
        }
    }

    @Test
    public void dragRightLikesAndDragLeftPasses() {
        Peer oldest = Peer.signUp("2", 23);
        Peer older = Peer.signUp("2", 24);
        Peer newest = Peer.signUp("2", 25);
        Activity main = SwipeScreen.signUpToCards();
        SwipeFragment cards = swipe(main);
        assertEquals(newest.login.user.sD, top(cards));
        // drag takes a signed amount: 0.6 to the right likes the top card, -0.6 to the left passes
        // it.
        SwipeScreen.drag(cards, 0.6f);
        assertTrue(AppDriver.waitFor(() -> history("like").contains(newest.login.user.sD), 5000));
        assertEquals(older.login.user.sD, top(cards));
        SwipeScreen.drag(cards, -0.6f);
        assertTrue(AppDriver.waitFor(() -> history("pass").contains(older.login.user.sD), 5000));
        // One gesture, one card: the card below the passed one stays and is not passed.
        AppDriver.waitFor(() -> false, 500);
        // After the pause the pass history holds only older and oldest is on top, so the single
        // drag passed exactly one card.
        assertEquals(Arrays.asList(older.login.user.sD), history("pass"));
        assertEquals(oldest.login.user.sD, top(cards));
        // A short drag lets the card snap back.
        String next = top(cards);
        // A drag of 0.05 is too short to act: after the pause the same card is on top and has no
        // like.
        SwipeScreen.drag(cards, 0.05f);
        AppDriver.waitFor(() -> false, 500);
        assertEquals(next, top(cards));
        assertFalse(history("like").contains(next));
    }

    @Test
    public void limitCardLocksTheDeckBehindTheBuyDialog() {
        // Fifty other peers sign up first; all of them but kept are passed below, before the
        // restart.
        for (int i = 0; i < 50; i++) {
            Peer.signUp("2", 24);
        }
        Peer kept = Peer.signUp("2", 25);
        SwipeScreen.signUpToDeck();
        // The day's swipes used up elsewhere: the next start deals cards marked as the limit.
        SwipeScreen.passAllBut(kept.login.user.sD);
        Activity again = AppDriver.launch();
        // The relaunched deck must have kept on top; finishGuide is called before any action on
        // the cards.
        AppDriver.waitFor(() -> swipe(again) != null && kept.login.user.sD.equals(top(swipe(again))), 10000);
        SwipeFragment cards = swipe(again);
        assertEquals(kept.login.user.sD, top(cards));
        SwipeScreen.finishGuide(cards);

        // Like, pass and a right drag must each open the buy dialog from SWIPE_NO_LIMIT; the
        // dialog is dismissed and the loop idled before the next attempt, so each check sees a
        // newly opened dialog.
        cards.requireView().findViewById(R.id.iv_like).performClick();
        AppDriver.waitFor(() -> SwipeScreen.buyDialog(again) != null, 3000);
        assertEquals(BuyFromPosition.SWIPE_NO_LIMIT, SwipeScreen.buyDialog(again));
        SwipeScreen.dialog(again, BuyMemberDialog.class).dismiss();
        AppDriver.idle();
        cards.requireView().findViewById(R.id.iv_dislike).performClick();
        AppDriver.waitFor(() -> SwipeScreen.buyDialog(again) != null, 3000);
        assertEquals(BuyFromPosition.SWIPE_NO_LIMIT, SwipeScreen.buyDialog(again));
        SwipeScreen.dialog(again, BuyMemberDialog.class).dismiss();
        AppDriver.idle();
        SwipeScreen.drag(cards, 0.6f);
        AppDriver.waitFor(() -> SwipeScreen.buyDialog(again) != null, 3000);
        assertEquals(BuyFromPosition.SWIPE_NO_LIMIT, SwipeScreen.buyDialog(again));
        // After a 300 ms pause kept is still on top and has no like on the server, so none of the
        // three attempts acted on the card.
        AppDriver.waitFor(() -> false, 300);
        assertEquals(kept.login.user.sD, top(cards));
        assertFalse(history("like").contains(kept.login.user.sD));
    }
}
