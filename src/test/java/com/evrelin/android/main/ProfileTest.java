/*
 * Opens another user's profile from the popular list and checks what it shows and where its
 * controls lead for a non-member. Each test signs up a peer, sometimes edits it or uploads photos
 * through the API, signs up the app user, then calls openProfile. Server effects are checked
 * through the peer's own API calls, as isFanOf does for following. Screen effects are checked
 * through started activities, toasts and whether the profile is finishing.
 */
package com.evrelin.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.FansRequest;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.evrelin.android.ui.gift_dialog.GiftDialog;
import com.evrelin.android.ui.home.HomeFragment;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.evrelin.android.ui.other_info.OtherInfoActivity;
import com.evrelin.android.ui.other_info.dialog.BlockDialog;
import com.evrelin.android.ui.other_info.dialog.OtherInfoMorePop;
import com.evrelin.android.ui.tipoff.TipOffDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import user.UserManager;

/** Someone's profile (H5), opened from the popular users, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void freshStart() {
        Screens.loggedOut();
    }

    /** Opens the peer's profile from the popular users and waits for it to load. */
    private static FragmentActivity openProfile(FragmentActivity main, Peer peer) {
        // openHome returns the home page, and the peer's row is found by its sD in that page's
        // rv_data list.
        RecyclerView users = Screens.list(Screens.openHome(main), R.id.rv_data);
        Screens.rowOf(users, peer.login.user.sD).performClick();
        // follow returns the activity that main started, which must be the profile.
        FragmentActivity profile = (FragmentActivity) AppDriver.follow(main);
        assertEquals(OtherInfoActivity.class, profile.getClass());
        TextView name = profile.findViewById(R.id.tv_name);
        assertTrue(AppDriver.waitFor(() -> peer.login.user.ne.contentEquals(name.getText()), 5000));
        return profile;
    }

    /**
     * Fetches the peer's fans through FansRequest and reports whether the app user's id is in the
     * returned list.
     */
    private static boolean isFanOf(Peer peer) {
        List<UserBean> fans = Peer.call(peer.api.getFans(new FansRequest(1, 50, "fans")));
        return Screens.indexOf(fans, UserManager.getInstance().getUserId()) >= 0;
    }

    /**
     * The profile shows what the user filled in; follow and unfollow reach the server; the message
     * box opens the chat; the photo page's no closes the profile.
     */
    @Test
    public void profileFollowChatAndNo() {
        Peer peer = Peer.signUp("2", 26);
        // The peer's profile fields are set through the API before the app user signs up, so the
        // first load of the profile shows them.
        UserBean about = new UserBean();
        about.gn = "Walks by the sea";
        about.b = "Nurse";
        about.ht = 165;
        about.wt = 55;
        Peer.call(peer.api.updateUser(about));
        FragmentActivity main = (FragmentActivity) AppDriver.signUp();
        FragmentActivity profile = openProfile(main, peer);
        assertEquals("Walks by the sea", ((TextView) profile.findViewById(R.id.tv_sign)).getText().toString());
        // Job, height and age only need to contain their values, so any text the screen puts
        // around them is allowed.
        assertTrue(((TextView) profile.findViewById(R.id.tv_job)).getText().toString().contains("Nurse"));
        assertTrue(((TextView) profile.findViewById(R.id.tv_height)).getText().toString().contains("165"));
        assertTrue(((TextView) profile.findViewById(R.id.tv_age)).getText().toString().contains("26"));

        TextView follow = profile.findViewById(R.id.tv_follow);
        // The label before the first click is kept, so the two states can be told apart without
        // knowing their words.
        String notFollowing = follow.getText().toString();
        follow.performClick();
        assertTrue(AppDriver.waitFor(() -> !notFollowing.contentEquals(follow.getText()), 5000));
        // Each click must reach the server: after the first the app user is among the peer's fans,
        // and after the second it is not.
        assertTrue(isFanOf(peer));
        follow.performClick();
        assertTrue(AppDriver.waitFor(() -> notFollowing.contentEquals(follow.getText()), 5000));
        assertFalse(isFanOf(peer));

        profile.findViewById(R.id.ll_msg_content).performClick();
        Activity chat = AppDriver.follow(profile);
        assertEquals(NewsDetailActivity.class, chat.getClass());
        assertEquals(peer.login.user.sD, chat.getIntent().<UserBean>getParcelableExtra("user").sD);

        // shownView finds the visible no_button, and its click alone finishes the profile.
        Screens.shownView(profile, R.id.no_button).performClick();
        AppDriver.idle();
        assertTrue(profile.isFinishing());
    }

    /**
     * What a non-member can't have ends at its gate: the first photo opens, the next is locked and
     * leads to the membership screen; calls lead to the membership screen. The gift button opens
     * the gift dialog for this user.
     */
    @Test
    public void photosGiftsAndCallsStopAtTheirGates() throws Exception {
        Peer peer = Peer.signUp("2", 27);
        // Two photos are uploaded; for a non-member the first is open and the second locked.
        Screens.uploadPhoto(peer);
        Screens.uploadPhoto(peer);
        FragmentActivity main = (FragmentActivity) AppDriver.signUp();
        FragmentActivity profile = openProfile(main, peer);

        RecyclerView media = profile.findViewById(R.id.rv_total);
        assertTrue(AppDriver.waitFor(() -> media.getAdapter() != null && media.getAdapter().getItemCount() == 2, 5000));
        View first = Screens.itemAt(media, 0);
        assertEquals(View.GONE, first.findViewById(R.id.lock_mask).getVisibility());
        View second = Screens.itemAt(media, 1);
        assertEquals(View.VISIBLE, second.findViewById(R.id.lock_mask).getVisibility());
        second.performClick();
        // Only the locked photo leads to the buy screen; the open one starts exactly one activity,
        // which is not the buy screen.
        assertEquals(BuyMemberInfoActivity.class.getName(), Screens.takeStarted().get(0));
        Screens.itemAt(media, 0).performClick();
        List<String> opened = Screens.takeStarted();
        assertEquals(1, opened.size());
        assertFalse(BuyMemberInfoActivity.class.getName().equals(opened.get(0)));

        profile.findViewById(R.id.tv_send).performClick();
        GiftDialog gifts = Screens.shown(profile, GiftDialog.class);
        ViewPager2 pages = gifts.requireView().findViewById(R.id.vp_gift);
        // The gift pages load later, so the adapter is polled until it has items.
        assertTrue(AppDriver.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() > 0, 5000));
        // The dialog's arguments name this peer's sD under "userStringId".
        assertEquals(peer.login.user.sD, gifts.requireArguments().getString("userStringId"));

        // Audio and video calls are checked the same way: each must start the buy screen within
        // 5000 ms.
        for (int call : new int[]{R.id.iv_audio_chat, R.id.iv_video_chat}) {
            profile.findViewById(call).performClick();
            assertTrue(AppDriver.waitFor(() -> Screens.nextStarted() != null, 5000));
            assertEquals(BuyMemberInfoActivity.class.getName(), Screens.takeStarted().get(0));
        }
    }

    /** More → block: the profile closes and the popular users drop the user. */
    @Test
    public void blockClosesProfileAndDropsUser() {
        Peer peer = Peer.signUp("2", 28);
        FragmentActivity main = (FragmentActivity) AppDriver.signUp();
        FragmentActivity profile = openProfile(main, peer);
        profile.findViewById(R.id.tv_right).performClick();
        OtherInfoMorePop more = Screens.shown(profile, OtherInfoMorePop.class);
        more.requireView().findViewById(R.id.tv_block).performClick();
        BlockDialog block = Screens.shown(profile, BlockDialog.class);
        block.requireView().findViewById(R.id.tv_confirm).performClick();
        assertTrue(AppDriver.waitFor(profile::isFinishing, 5000));
        // The toast must equal the app's Block_success string.
        assertEquals(main.getString(R.string.Block_success), ShadowToast.getTextOfLatestToast());
        HomeFragment home = Screens.fragment(main, HomeFragment.class);
        RecyclerView users = Screens.list(home, R.id.rv_data);
        // Back on home, the blocked peer's sD no longer appears in the popular list.
        assertEquals(-1, Screens.indexOf(Screens.users(users), peer.login.user.sD));
    }

    /** Report, from the profile's report line: a reason sends it, and the profile closes. */
    @Test
    public void reportClosesProfile() {
        Peer peer = Peer.signUp("2", 29);
        FragmentActivity main = (FragmentActivity) AppDriver.signUp();
        FragmentActivity profile = openProfile(main, peer);
        profile.findViewById(R.id.ll_report_x).performClick();
        TipOffDialog report = Screens.shown(profile, TipOffDialog.class);
        RecyclerView reasons = report.requireView().findViewById(R.id.rv_data);
        // A frame is drawn so the reasons list is bound before one is picked.
        Screens.frame();
        assertTrue(reasons.getAdapter().getItemCount() > 0);
        // Picking the first reason sends the report; no confirm step is clicked before the profile
        // finishes.
        Screens.itemAt(reasons, 0).performClick();
        assertTrue(AppDriver.waitFor(profile::isFinishing, 5000));
        assertEquals(main.getString(R.string.Report_success), ShadowToast.getTextOfLatestToast());
    }
}
