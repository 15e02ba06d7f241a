/*
 * Checks the second page of a swipe card, reached by swiping up: the user's id line, the posts row
 * that opens their feed, the report sheet, and the gift wall with its own full screen. Peers are
 * prepared through their own API clients; post publishes a picture post so the posts row has
 * something to show. detailsPage scrolls the top card's inner list to that page, and tapInFirstRow
 * taps the first row of a list once it is laid out. The app user has no diamonds, so every gift
 * attempt ends at the diamonds screen.
 */
package com.evrelin.android.swipe;

import static com.evrelin.android.swipe.SwipeScreen.dialog;
import static com.evrelin.android.swipe.SwipeScreen.swipe;
import static com.evrelin.android.swipe.SwipeScreen.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.ui.buy.BuyDiamondActivity;
import com.evrelin.android.ui.other_feed.OtherFeedListActivity;
import com.evrelin.android.ui.swipe.SwipeFragment;
import com.evrelin.android.ui.swipe.activity.SwipeAllGiftsActivity;
import com.evrelin.android.ui.swipe.dialog.SwipeSendGiftDialog;
import com.evrelin.android.ui.tipoff.TipOffDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** S5: the second page of a card: details, posts, the gift wall and the report link. */
@RunWith(RobolectricTestRunner.class)
public class SwipeCardDetailsTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @After
    public void cleanUp() {
        SwipeScreen.cleanUp();
    }

    /** A post with a picture, published as the peer's own app does. */
    static void post(Peer peer) throws Exception {
        // The post is a multipart form: a textContent text part plus one resourceList file part
        // carrying the bytes of a PNG from the test pictures, sent with Peer.call on the peer's
        // own api.
        Map<String, RequestBody> form = new HashMap<>();
        form.put("textContent", RequestBody.create(MediaType.parse("text/plain"), "A day out"));
        MultipartBody.Part picture = MultipartBody.Part.createFormData("resourceList", "day.png",
                RequestBody.create(MediaType.parse("image/png"), Files.readAllBytes(SwipeScreen.picture("category_travel.png").toPath())));
        Peer.call(peer.api.uploadFormParts(form, Collections.singletonList(picture)));
    }

    /** The top card's second page, brought up as the user swipes up on the card. */
    static View detailsPage(SwipeFragment cards) {
        RecyclerView list = SwipeScreen.cards(cards);
        // The card list's last child is taken as the top card; its rv_data list holds the card's
        // pages, and position 1 is the details page.
        RecyclerView pages = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.rv_data);
        pages.scrollToPosition(1);
        // Scrolling only requests the position; its holder appears after layout, so it is awaited
        // before itemView is read.
        AppDriver.waitFor(() -> pages.findViewHolderForAdapterPosition(1) != null, 3000);
        return pages.findViewHolderForAdapterPosition(1).itemView;
    }

    /** Taps a view of the first row of a list (0: the row itself). */
    static void tapInFirstRow(RecyclerView list, int id) {
        AppDriver.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null, 3000);
        // An id of 0 taps the row view itself, any other id taps that child of the row;
        // AppDriver.idle then runs what the click posted.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        AppDriver.idle();
    }

    @Test
    public void detailsPageShowsTheUserAndOpensPostsAndReport() throws Exception {
        Peer peer = Peer.signUp("2", 25);
        // Posting before the app user signs up is what makes the posts row visible on the details
        // page.
        post(peer);
        Activity main = SwipeScreen.signUpToCards();
        SwipeFragment cards = swipe(main);
        assertEquals(peer.login.user.sD, top(cards));

        View details = detailsPage(cards);
        // The id line shows "ID " followed by the peer's d, not its sD.
        assertEquals("ID " + peer.login.user.d, ((TextView) details.findViewById(R.id.tv_id)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_feed).getVisibility());

        details.findViewById(R.id.tv_report).performClick();
        AppDriver.waitFor(() -> dialog(main, TipOffDialog.class) != null, 3000);
        TipOffDialog report = dialog(main, TipOffDialog.class);
        assertNotNull(report);
        // The report sheet carries the reported user's sD under the uid argument.
        assertEquals(peer.login.user.sD, report.requireArguments().getString("uid"));

        details.findViewById(R.id.ll_feed).performClick();
        Activity feeds = AppDriver.follow(main);
        assertEquals(OtherFeedListActivity.class, feeds.getClass());
        // The feed screen gets the user as a string extra that must contain the sD.
        assertTrue(feeds.getIntent().getStringExtra("user").contains(peer.login.user.sD));

        // Back on the cards, a reason picked in the report sheet sends the report and takes the
        // reported user's card away.
        tapInFirstRow(report.requireView().findViewById(R.id.rv_data), 0);
        // Up to five seconds are allowed for the report request and the deck update that follows
        // it.
        assertTrue(AppDriver.waitFor(() -> !SwipeScreen.deckIds(cards).contains(peer.login.user.sD), 5000));
    }

    @Test
    public void giftingWithoutDiamondsEndsAtTheDiamondsScreen() {
        Peer peer = Peer.signUp("2", 25);
        Activity main = SwipeScreen.signUpToCards();
        SwipeFragment cards = swipe(main);
        assertEquals(peer.login.user.sD, top(cards));
        View details = detailsPage(cards);
        // The gift wall row must be shown for this peer before one of its gifts is tapped.
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_gift).getVisibility());

        // A gift of the card's gift wall.
        tapInFirstRow(details.findViewById(R.id.rv_gift), R.id.tv_light);
        // The tv_light of the first wall row opens the send dialog for that gift, which must be
        // the Rose.
        AppDriver.waitFor(() -> dialog(main, SwipeSendGiftDialog.class) != null, 3000);
        SwipeSendGiftDialog gift = dialog(main, SwipeSendGiftDialog.class);
        assertEquals("Rose", ((TextView) gift.requireView().findViewById(R.id.tv_gift_name)).getText().toString());
        gift.requireView().findViewById(R.id.tv_give).performClick();
        // Without diamonds, giving both starts BuyDiamondActivity and shows the
        // gift_diamonds_empty toast.
        assertTrue(AppDriver.waitFor(() -> AppDriver.follow(main) instanceof BuyDiamondActivity, 5000));
        assertEquals(main.getString(R.string.gift_diamonds_empty), ShadowToast.getTextOfLatestToast());

        // The whole wall, on its own screen.
        ShadowToast.reset();
        // The toasts were reset just above, so the toast checked at the end can only come from the
        // wall screen's attempt.
        details.findViewById(R.id.ll_gift).performClick();
        Activity wall = AppDriver.follow(main);
        assertEquals(SwipeAllGiftsActivity.class, wall.getClass());
        // The wall screen is headed with the peer's ne.
        assertEquals(peer.login.user.ne, ((TextView) wall.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView grid = wall.findViewById(R.id.rv_gift);
        // The grid is tapped at position 1, not 0; its holder is awaited since the grid fills
        // after the screen opens.
        AppDriver.waitFor(() -> grid.findViewHolderForAdapterPosition(1) != null, 3000);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_light).performClick();
        AppDriver.waitFor(() -> dialog(wall, SwipeSendGiftDialog.class) != null, 3000);
        dialog(wall, SwipeSendGiftDialog.class).requireView().findViewById(R.id.tv_give).performClick();
        assertTrue(AppDriver.waitFor(() -> AppDriver.follow(wall) instanceof BuyDiamondActivity, 5000));
        assertEquals(wall.getString(R.string.gift_diamonds_empty), ShadowToast.getTextOfLatestToast());
    }
}
