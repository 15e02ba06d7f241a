package com.evrelin.android.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import user.UserManager;

/**
 * N7: a received text is sent to the backend's translate call and the answer is shown under it and
 * kept in the message; a text that can't be translated gets a retry button. (The backend stand-in
 * has no translator: it answers with the text unchanged.)
 */
@RunWith(RobolectricTestRunner.class)
public class TranslateTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void signOut() {
        NewsScreens.signOut();
    }

    @Test
    public void receivedTextTranslatedAndKept() throws Exception {
        Activity main = AppDriver.signUp();
        Peer peer = Peer.signUp("2", 25);
        String me = UserManager.getInstance().getImAccid();
        peer.sendText(me, "bonjour");
        peer.sendText(me, "");
        NewsDetailActivity chat = NewsScreens.openChat(main, peer);
        RecyclerView rows = chat.findViewById(R.id.rv_news_detail_list);
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 2, 3000));

        assertTrue(AppDriver.waitFor(() -> NewsScreens.row(rows, 0).findViewById(R.id.translated_text).isShown(), 3000));
        View text = NewsScreens.row(rows, 0);
        assertEquals("bonjour", ((TextView) text.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("bonjour", ((TextView) text.findViewById(R.id.translated_text)).getText().toString());
        assertFalse(text.findViewById(R.id.translate_btn).isShown());
        Map<String, Object> kept = NewsScreens.history(peer.login.user.mD).get(0).getLocalExtension();
        assertEquals(Boolean.TRUE, kept.get("translate_state"));
        assertEquals("bonjour", kept.get("translate_content"));

        // Nothing to translate: the try fails, the open chat's row offers a retry at once and the
        // failure is kept; back in the chat, the row offers it again, and it tries again.
        assertTrue(AppDriver.waitFor(() -> NewsScreens.row(rows, 1).findViewById(R.id.translate_btn).isShown(), 3000));
        assertEquals(Boolean.FALSE, state(peer, 1));
        chat.finish();
        NewsDetailActivity again = NewsScreens.openChat(main, peer);
        RecyclerView rows2 = again.findViewById(R.id.rv_news_detail_list);
        assertTrue(AppDriver.waitFor(() -> rows2.getAdapter().getItemCount() == 2, 3000));
        View empty = NewsScreens.row(rows2, 1);
        assertTrue(empty.findViewById(R.id.translate_btn).isShown());
        assertTrue(NewsScreens.texts(NewsScreens.row(rows2, 0)).contains("bonjour"));
        empty.findViewById(R.id.translate_btn).performClick();
        assertFalse(empty.findViewById(R.id.translate_btn).isShown());
        assertTrue(empty.findViewById(R.id.original_text).isShown());
        assertEquals(Boolean.FALSE, state(peer, 1));
    }

    private static Object state(Peer peer, int index) {
        Map<String, Object> local = NewsScreens.history(peer.login.user.mD).get(index).getLocalExtension();
        return local == null ? null : local.get("translate_state");
    }
}
