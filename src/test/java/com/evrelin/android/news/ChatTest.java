/*
 * Checks the one-to-one chat against a running backend, with a second account played by a Peer:
 * paging of history, messages arriving while the chat is open, the typing hint, and text, emoji, a
 * picture and the gift list sent from this side. Each test signs up a fresh account and a peer,
 * has the peer send through the backend, then opens the chat through NewsScreens and reads its
 * RecyclerView. What this side sends is checked by what the peer received. The private helpers
 * build raw messages for the peer to post and read back what the peer was sent.
 */
package com.evrelin.android.news;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.evrelin.android.ui.gift_dialog.GiftDialog;
import com.luck.picture.lib.config.SelectorProviders;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import message.MessageType;
import user.UserManager;

/** N2: the chat with another account: its history, what arrives, the typing hint, text, emoji and pictures sent. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * The backend is started once for the whole class, before any test signs up accounts on it.
     */
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /**
     * Runs before each test, so every test begins by signing up its own account.
     */
    @Before
    public void signOut() {
        NewsScreens.signOut();
    }

    @Test
    public void historyArrivalsTypingAndTextSent() throws Exception {
        // The peer's second argument differs in every test of the news package (25 to 30), so no
        // two tests sign up the same peer.
        Activity main = AppDriver.signUp();
        Peer peer = Peer.signUp("2", 25);
        String me = UserManager.getInstance().getImAccid();
        // Twenty-seven lines are sent so the history is longer than one page of 25: the chat must
        // page to show them all.
        for (int i = 1; i <= 27; i++) {
            peer.sendText(me, "line " + i);
        }
        // Waiting for the stored history to hold all 27 first means the chat, once opened, reads a
        // complete history rather than one still filling.
        assertTrue(AppDriver.waitFor(() -> NewsScreens.history(peer.login.user.mD).size() == 27, 5000));
        NewsDetailActivity chat = NewsScreens.openChat(main, peer);
        RecyclerView rows = chat.findViewById(R.id.rv_news_detail_list);
        // The history comes a page of 25 at a time, newest last; pulling down brings the older ones.
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 25, 3000));
        assertTrue(NewsScreens.texts(NewsScreens.row(rows, 24)).contains("line 27"));
        ((SmartRefreshLayout) chat.findViewById(R.id.srl_news_detail)).autoRefresh(0);
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 27, 3000));
        assertTrue(NewsScreens.texts(NewsScreens.row(rows, 0)).contains("line 1"));

        peer.sendText(me, "still there?");
        // A message that arrives while the chat is open is appended as row 27, making 28.
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 28, 3000));
        assertTrue(NewsScreens.texts(NewsScreens.row(rows, 27)).contains("still there?"));

        // The other side is typing: the input says so for the time given, then shows the draft again.
        EditText input = chat.findViewById(R.id.et_input);
        input.setText("draft");
        // The notify body nests JSON as strings: content is a serialized object whose data carries
        // showTime 1, which the next steps take as the hint's duration.
        peer.post(me, "notify", new JSONObject().put("content", new JSONObject().put("id", "1001")
                .put("data", new JSONObject().put("showTime", 1)).toString()).toString());
        assertTrue(AppDriver.waitFor(() -> chat.getString(R.string.news_detail_other_party_input).equals(input.getText().toString()), 3000));
        // Idling the main looper for one second, the showTime given, must end the hint and put the
        // draft back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("draft", input.getText().toString());

        // Spaces around the text check that what is sent is trimmed: the peer must receive yes,
        // here without them.
        input.setText("  yes, here  ");
        chat.findViewById(R.id.iv_launch).performClick();
        assertTrue(AppDriver.waitFor(() -> sentTexts(peer).contains("yes, here"), 3000));
        // 28 rows plus the one just sent makes 29.
        assertEquals(29, rows.getAdapter().getItemCount());
        assertEquals("", input.getText().toString());

        // Blank text: the field is cleared and nothing is sent.
        input.setText("   ");
        chat.findViewById(R.id.iv_launch).performClick();
        // The condition is never true, so this only waits its 600 ms, long enough for a send to
        // arrive if one were made.
        AppDriver.waitFor(() -> false, 600);
        assertEquals(29, rows.getAdapter().getItemCount());
        // The peer has received only one message from this side, yes, here, so the blank text was
        // not sent.
        assertEquals(1, NewsScreens.received(peer).size());
        assertEquals("", input.getText().toString());
    }

    @Test
    public void emojiAndPictureSent() throws Exception {
        Activity main = AppDriver.signUp();
        Peer peer = Peer.signUp("2", 27);
        // The peer writes first so the chat can be opened from this account.
        peer.sendText(UserManager.getInstance().getImAccid(), "show me");
        NewsDetailActivity chat = NewsScreens.openChat(main, peer);
        RecyclerView rows = chat.findViewById(R.id.rv_news_detail_list);

        chat.findViewById(R.id.iv_face).performClick();
        RecyclerView faces = chat.findViewById(R.id.rv_face);
        assertTrue(faces.isShown());
        // Tapping the first two faces and then sending must send one text made of the two code
        // points built below, in tap order.
        NewsScreens.row(faces, 0).performClick();
        NewsScreens.row(faces, 1).performClick();
        chat.findViewById(R.id.iv_launch).performClick();
        String smiles = new String(Character.toChars(0x1F601)) + new String(Character.toChars(0x1F602));
        assertTrue(AppDriver.waitFor(() -> sentTexts(peer).contains(smiles), 3000));

        // The gallery is the picture selector's own screen; picking one hands the file back.
        chat.findViewById(R.id.iv_picture).performClick();
        // The picture is an 8 by 8 PNG written to the app's cache, so the upload has a real file
        // to send.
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
        // The picture counts as sent once the peer has received a message of type image.
        assertTrue(AppDriver.waitFor(() -> sentTypes(peer).contains("image"), 3000));
        // The other side gets the URL the picture was uploaded to, which serves the file.
        byte[][] file = NewsScreens.attached(peer, "image");
        // The two byte arrays that attached returns must be equal: what the peer can fetch for the
        // image is the same bytes.
        assertArrayEquals(file[1], file[0]);
        // The last row is this side's picture row.
        assertEquals(MessageType.PICTURE_MY.getType(),
                rows.getAdapter().getItemViewType(rows.getAdapter().getItemCount() - 1));

        // The gift button opens the gift list.
        chat.findViewById(R.id.iv_gift).performClick();
        // The gift dialog is looked up only after the main looper idles, once the click's work has
        // run.
        AppDriver.idle();
        assertNotNull(NewsScreens.dialog(chat, GiftDialog.class));
    }

    @Test
    public void everyKindReceivedHasItsRow() throws Exception {
        // Sends one received message of each kind and checks that every one gets a row of its own
        // type in the chat.
        Activity main = AppDriver.signUp();
        Peer peer = Peer.signUp("2", 28);
        String me = UserManager.getInstance().getImAccid();
        // Every URL given to the messages points at a picture the backend serves, so rows that
        // load one find a file.
        String image = backend.Server.baseUrl() + "/static/gift_rose.png";
        peer.sendText(me, "text");
        typed(peer, me, "image", new JSONObject().put("path", "/none/a.png").put("name", "a.png").put("url", image));
        typed(peer, me, "audio", new JSONObject().put("path", "/none/a.aac").put("name", "a.aac").put("dur", 3000));
        typed(peer, me, "location", new JSONObject().put("lat", 1.5).put("lng", 2.5).put("title", "Here"));
        // An empty durations array is part of the call message's attach.
        typed(peer, me, "nrtc_netcall", new JSONObject().put("type", 2).put("status", 1).put("durations", new JSONArray()));
        // The sends from here on must stay in the order of expected below: row i is checked
        // against expected[i].
        NewsScreens.custom(peer, me, 102, new JSONObject().put("giftId", 1).put("title", "Rose").put("diamonds", 10)
                .put("cover", image).put("desc", "A rose").put("integral", 10).put("anchorTitle", "Rose").put("anchorDesc", "A rose"));
        NewsScreens.custom(peer, me, 103, new JSONObject().put("channelType", 2).put("mediaType", 2).put("type", 1)
                .put("status", 1).put("videoUrl", image).put("videoDuration", 5));
        NewsScreens.custom(peer, me, 111, new JSONObject().put("videoUrl", image).put("fileName", "v.mp4").put("duration", 5));
        NewsScreens.custom(peer, me, 115, new JSONObject().put("nickname", "Nick").put("signature", "sig").put("loveConcept", "love").put("accept", "yes"));
        NewsScreens.custom(peer, me, 110, new JSONObject().put("targetMsgId", "m").put("pictureScore", 20).put("pictureDiamonds", 20));
        NewsScreens.custom(peer, me, 107, new JSONObject().put("gifts", new JSONArray()));
        NewsScreens.custom(peer, me, 104, new JSONObject().put("url", image).put("locked", true).put("pictureId", "1"));
        NewsScreens.custom(peer, me, 131, new JSONObject().put("url", image).put("price", 30).put("coverUrl", image));
        NewsScreens.custom(peer, me, 132, new JSONObject().put("msgId", "v").put("url", image).put("coverUrl", image).put("cost", 40));
        NewsScreens.custom(peer, me, 109, new JSONObject().put("latitude", "1.5").put("longitude", "2.5").put("avatarUrl", image));
        // Fifteen kinds in all, in the order they were sent.
        MessageType[] expected = {MessageType.TEXT_OTHER, MessageType.PICTURE_OTHER, MessageType.VOICE_OTHER, MessageType.LOCATION,
                MessageType.CALL_OTHER, MessageType.GIFT_OTHER, MessageType.FAKE_VIDEO_OTHER, MessageType.FAKE_COVER_VIDEO_OTHER,
                MessageType.MATCHING_CARD, MessageType.UNLOCK_PRIVATE_PICTURE, MessageType.ASK_FOR_GIFT_OTHER,
                MessageType.PRIVATE_PICTURE_OTHER, MessageType.PRIVATE_PHOTO, MessageType.PRIVATE_VIDEO, MessageType.MAP_OTHER};
        assertTrue(AppDriver.waitFor(() -> NewsScreens.history(peer.login.user.mD).size() == expected.length, 5000));
        // The fake calls and strategy messages open their own screens over the app (C, N8), some a
        // moment later; this test goes past them.
        java.util.Set<String> started = new java.util.HashSet<>();
        AppDriver.waitFor(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                started.add(next.getComponent().getShortClassName());
            }
            return started.containsAll(java.util.Arrays.asList(".ui.call_fake.CallVFakeActivity", ".ui.call_cover.CallVCoverActivity"));
        }, 5000);
        NewsDetailActivity chat = NewsScreens.openChat(main, peer);
        RecyclerView rows = chat.findViewById(R.id.rv_news_detail_list);
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == expected.length, 3000));
        for (int i = 0; i < expected.length; i++) {
            // The message name labels each failure, so a wrong row says which kind it was.
            assertEquals(expected[i].name(), expected[i].getType(), rows.getAdapter().getItemViewType(i));
            assertNotNull(expected[i].name(), NewsScreens.row(rows, i));
        }
        // Row 8 is the matching card, which must show the nickname sent with it.
        assertTrue(NewsScreens.texts(NewsScreens.row(rows, 8)).contains("Nick"));
        // The picture's row fetched its file from the URL.
        FileAttachment picture = (FileAttachment) NewsScreens.history(peer.login.user.mD).get(1).getAttachment();
        assertTrue(AppDriver.waitFor(() -> picture.getPath() != null && new File(picture.getPath()).length() > 0, 3000));
    }

    /**
     * Posts a raw message of a given type to an account: a random uuid makes each one distinct,
     * the time is now, and the attach object is sent as a JSON string inside the body.
     */
    private static void typed(Peer peer, String to, String type, JSONObject attach) throws Exception {
        peer.post(to, "msg", new JSONObject().put("uuid", java.util.UUID.randomUUID().toString()).put("type", type)
                .put("time", System.currentTimeMillis()).put("attach", attach.toString()).toString());
    }

    /**
     * The contents of the text messages the peer received, in the order NewsScreens.received gives
     * them.
     */
    private static List<String> sentTexts(Peer peer) {
        List<String> out = new ArrayList<>();
        for (JSONObject m : NewsScreens.received(peer)) {
            if ("text".equals(m.optString("type"))) {
                out.add(m.optString("content"));
            }
        }
        return out;
    }

    /**
     * The type of every message the peer received; optString yields an empty string for a message
     * with no type.
     */
    private static List<String> sentTypes(Peer peer) {
        List<String> out = new ArrayList<>();
        for (JSONObject m : NewsScreens.received(peer)) {
            out.add(m.optString("type"));
        }
        return out;
    }
}
