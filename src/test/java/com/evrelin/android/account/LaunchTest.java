package com.evrelin.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.braletro.slide.baselib.weight.MyRefreshHeader;
import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.ui.MainActivity;
import com.evrelin.android.ui.entrance.EntranceActivity;
import com.evrelin.android.ui.info.SwitchUserActivity;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.evrelin.android.ui.splash.StartUpPageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import user.UserManager;

/**
 * The process start (P1: what the Application sets up serves the screens) and the launch routing
 * (P2) of a logged-in user: IM login then main, and a notification or push that opens a chat.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private static final String NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @After
    public void endSession() {
        AccountSteps.endSession();
    }

    /**
     * P1: the default pull-to-refresh header and footer are the app's, and the shared toolbar
     * (action bar, back button) is wired on a screen that has one.
     */
    @Test
    public void applicationSetUpServesTheScreens() {
        Activity main = AccountSteps.signUp();
        SmartRefreshLayout refresh = find(main.getWindow().getDecorView(), SmartRefreshLayout.class);
        assertNotNull(refresh);
        assertTrue(refresh.getRefreshHeader() instanceof MyRefreshHeader);
        assertTrue(refresh.getRefreshFooter() instanceof BallPulseFooter);
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());

        main.findViewById(R.id.fl_menu3).performClick();
        AppDriver.waitFor(() -> main.findViewById(R.id.iv_set) != null, 3000);
        main.findViewById(R.id.iv_set).performClick();
        SwitchUserActivity settings = (SwitchUserActivity) AppDriver.follow(main);
        assertNotNull(settings.getSupportActionBar());
        settings.findViewById(R.id.fl_left).performClick();
        assertTrue(settings.isFinishing());
    }

    /** P2: a logged-in user whose IM client is logged out (a new process) is logged into IM and reaches main. */
    @Test
    public void loggedInLaunchLogsIntoImThenMain() {
        AccountSteps.signUp();
        NIMClient.getService(AuthService.class).logout();
        Activity shown = AccountSteps.followTo(AppDriver.launch(), MainActivity.class, 5000);
        assertEquals(MainActivity.class, shown.getClass());
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
    }

    /** P2: tapping a message notification, or an FCM chat push, opens the chat with its sender. */
    @Test
    public void notificationOrPushOpensThatChat() {
        AccountSteps.signUp();
        Peer peer = Peer.signUp("2", 26);

        ArrayList<IMMessage> messages = new ArrayList<>();
        messages.add(MessageBuilder.createEmptyMessage(peer.login.user.mD, SessionTypeEnum.P2P, 0));
        NewsDetailActivity chat = AccountSteps.followTo(startUp(new Intent().putExtra(NOTIFY_CONTENT, messages)),
                NewsDetailActivity.class, 5000);
        assertEquals(peer.login.user.sD, ((UserBean) chat.getIntent().getParcelableExtra("user")).sD);

        String payload = "{\"sessionType\":\"0\",\"sessionId\":\"" + peer.login.user.mD + "\",\"action\":\"chat\"}";
        chat = AccountSteps.followTo(startUp(new Intent().putExtra("payload", payload)), NewsDetailActivity.class, 5000);
        assertEquals(peer.login.user.sD, ((UserBean) chat.getIntent().getParcelableExtra("user")).sD);
    }

    /**
     * P2 checks: a notification with other than one message, or a push whose JSON is broken,
     * opens main without a chat; a stored login without IM credentials goes to the entrance.
     */
    @Test
    public void launchRoutingChecks() {
        AccountSteps.signUp();
        Peer peer = Peer.signUp("2", 27);
        ArrayList<IMMessage> two = new ArrayList<>();
        two.add(MessageBuilder.createEmptyMessage(peer.login.user.mD, SessionTypeEnum.P2P, 0));
        two.add(MessageBuilder.createEmptyMessage(peer.login.user.mD, SessionTypeEnum.P2P, 1));
        Activity shown = AppDriver.follow(startUp(new Intent().putExtra(NOTIFY_CONTENT, two)));
        assertEquals(MainActivity.class, shown.getClass());
        assertNull(shown.getIntent().getSerializableExtra(NOTIFY_CONTENT));

        shown = AppDriver.follow(startUp(new Intent().putExtra("payload", "{\"sessionId\":")));
        assertEquals(MainActivity.class, shown.getClass());
        assertNull(shown.getIntent().getSerializableExtra(NOTIFY_CONTENT));

        NIMClient.getService(AuthService.class).logout();
        MMKV.defaultMMKV().encode("sp_string_im_token", (String) null);
        assertTrue(UserManager.getInstance().isLoggedIn());
        shown = AppDriver.launch();
        assertEquals(EntranceActivity.class, shown.getClass());
        assertFalse(NIMClient.getStatus() == StatusCode.LOGINED);
    }

    /** Starts the launcher activity with the given extras, as a notification tap does. */
    private static Activity startUp(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartUpPageActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtras(extras);
        return Robolectric.buildActivity(StartUpPageActivity.class, intent).setup().get();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
