/*
 * Checks the profile tab, the main screen's fourth page, in two tests. The first reads the user's
 * name, the hidden VIP badge, a zero diamond balance and the hidden visitor badge. A second
 * account then views the profile, and the test leaves the tab and comes back so the badge shows
 * one visitor. The second taps each row from a table and compares the screen the app asked to
 * start, then taps the two purchase cards until the payment type screen starts.
 */
package com.evrelin.android.info;

import static com.evrelin.android.info.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.OtherInfoRequest;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.ui.buy.BuyDiamondActivity;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.evrelin.android.ui.buy.buy_type.BuyTypeActivity;
import com.evrelin.android.ui.fans.FansActivity;
import com.evrelin.android.ui.images.MePhotosActivity;
import com.evrelin.android.ui.info.SwitchUserActivity;
import com.evrelin.android.ui.modify_info.ModifyInfoActivity;
import com.evrelin.android.ui.present.PresentsActivity;
import com.evrelin.android.ui.recharge_list.RechargeListActivity;
import com.evrelin.android.ui.videos.MeVideosActivity;
import com.evrelin.android.ui.visitors.PeopleVisitedActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import user.UserManager;

/** I1: the profile tab, the fourth page of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** The tab shows the user, balance and badges, and reloads them whenever it comes back. */
    @Test
    public void showsTheUserAndReloadsOnReturn() {
        Activity main = Screens.signUp();
        // Captured before the peer exists, so `me.sD` is the signed-up user's id used below.
        UserBean me = UserManager.getInstance().getUser();
        View page = Screens.profileTab(main).requireView();

        assertEquals(me.ne, text(page, R.id.tv_person_name).toString());
        // The VIP badge is waited for rather than read once; a new account ends with it hidden.
        assertTrue(AppDriver.waitFor(() -> page.findViewById(R.id.iv_vip).getVisibility() == View.GONE, 3000));
        // A new account's balance is expected to render as "0" in the formatted diamond string.
        assertEquals(main.getString(R.string.info_my_diamond, "0"), text(page, R.id.tv_diamond1).toString());
        assertEquals(View.GONE, page.findViewById(R.id.tv_visitors_num).getVisibility());

        // Someone looks at the user's profile: back on the tab, the visitor badge counts them.
        Peer peer = Peer.signUp("2", 26);
        // Fetching the user's info from another account is what the test expects to count as a
        // visit.
        Peer.call(peer.api.getOtherInfo(new OtherInfoRequest(me.sD)));
        // The page only reloads when it resumes, so the tab is left and reopened.
        Screens.backToProfileTab(main);
        assertTrue(AppDriver.waitFor(() -> page.findViewById(R.id.tv_visitors_num).getVisibility() == View.VISIBLE, 3000));
        // Exactly one account has looked at the profile, so the badge reads "1".
        assertEquals("1", text(page, R.id.tv_visitors_num).toString());
    }

    /** Each row of the tab opens its screen. */
    @Test
    public void rowsOpenTheirScreens() {
        Activity main = Screens.signUp();
        View page = Screens.profileTab(main).requireView();
        // Drains any earlier start request, so the first row's check sees only its own.
        Screens.started();
        // Pairs each view id with the screen it should open; two ids lead to ModifyInfoActivity
        // and two to FansActivity.
        Object[][] rows = {
                {R.id.iv_set, SwitchUserActivity.class},
                {R.id.tv_visitor, PeopleVisitedActivity.class},
                {R.id.tv_edit_info, ModifyInfoActivity.class},
                {R.id.iv_person_icon, ModifyInfoActivity.class},
                {R.id.v_vip_bg, BuyMemberInfoActivity.class},
                {R.id.iv_diamond_bg, BuyDiamondActivity.class},
                {R.id.tv_pay, RechargeListActivity.class},
                {R.id.tv_gift, PresentsActivity.class},
                {R.id.tv_my_photos, MePhotosActivity.class},
                {R.id.tv_my_videos, MeVideosActivity.class},
                {R.id.tv_fans, FansActivity.class},
                {R.id.tv_following, FansActivity.class},
        };
        for (Object[] row : rows) {
            page.findViewById((Integer) row[0]).performClick();
            // `started()` consumes the request, so each row is judged on its own tap. The failure
            // message is the id's resource name, which names the failing row.
            assertEquals(main.getResources().getResourceEntryName((Integer) row[0]), row[1], Screens.started());
        }
        // The cards' own taps pay for a plan of their catalog straight away.
        for (int card : new int[]{R.id.cl_vip, R.id.cl_diamond}) {
            // The tap is repeated on every poll: a tap that starts nothing gives null and is
            // simply tried again until BuyTypeActivity starts or 3000 ms pass.
            assertTrue(AppDriver.waitFor(() -> {
                page.findViewById(card).performClick();
                return Screens.started() == BuyTypeActivity.class;
            }, 3000));
        }
    }
}
