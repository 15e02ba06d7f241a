/*
 * Sends a CallCoverAttachment from a CallPeer to the signed-up user and checks the cover call
 * screen that opens over the main activity. It checks the local clip path in the screen's intent,
 * the buy button, and when the screen closes. The second test sends two covers in turn and calls
 * destroyFinished between them, so the next app.next finds the new screen.
 */
package com.evrelin.android.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.evrelin.android.AppDriver;
import com.evrelin.android.R;
import com.evrelin.android.im.custom_attachment.CallCoverAttachment;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.evrelin.android.ui.call_cover.CallVCoverActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import user.UserManager;

/**
 * C5, the cover video call: a chat message with a CallCoverAttachment (CallCoverLauncher) opens
 * CallVCoverActivity on the preloaded clip; buying leads to the membership screen; the screen
 * closes when the clip ends or, at the latest, after twice the attachment's time.
 */
@RunWith(RobolectricTestRunner.class)
public class CoverCallTest extends CallTestBase {

    /**
     * The nanoTime file name gives each cover its own local file; the first test checks that the
     * preloaded file has exactly this name.
     */
    private static CallCoverAttachment cover(String url, int seconds) {
        CallCoverAttachment attachment = new CallCoverAttachment();
        attachment.videoUrl = url;
        attachment.fileName = "cover" + System.nanoTime() + ".mp4";
        attachment.duration = seconds;
        return attachment;
    }

    @Test
    public void aCoverCallPlaysThePreloadedClipAndBuyingOpensMembership() throws Exception {
        CallPeer caller = CallPeer.signUp();
        Activity main = app.signUp();
        CallCoverAttachment attachment = cover(caller.uploadVideo(), 60);
        caller.sendCustom(UserManager.getInstance().getImAccid(), attachment);

        Activity call = app.next(main);
        assertEquals(CallVCoverActivity.class, call.getClass());
        // The VIDEO_URL_KEY extra holds a local file path rather than the uploaded url, which is
        // why it is read as a File.
        File clip = new File(call.getIntent().getStringExtra(CallVCoverActivity.VIDEO_URL_KEY));
        assertEquals(attachment.fileName, clip.getName());
        assertTrue("the clip was preloaded", clip.isFile());
        assertTrue("Back shows whole below the status bar", AppDriver.shownWhole(call.findViewById(R.id.back)));

        call.findViewById(R.id.buy_button).performClick();
        assertTrue(call.isFinishing());
        assertEquals(BuyMemberInfoActivity.class, app.next(call).getClass());
    }

    @Test
    public void aCoverCallClosesWhenTheClipEndsOrItsTimeIsUp() throws Exception {
        CallPeer caller = CallPeer.signUp();
        Activity main = app.signUp();
        String me = UserManager.getInstance().getImAccid();
        String url = caller.uploadVideo();

        caller.sendCustom(me, cover(url, 60));
        Activity played = app.next(main);
        assertEquals(CallVCoverActivity.class, played.getClass());
        // Advances the main looper by 30 s of fake time. With a 60 s attachment the twice-its-time
        // limit is 120 s, so the close checked here does not come from that limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue("closed at the clip's end", played.isFinishing());
        app.destroyFinished();

        caller.sendCustom(me, cover(url, 1));
        Activity timed = app.next(main);
        assertEquals(CallVCoverActivity.class, timed.getClass());
        // With duration 1 the limit is 2 × 1 s = 2 s, which is within the 5 s wait.
        assertTrue("closed after twice its 1 s", AppDriver.waitFor(timed::isFinishing, 5000));
    }
}
