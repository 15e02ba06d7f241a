/*
 * Checks the match dialog: a peer likes the app user through its own API client, and the app user
 * likes the peer's card. The SwipeSuccessDialog that opens must name the peer and deliver the
 * typed text to the peer's IM mailbox, or the input's hint when nothing is typed. A like that is
 * not returned opens no dialog, a later match names its own user, and the call button sends a
 * non-member to BuyMemberInfoActivity.
 */
package com.evrelin.android.swipe;

import static com.evrelin.android.swipe.SwipeScreen.dialog;
import static com.evrelin.android.swipe.SwipeScreen.swipe;
import static com.evrelin.android.swipe.SwipeScreen.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.SwipeCardRequest;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.evrelin.android.ui.swipe.SwipeFragment;
import com.evrelin.android.ui.swipe.dialog.SwipeSuccessDialog;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import user.UserManager;

/** S4: a like that meets the other user's like, and what the match dialog offers. */
@RunWith(RobolectricTestRunner.class)
public class SwipeMatchTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @After
    public void cleanUp() {
        SwipeScreen.cleanUp();
    }

    /** Likes the app user from the peer's side, as its own app does. */
    static void likesMe(Peer peer) {
        // Addressed by the app user's IM account id from UserManager, and sent before the app
        // user's like, so that like completes the match.
        Peer.call(peer.api.swipeCard(new SwipeCardRequest("like", UserManager.getInstance().getImAccid())));
    }

    /** Whether a text names the peer (as a whole word). */
    static boolean names(String text, Peer peer) {
        // The nickname is quoted so characters such as a dot match literally, and the \b on each
        // side keeps it from matching inside a longer word: Ann is not found in Annabel.
        return java.util.regex.Pattern.compile("\\b" + java.util.regex.Pattern.quote(peer.login.user.ne) + "\\b").matcher(text).find();
    }

    @Test
    public void likeBackMakesAMatchAndSendsTheHintWhenNothingIsTyped() throws Exception {
        Peer later = Peer.signUp("2", 23);
        Peer other = Peer.signUp("2", 24);
        // The asserts below expect the deck to deal these three as peer, other, later, the reverse
        // of sign-up.
        Peer peer = Peer.signUp("2", 25);
        Activity main = SwipeScreen.signUpToCards();
        SwipeFragment cards = swipe(main);
        likesMe(peer);
        assertEquals(peer.login.user.sD, top(cards));

        cards.requireView().findViewById(R.id.iv_like).performClick();
        AppDriver.waitFor(() -> dialog(main, SwipeSuccessDialog.class) != null, 5000);
        SwipeSuccessDialog match = dialog(main, SwipeSuccessDialog.class);
        assertNotNull(match);
        String title = ((TextView) match.requireView().findViewById(R.id.tv_title)).getText().toString();
        // The title is the failure message, so a failed check shows what the dialog said.
        assertTrue(title, names(title, peer));

        EditText text = match.requireView().findViewById(R.id.et_content);
        assertEquals("", text.getText().toString());
        // Read before sending: with the input empty, this hint is the text expected in the
        // mailbox.
        String hint = text.getHint().toString();
        match.requireView().findViewById(R.id.tv_send).performClick();
        assertTrue(AppDriver.waitFor(() -> SwipeScreen.mailbox(peer).contains(hint), 5000));
        AppDriver.waitFor(() -> dialog(main, SwipeSuccessDialog.class) == null, 3000);
        assertNull(dialog(main, SwipeSuccessDialog.class));

        // A like of someone who has not liked back is no match.
        assertEquals(other.login.user.sD, top(cards));
        cards.requireView().findViewById(R.id.iv_like).performClick();
        // The top card moving off other, or an empty deck, shows the like went through.
        AppDriver.waitFor(() -> top(cards) == null || !other.login.user.sD.equals(top(cards)), 3000);
        // A condition that never holds, so this is a pause of up to 800 ms that gives a late match
        // dialog time to show before the check.
        AppDriver.waitFor(() -> false, 800);
        assertNull(dialog(main, SwipeSuccessDialog.class));

        // The next match shows its own user.
        likesMe(later);
        assertEquals(later.login.user.sD, top(cards));
        cards.requireView().findViewById(R.id.iv_like).performClick();
        AppDriver.waitFor(() -> dialog(main, SwipeSuccessDialog.class) != null, 5000);
        match = dialog(main, SwipeSuccessDialog.class);
        title = ((TextView) match.requireView().findViewById(R.id.tv_title)).getText().toString();
        assertTrue(title, names(title, later));
    }

    @Test
    public void matchDialogSendsTypedTextAndStartsACall() throws Exception {
        Peer peer = Peer.signUp("2", 25);
        Activity main = SwipeScreen.signUpToCards();
        SwipeFragment cards = swipe(main);
        likesMe(peer);
        cards.requireView().findViewById(R.id.iv_like).performClick();
        AppDriver.waitFor(() -> dialog(main, SwipeSuccessDialog.class) != null, 5000);
        SwipeSuccessDialog match = dialog(main, SwipeSuccessDialog.class);

        // A call to the match: a non-member is sent to the membership screen.
        match.requireView().findViewById(R.id.iv_audio_chat).performClick();
        // Polls up to 5000 ms for the activity AppDriver.follow reports as started from main.
        assertTrue(AppDriver.waitFor(() -> AppDriver.follow(main) instanceof BuyMemberInfoActivity, 5000));

        ((EditText) match.requireView().findViewById(R.id.et_content)).setText("Hello from the match");
        match.requireView().findViewById(R.id.tv_send).performClick();
        assertTrue(AppDriver.waitFor(() -> SwipeScreen.mailbox(peer).contains("Hello from the match"), 5000));
    }
}
