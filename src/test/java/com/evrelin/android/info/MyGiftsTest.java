package com.evrelin.android.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.braletro.slide.baselib.weight.MultipleLayout;
import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.GiftLaunchRequest;
import com.evrelin.android.ui.present.PresentsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import user.UserManager;

/**
 * I5: the gifts the user received and sent. Gifts cost diamonds and nothing grants any, so no gift
 * can pass between accounts: both sides of the screen stay empty.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGiftsTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void noGiftPassesWithoutDiamonds() {
        Activity main = Screens.signUp();
        String me = UserManager.getInstance().getUser().sD;
        Peer peer = Peer.signUp("2", 24);
        // The other account has no diamonds: its gift is refused (code 9).
        assertEquals(9, peer.api.launchGift(new GiftLaunchRequest(me, 1)).blockingFirst().getCode());
        View page = Screens.profileTab(main).requireView();

        // Both sides of the gifts screen are empty.
        page.findViewById(R.id.tv_gift).performClick();
        FragmentActivity screen = (FragmentActivity) AppDriver.follow(main);
        assertEquals(PresentsActivity.class, screen.getClass());
        Fragment received = screen.getSupportFragmentManager().findFragmentByTag("f0");
        assertTrue(AppDriver.waitFor(() -> Screens.state(received.requireView()) == MultipleLayout.STATUS_EMPTY, 3000));
        screen.findViewById(R.id.rb_radio_send).performClick();
        AppDriver.idle();
        Fragment sent = screen.getSupportFragmentManager().findFragmentByTag("f1");
        assertTrue(AppDriver.waitFor(() -> sent != null && Screens.state(sent.requireView()) == MultipleLayout.STATUS_EMPTY, 3000));
        ViewPager2 pages = screen.findViewById(R.id.viewPager);
        assertEquals(1, pages.getCurrentItem());
        screen.findViewById(R.id.rb_radio_rec).performClick();
        assertEquals(0, pages.getCurrentItem());
    }
}
