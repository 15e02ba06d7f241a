/*
 * Drives the fans and following lists from the profile tab against a backend started once for the
 * class. A second account follows the user through the API, so the fans list opens with one row.
 * The test follows back with a tap, unfollows through the confirm dialog, then follows again,
 * checking each step on the row's button text and on the server through `followed`. The same
 * screen class then opens as the following list, where unfollowing removes the row and leaves the
 * status layout empty.
 */
package com.evrelin.android.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.braletro.slide.baselib.weight.MultipleLayout;
import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.FansRequest;
import com.evrelin.android.bean.FollowRequest;
import com.evrelin.android.ui.other_info.dialog.NormalDialog;
import com.evrelin.android.ui.fans.FansActivity;
import com.evrelin.android.ui.other_info.OtherInfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import user.UserManager;

/**
 * I8: the user's fans and the accounts the user follows. Following back is one tap; unfollowing
 * asks first, keeps a fan in the fans list and drops the account from the following list.
 */
@RunWith(RobolectricTestRunner.class)
public class FansTest {
    /**
     * Runs once before any test of the class, so every test shares one backend.
     */
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /**
     * Taps a profile row, takes the screen the app opened, and returns its list once it holds
     * exactly `rows` child views; both the fans and the following rows open FansActivity.
     */
    private static RecyclerView open(Activity main, View page, int row, int rows) {
        page.findViewById(row).performClick();
        Activity list = AppDriver.follow(main);
        assertEquals(FansActivity.class, list.getClass());
        RecyclerView data = list.findViewById(R.id.rv_data);
        // Counting child views rather than items means the rows are laid out, so callers can read
        // `getChildAt(0)` at once.
        assertTrue(AppDriver.waitFor(() -> data.getChildCount() == rows, 3000));
        return data;
    }

    /** Whether the peer's fans include the user, as the server has it. */
    private static boolean followed(Peer peer) {
        // Asks for the first page, of up to 20 entries, of the peer's fans.
        List<com.evrelin.android.bean.UserBean> fans = Peer.call(peer.api.getFans(new FansRequest(1, 20, "fans")));
        // True only when the peer has exactly one fan and it is the signed-in user; an empty list
        // or a second fan gives false.
        return fans.size() == 1 && UserManager.getInstance().getUser().sD.equals(fans.get(0).sD);
    }

    /**
     * Finds the dialog the unfollow tap opened, checks its question and confirms it.
     */
    private static void confirmUnfollow(Activity list) {
        NormalDialog ask = Screens.shown(list, NormalDialog.class);
        // The text is a CharSequence, so it is turned into a String before comparing with the
        // resource string.
        assertEquals(list.getString(R.string.are_you_sure_to_unfollow), Screens.text(ask.requireView(), R.id.tv_content).toString());
        ask.requireView().findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void followBackAndUnfollow() {
        Activity main = Screens.signUp();
        Peer fan = Peer.signUp("2", 28);
        // The peer now follows the user, which is why the fans list is expected to open with one
        // row.
        Peer.call(fan.api.followUser(new FollowRequest(UserManager.getInstance().getUser().sD)));
        View page = Screens.profileTab(main).requireView();

        RecyclerView fans = open(main, page, R.id.tv_fans, 1);
        Activity fansScreen = (Activity) fans.getContext();
        View row = fans.getChildAt(0);
        assertEquals(fan.login.user.ne, Screens.text(row, R.id.tv_nickname).toString());
        // The button reads Follow because the user does not yet follow the peer back.
        assertEquals(fansScreen.getString(R.string.Follow), Screens.text(row, R.id.tv_follow).toString());

        // Following back takes one tap.
        row.findViewById(R.id.tv_follow).performClick();
        // The row is fetched anew on every poll instead of reusing `row`, so the check reads
        // whatever view the list currently holds at position 0.
        assertTrue(AppDriver.waitFor(() -> fansScreen.getString(R.string.Followed).contentEquals(Screens.text(fans.getChildAt(0), R.id.tv_follow)), 3000));
        assertTrue(followed(fan));

        // Unfollowing asks first; the fan stays in the list.
        fans.getChildAt(0).findViewById(R.id.tv_follow).performClick();
        confirmUnfollow(fansScreen);
        assertTrue(AppDriver.waitFor(() -> fansScreen.getString(R.string.Follow).contentEquals(Screens.text(fans.getChildAt(0), R.id.tv_follow)), 3000));
        // After the confirmed unfollow the peer has no fans on the server, yet the row is still at
        // position 0.
        assertTrue(!followed(fan));

        // The avatar opens the fan's profile.
        fans.getChildAt(0).findViewById(R.id.tv_follow).performClick();
        // Following again gives the following list its one entry for the last part of the test.
        assertTrue(AppDriver.waitFor(() -> followed(fan), 3000));
        // Consumes any pending start request, so the next `started()` sees only the avatar's.
        Screens.started();
        fans.getChildAt(0).findViewById(R.id.iv_person_icon).performClick();
        assertEquals(OtherInfoActivity.class, Screens.started());
        fansScreen.finish();

        // In the following list, unfollowing drops the row; with none left it shows its empty page.
        RecyclerView following = open(main, page, R.id.tv_following, 1);
        Activity followingScreen = (Activity) following.getContext();
        assertEquals(followingScreen.getString(R.string.Followed), Screens.text(following.getChildAt(0), R.id.tv_follow).toString());
        following.getChildAt(0).findViewById(R.id.tv_follow).performClick();
        confirmUnfollow(followingScreen);
        // Checks the adapter's item count, since the row's view may remain as a child after its
        // item is removed.
        assertTrue(AppDriver.waitFor(() -> following.getAdapter().getItemCount() == 0, 3000));
        // `Screens.state` reads the layout's status field by reflection.
        assertEquals(MultipleLayout.STATUS_EMPTY, Screens.state(followingScreen.findViewById(R.id.ml_status)));
        assertTrue(!followed(fan));
        // The confirm dialog is dismissed once the unfollow goes through.
        assertNull(Screens.shown(followingScreen, NormalDialog.class));
    }
}
