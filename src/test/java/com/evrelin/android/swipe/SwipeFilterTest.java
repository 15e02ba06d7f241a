/*
 * Checks under Robolectric that a non-member cannot change the swipe filter. Closing the filter
 * unchanged shows nothing. Ticking the online box and closing brings up the buy-member dialog from
 * FILTER_ONLINE, after which the box reopens unchecked and the deck keeps its size. The helpers
 * open the filter by its icon, close it by clicking its root view, and use AppDriver.waitFor to
 * let dialogs settle.
 */
package com.evrelin.android.swipe;

import static com.evrelin.android.swipe.SwipeScreen.buyDialog;
import static com.evrelin.android.swipe.SwipeScreen.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.CompoundButton;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.ui.buy.BuyMemberDialog;
import com.evrelin.android.ui.swipe.dialog.SwipeFilterDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import constant.BuyFromPosition;

/** S2: the filter over the swipe cards, a members' feature. */
@RunWith(RobolectricTestRunner.class)
public class SwipeFilterTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @After
    public void cleanUp() {
        // Resets RxJava's global error handler that signUpToDeck installed, so it does not outlive
        // the test.
        SwipeScreen.cleanUp();
    }

    private static SwipeFilterDialog openFilter(Activity main) {
        SwipeScreen.find(main).requireView().findViewById(R.id.iv_filter_click).performClick();
        // Polls up to 3000 ms, then looks the dialog up again, so the result is null if none is
        // showing by then.
        AppDriver.waitFor(() -> dialog(main, SwipeFilterDialog.class) != null, 3000);
        return dialog(main, SwipeFilterDialog.class);
    }

    /** Closes the filter as the user does: a tap outside its content. */
    private static void close(SwipeFilterDialog filter) {
        filter.requireView().performClick();
        // The condition never holds, so this is a plain pause of up to 1000 ms for the close and
        // any dialog it triggers.
        AppDriver.waitFor(() -> false, 1000);
    }

    @Test
    public void nonMemberChangingTheFilterGetsTheBuyDialog() {
        Peer.signUp("2", 24);
        Activity main = SwipeScreen.signUpToDeck();
        // The deck's size before any filter change, compared again at the end.
        int cards = SwipeScreen.deck(SwipeScreen.swipe(main)).getData().size();

        // Closed unchanged: nothing happens.
        SwipeFilterDialog filter = openFilter(main);
        CompoundButton online = filter.requireView().findViewById(R.id.ch_online);
        CompoundButton verified = filter.requireView().findViewById(R.id.ch_real_man);
        assertFalse(online.isChecked());
        assertFalse(verified.isChecked());
        close(filter);
        assertNull(dialog(main, SwipeFilterDialog.class));
        assertNull(buyDialog(main));

        // Online only: a non-member is offered membership, and the filter stays as it was.
        filter = openFilter(main);
        ((CompoundButton) filter.requireView().findViewById(R.id.ch_online)).performClick();
        close(filter);
        AppDriver.waitFor(() -> buyDialog(main) != null, 3000);
        assertEquals(BuyFromPosition.FILTER_ONLINE, buyDialog(main));
        dialog(main, BuyMemberDialog.class).dismiss();
        AppDriver.idle();
        filter = openFilter(main);
        assertFalse(((CompoundButton) filter.requireView().findViewById(R.id.ch_online)).isChecked());
        close(filter);
        assertNull(buyDialog(main));
        assertEquals(cards, SwipeScreen.deck(SwipeScreen.swipe(main)).getData().size());
    }
}
