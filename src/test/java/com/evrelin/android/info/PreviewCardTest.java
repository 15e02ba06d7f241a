/*
 * Signs up, opens the profile editor and waits for it to load. It changes the name through the
 * input dialog and confirms the height dialog with its current choice, without saving. It then
 * opens the preview and checks that the card shows the unsaved name, the user's age, one photo
 * page and a height of 175. Finally a second account reads the user's info from the server to show
 * the name was never stored.
 */
package com.evrelin.android.info;

import static com.evrelin.android.info.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.OtherInfoRequest;
import com.evrelin.android.dialog.BMIDialog;
import com.evrelin.android.dialog.InputDialog;
import com.evrelin.android.ui.modify_info.preview.ModifyPreViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import user.UserManager;

/** I3: the edit screen previews the user's card as others see it, with the edits not yet saved. */
@RunWith(RobolectricTestRunner.class)
public class PreviewCardTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void previewShowsTheUnsavedEdits() {
        Activity main = Screens.signUp();
        Screens.profileTab(main).requireView().findViewById(R.id.tv_edit_info).performClick();
        Activity editor = AppDriver.follow(main);
        String name = UserManager.getInstance().getUser().ne;
        // The editor is ready once the name field holds the current name and the picture counter
        // contains "/ 9".
        assertTrue(AppDriver.waitFor(() -> name.contentEquals(text(editor, R.id.et_name))
                && text(editor, R.id.tv_pic_num).toString().contains("/ 9"), 5000));

        editor.findViewById(R.id.ll_name).performClick();
        View input = Screens.shown(editor, InputDialog.class).requireView();
        ((EditText) input.findViewById(R.id.et_content)).setText("Nova");
        // Confirms the new name in the input dialog; nothing is sent to the server yet.
        input.findViewById(R.id.iv_select).performClick();
        editor.findViewById(R.id.ll_height).performClick();
        // Confirms the height picker as it opens, untouched; the details page later expects 175.
        Screens.shown(editor, BMIDialog.class).requireView().findViewById(R.id.iv_select).performClick();
        // Lets the dismissed dialogs and their edits settle before the preview is opened.
        AppDriver.idle();

        editor.findViewById(R.id.fl_right).performClick();
        Activity preview = AppDriver.follow(editor);
        assertEquals(ModifyPreViewActivity.class, preview.getClass());
        RecyclerView pages = preview.findViewById(R.id.rv_data);
        View card = pages.getChildAt(0);
        assertEquals("Nova", text(card, R.id.tv_pet_name).toString());
        // The age is the user bean's `e` value shown as plain text.
        assertEquals(String.valueOf(UserManager.getInstance().getUser().e), text(card, R.id.tv_age).toString());
        // With no album, the card pages through the one picture of the user.
        assertEquals(1, ((ViewPager2) card.findViewById(R.id.vp_photo)).getAdapter().getItemCount());

        // The details card is the list's second item; idling after the scroll lets it be laid out,
        // else `findViewByPosition(1)` may return null.
        pages.scrollToPosition(1);
        AppDriver.idle();
        View details = pages.getLayoutManager().findViewByPosition(1);
        assertEquals(preview.getString(R.string.Height_x, "175"), text(details, R.id.tv_height).toString());

        // Previewing saves nothing.
        Peer peer = Peer.signUp("2", 31);
        // Read through another account, the server still has the old name, so the preview stored
        // nothing.
        assertNotEquals("Nova", Peer.call(peer.api.getOtherInfo(new OtherInfoRequest(UserManager.getInstance().getUser().sD))).sD.ne);
    }
}
