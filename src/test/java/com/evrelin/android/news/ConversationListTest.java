/*
 * Checks the messages tab against a running backend: conversations appear as peers write, the
 * newest first, the tab logs the IM session in again after it is lost, a row opens its chat, and a
 * long press deletes a conversation only after the dialog is confirmed. Each test signs up a fresh
 * account and peers, then reads the tab's RecyclerView, where position 0 is a header and
 * conversations start at 1.
 */
package com.evrelin.android.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.ui.news.NewsFragment;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.evrelin.android.ui.other_info.dialog.NormalDialog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import user.UserManager;

/**
 * N1: the messages tab lists the conversations with their users, logs the IM session in again when
 * it is lost; a conversation is deleted only once confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void signOut() {
        NewsScreens.signOut();
    }

    @Test
    public void conversationsArriveAndOpenTheChat() throws Exception {
        Activity main = AppDriver.signUp();
        // The peers' second arguments (25, 30, 26) are not used by other tests of the news
        // package.
        Peer first = Peer.signUp("2", 25);
        String me = UserManager.getInstance().getImAccid();
        first.sendText(me, "hello there");
        NewsFragment news = NewsScreens.openNews(main);
        RecyclerView list = news.getView().findViewById(R.id.rv_news);
        // Position 0 is the header (who likes me, team); conversations follow.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2, 5000));
        // The first peer's row shows the peer's name, the message and the text 1.
        assertTrue(NewsScreens.texts(NewsScreens.row(list, 1)).containsAll(java.util.Arrays.asList(first.login.user.ne, "hello there", "1")));

        // A message from someone else while the tab is open: a new conversation, listed first.
        Peer second = Peer.signUp("2", 30);
        second.sendText(me, "are you there");
        // A third item, the header plus two conversations; the new one takes row 1 above the first
        // peer's.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 3, 5000));
        assertTrue(NewsScreens.texts(NewsScreens.row(list, 1)).contains("are you there"));

        // The IM session is lost: the tab says so and logs in again by itself.
        NIMClient.getService(AuthService.class).logout();
        TextView state = news.getView().findViewById(R.id.tv_news_state);
        AppDriver.idle();
        // The session is back when the client reports LOGINED and the state notice is no longer
        // shown.
        assertTrue(AppDriver.waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED && !state.isShown(), 5000));
        second.sendText(me, "back again");
        // A message sent after the new login must reach the list, which shows the session works
        // again.
        assertTrue(AppDriver.waitFor(() -> NewsScreens.texts(NewsScreens.row(list, 1)).contains("back again"), 5000));

        // Row 2 is the first peer's conversation, pushed down by the second peer's newer one.
        NewsScreens.row(list, 2).performClick();
        Activity chat = AppDriver.follow(main);
        assertEquals(NewsDetailActivity.class, chat.getClass());
        assertTrue(NewsScreens.texts(chat.getWindow().getDecorView()).contains(first.login.user.ne));
    }

    @Test
    public void deleteAsksFirstThenClearsTheHistory() throws Exception {
        Activity main = AppDriver.signUp();
        Peer peer = Peer.signUp("2", 26);
        String me = UserManager.getInstance().getImAccid();
        peer.sendText(me, "delete me");
        NewsFragment news = NewsScreens.openNews(main);
        RecyclerView list = news.getView().findViewById(R.id.rv_news);
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 2, 5000));
        MsgService msg = NIMClient.getService(MsgService.class);

        // Cancelled: nothing is deleted.
        NewsScreens.row(list, 1).performLongClick();
        AppDriver.idle();
        NormalDialog ask = NewsScreens.dialog((FragmentActivity) main, NormalDialog.class);
        assertNotNull(ask);
        ask.getView().findViewById(R.id.tv_cancel).performClick();
        AppDriver.idle();
        assertEquals(2, list.getAdapter().getItemCount());
        // Cancelling leaves the recent contact in the IM client, not only the row in the list.
        assertNotNull(msg.queryRecentContact(peer.login.user.mD, SessionTypeEnum.P2P));

        NewsScreens.row(list, 1).performLongClick();
        AppDriver.idle();
        NewsScreens.dialog((FragmentActivity) main, NormalDialog.class).getView().findViewById(R.id.tv_confirm).performClick();
        // One item left is the header alone.
        assertTrue(AppDriver.waitFor(() -> list.getAdapter().getItemCount() == 1, 3000));
        assertNull(msg.queryRecentContact(peer.login.user.mD, SessionTypeEnum.P2P));
        // Confirming removes the recent contact and also clears the stored history with that peer.
        assertEquals(0, NewsScreens.history(peer.login.user.mD).size());
    }
}
