/*
 * Robolectric tests that put a header row and a few 100 px cards into a two-column grid and attach
 * a ListSwipeSimpleCallback through ItemTouchHelper. They drag rows with Drags and find each row
 * by its tag through child. showList records every listener call as a string in events and keeps
 * the callback, so a test can turn swiping on after setup. Each showList call replaces the fields.
 * The asserts read events, the adapter's data and its item count, which also counts the header
 * row. The direction numbers follow ItemTouchHelper, where UP is 1, DOWN 2, LEFT 4 and RIGHT 8.
 */
package com.evrelin.android.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.braletro.slide.baselib.weight.list_swipe.ListSwipeSimpleCallback;
import com.braletro.slide.baselib.weight.swip.SwipeListener;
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
 * The liked-me and passed lists' swipe (ListSwipeSimpleCallback on a two-column grid under a header
 * row, set up as WhoLikesMeActivity and NoLikeHistoryFragment do): while swiping is off (a
 * non-member) every card snaps back; once on, a sideways drag past a tenth of the list's width
 * takes the card out of the data behind the header, in the directions given to the callback, and
 * the header row never moves.
 */
@RunWith(RobolectricTestRunner.class)
public class ListSwipeTest {
    /**
     * Listener calls in order, as "swiping d", "swiped item d", "reset" or "empty"; cleared
     * between steps where a test needs only the latest drag's calls.
     */
    private final List<String> events = new ArrayList<>();
    private RecyclerView list;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    private ListSwipeSimpleCallback<String> callback;

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /**
     * directions goes straight to the callback as ItemTouchHelper flags; 15 is 1 + 2 + 4 + 8, all
     * four.
     */
    private void showList(int directions, String... items) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(host);
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(0, new ArrayList<>(Arrays.asList(items))) {
            @NonNull
            @Override
            protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
                View card = new View(parent.getContext());
                card.setClickable(true);
                card.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return createBaseViewHolder(card);
            }

            @Override
            protected void convert(@NonNull BaseViewHolder holder, String item) {
                holder.itemView.setTag(item);
            }
        };
        View header = new View(host);
        header.setTag("header");
        // Tagged "header" so child can find it, and 60 px high, shorter than the 100 px cards.
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
        adapter.addHeaderView(header);
        list.setLayoutManager(new GridLayoutManager(host, 2));
        list.setAdapter(adapter);
        // 0.1f matches the tenth of the list's width that the tests use as their threshold; 1 and
        // 14f are passed as they stand.
        callback = new ListSwipeSimpleCallback<>(1, 14f, 0.1f, directions);
        callback.setListener(new SwipeListener<String>() {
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
        new ItemTouchHelper(callback).attachToRecyclerView(list);
        host.setContentView(list);
        // Runs the looper and draws, so the rows are laid out and the list has a width before
        // thresholds are computed from it.
        Drags.settle(list);
    }

    @Test
    public void swipesOnlyWhenOnAndPastTheWidthFactor() {
        showList(15, "a", "b", "c");
        float threshold = list.getWidth() * 0.1f;

        // Swiping is off after setup, so even four thresholds right lets the card move and report
        // "swiping 8", but it must end with "reset" and stay in the data.
        drag("a", threshold * 4, 0);
        assertEquals(Arrays.asList("a", "b", "c"), adapter.getData());
        assertTrue(events.toString(), events.contains("swiping 8"));
        assertEquals("reset", last());

        callback.setSwipeEnabled(true);
        events.clear();
        // With swiping on, 0.6 of the threshold is still too short and ends with "reset".
        drag("a", threshold * 0.6f, 0);
        assertEquals(Arrays.asList("a", "b", "c"), adapter.getData());
        assertEquals("reset", last());

        // Twice the threshold right takes "a" out with 8; then twice left takes "c" out with 4,
        // leaving only "b".
        drag("a", threshold * 2, 0);
        assertTrue(events.toString(), events.contains("swiped a 8"));
        assertEquals(Arrays.asList("b", "c"), adapter.getData());
        drag("c", -threshold * 2, 0);
        assertTrue(events.toString(), events.contains("swiped c 4"));
        assertEquals(Arrays.asList("b"), adapter.getData());

        events.clear();
        // The header row may not be swiped or even moved: four thresholds right reports nothing at
        // all.
        drag("header", threshold * 4, 0);
        assertEquals(Arrays.asList("b"), adapter.getData());
        assertTrue(events.toString(), events.isEmpty());

        // Removing the last data item reports "empty"; the item count is then 1, the header row
        // alone.
        drag("b", threshold * 2, 0);
        assertTrue(events.toString(), events.contains("swiped b 8"));
        assertTrue(events.toString(), events.contains("empty"));
        assertEquals(1, adapter.getItemCount());
    }

    @Test
    public void directionsComeFromTheCallersFlags() {
        // The passed list's flags: up, down and right.
        showList(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.RIGHT, "a", "b");
        callback.setSwipeEnabled(true);
        float threshold = list.getWidth() * 0.1f;

        // The flags are 1 | 2 | 8 = 11, so a drag of three thresholds left leaves both items,
        // while the same drag right takes "a" out with 8.
        drag("a", -threshold * 3, 0);
        assertEquals(Arrays.asList("a", "b"), adapter.getData());
        drag("a", threshold * 3, 0);
        assertTrue(events.toString(), events.contains("swiped a 8"));
        assertEquals(Arrays.asList("b"), adapter.getData());
    }

    private String last() {
        return events.get(events.size() - 1);
    }

    /**
     * Finds a laid-out row by tag; a tag with no attached row fails the test with an
     * AssertionError naming it.
     */
    private View child(Object tag) {
        if ("header".equals(tag)) {
            // The adapter wraps its header views in its own header row, at position 0.
            return list.findViewHolderForAdapterPosition(0).itemView;
        }
        // Data rows are matched by the item string that convert set as their tag.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (tag.equals(list.getChildAt(i).getTag())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + tag);
    }

    /** A slow finger drag on a row (no fling). */
    private void drag(Object tag, float dx, float dy) {
        Drags.drag(list, child(tag), dx, dy);
    }
}
