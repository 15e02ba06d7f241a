/*
 * Drives the visitors screen as a signed-up non-member, first before anyone has viewed the profile
 * and then after two peers each fetch this user's info through the API. It checks that tapping a
 * listed visitor or the unlock button only brings up BuyMemberDialog and starts no activity.
 * openVisitors is called twice on the same profile page view, so that view must stay usable while
 * the first visitors activity is finished in between.
 */
package com.evrelin.android.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braletro.slide.baselib.weight.MultipleLayout;
import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.OtherInfoRequest;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.ui.buy.BuyMemberDialog;
import com.evrelin.android.ui.visitors.PeopleVisitedActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import user.UserManager;

/** I7: who looked at the user's profile; only members may open a visitor, others meet the offer. */
@RunWith(RobolectricTestRunner.class)
public class VisitorsTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /**
     * Clicks the visitor entry on the profile page and returns the activity that main started,
     * failing unless it is PeopleVisitedActivity.
     */
    private static Activity openVisitors(Activity main, View page) {
        page.findViewById(R.id.tv_visitor).performClick();
        Activity visitors = AppDriver.follow(main);
        assertEquals(PeopleVisitedActivity.class, visitors.getClass());
        return visitors;
    }

    @Test
    public void visitorsAreListedBehindTheMembershipOffer() {
        Activity main = Screens.signUp();
        UserBean me = UserManager.getInstance().getUser();
        View page = Screens.profileTab(main).requireView();

        // Nobody has looked yet.
        Activity visitors = openVisitors(main, page);
        // The list loads asynchronously, so the status view is polled for up to 3000 ms rather
        // than read once.
        assertTrue(AppDriver.waitFor(() -> Screens.state(visitors.findViewById(R.id.status_view)) == MultipleLayout.STATUS_EMPTY, 3000));
        visitors.finish();

        Peer first = Peer.signUp("2", 22);
        Peer second = Peer.signUp("2", 35);
        // Each getOtherInfo call for me.sD from a different peer should add one visitor, so two
        // calls should give exactly two rows below.
        Peer.call(first.api.getOtherInfo(new OtherInfoRequest(me.sD)));
        Peer.call(second.api.getOtherInfo(new OtherInfoRequest(me.sD)));

        Activity list = openVisitors(main, page);
        RecyclerView rows = list.findViewById(R.id.rv_visitor);
        assertTrue(AppDriver.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2, 3000));
        assertEquals(View.VISIBLE, list.findViewById(R.id.tv_unlock).getVisibility());

        // A non-member's tap on a visitor, or on the unlock button, opens the membership offer.
        AppDriver.idle();
        // The idle call above lets pending layout run, so the list has a child at index 0 to
        // click.
        rows.getChildAt(0).performClick();
        BuyMemberDialog offer = Screens.shown(list, BuyMemberDialog.class);
        assertNotNull(offer);
        offer.dismiss();
        AppDriver.idle();
        list.findViewById(R.id.tv_unlock).performClick();
        assertNotNull(Screens.shown(list, BuyMemberDialog.class));
        // Neither tap started an activity: the offer stays a dialog over the list.
        assertEquals(null, Screens.started());
    }
}
