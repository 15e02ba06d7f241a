package com.evrelin.android.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import user.UserManager;

/** N2: the chat with another account: its history, what arrives, text, emoji and pictures sent. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void signOut() {
        NewsScreens.signOut();
    }

    @Test
    public void historyArrivalsAndTextSent() throws Exception {
        Activity main = AppDriver.signUp();
        Peer peer = Peer.signUp("2", 25);
        String me = UserManager.getInstance().getImAccid();
        peer.sendText(me, "hello there");
        NewsDetailActivity chat = NewsScreens.openChat(main, peer);
        RecyclerView rows = chat.findViewById(R.id.rv_news_detail_list);
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 1, 3000));
        assertTrue(NewsScreens.texts(NewsScreens.row(rows, 0)).contains("hello there"));

        peer.sendText(me, "still there?");
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 2, 3000));
        assertTrue(NewsScreens.texts(NewsScreens.row(rows, 1)).contains("still there?"));

        EditText input = chat.findViewById(R.id.et_input);
        input.setText("  yes, here  ");
        chat.findViewById(R.id.iv_launch).performClick();
        assertTrue(AppDriver.waitFor(() -> sentTexts(peer).contains("yes, here"), 3000));
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("", input.getText().toString());

        // Blank text: the field is cleared and nothing is sent.
        input.setText("   ");
        chat.findViewById(R.id.iv_launch).performClick();
        AppDriver.waitFor(() -> false, 600);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals(1, NewsScreens.received(peer).size());
        assertEquals("", input.getText().toString());
    }

    @Test
    public void emojiAndPictureSent() throws Exception {
        Activity main = AppDriver.signUp();
        Peer peer = Peer.signUp("2", 27);
        peer.sendText(UserManager.getInstance().getImAccid(), "show me");
        NewsDetailActivity chat = NewsScreens.openChat(main, peer);
        RecyclerView rows = chat.findViewById(R.id.rv_news_detail_list);

        chat.findViewById(R.id.iv_face).performClick();
        RecyclerView faces = chat.findViewById(R.id.rv_face);
        assertTrue(faces.isShown());
        NewsScreens.row(faces, 0).performClick();
        NewsScreens.row(faces, 1).performClick();
        chat.findViewById(R.id.iv_launch).performClick();
        String smiles = new String(Character.toChars(0x1F601)) + new String(Character.toChars(0x1F602));
        assertTrue(AppDriver.waitFor(() -> sentTexts(peer).contains(smiles), 3000));

        // The gallery is the picture selector's own screen; picking one hands the file back.
        chat.findViewById(R.id.iv_picture).performClick();
        File picture = new File(chat.getCacheDir(), "picked.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<LocalMedia> picked = new ArrayList<>();
        LocalMedia media = LocalMedia.generateLocalMedia(picture.getAbsolutePath(), "image/png");
        media.setRealPath(picture.getAbsolutePath());
        picked.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        assertTrue(AppDriver.waitFor(() -> sentTypes(peer).contains("image"), 3000));
        assertEquals(message.MessageType.PICTURE_MY.getType(),
                rows.getAdapter().getItemViewType(rows.getAdapter().getItemCount() - 1));
    }

    private static List<String> sentTexts(Peer peer) {
        List<String> out = new ArrayList<>();
        try {
            for (JSONObject m : NewsScreens.received(peer)) {
                if ("text".equals(m.optString("type"))) {
                    out.add(m.optString("content"));
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private static List<String> sentTypes(Peer peer) {
        List<String> out = new ArrayList<>();
        try {
            for (JSONObject m : NewsScreens.received(peer)) {
                out.add(m.optString("type"));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return out;
    }
}
