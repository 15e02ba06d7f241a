/*
 * Has a peer send three custom messages in turn and follows the screen each one starts over the
 * app. Two of those screens are closed, and the third is used to reach the chat. Each step passes
 * the last shown screen to next, so every pop-up is looked for from the one before it.
 */
package com.evrelin.android.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.evrelin.android.ui.news_strategy.NewsMapMsgActivity;
import com.evrelin.android.ui.news_strategy.NewsPrivatePhotoMsgActivity;
import com.evrelin.android.ui.news_strategy.NewsPrivateVideoMsgActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import user.UserManager;

/** N8: a shared location, private photo or private video pops up over the app; it closes, or goes to the sender's chat. */
@RunWith(RobolectricTestRunner.class)
public class StrategyPopupTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void signOut() {
        NewsScreens.signOut();
    }

    @Test
    public void popUpsCloseOrOpenTheChat() throws Exception {
        Activity main = AppDriver.signUp();
        Peer peer = Peer.signUp("2", 25);
        String me = UserManager.getInstance().getImAccid();
        String picture = backend.Server.baseUrl() + "/static/gift_rose.png";

        // A type-109 message carrying coordinates and an avatar must start NewsMapMsgActivity.
        NewsScreens.custom(peer, me, 109, new JSONObject().put("latitude", "48.85").put("longitude", "2.35").put("avatarUrl", picture));
        Activity map = next(main);
        assertEquals(NewsMapMsgActivity.class, map.getClass());
        // The close button only finishes the pop-up; next(map) must then find the video screen,
        // not a leftover.
        map.findViewById(R.id.iv_close).performClick();
        assertTrue(map.isFinishing());

        NewsScreens.custom(peer, me, 132, new JSONObject().put("msgId", "v1").put("url", picture).put("coverUrl", picture)
                .put("width", 10).put("height", 10).put("duration", 5).put("cost", 40));
        Activity video = next(map);
        assertEquals(NewsPrivateVideoMsgActivity.class, video.getClass());
        video.findViewById(R.id.iv_close).performClick();
        assertTrue(video.isFinishing());

        NewsScreens.custom(peer, me, 131, new JSONObject().put("url", picture).put("price", 30).put("coverUrl", picture));
        Activity photo = next(video);
        assertEquals(NewsPrivatePhotoMsgActivity.class, photo.getClass());
        // tv_go_chat opens NewsDetailActivity showing the sender's name and also finishes the
        // photo pop-up.
        photo.findViewById(R.id.tv_go_chat).performClick();
        Activity chat = next(photo);
        assertEquals(NewsDetailActivity.class, chat.getClass());
        assertTrue(photo.isFinishing());
        assertTrue(NewsScreens.texts(chat.getWindow().getDecorView()).contains(peer.login.user.ne));
    }

    /**
     * Repeatedly calls AppDriver.follow from the latest screen until it returns one other than
     * current. The result of waitFor is ignored: if nothing new appears within 5000 ms, current is
     * returned and the caller's class check fails.
     */
    private static Activity next(Activity current) {
        Activity[] shown = {current};
        AppDriver.waitFor(() -> (shown[0] = AppDriver.follow(shown[0])) != current, 5000);
        return shown[0];
    }
}
