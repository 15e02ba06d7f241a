/*
 * Covers the Discover tab through the UI. Each test first signs up one or more peers through the
 * API, then signs up the app user, so the home lists can already hold those peers. It then clicks
 * rows, the banner, hello icons and tabs, and checks which activity, dialog or toast follows. The
 * backend starts once for the class, and every test begins logged out. profileOf is the shared
 * check that a tap opened OtherInfoActivity and that its tv_name equals the peer's ne.
 */
package com.evrelin.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.evrelin.android.ui.home.HomeFragment;
import com.evrelin.android.ui.home.HotFragment;
import com.evrelin.android.ui.home.RoundFragment;
import com.evrelin.android.ui.home.dialog.HomeMemberShipHintDialog;
import com.evrelin.android.ui.home.dialog.MuchHelloLimitDialog;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.evrelin.android.ui.other_info.OtherInfoActivity;
import com.evrelin.android.ui.other_info.dialog.BlockDialog;
import com.evrelin.android.ui.other_info.dialog.OtherInfoMorePop;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Discover (H1–H4): popular users, hello, bulk hello and people nearby, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void freshStart() {
        // Every test starts logged out, so the sign-up inside it runs from the app's start and no
        // user carries over from an earlier test.
        Screens.loggedOut();
    }

    /** The profile screen a tap opened, checked to show the user. */
    private static Activity profileOf(Activity from, Peer peer) {
        Activity profile = AppDriver.follow(from);
        assertEquals(OtherInfoActivity.class, profile.getClass());
        TextView name = profile.findViewById(R.id.tv_name);
        // The name is polled for up to 5000 ms because it may not be set yet when the activity
        // first appears; contentEquals compares the CharSequence directly.
        assertTrue(AppDriver.waitFor(() -> peer.login.user.ne.contentEquals(name.getText()), 5000));
        return profile;
    }

    /** Popular users (H1): a row and a banner entry open the profile; the list pages on. */
    @Test
    public void popularUsersAndBannerOpenProfiles() {
        // The peer is signed up before the app user, so it already exists when the popular list
        // first loads.
        Peer peer = Peer.signUp("2", 25);
        FragmentActivity main = (FragmentActivity) AppDriver.signUp();
        HomeFragment home = Screens.openHome(main);
        RecyclerView users = Screens.list(home, R.id.rv_data);
        View row = Screens.rowOf(users, peer.login.user.sD);
        assertNotNull(row);
        // The row's tv_age text must equal the peer's e written as a decimal string.
        assertEquals(String.valueOf(peer.login.user.e), ((TextView) row.findViewById(R.id.tv_age)).getText().toString());
        row.performClick();
        profileOf(main, peer).finish();

        // The banner lists online users not greeted yet: the new peer is one of them.
        RecyclerView banner = home.requireView().findViewById(R.id.rv_banner_total);
        // Both conditions are polled together: the banner may not be shown yet, and the peer may
        // only appear in it after its data arrives.
        assertTrue(AppDriver.waitFor(() -> banner.isShown() && Screens.indexOf(Screens.users(banner), peer.login.user.sD) >= 0, 5000));
        View entry = Screens.rowOf(banner, peer.login.user.sD);
        entry.performClick();
        profileOf(main, peer);
    }

    /**
     * Hello (H2): a greeted row swaps its hello icon for the chat icon, which opens the chat; the
     * profile's yes greets too, and a second yes answers 27 (already greeted) without a failure;
     * once the free hellos of the day are used (code 14) the membership hint leads to the buy
     * screen.
     */
    @Test
    public void helloThenChatAndItsLimits() {
        List<Peer> peers = new ArrayList<>();
        // Six peers with ages 20 to 25. The first is greeted by icon, the second from the profile
        // and the next three by icon, which makes five successful hellos; the sixth hits the day's
        // limit.
        for (int i = 0; i < 6; i++) {
            peers.add(Peer.signUp("2", 20 + i));
        }
        FragmentActivity main = (FragmentActivity) AppDriver.signUp();
        HomeFragment home = Screens.openHome(main);
        RecyclerView users = Screens.list(home, R.id.rv_data);

        Peer first = peers.get(0);
        View row = Screens.rowOf(users, first.login.user.sD);
        row.findViewById(R.id.iv_hi).performClick();
        // The hello completes asynchronously, so the latest toast is polled; String.valueOf turns
        // a missing toast into "null" instead of failing on a null text.
        assertTrue(AppDriver.waitFor(() -> "Nice to meet you".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        Screens.frame();
        // After a frame the row is looked up again, because the view clicked before may have been
        // rebound or recycled.
        View greeted = Screens.rowOf(users, first.login.user.sD);
        assertEquals(View.GONE, greeted.findViewById(R.id.iv_hi).getVisibility());
        assertEquals(View.VISIBLE, greeted.findViewById(R.id.iv_chat).getVisibility());
        greeted.findViewById(R.id.iv_chat).performClick();
        Activity chat = AppDriver.follow(main);
        assertEquals(NewsDetailActivity.class, chat.getClass());
        // The chat is for the greeted peer: the UserBean in the "user" extra carries that peer's
        // sD.
        assertEquals(first.login.user.sD, chat.getIntent().<UserBean>getParcelableExtra("user").sD);
        chat.finish();

        // The profile's yes says hello too; the list hears of it. Again, it answers 27: nothing shows.
        Peer second = peers.get(1);
        Screens.rowOf(users, second.login.user.sD).performClick();
        FragmentActivity profile = (FragmentActivity) profileOf(main, second);
        // Toasts are reset before each yes, so the count reflects only that click.
        ShadowToast.reset();
        View yes = Screens.shownView(profile, R.id.yes_button);
        yes.performClick();
        assertTrue(AppDriver.waitFor(() -> ShadowToast.shownToastCount() > 0, 5000));
        assertEquals("Nice to meet you", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        yes.performClick();
        // This wait's result is not asserted. It only gives the second yes 1500 ms to show a
        // toast, and the next line requires that none appeared.
        AppDriver.waitFor(() -> ShadowToast.shownToastCount() > 0, 1500);
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(profile.isFinishing());
        profile.finish();
        // Back on the list, the second peer's row shows the chat icon even though that hello came
        // from the profile.
        assertEquals(View.VISIBLE, Screens.rowOf(users, second.login.user.sD).findViewById(R.id.iv_chat).getVisibility());

        // Peers at index 2 to 4 bring the day's hellos to five, and each is answered with the
        // greeting toast.
        for (int i = 2; i < 5; i++) {
            Peer peer = peers.get(i);
            ShadowToast.reset();
            Screens.rowOf(users, peer.login.user.sD).findViewById(R.id.iv_hi).performClick();
            assertTrue(AppDriver.waitFor(() -> ShadowToast.shownToastCount() > 0, 5000));
            assertEquals("Nice to meet you", ShadowToast.getTextOfLatestToast());
        }
        // The sixth hello is refused: the hint dialog appears and the row keeps its hello icon.
        Screens.rowOf(users, peers.get(5).login.user.sD).findViewById(R.id.iv_hi).performClick();
        HomeMemberShipHintDialog hint = Screens.shown(main, HomeMemberShipHintDialog.class);
        assertEquals(main.getString(R.string.hello_vip_hint),
                ((TextView) hint.requireView().findViewById(R.id.tv_content)).getText().toString());
        View stillHi = Screens.rowOf(users, peers.get(5).login.user.sD);
        assertEquals(View.VISIBLE, stillHi.findViewById(R.id.iv_hi).getVisibility());
        hint.requireView().findViewById(R.id.tv_unlock).performClick();
        // nextStarted gives the intent that the unlock button started, and only its class name is
        // checked.
        assertEquals(BuyMemberInfoActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    /** Bulk hello (H3) is for members: anyone else gets the limit dialog, whose button opens the buy screen. */
    @Test
    public void bulkHelloStopsNonMembersAtTheBuyScreen() {
        // A peer is signed up so there is an online user for the banner header, which is waited on
        // until shown.
        Peer.signUp("2", 31);
        FragmentActivity main = (FragmentActivity) AppDriver.signUp();
        HomeFragment home = Screens.openHome(main);
        // The bulk hello target is the parent of the banner list, not the list itself.
        View header = (View) home.requireView().findViewById(R.id.rv_banner_total).getParent();
        assertTrue(AppDriver.waitFor(header::isShown, 5000));
        header.performClick();
        MuchHelloLimitDialog limit = Screens.shown(main, MuchHelloLimitDialog.class);
        limit.requireView().findViewById(R.id.tv_confirm).performClick();
        assertEquals(BuyMemberInfoActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        AppDriver.idle();
        // After idling, the limit dialog is no longer found, so its button also dismissed it.
        assertNull(Screens.fragment(main, MuchHelloLimitDialog.class));
    }

    /** People nearby (H4): the hot page's second tab lists users; a row opens the profile, the video icon calls (members only). */
    @Test
    public void nearbyUsersOpenProfileAndCall() {
        Peer peer = Peer.signUp("2", 33);
        FragmentActivity main = (FragmentActivity) AppDriver.signUp();
        Screens.openHome(main);
        HotFragment hot = Screens.fragment(main, HotFragment.class);
        TabLayout tabs = hot.requireView().findViewById(R.id.tablayout);
        // Clicking the second tab's view switches HotFragment to the RoundFragment page.
        tabs.getTabAt(1).view.performClick();
        RoundFragment round = Screens.shown(main, RoundFragment.class);
        // On this tab the hot page's filter icon is not shown.
        assertFalse(hot.requireView().findViewById(R.id.iv_filter).isShown());
        RecyclerView nearby = Screens.list(round, R.id.rv_data);
        View row = Screens.rowOf(nearby, peer.login.user.sD);
        assertNotNull(row);
        row.findViewById(R.id.iv_video).performClick();
        assertTrue(AppDriver.waitFor(() -> Screens.nextStarted() != null, 5000));
        // For a non-member the video icon starts the buy screen, so the first entry of takeStarted
        // must be BuyMemberInfoActivity.
        assertEquals(BuyMemberInfoActivity.class.getName(), Screens.takeStarted().get(0));
        Screens.rowOf(nearby, peer.login.user.sD).performClick();
        profileOf(main, peer);
    }

    /** Blocked from the profile a Nearby row opened: the user leaves Nearby. */
    @Test
    public void blockedUserLeavesNearby() {
        Peer peer = Peer.signUp("2", 34);
        FragmentActivity main = (FragmentActivity) AppDriver.signUp();
        Screens.openHome(main);
        TabLayout tabs = Screens.fragment(main, HotFragment.class).requireView().findViewById(R.id.tablayout);
        tabs.getTabAt(1).view.performClick();
        RecyclerView nearby = Screens.list(Screens.shown(main, RoundFragment.class), R.id.rv_data);
        Screens.rowOf(nearby, peer.login.user.sD).performClick();
        FragmentActivity profile = (FragmentActivity) profileOf(main, peer);
        profile.findViewById(R.id.tv_right).performClick();
        Screens.shown(profile, OtherInfoMorePop.class).requireView().findViewById(R.id.tv_block).performClick();
        Screens.shown(profile, BlockDialog.class).requireView().findViewById(R.id.tv_confirm).performClick();
        // Blocking finishes the profile once the request returns, so finishing is polled for up to
        // 5000 ms.
        assertTrue(AppDriver.waitFor(profile::isFinishing, 5000));
        // indexOf gives -1 when the peer's sD is no longer among the users bound to the Nearby
        // list.
        assertEquals(-1, Screens.indexOf(Screens.users(nearby), peer.login.user.sD));
    }
}
