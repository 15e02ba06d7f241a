/*
 * Tests blocking another account from a chat's more menu and from the message settings switch, and
 * unblocking from the blocked list in settings. Chats are opened through Chats.open, which has the
 * peer write first so that the conversation row exists. askToBlock walks the more menu to the
 * confirm dialog. After each UI step the test compares the screen with the server's blocked list
 * from blocked(), which is fetched through the app's own Retrofit service rather than a peer's
 * api.
 */
package com.evrelin.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braletro.slide.baselib.http.RetrofitManager;
import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.BlockedListResponse;
import com.evrelin.android.bean.HelloRequest;
import com.evrelin.android.ui.MainActivity;
import com.evrelin.android.ui.blocked_list.BlockedListActivity;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.evrelin.android.ui.news_setting.NewsSettingActivity;
import com.evrelin.android.ui.other_info.dialog.BlockDialog;
import com.evrelin.android.ui.other_info.dialog.OtherInfoMorePop;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.ApiService;

/** M1 block a user (a chat's menu, the message settings screen), and T4 the blocked list with its unblock. */
@RunWith(RobolectricTestRunner.class)
public class BlockTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /**
     * Chat → more → block: cancel keeps the chat; confirm blocks, closes the chat and drops the
     * conversation from the messages tab; the blocked list then shows the user, and unblocking
     * the last one leaves it empty.
     */
    @Test
    public void blockFromChatThenUnblockFromTheList() throws Exception {
        MainActivity main = Steps.signUp();
        Peer peer = Peer.signUp("2", 26);
        NewsDetailActivity chat = Chats.open(main, peer);

        BlockDialog ask = askToBlock(chat);
        // Cancelling must only close the dialog: no BlockDialog is left on screen and the chat
        // stays open.
        ask.getDialog().findViewById(R.id.tv_cancel).performClick();
        AppDriver.idle();
        assertNull(Steps.shown(chat, BlockDialog.class));
        assertFalse(chat.isFinishing());

        // The cancelled dialog is gone, so askToBlock walks the menu again before confirming.
        askToBlock(chat).getDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(Steps.toast(Steps.string(R.string.Block_success)));
        assertTrue(AppDriver.waitFor(chat::isFinishing, 3000));
        // The conversation must also leave the messages tab's adapter data, which is checked by sD
        // through Chats.listed.
        assertTrue(AppDriver.waitFor(() -> !Chats.listed(main, peer), 3000));

        BlockedListActivity list = Steps.open(Steps.settings(main), R.id.tv_blocked_list, BlockedListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The wait covers both the list becoming visible and its single row being laid out as a
        // child.
        assertTrue(AppDriver.waitFor(() -> rows.getVisibility() == View.VISIBLE && rows.getChildCount() == 1, 5000));
        assertEquals(peer.login.user.ne, nickname(rows, 0));
        rows.getChildAt(0).findViewById(R.id.tv_unblock).performClick();
        // Unblocking the only user hides the list rather than showing an empty one.
        assertTrue(AppDriver.waitFor(() -> rows.getVisibility() != View.VISIBLE, 5000));

        assertTrue(blocked().isEmpty());
    }

    /**
     * The message settings screen (its launch helper, as nothing in the app starts it): switching
     * block on blocks the user and closes both it and the chat.
     */
    @Test
    public void messageSettingsSwitchBlocks() throws Exception {
        MainActivity main = Steps.signUp();
        Peer peer = Peer.signUp("1", 31);
        NewsDetailActivity chat = Chats.open(main, peer);
        // launch is given the chat as its context, so follow(chat) picks up the settings screen it
        // starts.
        NewsSettingActivity.launch(chat, peer.login.user);
        NewsSettingActivity settings = (NewsSettingActivity) AppDriver.follow(chat);

        ((Switch) settings.findViewById(R.id.s_block)).setChecked(true);
        assertTrue(Steps.toast(Steps.string(R.string.Block_success)));
        assertTrue(AppDriver.waitFor(() -> settings.isFinishing() && chat.isFinishing(), 3000));
        assertEquals(Arrays.asList(peer.login.user.ne), blocked());
    }

    /** Two blocked users, newest first; unblocking one removes that one, here and on the server. */
    @Test
    public void unblockRemovesThatUser() {
        MainActivity main = Steps.signUp();
        Peer first = Peer.signUp("2", 22);
        Peer second = Peer.signUp("2", 23);
        // The service from RetrofitManager is the app's own, not a peer's. The test relies on
        // these two replyHello calls, in this order, to leave first and then second on the blocked
        // list that the screen shows.
        ApiService api = RetrofitManager.getInstance().createService(ApiService.class);
        Peer.call(api.replyHello(new HelloRequest(first.login.user.sD)));
        Peer.call(api.replyHello(new HelloRequest(second.login.user.sD)));

        BlockedListActivity list = Steps.open(Steps.settings(main), R.id.tv_blocked_list, BlockedListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        assertTrue(AppDriver.waitFor(() -> rows.getChildCount() == 2, 5000));
        // The list shows the newest entry first, so second, added last, is in row 0.
        assertEquals(second.login.user.ne, nickname(rows, 0));
        assertEquals(first.login.user.ne, nickname(rows, 1));

        rows.getChildAt(1).findViewById(R.id.tv_unblock).performClick();
        // The adapter count is awaited first. The follow-up wait on the child count is not
        // asserted, and the nickname check after it catches a row that is still laid out.
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 1, 5000));
        AppDriver.waitFor(() -> rows.getChildCount() == 1, 1000);
        assertEquals(second.login.user.ne, nickname(rows, 0));
        assertEquals(Arrays.asList(second.login.user.ne), blocked());
    }

    /** The nicknames of the blocked list as the server gives it to the app. */
    private static List<String> blocked() {
        // Maps each BlockedListResponse to its nicknameWY832 in the server's order. An empty
        // result means nobody is blocked.
        List<String> names = new ArrayList<>();
        for (BlockedListResponse row : Peer.call(RetrofitManager.getInstance().createService(ApiService.class).getBlockedList())) {
            names.add(row.nicknameWY832);
        }
        return names;
    }

    /**
     * Reads the nickname by child index, so it sees only rows that are laid out on screen.
     */
    private static String nickname(RecyclerView rows, int index) {
        return ((TextView) rows.getChildAt(index).findViewById(R.id.tv_nickname)).getText().toString();
    }

    /**
     * Opens the more menu, chooses block and returns the confirm dialog. An idle follows each
     * click so that the dialog fragments are shown before they are looked up. The asserts check
     * that the menu closes as the dialog opens.
     */
    private static BlockDialog askToBlock(NewsDetailActivity chat) {
        chat.findViewById(R.id.iv_more).performClick();
        AppDriver.idle();
        OtherInfoMorePop menu = Steps.shown(chat, OtherInfoMorePop.class);
        assertNotNull(menu);
        menu.getDialog().findViewById(R.id.tv_block).performClick();
        AppDriver.idle();
        assertNull(Steps.shown(chat, OtherInfoMorePop.class));
        BlockDialog ask = Steps.shown(chat, BlockDialog.class);
        assertNotNull(ask);
        return ask;
    }
}
