/*
 * Checks the restore button for a non-member. With nothing passed, and after only a like, neither
 * the icon nor its container opens the buy dialog or shows a toast. After a pass, the button opens
 * the buy dialog from SWIPE_RESTORE, and the passed user stays out of the deck and in the pass
 * history.
 */
package com.evrelin.android.swipe;

import static com.evrelin.android.swipe.SwipeScreen.buyDialog;
import static com.evrelin.android.swipe.SwipeScreen.deckIds;
import static com.evrelin.android.swipe.SwipeScreen.swipe;
import static com.evrelin.android.swipe.SwipeScreen.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.ui.swipe.SwipeFragment;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import constant.BuyFromPosition;

/** S3: bringing back the last passed card, a members' feature. */
@RunWith(RobolectricTestRunner.class)
public class SwipeUndoTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @After
    public void cleanUp() {
        SwipeScreen.cleanUp();
    }

    @Test
    public void undoNeedsAPassedCardThenMembership() {
        Peer first = Peer.signUp("2", 24);
        Peer second = Peer.signUp("2", 25);
        Peer third = Peer.signUp("2", 26);
        Activity main = SwipeScreen.signUpToCards();
        SwipeFragment cards = swipe(main);
        // The asserts expect the deck to deal the peers in reverse sign-up order: third, second,
        // first.
        assertEquals(third.login.user.sD, top(cards));

        // Nothing passed yet, and then only a like: the restore button does nothing.
        cards.requireView().findViewById(R.id.iv_restore).performClick();
        // A condition that never holds, so this is a pause of up to 500 ms that gives a dialog
        // time to show.
        AppDriver.waitFor(() -> false, 500);
        assertNull(buyDialog(main));
        cards.requireView().findViewById(R.id.iv_like).performClick();
        AppDriver.waitFor(() -> second.login.user.sD.equals(top(cards)), 3000);
        cards.requireView().findViewById(R.id.fl_restore).performClick();
        AppDriver.waitFor(() -> false, 500);
        assertNull(buyDialog(main));
        // ShadowToast records toasts shown under Robolectric, so null means no toast has been
        // shown so far in the test.
        assertNull(ShadowToast.getLatestToast());

        // A passed card: the backend answers 35 to a non-member and the buy dialog opens; the
        // card stays passed.
        cards.requireView().findViewById(R.id.iv_dislike).performClick();
        AppDriver.waitFor(() -> first.login.user.sD.equals(top(cards)), 3000);
        cards.requireView().findViewById(R.id.iv_restore).performClick();
        AppDriver.waitFor(() -> buyDialog(main) != null, 3000);
        assertEquals(BuyFromPosition.SWIPE_RESTORE, buyDialog(main));
        // Pauses so that an undo that did go through would have time to put second back on the
        // deck.
        AppDriver.waitFor(() -> false, 800);
        assertFalse(deckIds(cards).contains(second.login.user.sD));
        assertTrue(SwipeCardsTest.history("pass").contains(second.login.user.sD));
    }
}
