package com.evrelin.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.ui.MainActivity;
import com.evrelin.android.ui.buy.BuyDiamondActivity;
import com.evrelin.android.ui.gift_dialog.GiftDialog;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.evrelin.android.ui.other_info.OtherInfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** M3: send a gift from a chat's profile, up to its gate: without diamonds the diamonds screen opens. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /**
     * Chat → the peer's profile (the chat's avatar) → send a gift: the chat's gifts and the balance (0) show, none chosen; sending without a
     * choice only prompts. A chosen gift is sent once (the button turns off), the server refuses
     * it for want of diamonds (9): the dialog closes on the diamonds screen.
     */
    @Test
    public void giftWithoutDiamondsEndsOnTheDiamondsScreen() throws Exception {
        MainActivity main = Steps.signUp();
        Peer peer = Peer.signUp("2", 27);
        NewsDetailActivity chat = Chats.open(main, peer);
        OtherInfoActivity profile = Steps.open(chat, R.id.iv_avatar, OtherInfoActivity.class);
        TextView name = profile.findViewById(R.id.tv_name);
        assertTrue(AppDriver.waitFor(() -> peer.login.user.ne.contentEquals(name.getText()), 5000));
        profile.findViewById(R.id.tv_send).performClick();
        AppDriver.idle();
        GiftDialog dialog = Steps.shown(profile, GiftDialog.class);
        assertNotNull(dialog);
        View panel = dialog.getDialog().findViewById(R.id.tv_give).getRootView();
        onScreen(dialog);
        assertTrue(AppDriver.waitFor(() -> cell(panel, "Heart") != null, 5000));
        assertNotNull(cell(panel, "Rose"));
        assertNotNull(cell(panel, "Ring"));
        assertNull(cell(panel, "Coffee"));
        TextView balance = panel.findViewById(R.id.ll_footer).findViewById(R.id.tv_diamond);
        assertTrue(AppDriver.waitFor(() -> "0".contentEquals(balance.getText()), 3000));

        View give = panel.findViewById(R.id.tv_give);
        give.performClick();
        assertEquals(Steps.string(R.string.gift_dialog_empty_prompt), ShadowToast.getTextOfLatestToast());
        assertTrue(give.isEnabled());
        assertNull(Steps.nextStarted());

        cell(panel, "Heart").performClick();
        AppDriver.idle();
        give.performClick();
        assertFalse(give.isEnabled());
        assertTrue(Steps.toast(Steps.string(R.string.gift_diamonds_empty)));
        Intent next = Steps.nextStarted();
        assertNotNull(next);
        assertEquals(BuyDiamondActivity.class.getName(), next.getComponent().getClassName());
        assertNull(Steps.shown(profile, GiftDialog.class));
    }

    /**
     * The dialog puts its window a screen's height down (lp.y), which a phone's window manager
     * clamps to the bottom of the display; this host's does not, and lays the panel out with no
     * width. The window is put back on the screen as a phone shows it.
     */
    private static void onScreen(GiftDialog dialog) {
        Window window = dialog.getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;
        window.setAttributes(lp);
        AppDriver.idle();
    }

    /** The grid cell showing the gift of this name, or null. */
    private static View cell(View root, String name) {
        if (root instanceof TextView && root.getId() == R.id.tv_title && name.contentEquals(((TextView) root).getText())) {
            View cell = root;
            while (!(cell.getParent() instanceof RecyclerView)) {
                cell = (View) cell.getParent();
            }
            return cell;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = cell(((ViewGroup) root).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
