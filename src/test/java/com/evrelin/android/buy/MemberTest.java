package com.evrelin.android.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.ui.buy.BuyMemberDialog;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.evrelin.android.ui.buy.BuyMemberShipActivity;
import com.evrelin.android.ui.buy.BuyWebActivity;
import com.evrelin.android.ui.buy.activity.BuyMemberDialogActivity;
import com.evrelin.android.ui.buy.buy_type.BuyTypeActivity;
import com.evrelin.android.ui.buy.dialog.ExitMembershipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import newsevent.MessageSavedEvent;
import user.UserManager;

/** Become a member (B1): the member screen, the member dialog at its callers' positions, the web store. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /**
     * My tab → membership: the plans of the catalogue, no days left for a non-member; Back asks
     * with the server's exit text (cancel stays, exit leaves); a plan opens its payment methods.
     */
    @Test
    public void joinFromProfileTab() {
        Activity main = BuySteps.signUp();
        BuyMemberInfoActivity info = (BuyMemberInfoActivity) BuySteps.openFromProfile(main, R.id.v_vip_bg);
        View root = info.getWindow().getDecorView();
        RecyclerView plans = BuySteps.list(root, R.id.rv_good, 3);
        assertEquals(Arrays.asList("1 month", "3 months", "12 months"), BuySteps.texts(root, R.id.tv_good_name));
        AppDriver.waitFor(() -> info.findViewById(R.id.tv_date).getVisibility() == View.GONE, 3000);
        assertEquals(View.GONE, info.findViewById(R.id.tv_date).getVisibility());

        BuySteps.awaitExitText(info);
        info.onBackPressed();
        ExitMembershipDialog exit = BuySteps.awaitDialog(info, ExitMembershipDialog.class);
        assertEquals("Members see who likes them and can call. Leave without joining?",
                ((TextView) exit.getDialog().findViewById(R.id.hint_text)).getText().toString());
        exit.getDialog().findViewById(R.id.cancel_button).performClick();
        AppDriver.idle();
        assertFalse(info.isFinishing());

        BuySteps.tapRow(plans, 2);
        Activity types = AppDriver.follow(info);
        assertTrue(types instanceof BuyTypeActivity);
        assertTrue(types.getIntent().getStringExtra("vip_diamond").contains("vip_12_months"));

        info.onBackPressed();
        BuySteps.awaitDialog(info, ExitMembershipDialog.class).getDialog().findViewById(R.id.exit_button).performClick();
        AppDriver.idle();
        assertTrue(info.isFinishing());
    }

    /**
     * My tab → visitors → unlock: the member dialog opens on the benefit the visitors list is
     * locked behind (see who likes you), lists the plans, and buys the plan picked.
     */
    @Test
    public void dialogOpensOnTheBenefitOfItsCaller() {
        Activity main = BuySteps.signUp();
        FragmentActivity visitors = (FragmentActivity) BuySteps.openFromProfile(main, R.id.tv_visitor);
        AppDriver.waitFor(() -> visitors.findViewById(R.id.tv_unlock).hasOnClickListeners(), 3000);
        visitors.findViewById(R.id.tv_unlock).performClick();
        BuyMemberDialog dialog = BuySteps.awaitDialog(visitors, BuyMemberDialog.class);
        View root = dialog.getDialog().getWindow().getDecorView();
        RecyclerView plans = BuySteps.list(root, R.id.rv_good, 3);
        assertEquals(View.GONE, root.findViewById(R.id.ml_status).getVisibility());
        assertTrue(root.findViewById(R.id.nsv_content).isShown());
        assertEquals("See who likes you", shownBenefit(root));

        BuySteps.tapRow(plans, 0);
        root.findViewById(R.id.tv_open).performClick();
        Activity types = AppDriver.follow(visitors);
        assertTrue(types instanceof BuyTypeActivity);
        assertTrue(types.getIntent().getStringExtra("vip_diamond").contains("vip_1_month"));
    }

    /**
     * Chat: once the free messages are used up, sending opens the member dialog's own screen on
     * the unlimited-messages benefit; closing the dialog closes that screen.
     */
    @Test
    public void outOfFreeMessagesOpensTheDialogScreen() throws Exception {
        Activity main = BuySteps.signUp();
        Peer peer = Peer.signUp("2", 24);
        peer.sendText(UserManager.getInstance().getImAccid(), "Hi");
        Activity chat = com.evrelin.android.news.NewsScreens.openChat(main, peer);

        Activity[] shown = {chat};
        Saved saved = new Saved();
        EventBus.getDefault().register(saved);
        for (int i = 0; i < 8 && !(shown[0] instanceof BuyMemberDialogActivity); i++) {
            int before = saved.count;
            ((EditText) chat.findViewById(R.id.et_input)).setText("message " + i);
            chat.findViewById(R.id.iv_launch).performClick();
            AppDriver.waitFor(() -> saved.count > before, 3000);
            shown[0] = AppDriver.follow(chat);
        }
        EventBus.getDefault().unregister(saved);
        assertTrue("shown: " + shown[0], shown[0] instanceof BuyMemberDialogActivity);
        BuyMemberDialogActivity screen = (BuyMemberDialogActivity) shown[0];
        BuyMemberDialog dialog = BuySteps.awaitDialog(screen, BuyMemberDialog.class);
        View root = dialog.getDialog().getWindow().getDecorView();
        BuySteps.list(root, R.id.rv_good, 3);
        assertEquals("Unlimited messages", shownBenefit(root));

        dialog.getDialog().cancel();
        AppDriver.idle();
        assertTrue(screen.isFinishing());
    }

    /**
     * A user the server sends to its web store (by the profile's country, set here as a profile
     * save sends it; no screen of the app sets one): the member dialog hands the store link to
     * the in-app web page (with the user's token) and closes; the member screen, which asks for
     * the app's own list, still lists the plans.
     */
    @Test
    public void webStoreUserGoesToTheStorePage() {
        Activity main = BuySteps.signUp();
        UserBean country = new UserBean();
        country.cy = "IN";
        Peer.call(BuySteps.api().updateUser(country));

        FragmentActivity visitors = (FragmentActivity) BuySteps.openFromProfile(main, R.id.tv_visitor);
        AppDriver.waitFor(() -> visitors.findViewById(R.id.tv_unlock).hasOnClickListeners(), 3000);
        visitors.findViewById(R.id.tv_unlock).performClick();
        Activity[] shown = {visitors};
        AppDriver.waitFor(() -> (shown[0] = AppDriver.follow(visitors)) instanceof BuyWebActivity, 5000);
        assertTrue("shown: " + shown[0], shown[0] instanceof BuyWebActivity);
        String url = shadowOf((WebView) shown[0].findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(backend.Server.baseUrl() + "/store/2?"));
        assertTrue(url, url.contains("ut=" + UserManager.getInstance().getToken()));
        assertTrue(BuySteps.dialog(visitors, BuyMemberDialog.class) == null);

        Activity info = BuySteps.openFromProfile(main, R.id.v_vip_bg);
        BuySteps.list(info.getWindow().getDecorView(), R.id.rv_good, 3);
    }

    /**
     * The membership screen (its callers, the messages tab's banner and the notices list, are not
     * shown by the app): server banners, privileges and plans; Back asks before leaving.
     */
    @Test
    public void membershipScreen() {
        Activity main = BuySteps.signUp();
        BuyMemberShipActivity.start(main);
        BuyMemberShipActivity screen = (BuyMemberShipActivity) AppDriver.follow(main);
        View root = screen.getWindow().getDecorView();
        BuySteps.list(root, R.id.rv_good, 3);
        assertEquals(7, ((RecyclerView) screen.findViewById(R.id.rv_privilege)).getAdapter().getItemCount());
        AppDriver.waitFor(() -> screen.findViewById(R.id.banner).isShown(), 3000);
        assertTrue(screen.findViewById(R.id.banner).isShown());

        BuySteps.awaitExitText(screen);
        screen.onBackPressed();
        BuySteps.awaitDialog(screen, ExitMembershipDialog.class).getDialog().findViewById(R.id.exit_button).performClick();
        AppDriver.idle();
        assertTrue(screen.isFinishing());
    }

    /** Counts the messages the chat has sent or kept as failed. */
    public static class Saved {
        int count;

        @Subscribe
        public void onSaved(MessageSavedEvent event) {
            count++;
        }
    }

    /** The title of the benefit page the member dialog's banner shows. */
    private static String shownBenefit(View dialogRoot) {
        ViewPager2 banner = dialogRoot.findViewById(R.id.banner_vip);
        RecyclerView pages = (RecyclerView) banner.getChildAt(0);
        RecyclerView.ViewHolder page = pages.findViewHolderForAdapterPosition(banner.getCurrentItem());
        assertNotNull(page);
        return ((TextView) page.itemView.findViewById(R.id.tv_vip_title)).getText().toString();
    }
}
