/*
 * Runs one sign-up with a fake gallery holding a single picture. It dismisses and reopens the
 * UpHeadDialog prompt on the profile tab, then accepts it into ModifyIconActivity. A picture is
 * picked in the selector and confirmed. A second account reads the user's info from the server to
 * check the upload, then the tab is checked to stop prompting.
 */
package com.evrelin.android.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.OtherInfoRequest;
import com.evrelin.android.ui.info.InfoFragment;
import com.evrelin.android.ui.info.dialog.UpHeadDialog;
import com.evrelin.android.ui.modify_icon.ModifyIconActivity;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import user.UserManager;

/** I4: a user without a picture is asked for one on the profile tab and uploads it. */
@RunWith(RobolectricTestRunner.class)
public class ChangeAvatarTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void userWithoutPictureIsAskedAndUploadsOne() throws Exception {
        // Installed before sign-up, so the gallery and its read permissions exist before the
        // selector queries them.
        DeviceMedia.install();
        DeviceMedia.addPicture("face.png", 0xffc08060);
        Activity main = Screens.signUp();
        InfoFragment info = Screens.profileTab(main);

        // Closing the dialog only closes it; the next visit of the tab asks again.
        assertTrue(AppDriver.waitFor(() -> Screens.shown(info.getChildFragmentManager(), UpHeadDialog.class) != null, 3000));
        Screens.shown(info.getChildFragmentManager(), UpHeadDialog.class).requireView().findViewById(R.id.iv_close).performClick();
        assertNull(Screens.shown(info.getChildFragmentManager(), UpHeadDialog.class));
        assertNull(Screens.started());
        Screens.backToProfileTab(main);
        assertTrue(AppDriver.waitFor(() -> Screens.shown(info.getChildFragmentManager(), UpHeadDialog.class) != null, 3000));

        Screens.shown(info.getChildFragmentManager(), UpHeadDialog.class).requireView().findViewById(R.id.tv_ok).performClick();
        // follow returns the activity that the tv_ok tap started.
        Activity upload = AppDriver.follow(main);
        assertEquals(ModifyIconActivity.class, upload.getClass());

        // Confirming before a picture is chosen only prompts for one.
        upload.findViewById(R.id.tv_ok).performClick();
        assertEquals(upload.getString(R.string.register2_desc_tip_photo_choose_prompt), ShadowToast.getTextOfLatestToast());
        assertFalse(upload.isFinishing());

        Screens.later(1000);
        upload.findViewById(R.id.iv_person_icon).performClick();
        Activity selector = AppDriver.follow(upload);
        assertEquals(PictureSelectorSupporterActivity.class, selector.getClass());
        // Picks the gallery's single entry.
        Screens.pick(selector, 1);
        upload.findViewById(R.id.tv_ok).performClick();
        // The screen finishes only after confirmation with a chosen picture; up to 5 s is allowed
        // for the upload.
        assertTrue(AppDriver.waitFor(upload::isFinishing, 5000));

        // The picture is the user's on the server, and the tab no longer asks for one.
        Peer peer = Peer.signUp("2", 30);
        // Another account reads the user's info by sD, so the check sees server state rather than
        // the app's cached user.
        assertFalse(TextUtils.isEmpty(Peer.call(peer.api.getOtherInfo(new OtherInfoRequest(UserManager.getInstance().getUser().sD))).sD.sn));
        Screens.backToProfileTab(main);
        assertTrue(AppDriver.waitFor(() -> !TextUtils.isEmpty(UserManager.getInstance().getUser().sn), 3000));
        // waitFor returning false over 1 s means the prompt did not come back.
        assertFalse(AppDriver.waitFor(() -> Screens.shown(info.getChildFragmentManager(), UpHeadDialog.class) != null, 1000));
    }
}
