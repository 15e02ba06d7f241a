/*
 * Robolectric tests that build the swipe card stack in a bare activity and drag its top card with
 * Drags. showCards wires one SwipeConfig into the CardSwipeCallback, the TouchItemDecoration and
 * the SwipeLayoutManager. It records every swipe listener call as a string in events and counts
 * swipe-limit reports in limits. Each showCards call replaces all the fields, so every test starts
 * from new cards. The asserts read events, limits, the adapter's data and the tag of the top child
 * view. The direction numbers follow ItemTouchHelper, where LEFT is 4 and RIGHT is 8.
 */
package com.evrelin.android.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.braletro.slide.baselib.weight.swip.CardLayout;
import com.braletro.slide.baselib.weight.swip.CardSwipeCallback;
import com.braletro.slide.baselib.weight.swip.SwipeConfig;
import com.braletro.slide.baselib.weight.swip.SwipeLayoutManager;
import com.braletro.slide.baselib.weight.swip.SwipeListener;
import com.braletro.slide.baselib.weight.swip.utils.TouchItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The swipe screen's card stack, assembled as SwipeFragment does (SwipeConfig, CardSwipeCallback,
 * TouchItemDecoration, SwipeLayoutManager) on cards that are CardLayouts, and dragged by finger:
 * a card goes only past 15% of the list's width, only left (4) or right (8), and never while the
 * layout manager forbids swiping, when the swipe-limit listener hears of it once per gesture;
 * the buttons' swipeCard flings the top card out in any case.
 */
@RunWith(RobolectricTestRunner.class)
public class CardSwipeTest {
    /**
     * Listener calls in order, as "swiping d", "swiped item d", "reset" or "empty"; the tests
     * clear it between drags so each assert sees only the latest drag.
     */
    private final List<String> events = new ArrayList<>();
    private RecyclerView list;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private SwipeLayoutManager layoutManager;
    private TouchItemDecoration decoration;
    /**
     * Bumped by the layout manager's swipe-limit listener; the locked-stack test expects one per
     * refused drag.
     */
    private int limits;

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    private void showCards(String... cards) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(host);
        // Layout id 0 is passed because onCreateDefViewHolder builds each view itself: a
        // CardLayout filled by one clickable child. convert tags each card with its item so top()
        // can be matched against it.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(0, new ArrayList<>(Arrays.asList(cards))) {
            @NonNull
            @Override
            protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
                CardLayout card = new CardLayout(parent.getContext());
                View content = new View(parent.getContext());
                content.setClickable(true);
                card.addView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return createBaseViewHolder(card);
            }

            @Override
            protected void convert(@NonNull BaseViewHolder holder, String item) {
                holder.itemView.setTag(item);
            }
        };
        SwipeConfig config = new SwipeConfig();
        config.setSwipeListener(new SwipeListener<String>() {
            @Override
            public void onEmpty() {
                events.add("empty");
            }

            @Override
            public void onSwiping(RecyclerView.ViewHolder holder, float dX, float dY, int direction) {
                events.add("swiping " + direction);
            }

            @Override
            public void onCardSwiped(RecyclerView.ViewHolder holder, String item, int direction) {
                events.add("swiped " + item + " " + direction);
            }

            @Override
            public void onCardReset(RecyclerView.ViewHolder holder) {
                events.add("reset");
            }
        });
        // Each piece takes the one built before it, the callback, then the decoration, then the
        // layout manager, so they must be made in this order with the same config.
        CardSwipeCallback<String> callback = new CardSwipeCallback<>(list, config);
        decoration = new TouchItemDecoration(callback, config);
        layoutManager = new SwipeLayoutManager(decoration, config);
        layoutManager.setOnSwipeLimitListener(() -> limits++);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        host.setContentView(list);
        // Runs the looper and draws, so the cards are laid out and the list has a width before any
        // threshold is computed from it.
        Drags.settle(list);
    }

    @Test
    public void fingerSwipesPastTheThresholdSideways() {
        showCards("a", "b", "c", "d");
        // For a 480 px list this is 72 px; 0.6 of it, 43.2 px, moves the card and reports "swiping
        // 8", then the card resets with its rotation back to 0.
        float threshold = list.getWidth() * 0.15f;

        drag(threshold * 0.6f, 0);
        assertEquals("top", "a", top().getTag());
        assertTrue(events.toString(), events.contains("swiping 8"));
        assertEquals("reset", last());
        assertEquals(0f, top().getRotation(), 0f);

        events.clear();
        // Twice the threshold, 144 px right, takes "a" out with direction 8 and leaves "b" on top.
        drag(threshold * 2, 0);
        assertTrue(events.toString(), events.contains("swiped a 8"));
        assertEquals(Arrays.asList("b", "c", "d"), adapter.getData());
        assertEquals("b", top().getTag());

        events.clear();
        // The same distance to the left takes "b" out with direction 4.
        drag(-threshold * 2, 0);
        assertTrue(events.toString(), events.contains("swiped b 4"));
        assertTrue(events.toString(), events.contains("swiping 4"));

        // Up and down are off: the card doesn't follow a vertical drag.
        events.clear();
        // Vertical drags of three thresholds, up and then down, must neither remove a card nor
        // report anything.
        drag(0, -threshold * 3);
        drag(0, threshold * 3);
        assertEquals(Arrays.asList("c", "d"), adapter.getData());
        assertTrue(events.toString(), events.isEmpty());
    }

    @Test
    public void lockedStackReportsTheLimitButButtonsStillSwipe() {
        showCards("a", "b");
        float threshold = list.getWidth() * 0.15f;
        // With swiping forbidden, a drag three thresholds long keeps both cards and bumps limits
        // once; a second drag makes 2.
        layoutManager.setCanSwipe(false);

        drag(threshold * 3, 0);
        assertEquals(Arrays.asList("a", "b"), adapter.getData());
        assertEquals(1, limits);
        drag(-threshold * 3, 0);
        assertEquals(2, limits);

        // The buttons' swipeCard still works on the locked stack; settle lets each fling finish
        // before events is checked, and removing the last card also reports "empty".
        decoration.swipeCard(ItemTouchHelper.LEFT);
        Drags.settle(list);
        assertTrue(events.toString(), events.contains("swiped a 4"));
        decoration.swipeCard(ItemTouchHelper.RIGHT);
        Drags.settle(list);
        assertTrue(events.toString(), events.contains("swiped b 8"));
        assertTrue(events.toString(), events.contains("empty"));
        assertEquals(0, adapter.getData().size());
    }

    private View top() {
        // The last child is taken as the top card, so the tag asserts rely on the layout manager
        // adding the top card last.
        return list.getChildAt(list.getChildCount() - 1);
    }

    private String last() {
        return events.get(events.size() - 1);
    }

    /** A slow finger drag on the top card (no fling). */
    private void drag(float dx, float dy) {
        Drags.drag(list, top(), dx, dy);
    }
}
