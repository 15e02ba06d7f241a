/*
 * Walks a newly signed-up user from the profile tab to the diamond screen and checks the pack
 * names, the bonus-membership labels and the zero balance. It then tries Back twice: cancel on the
 * first exit dialog keeps the screen, and exit on the second finishes it. Between the two, tapping
 * a pack opens BuyTypeActivity with that pack's id in the "vip_diamond" extra. BuySteps supplies
 * the waits for lists, dialogs and the exit text.
 */
package com.evrelin.android.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.R;
import com.evrelin.android.ui.buy.BuyDiamondActivity;
import com.evrelin.android.ui.buy.buy_type.BuyTypeActivity;
import com.evrelin.android.ui.buy.dialog.ExitDiamondDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Buy diamonds (B2). */
@RunWith(RobolectricTestRunner.class)
public class DiamondTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /**
     * My tab → diamonds: the balance and the packs of the catalogue (with the membership a pack
     * gives away); Back asks with the server's exit text (cancel stays, exit leaves); a pack opens
     * its payment methods.
     */
    @Test
    public void buyDiamondsFromProfileTab() {
        // A fresh account from a logged-out start, so the balance checked below is "0".
        Activity main = BuySteps.signUp();
        BuyDiamondActivity diamonds = (BuyDiamondActivity) BuySteps.openFromProfile(main, R.id.iv_diamond_bg);
        View root = diamonds.getWindow().getDecorView();
        // Waits for at least the three catalogue rows before any text is read.
        RecyclerView packs = BuySteps.list(root, R.id.rv_good, 3);
        assertEquals(Arrays.asList("60 Diamonds", "300 Diamonds", "1300 Diamonds"), BuySteps.texts(root, R.id.tv_name));
        // Every tv_give_vip view is listed, including the empty ones, so only the third pack
        // carries a membership bonus.
        assertEquals(Arrays.asList("", "", "Plus 1 month(s) of membership"), BuySteps.texts(root, R.id.tv_give_vip));
        assertEquals("0", ((TextView) diamonds.findViewById(R.id.tv_balance)).getText().toString());

        // Needed before the first Back; without it, Back would finish the screen and no
        // ExitDiamondDialog would appear.
        BuySteps.awaitExitText(diamonds);
        diamonds.onBackPressed();
        ExitDiamondDialog exit = BuySteps.awaitDialog(diamonds, ExitDiamondDialog.class);
        assertEquals("Diamonds let you send gifts and make calls. Leave without buying?",
                ((TextView) exit.getDialog().findViewById(R.id.hint_text)).getText().toString());
        // Cancel must leave the screen running.
        exit.getDialog().findViewById(R.id.cancel_button).performClick();
        AppDriver.idle();
        assertFalse(diamonds.isFinishing());

        // Row 1 is the 300-diamond pack, so its id "diamonds_300" must reach the payment screen's
        // extra.
        BuySteps.tapRow(packs, 1);
        Activity types = AppDriver.follow(diamonds);
        assertTrue(types instanceof BuyTypeActivity);
        assertTrue(types.getIntent().getStringExtra("vip_diamond").contains("diamonds_300"));

        // The exit text is already loaded, so this Back shows the dialog again; its exit button
        // finishes the screen.
        diamonds.onBackPressed();
        BuySteps.awaitDialog(diamonds, ExitDiamondDialog.class).getDialog().findViewById(R.id.exit_button).performClick();
        AppDriver.idle();
        assertTrue(diamonds.isFinishing());
    }
}
