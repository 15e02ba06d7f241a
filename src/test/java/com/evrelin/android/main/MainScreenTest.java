/*
 * Exercises the main activity after a fresh sign-up: the one-time dialog and bottom-bar paging,
 * the unread badge and in-app tip, the country drawer, back-press handling with session expiry,
 * and the periodic state report. Peers created through the API are the other users that these
 * screens list. heartbeatEveryMinute replaces RxJava's computation scheduler with a TestScheduler,
 * and resetSchedulers undoes that after every test, so later tests run on real time.
 */
package com.evrelin.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.OtherInfoRequest;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.ui.all_matching.AllMatchingActivity;
import com.evrelin.android.ui.entrance.EntranceActivity;
import com.evrelin.android.ui.home.HomeFragment;
import com.evrelin.android.ui.home.HotFragment;
import com.evrelin.android.ui.home.dialog.MainExitDialog;
import com.evrelin.android.ui.home.dialog.OnceDialog;
import com.evrelin.android.ui.info.InfoFragment;
import com.evrelin.android.ui.login.LoginActivity;
import com.evrelin.android.ui.news.NewsFragment;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.evrelin.android.ui.plaza.PlazaFragment;
import com.evrelin.android.ui.splash.StartUpPageActivity;
import com.evrelin.android.ui.swipe.FindFragment;
import com.google.android.material.badge.BadgeDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import user.UserManager;

/** The main screen (P3) and its heartbeat (M4), from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void freshStart() {
        Screens.loggedOut();
    }

    @After
    public void resetSchedulers() {
        // Without this reset, the TestScheduler installed by heartbeatEveryMinute would keep
        // driving computation work in later tests.
        RxJavaPlugins.reset();
    }

    /**
     * The one-time dialog lists online users; the bar switches the four pages; a screen that
     * posts CounterHolder (all matches, closed from its empty page) brings back the find page.
     */
    @Test
    public void barAndCounterHolderSwitchPages() {
        Peer.signUp("2", 24);
        FragmentActivity main = (FragmentActivity) AppDriver.signUp();

        // OnceDialog is shown right after sign-up and must list at least one user; the peer signed
        // up above provides one.
        OnceDialog once = Screens.shown(main, OnceDialog.class);
        RecyclerView onceUsers = once.requireView().findViewById(R.id.list);
        assertTrue(onceUsers.getAdapter().getItemCount() > 0);
        once.requireView().findViewById(R.id.iv_close).performClick();
        AppDriver.idle();
        // Closing the dialog removes its fragment once pending work has run.
        assertNull(Screens.fragment(main, OnceDialog.class));

        ViewPager2 pager = main.findViewById(R.id.vp_pager);
        int[] menus = {R.id.fl_menu0, R.id.fl_menu1, R.id.fl_menu2, R.id.fl_menu3};
        List<Class<? extends Fragment>> pages = Arrays.asList(FindFragment.class, PlazaFragment.class,
                NewsFragment.class, InfoFragment.class);
        // Pages are visited from 3 down to 0. For example, when page is 1, fl_menu1 is the only
        // selected item, the pager is at item 1 and PlazaFragment is shown.
        for (int page = 3; page >= 0; page--) {
            main.findViewById(menus[page]).performClick();
            AppDriver.idle();
            assertEquals(page, pager.getCurrentItem());
            // Exactly one bar item is selected, the one matching the current page.
            for (int other = 0; other < menus.length; other++) {
                assertEquals(other == page, main.findViewById(menus[other]).isSelected());
            }
            assertNotNull(Screens.shown(main, pages.get(page)));
        }

        // fl_menu2 selects the NewsFragment page, whose tv_all_matching link opens
        // AllMatchingActivity.
        main.findViewById(R.id.fl_menu2).performClick();
        main.findViewById(R.id.tv_all_matching).performClick();
        Activity matching = AppDriver.follow(main);
        assertEquals(AllMatchingActivity.class, matching.getClass());
        // Clicking the status layout finishes the matching screen, and the pager is back at item 0
        // afterwards.
        Screens.clickState(matching.findViewById(R.id.ml_status));
        AppDriver.idle();
        assertTrue(matching.isFinishing());
        assertEquals(0, pager.getCurrentItem());
    }

    /**
     * With nothing unread the messages item has no badge; a peer's message raises it and shows a
     * tip over the main screen; tapping the tip goes through the launcher with the message to its
     * chat.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void messageRaisesBadgeAndItsTipOpensTheChat() throws Exception {
        Peer peer = Peer.signUp("2", 26);
        Screens.uploadAvatar(peer);
        FragmentActivity main = (FragmentActivity) AppDriver.signUp();
        FrameLayout newsItem = main.findViewById(R.id.fl_menu2);
        // A frame is drawn so the bar is laid out before its foreground is read; a null foreground
        // means no badge.
        Screens.frame();
        assertNull(newsItem.getForeground());

        ViewGroup content = Screens.content(main);
        int before = content.getChildCount();
        // The text goes to the app user's IM account id, so it arrives as a new message from the
        // peer.
        peer.sendText(UserManager.getInstance().getImAccid(), "hello from far away");
        assertTrue(AppDriver.waitFor(() -> newsItem.getForeground() instanceof BadgeDrawable
                && ((BadgeDrawable) newsItem.getForeground()).getNumber() == 1, 5000));
        // the badge lies inside its tab, so the number is not cut at the tab's edge
        BadgeDrawable badge = (BadgeDrawable) newsItem.getForeground();
        // A one-element array lets the anonymous Canvas store the x it is given, since a lambda or
        // inner class cannot assign a plain local.
        float[] numberX = {-1};
        // The override replaces drawText, so no text is painted; it keeps only the x of the last
        // drawText call made while the item draws.
        newsItem.draw(new Canvas(Bitmap.createBitmap(newsItem.getWidth(), newsItem.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                numberX[0] = x;
            }
        });
        // Centred at x, the number spans half the badge width on each side. For a 40-pixel item
        // and a 16-pixel badge, x must lie between 8 and 32.
        assertTrue(numberX[0] - badge.getIntrinsicWidth() / 2f >= 0);
        assertTrue(numberX[0] + badge.getIntrinsicWidth() / 2f <= newsItem.getWidth());
        // The tip is added as a new last child of the content view, so a rising child count
        // signals that it appeared.
        assertTrue(AppDriver.waitFor(() -> content.getChildCount() > before, 5000));
        View tip = content.getChildAt(content.getChildCount() - 1);
        assertEquals(peer.login.user.ne, ((TextView) tip.findViewById(R.id.tv_nickname)).getText().toString());

        tip.performClick();
        // Tapping the tip first starts StartUpPageActivity, and the chat opens after it.
        Intent launch = Screens.nextStarted();
        assertEquals(StartUpPageActivity.class.getName(), launch.getComponent().getClassName());
        Activity chat = AppDriver.follow(main);
        assertEquals(NewsDetailActivity.class, chat.getClass());
        UserBean with = chat.getIntent().getParcelableExtra("user");
        assertEquals(peer.login.user.sD, with.sD);
    }

    /**
     * The hot page's filter opens the drawer of countries; the row confirmed there filters the
     * popular users.
     */
    @Test
    public void countryDrawerFiltersPopularUsers() throws Exception {
        Peer british = Peer.signUp("2", 29);
        UserBean change = new UserBean();
        change.cy = "GB";
        // The British peer's cy is set to "GB" before the app user signs up, and the other peer is
        // left unchanged.
        Peer.call(british.api.updateUser(change));
        Peer other = Peer.signUp("2", 30);
        FragmentActivity main = (FragmentActivity) AppDriver.signUp();
        HomeFragment home = Screens.openHome(main);
        RecyclerView users = Screens.list(home, R.id.rv_data);
        assertNotNull(Screens.rowOf(users, other.login.user.sD));

        HotFragment hot = Screens.fragment(main, HotFragment.class);
        hot.requireView().findViewById(R.id.iv_filter).performClick();
        Screens.settle(main);
        // The drawer is taken as the first child of the content view.
        DrawerLayout drawer = (DrawerLayout) Screens.content(main).getChildAt(0);
        assertTrue(drawer.isDrawerVisible(Gravity.START));
        RecyclerView countries = main.findViewById(R.id.rv_country);
        int row = -1;
        // Each row is scrolled into view and a frame drawn before its view holder is read, since
        // only bound positions have one; the loop stops at the first "United Kingdom" row.
        for (int i = 0; i < countries.getAdapter().getItemCount(); i++) {
            countries.scrollToPosition(i);
            Screens.frame();
            View item = countries.findViewHolderForAdapterPosition(i).itemView;
            if ("United Kingdom".contentEquals(((TextView) item.findViewById(R.id.tv_country_text)).getText())) {
                item.performClick();
                row = i;
                break;
            }
        }
        // row stays -1 when nothing matched, so this fails in that case; a match at position 0
        // would fail too.
        assertTrue(row > 0);
        main.findViewById(R.id.tv_sure).performClick();
        Screens.settle(main);
        assertFalse(drawer.isDrawerVisible(Gravity.START));
        // The list may refresh after the drawer closes, so the other peer's absence is polled.
        assertTrue(AppDriver.waitFor(() -> Screens.indexOf(Screens.users(users), other.login.user.sD) < 0, 5000));
        assertNotNull(Screens.rowOf(users, british.login.user.sD));
        // Every row left in the list must carry cy "GB".
        for (UserBean shown : Screens.users(users)) {
            assertEquals("GB", shown.cy);
        }
    }

    /**
     * Back asks for the exit data: the dialog offers the chat with an online user. Once the server
     * no longer knows the session (code 1), the next answer ends it: entrance and login open.
     */
    @Test
    public void backShowsExitDialogAndAnEndedSessionLogsOut() {
        Peer.signUp("2", 23);
        FragmentActivity main = (FragmentActivity) AppDriver.signUp();
        // The first back press shows MainExitDialog instead of finishing the activity.
        main.onBackPressed();
        MainExitDialog exit = Screens.shown(main, MainExitDialog.class);
        assertTrue(((TextView) exit.requireView().findViewById(R.id.message)).getText().length() > 0);
        exit.requireView().findViewById(R.id.detail).performClick();
        Activity chat = AppDriver.follow(main);
        assertEquals(NewsDetailActivity.class, chat.getClass());
        assertNotNull(chat.getIntent().getParcelableExtra("user"));
        assertFalse(main.isFinishing());

        // The server ends the session: the token the app holds is one it does not know.
        UserManager.getInstance().saveAccessToken(UUID.randomUUID().toString());
        main.onBackPressed();
        assertTrue(AppDriver.waitFor(main::isFinishing, 5000));
        assertFalse(UserManager.getInstance().isLoggedIn());
        // takeStarted lists the class names of the started activities in order: entrance first,
        // then login.
        assertEquals(Arrays.asList(EntranceActivity.class.getName(), LoginActivity.class.getName()), Screens.takeStarted());
    }

    /** The main screen reports the user's state every minute (updateState), seen as a later last-active time. */
    @Test
    public void heartbeatEveryMinute() throws Exception {
        TestScheduler clock = new TestScheduler();
        // The handler is set before sign-up, so the main screen's minute timer runs on this
        // TestScheduler and fires only when advanceTimeBy moves it.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Peer peer = Peer.signUp("2", 27);
        AppDriver.signUp();
        String me = UserManager.getInstance().getUserId();
        // The peer reads ot for the app user through getOtherInfo; the value right after sign-up
        // is the baseline.
        long signedUp = Peer.call(peer.api.getOtherInfo(new OtherInfoRequest(me))).sD.ot;
        long[] seen = {signedUp};
        for (int minute = 1; minute <= 2; minute++) {
            // A short real sleep lets time pass, so the next report can give an ot strictly
            // greater than the last one.
            Thread.sleep(5);
            long last = seen[0];
            clock.advanceTimeBy(1, TimeUnit.MINUTES);
            // Each one-minute advance must raise ot: after minute 1 above the sign-up value, after
            // minute 2 above the minute-1 value. seen is an array so the lambda can store each
            // reading.
            assertTrue(AppDriver.waitFor(() -> (seen[0] = Peer.call(peer.api.getOtherInfo(new OtherInfoRequest(me))).sD.ot) > last, 5000));
        }
    }
}
