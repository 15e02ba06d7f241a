/*
 * Covers the two ways to report another user: a one-tap reason sheet opened from a chat's more
 * menu, and the full report form reached from the message settings screen. Each test signs up a
 * user and a peer and opens their chat with Chats.open. It then checks the toasts, which dialogs
 * are shown, and the notices list. The RECEIVED notice must appear only once a report has actually
 * been sent.
 */
package com.evrelin.android.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.ui.MainActivity;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.evrelin.android.ui.news_setting.NewsSettingActivity;
import com.evrelin.android.ui.other_info.dialog.OtherInfoMorePop;
import com.evrelin.android.ui.tipoff.TipOffActivity;
import com.evrelin.android.ui.tipoff.TipOffDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** M2: report a user from a chat's menu (one tap on a reason) and with the full report form. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    /**
     * Notice text expected after a report is sent: it is checked to be absent before sending and
     * to be the first notice afterwards.
     */
    private static final String RECEIVED = "Report received";

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /** Chat → more → report → a reason: the report is sent at once, the sheet and the chat close. */
    @Test
    public void reportFromChatMenu() throws Exception {
        MainActivity main = Steps.signUp();
        NewsDetailActivity chat = Chats.open(main, Peer.signUp("2", 24));
        chat.findViewById(R.id.iv_more).performClick();
        AppDriver.idle();
        // The more menu is a dialog fragment, so its report row is looked up in its Dialog and not
        // in the activity.
        Steps.shown(chat, OtherInfoMorePop.class).getDialog().findViewById(R.id.tv_report).performClick();
        AppDriver.idle();
        // Tapping report closes the menu before the reason sheet opens.
        assertNull(Steps.shown(chat, OtherInfoMorePop.class));
        TipOffDialog sheet = Steps.shown(chat, TipOffDialog.class);
        assertNotNull(sheet);
        RecyclerView reasons = sheet.getDialog().findViewById(R.id.rv_data);
        // Waits for at least three laid-out rows so that getChildAt(2) below exists. The adapter
        // count is compared with the report_reasons array, because getChildCount counts only
        // laid-out rows.
        AppDriver.waitFor(() -> reasons.getChildCount() > 2, 2000);
        assertEquals(chat.getResources().getStringArray(R.array.report_reasons).length, reasons.getAdapter().getItemCount());
        assertFalse(Steps.notices().contains(RECEIVED));

        // Tapping the third reason sends the report straight away, with no form in between.
        reasons.getChildAt(2).performClick();
        assertTrue(Steps.toast(Steps.string(R.string.Report_success)));
        assertNull(Steps.shown(chat, TipOffDialog.class));
        // A successful report from the sheet also finishes the chat.
        assertTrue(AppDriver.waitFor(chat::isFinishing, 3000));
        assertEquals(RECEIVED, Steps.notices().get(0));
    }

    /**
     * The message settings screen's report row opens the report form: a picture is asked for
     * first, then a text; the tapped reason is the one marked; a complete form is sent and
     * replaced by the thank-you page, whose button closes it.
     */
    @Test
    public void reportFormNeedsPictureThenText() throws Exception {
        MainActivity main = Steps.signUp();
        Peer peer = Peer.signUp("2", 29);
        NewsDetailActivity chat = Chats.open(main, peer);
        // launch starts the settings screen from the chat, and follow returns the activity it
        // started.
        NewsSettingActivity.launch(chat, peer.login.user);
        NewsSettingActivity settings = (NewsSettingActivity) AppDriver.follow(chat);
        assertEquals(peer.login.user.ne, ((TextView) settings.findViewById(R.id.tv_nickname)).getText().toString());
        TipOffActivity form = Steps.open(settings, R.id.tv_report, TipOffActivity.class);

        // An empty submit is refused with the image hint, which shows that the picture is checked
        // before the text.
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals(Steps.string(R.string.tip_off_image_hint), ShadowToast.getTextOfLatestToast());

        RecyclerView reasons = form.findViewById(R.id.rv_data);
        // Waits for four laid-out rows. The first reason starts out marked; tapping the fourth
        // moves the mark, so the first is no longer selected.
        AppDriver.waitFor(() -> reasons.getChildCount() > 3, 2000);
        assertTrue(reasons.getChildAt(0).isSelected());
        reasons.getChildAt(3).performClick();
        AppDriver.waitFor(() -> reasons.getChildAt(3).isSelected(), 2000);
        assertTrue(reasons.getChildAt(3).isSelected());
        assertFalse(reasons.getChildAt(0).isSelected());

        // Steps.passPickerClickGuard is called before the image tap; nextStarted consumes the
        // intent the tap starts, and pickImage delivers a picture to the form.
        Steps.passPickerClickGuard();
        form.findViewById(R.id.iv_image).performClick();
        Steps.nextStarted();
        Steps.pickImage();
        form.findViewById(R.id.tv_submit).performClick();
        assertEquals(Steps.string(R.string.tip_off_content_hint), ShadowToast.getTextOfLatestToast());
        // With a picture but no text, the form is still refused and no report is sent.
        assertFalse(Steps.notices().contains(RECEIVED));

        ((EditText) form.findViewById(R.id.et_content)).setText("Asks for money");
        form.findViewById(R.id.tv_submit).performClick();
        // The thank-you page replaces the form in the same activity: its OK button becomes shown
        // and the scrolling form content is set to GONE.
        View thanks = form.findViewById(R.id.tv_ok);
        assertTrue(AppDriver.waitFor(thanks::isShown, 5000));
        assertEquals(View.GONE, form.findViewById(R.id.nsv_content).getVisibility());
        assertEquals(RECEIVED, Steps.notices().get(0));
        thanks.performClick();
        assertTrue(form.isFinishing());
    }
}
