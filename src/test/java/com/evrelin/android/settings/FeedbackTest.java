/*
 * Tests the feedback form opened from the settings screen. It sends one form with only a
 * description and another with an email and a picture picked through the image picker, then checks
 * what happens when the description is missing or blank. Successful sends are counted through
 * Steps.notices(). The second send must raise the count of the received notice to exactly two,
 * which also shows the first send was not counted twice.
 */
package com.evrelin.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.R;
import com.evrelin.android.ui.info.SwitchUserActivity;
import com.evrelin.android.ui.send_idea.SendIdeaActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** T5 feedback: a description is required; sent with or without a picture. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * The notice text counted after each successful send.
     */
    private static final String RECEIVED = "Feedback received";

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /**
     * Settings → feedback: a description alone is sent and the screen closes; then one with an
     * email and a picked picture. The server has both.
     */
    @Test
    public void sendFeedbackWithAndWithoutPicture() throws Exception {
        SwitchUserActivity settings = Steps.settings(Steps.signUp());
        SendIdeaActivity form = Steps.open(settings, R.id.ll_idea_up, SendIdeaActivity.class);
        ((EditText) form.findViewById(R.id.et_idea)).setText("Great app");
        // The counter shows the characters typed over a limit of 500: "Great app" is 9 characters.
        assertEquals("9/500", ((TextView) form.findViewById(R.id.tv_input_number)).getText().toString());
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppDriver.waitFor(form::isFinishing, 5000));
        assertEquals(1, Collections.frequency(Steps.notices(), RECEIVED));

        SendIdeaActivity second = Steps.open(settings, R.id.ll_idea_up, SendIdeaActivity.class);
        ImageView picture = second.findViewById(R.id.iv_image);
        Drawable placeholder = picture.getDrawable();
        // The picker's click guard is passed first. After the click, the started activity is taken
        // and an image is returned from it.
        Steps.passPickerClickGuard();
        picture.performClick();
        Steps.nextStarted();
        Steps.pickImage();
        // The image view's drawable is compared by identity with the placeholder to tell that the
        // picked picture has loaded.
        assertTrue(AppDriver.waitFor(() -> picture.getDrawable() != placeholder, 5000));
        ((EditText) second.findViewById(R.id.et_idea)).setText("The chat crashed, see the picture");
        ((EditText) second.findViewById(R.id.et_email)).setText("me@mail.example");
        second.findViewById(R.id.tv_submit).performClick();
        assertTrue(AppDriver.waitFor(second::isFinishing, 5000));
        assertEquals(2, Collections.frequency(Steps.notices(), RECEIVED));
    }

    /** No description: a prompt and nothing sent; one the server refuses (blank): a retry hint, the screen stays. */
    @Test
    public void descriptionIsRequired() {
        SendIdeaActivity form = Steps.open(Steps.settings(Steps.signUp()), R.id.ll_idea_up, SendIdeaActivity.class);
        form.findViewById(R.id.tv_submit).performClick();
        // The prompt for a missing description appears at once, with no wait, and nothing is sent.
        assertEquals(Steps.string(R.string.Problem_Description_info), ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_idea)).setText("   ");
        form.findViewById(R.id.tv_submit).performClick();
        assertTrue(Steps.toast(Steps.string(R.string.network_error_click_again)));
        assertFalse(form.isFinishing());
        assertFalse(Steps.notices().contains(RECEIVED));
    }
}
