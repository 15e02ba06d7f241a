/*
 * Drives the app from another account's card in the find tab to that account's post list, and
 * checks a like made there. A peer signs up and posts twice through the backend before the app's
 * own user signs up, so both posts exist when the cards load. The test then finds the peer's card
 * by matching sD in the swipe adapter's data, opens the feed strip on the card's second page, and
 * follows it to OtherFeedListActivity. The backend is started once per class, before any test
 * runs.
 */
package com.evrelin.android.plaza;

import static com.evrelin.android.plaza.Feeds.row;
import static com.evrelin.android.plaza.Feeds.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.GetSwipeDataResponse;
import com.evrelin.android.ui.other_feed.OtherFeedListActivity;
import com.evrelin.android.ui.swipe.adapter.SwipeAdapter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** F5: someone's posts, opened from the posts on their card in the find tab. */
@RunWith(RobolectricTestRunner.class)
public class OtherFeedTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void someonesPostsFromTheirCard() throws Exception {
        DeviceGallery.install();
        File garden = DeviceGallery.addImage("garden");
        Peer peer = Peer.signUp("2", 27);
        Feeds.post(peer, 2, "My garden", garden);
        Feeds.post(peer, 1, "Rainy day");
        Activity main = Feeds.signUp();
        RecyclerView cards = main.findViewById(R.id.rv_match);
        // Cards load asynchronously, so the test waits up to 5000 ms for a non-empty adapter
        // before it casts the adapter and scans its data.
        AppDriver.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() > 0, 5000);
        SwipeAdapter adapter = (SwipeAdapter) cards.getAdapter();
        // card stays -1 unless some entry's sD equals the peer's. With duplicate matches the last
        // one wins, and the assert below fails if the peer was never dealt a card.
        int card = -1;
        for (int i = 0; i < adapter.getData().size(); i++) {
            GetSwipeDataResponse c = adapter.getData().get(i);
            if (peer.login.user.sD.equals(c.sD)) {
                card = i;
            }
        }
        assertTrue(card >= 0);
        View cardView = row(cards, card);
        RecyclerView pages = cardView.findViewById(R.id.rv_data);
        // The ll_feed strip is looked for on page 1 of the card's inner rv_data list.
        View details = row(pages, 1);
        details.findViewById(R.id.ll_feed).performClick();
        Activity feeds = AppDriver.follow(main);
        assertTrue(feeds instanceof OtherFeedListActivity);
        RecyclerView list = feeds.findViewById(R.id.rv_feed);
        // Both posts must arrive in the list. The "Rainy day" row is kept so the like below is
        // clicked on it.
        View post = Feeds.waitForPost(list, "Rainy day");
        Feeds.waitForPost(list, "My garden");
        assertEquals(peer.login.user.ne, text(feeds, R.id.tv_nickname));
        post.findViewById(R.id.tv_like).performClick();
        // The count changes only after the click is handled, so the row is looked up afresh on
        // each poll instead of reusing post.
        AppDriver.waitFor(() -> "1".equals(text(Feeds.waitForPost(list, "Rainy day"), R.id.tv_like)), 5000);
        assertEquals("1", text(Feeds.waitForPost(list, "Rainy day"), R.id.tv_like));
    }
}
