/*
 * Checks that locked media in a chat ask before unlocking, and that an account short of diamonds
 * is sent to BuyDiamondActivity. A peer uploads a generated PNG, then sends four custom messages
 * to this user through NewsScreens.custom. The test waits for all four, drops the screens they
 * start, opens the chat and taps each locked item through unlock. unlock confirms the prompt and
 * waits for a toast or a started screen. The assertions read Robolectric's started-activity queue
 * and latest toast, so the order in which they are consumed matters.
 */
package com.evrelin.android.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.UploadPhotoResponse;
import com.evrelin.android.ui.buy.BuyDiamondActivity;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.evrelin.android.ui.news_detail.dialog.NewsDetailPrivatePictureDialog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import message.MessageType;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import user.UserManager;

/** N5: private photos and videos in the chat ask first, then unlock with diamonds; short of diamonds → the diamond shop. */
@RunWith(RobolectricTestRunner.class)
public class PrivateMediaTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void signOut() {
        NewsScreens.signOut();
    }

    @Test
    public void unlockingAsksThenNeedsDiamonds() throws Exception {
        Activity main = AppDriver.signUp();
        Peer peer = Peer.signUp("2", 25);
        String me = UserManager.getInstance().getImAccid();
        // A file the backend serves; it is used as the URL and cover of the photo and video
        // messages.
        String cover = backend.Server.baseUrl() + "/static/gift_rose.png";
        // The upload gives the peer a real picture. Its URL iul and id feed the second type-104
        // message, while the first one names a pictureId that is not that id.
        UploadPhotoResponse own = Peer.call(peer.api.uploadPhoto(MultipartBody.Part.createFormData("image", "private.png",
                RequestBody.create(MediaType.parse("image/png"), png()))));
        NewsScreens.custom(peer, me, 104, new JSONObject().put("url", own.iul).put("locked", true).put("pictureId", "999999"));
        NewsScreens.custom(peer, me, 104, new JSONObject().put("url", own.iul).put("locked", true).put("pictureId", String.valueOf(own.id)));
        NewsScreens.custom(peer, me, 131, new JSONObject().put("url", cover).put("price", 30).put("coverUrl", cover));
        NewsScreens.custom(peer, me, 132, new JSONObject().put("msgId", "v1").put("url", cover).put("coverUrl", cover)
                .put("width", 10).put("height", 10).put("duration", 5).put("cost", 40));
        // The photo and video pop up over the app as well (N8); this test goes past them.
        assertTrue(AppDriver.waitFor(() -> NIMClient.getService(MsgService.class).getTotalUnreadCount() == 4, 5000));
        // Waiting for four unread messages first means every pop-up has been started. dropStarted
        // then clears them all, so none is mistaken later for the diamond shop.
        NewsScreens.dropStarted();
        NewsDetailActivity chat = NewsScreens.openChat(main, peer);
        RecyclerView rows = chat.findViewById(R.id.rv_news_detail_list);
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 4, 3000));
        // Rows keep send order: rows 0 and 1 hold the two type-104 messages, row 2 the type-131
        // one and row 3 the type-132 one. Row 1's view type is not asserted.
        assertEquals(MessageType.PRIVATE_PICTURE_OTHER.getType(), rows.getAdapter().getItemViewType(0));
        assertEquals(MessageType.PRIVATE_PHOTO.getType(), rows.getAdapter().getItemViewType(2));
        assertEquals(MessageType.PRIVATE_VIDEO.getType(), rows.getAdapter().getItemViewType(3));

        // A picture the sender does not have: asked, then refused.
        unlock(chat, NewsScreens.row(rows, 0).findViewById(R.id.fl_private_picture));
        assertEquals(chat.getString(R.string.news_buy_private_image_failed), ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity consumes the queue, which dropStarted already emptied. So null
        // here means the refused unlock started no screen.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // The sender's own picture, the private photo and the private video: each asks for its price, then the diamond shop.
        for (int[] row : new int[][]{{1, R.id.fl_private_picture}, {2, R.id.fl_private_photo}, {3, R.id.fl_short_video}}) {
            // Each pair is an adapter row and the id of its locked view. The expected 30 is the
            // price sent in the 131 message and 40 is the cost in the 132 message. Row 1's 20 does
            // not come from any data this test sends.
            String asked = unlock(chat, NewsScreens.row(rows, row[0]).findViewById(row[1]));
            assertTrue(asked, asked.contains(row[0] == 1 ? "20" : row[0] == 2 ? "30" : "40"));
            // Consuming the started intent leaves the queue empty for the next row's check.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("no shop after row " + row[0], next);
            assertEquals(BuyDiamondActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    /** Taps the locked item, answers the prompt with OK, and returns the prompt's text. */
    private static String unlock(NewsDetailActivity chat, View locked) {
        // Clearing toasts first means the wait below, and the caller's toast assertion, see only
        // what this tap produced.
        ShadowToast.reset();
        locked.performClick();
        AppDriver.idle();
        NewsDetailPrivatePictureDialog ask = NewsScreens.dialog(chat, NewsDetailPrivatePictureDialog.class);
        assertNotNull(ask);
        // The prompt's texts are joined before OK is tapped, so the returned string is what the
        // user was asked.
        String text = String.join(" ", NewsScreens.texts(ask.getView()));
        ask.getView().findViewById(R.id.btn_confirm).performClick();
        // This wait's result is not checked here. peekNextStartedActivity leaves the intent
        // queued, so the caller's getNextStartedActivity still finds it.
        AppDriver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                || ShadowToast.getTextOfLatestToast() != null, 3000);
        return text;
    }

    private static byte[] png() {
        // An 8 by 8 ARGB bitmap gives a small, valid PNG for the upload. PNG compression is
        // lossless, so the quality value of 100 has no effect.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
