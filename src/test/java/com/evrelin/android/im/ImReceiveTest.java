/*
 * Signs up a user, opens the messages tab, and has a Peer send two texts. After each text it
 * checks the SDK's total unread count, the ImMessageHolder and IntHolder events on the default
 * EventBus, and the matching conversation row. The test registers itself on the EventBus only
 * after sign-up and IM login, so events from those steps never reach received or badge. The
 * after-method unregisters it, so a later instance does not share deliveries.
 */
package com.evrelin.android.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.model.ImMessageHolder;
import app.model.IntHolder;
import user.UserManager;

/**
 * A message sent from another account reaches the signed-up user: the app's receive observer
 * hands it on (ImMessageHolder), the SDK counts it unread, and the conversation list of the
 * messages tab shows the sender with the text and the unread count, as the unread badge does.
 */
@RunWith(RobolectricTestRunner.class)
public class ImReceiveTest {
    /**
     * Filled by onMessage; the test expects exactly one entry for each text sent.
     */
    private final List<IMMessage> received = new ArrayList<>();
    /**
     * Each unread value posted through IntHolder; only the last entry is compared, as the badge's
     * current count.
     */
    private final List<Integer> badge = new ArrayList<>();

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onMessage(ImMessageHolder holder) {
        received.add(holder.message);
    }

    @Subscribe
    public void onUnread(IntHolder holder) {
        badge.add(holder.value);
    }

    @Test
    public void peersMessageReachesObserversUnreadCountAndConversationList() throws Exception {
        Activity main = AppDriver.signUp();
        // Waits for the IM login so the peer's text reaches a logged-in client.
        assertTrue(AppDriver.waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED, 5000));
        EventBus.getDefault().register(this);
        // Opens the messages tab so rv_news is laid out before the conversation row is looked for.
        main.findViewById(R.id.fl_menu2).performClick();
        Peer peer = Peer.signUp("2", 25);
        MsgService messages = NIMClient.getService(MsgService.class);

        peer.sendText(UserManager.getInstance().getImAccid(), "hello there");
        assertTrue(AppDriver.waitFor(() -> messages.getTotalUnreadCount() == 1, 5000));
        assertEquals(1, received.size());
        IMMessage message = received.get(0);
        // For a one-to-one text, the session id and the sender are the same account.
        assertEquals(peer.login.user.mD, message.getSessionId());
        assertEquals(peer.login.user.mD, message.getFromAccount());
        assertEquals(MsgDirectionEnum.In, message.getDirect());
        assertEquals("hello there", message.getContent());
        assertTrue(AppDriver.waitFor(() -> row(main, peer.login.user.ne) != null, 5000));
        assertRow(row(main, peer.login.user.ne), "hello there", "1");
        assertEquals(Integer.valueOf(1), badge.get(badge.size() - 1));

        peer.sendText(UserManager.getInstance().getImAccid(), "are you there?");
        assertTrue(AppDriver.waitFor(() -> messages.getTotalUnreadCount() == 2, 5000));
        // The row's unread count may update after the SDK total, so the 2 is waited for before the
        // whole row is checked.
        assertTrue(AppDriver.waitFor(() -> "2".contentEquals(((TextView) row(main, peer.login.user.ne).findViewById(R.id.tv_unread)).getText()), 5000));
        assertRow(row(main, peer.login.user.ne), "are you there?", "2");
        assertEquals(Integer.valueOf(2), badge.get(badge.size() - 1));
        assertEquals(2, received.size());
    }

    private static void assertRow(View row, String text, String unread) {
        assertEquals(text, ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        TextView count = row.findViewById(R.id.tv_unread);
        assertEquals(unread, count.getText().toString());
        assertEquals(View.VISIBLE, count.getVisibility());
    }

    /** The conversation row of the messages tab whose title is the given nickname, or null. */
    private static View row(Activity main, String nickname) {
        // Only rows attached to the RecyclerView are searched, so a row scrolled off screen is not
        // found. It also returns null while the list does not exist yet.
        RecyclerView list = main.findViewById(R.id.rv_news);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && nickname.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
