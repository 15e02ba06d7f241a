/*
 * Drives a chat holding a gift-request message and a question, both sent by a peer through
 * NewsScreens.custom. The test answers from the question's rv_qa list and reads what reached the
 * peer through NewsScreens.received. It then taps the requested gift on an account with no
 * diamonds and expects the diamond shop instead of a sent gift. Reopening the chat checks that the
 * answered question's list stays gone.
 */
package com.evrelin.android.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.ui.buy.BuyDiamondActivity;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import message.MessageType;
import user.UserManager;

/** N6: the other side's question is answered once, from the chat; a gift request is sent through the gift call. */
@RunWith(RobolectricTestRunner.class)
public class QuestionAndGiftRequestTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void signOut() {
        NewsScreens.signOut();
    }

    @Test
    public void questionAnsweredOnceGiftRequestNeedsDiamonds() throws Exception {
        Activity main = AppDriver.signUp();
        Peer peer = Peer.signUp("2", 25);
        String me = UserManager.getInstance().getImAccid();
        // Sent first, so it becomes row 0; its single gift costs 10 diamonds.
        NewsScreens.custom(peer, me, 107, new JSONObject().put("gifts", new JSONArray().put(new JSONObject()
                .put("giftId", 1).put("iconUrl", backend.Server.baseUrl() + "/static/gift_rose.png").put("diamondNumber", 10).put("userGiftName", "Rose"))));
        NewsScreens.custom(peer, me, 100, new JSONObject().put("question", "Tea or coffee?").put("answers", new JSONArray()
                .put(new JSONObject().put("answer", "Tea").put("ids", new JSONArray().put(1)))
                .put(new JSONObject().put("answer", "Coffee").put("ids", new JSONArray().put(2)))));
        NewsDetailActivity chat = NewsScreens.openChat(main, peer);
        RecyclerView rows = chat.findViewById(R.id.rv_news_detail_list);
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 2, 3000));
        // Laying out row 1 binds the question row, which puts rv_qa into the chat's view tree;
        // without it, findViewById could miss the list.
        NewsScreens.row(rows, 1);
        RecyclerView answers = chat.findViewById(R.id.rv_qa);
        assertNotNull(answers);
        assertTrue(NewsScreens.texts(chat.getWindow().getDecorView()).contains("Tea or coffee?"));

        // Tapping the first answer, Tea with ids [1], must send exactly one message to the peer.
        // It carries attachment type 101 echoing the answer and ids, plus an ext entry qaAnswer of
        // "1".
        NewsScreens.row(answers, 0).performClick();
        assertTrue(AppDriver.waitFor(() -> NewsScreens.received(peer).size() == 1, 3000));
        JSONObject answer = NewsScreens.received(peer).get(0);
        JSONObject attach = new JSONObject(answer.getString("attach"));
        assertEquals(101, attach.getInt("type"));
        assertEquals("Tea", attach.getJSONObject("data").getString("answer"));
        assertEquals(1, attach.getJSONObject("data").getJSONArray("ids").getInt(0));
        assertEquals("1", answer.getJSONObject("ext").getString("qaAnswer"));
        // Once answered, the answer list leaves the chat and the answer shows as this user's own
        // row at position 2.
        assertNull(chat.findViewById(R.id.rv_qa));
        assertEquals(MessageType.ANSWER_MY.getType(), rows.getAdapter().getItemViewType(2));
        assertTrue(NewsScreens.texts(NewsScreens.row(rows, 2)).contains("Tea"));

        // The gift asked for: sending it costs diamonds this account does not have.
        RecyclerView gifts = NewsScreens.row(rows, 0).findViewById(R.id.rv_gift);
        NewsScreens.row(gifts, 0).performClick();
        // peek waits without consuming the intent, so the next line's getNextStartedActivity can
        // still take and check it.
        assertTrue(AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 3000));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BuyDiamondActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(chat.getString(R.string.launch_gift_diamonds_not_enough_prompt), ShadowToast.getTextOfLatestToast());
        // The peer still has one received message, so the refused gift sent nothing.
        assertEquals(1, NewsScreens.received(peer).size());

        // Back in the chat later: the question is answered and does not come up again.
        chat.finish();
        NewsDetailActivity again = NewsScreens.openChat(main, peer);
        RecyclerView rows2 = again.findViewById(R.id.rv_news_detail_list);
        assertTrue(AppDriver.waitFor(() -> rows2.getAdapter().getItemCount() == 3, 3000));
        // Each of the three rows is laid out, so a question row that still offered answers would
        // have bound and put rv_qa back in the tree.
        for (int i = 0; i < 3; i++) {
            NewsScreens.row(rows2, i);
        }
        assertNull(again.findViewById(R.id.rv_qa));
    }
}
