/*
 * Tests the voice-message path of a chat: a peer's text opens the conversation, and the test
 * switches the input to hold-to-talk. With the microphone refused, pressing records nothing. Once
 * it is granted, a two-second hold sent on release reaches the peer as one audio message and adds
 * a row. A hold slid far above the button is dropped. Last, the peer's copy of the audio matches,
 * and tapping the row starts the shared player. Touches go through `touch`, which idles the main
 * looper after each event so the screen's handlers have run before the next assertion.
 */
package com.evrelin.android.news;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.evrelin.android.ui.news_detail.voice.AudioPlayerController;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

import user.UserManager;

/** N3: hold to talk sends a voice message; sliding out cancels it; a voice row plays. */
@RunWith(RobolectricTestRunner.class)
public class VoiceMessageTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void signOut() {
        NewsScreens.signOut();
    }

    @Test
    public void holdToTalkSlideOutToCancel() throws Exception {
        Activity main = AppDriver.signUp();
        Peer peer = Peer.signUp("2", 25);
        // The peer's text makes the conversation exist, so the chat opens with exactly one row to
        // wait for.
        peer.sendText(UserManager.getInstance().getImAccid(), "talk to me");
        NewsDetailActivity chat = NewsScreens.openChat(main, peer);
        RecyclerView rows = chat.findViewById(R.id.rv_news_detail_list);
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter().getItemCount() == 1, 3000));
        // Switches the input bar from the keyboard to the hold-to-talk button.
        chat.findViewById(R.id.iv_switch_keyboard_voice).performClick();
        View hold = chat.findViewById(R.id.voice_button);
        assertTrue(hold.isShown());

        // The microphone refused: pressing records nothing.
        touch(hold, MotionEvent.ACTION_DOWN, 5, 5);
        // Pressing without the permission makes the chat request it; the last request must include
        // RECORD_AUDIO.
        ShadowActivity.PermissionsRequest ask = shadowOf(chat).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(ask.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        // Answers every requested permission as denied, one entry per requested name.
        int[] refused = new int[ask.requestedPermissions.length];
        java.util.Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        chat.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, refused);
        AppDriver.idle();
        // With the permission denied, the "release to send" hint never appears, showing no
        // recording started.
        assertFalse(NewsScreens.texts(chat.getWindow().getDecorView()).contains(chat.getString(R.string.news_details_voice_show_release_send)));

        // Grants the microphone and the read-media permissions, so later presses record without
        // asking.
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);

        // Held for two seconds, released on the button: sent.
        touch(hold, MotionEvent.ACTION_DOWN, 5, 5);
        assertTrue(NewsScreens.texts(chat.getWindow().getDecorView()).contains(chat.getString(R.string.news_details_voice_show_release_send)));
        // Advances the main looper's clock by two seconds, which is how the recording gets its
        // length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        touch(hold, MotionEvent.ACTION_UP, 5, 5);
        assertTrue(AppDriver.waitFor(() -> sent(peer).size() == 1, 3000));
        JSONObject voice = sent(peer).get(0);
        // `dur` is in milliseconds; integer division keeps whole seconds, so for example 2300 /
        // 1000 gives 2.
        assertEquals(2, new JSONObject(voice.getString("attach")).getLong("dur") / 1000);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 1 is the new voice row under the peer's text; its label shows the length in seconds.
        assertTrue(NewsScreens.texts(NewsScreens.row(rows, 1)).contains("2″"));

        // Slid up out of the button, then released: the recording is dropped.
        touch(hold, MotionEvent.ACTION_DOWN, 5, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Touch coordinates are relative to the button, so y = -500 is far above it; that shows
        // the cancel hint.
        touch(hold, MotionEvent.ACTION_MOVE, 5, -500);
        assertTrue(NewsScreens.texts(chat.getWindow().getDecorView()).contains(chat.getString(R.string.news_voice_show_release_to_cancel)));
        touch(hold, MotionEvent.ACTION_UP, 5, -500);
        // The condition never holds, so this only waits 600 ms to let a send arrive if one were
        // made.
        AppDriver.waitFor(() -> false, 600);
        // Still one audio message, the first one, and no new row.
        assertEquals(1, sent(peer).size());
        assertEquals(2, rows.getAdapter().getItemCount());

        // The other side gets the URL the recording was uploaded to, which serves it; the row here
        // plays the file on this device.
        byte[][] file = NewsScreens.attached(peer, "audio");
        // The two byte arrays for the peer's audio attachment must match byte for byte.
        assertArrayEquals(file[1], file[0]);
        NewsScreens.row(rows, 1).findViewById(R.id.ll_voice).performClick();
        AppDriver.idle();
        assertTrue(AudioPlayerController.INSTANCE.isPlayingAudio());
        // The player is a single shared INSTANCE, so playback is stopped once the check is done.
        AudioPlayerController.INSTANCE.stopPlaying();
    }

    /**
     * Builds a touch at (x, y) in the view's coordinates with the same down and event time. It
     * dispatches the touch straight to the view and returns the event to its pool. It then idles
     * so its effects have run.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        AppDriver.idle();
    }

    private static List<JSONObject> sent(Peer peer) {
        // Keeps only the peer's received messages whose `type` is "audio", dropping the text that
        // opened the chat.
        List<JSONObject> out = NewsScreens.received(peer);
        out.removeIf(m -> !"audio".equals(m.optString("type")));
        return out;
    }
}
