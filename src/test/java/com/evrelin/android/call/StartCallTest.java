/*
 * Walks from the main screen to a peer's profile through the Hot tab list, then tries to call from
 * the profile and from the chat opened there, expecting the membership screen each time. A second
 * test checks that, while an incoming call screen is open, the video call button only shows a
 * toast and starts nothing. openProfile finds the home fragment and the peer's row using helpers
 * that search nested fragment managers and the list adapter's data.
 */
package com.evrelin.android.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.AppDriver;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.evrelin.android.ui.call.CallVActivity;
import com.evrelin.android.ui.home.HomeFragment;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.evrelin.android.ui.other_info.OtherInfoActivity;
import com.netease.nimlib.sdk.avsignalling.constant.ChannelType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import user.UserManager;

/**
 * C1, starting a call from a profile or a chat: call.CallManager asks the backend (checkCallAllow)
 * whether the call may be made; the backend stand-in grants no membership or diamonds, so the
 * call ends at its gate, the membership screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartCallTest extends CallTestBase {

    /** From the main screen: the Hot tab, the peer in the list, its profile. */
    private Activity openProfile(Activity main, long userId) {
        // Opens the Hot tab, then waits until HomeFragment exists anywhere in the fragment tree
        // and has a view, since the list is read from that view.
        main.findViewById(R.id.tv_private_click).performClick();
        HomeFragment[] home = {null};
        AppDriver.waitFor(() -> (home[0] = find(((FragmentActivity) main).getSupportFragmentManager(), HomeFragment.class)) != null
                && home[0].getView() != null, 5000);
        RecyclerView list = home[0].getView().findViewById(R.id.rv_data);
        int[] position = {-1};
        // The peer may appear only after the list loads, so its position is polled; -1 means it is
        // not found yet.
        AppDriver.waitFor(() -> (position[0] = indexOf(list, userId)) >= 0, 5000);
        assertTrue("the peer is in the Hot list", position[0] >= 0);
        CallDriver.click(list, position[0]);
        Activity profile = app.follow(main);
        assertEquals(OtherInfoActivity.class, profile.getClass());
        TextView id = profile.findViewById(R.id.tv_id);
        // Goes on only once the profile's ID text reads "ID " plus userId, that is, once this
        // peer's profile has loaded.
        AppDriver.waitFor(() -> ("ID " + userId).contentEquals(id.getText()), 5000);
        return profile;
    }

    /**
     * Returns the adapter position of the UserBean whose d equals userId, which is its data index
     * plus the header count: with one header, data index 2 is position 3. Returns -1 when the user
     * is absent or no adapter is set yet.
     */
    private static int indexOf(RecyclerView list, long userId) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getData().size(); i++) {
            Object item = adapter.getData().get(i);
            if (item instanceof UserBean && ((UserBean) item).d == userId) {
                return i + adapter.getHeaderLayoutCount();
            }
        }
        return -1;
    }

    /**
     * Depth-first search through a manager's fragments and all their child managers; returns the
     * first fragment of the given type, or null.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void callFromProfileAndChatEndsAtMembership() {
        CallPeer peer = CallPeer.signUp();
        Activity main = app.signUp();
        Activity profile = openProfile(main, peer.peer.login.user.d);

        profile.findViewById(R.id.iv_video_chat).performClick();
        Activity shown = app.next(profile);
        assertEquals(BuyMemberInfoActivity.class, shown.getClass());
        // The membership screen is finished so that the profile is on top again for the chat path.
        shown.finish();

        profile.findViewById(R.id.ll_msg_content).performClick();
        Activity chat = app.follow(profile);
        assertEquals(NewsDetailActivity.class, chat.getClass());
        chat.findViewById(R.id.iv_call_a).performClick();
        assertEquals(BuyMemberInfoActivity.class, app.next(chat).getClass());
    }

    @Test
    public void noCallWhileACallScreenIsOpen() throws Exception {
        CallPeer peer = CallPeer.signUp();
        CallPeer caller = CallPeer.signUp();
        Activity main = app.signUp();
        Activity profile = openProfile(main, peer.peer.login.user.d);
        // The incoming video invitation opens CallVActivity over the profile, and that open screen
        // is what must block the call attempt below.
        caller.invite(UserManager.getInstance().getImAccid(), ChannelType.VIDEO, "r" + System.nanoTime());
        Activity ringing = app.next(profile);
        assertEquals(CallVActivity.class, ringing.getClass());

        profile.findViewById(R.id.iv_video_chat).performClick();
        // The condition never holds, so this only lets up to 500 ms pass for the click to take
        // effect before the toast is read.
        AppDriver.waitFor(() -> false, 500);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.news_voice_show_can_not_recorder_voice),
                ShadowToast.getTextOfLatestToast());
        // The click must leave no further activity queued to start.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
