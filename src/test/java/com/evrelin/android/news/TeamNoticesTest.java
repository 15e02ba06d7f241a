package com.evrelin.android.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.R;
import com.evrelin.android.ui.news.NewsFragment;
import com.evrelin.android.ui.team.TeamListActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** N11: the team's notices: the bell marks unread ones, the list shows them, reading them clears the mark. */
@RunWith(RobolectricTestRunner.class)
public class TeamNoticesTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Before
    public void signOut() {
        NewsScreens.signOut();
    }

    @Test
    public void welcomeNoticeReadFromTheBell() {
        Activity main = AppDriver.signUp();
        NewsFragment news = NewsScreens.openNews(main);
        ImageView bell = news.getView().findViewById(R.id.iv_notification);
        // A new account has the team's welcome notice, unread.
        assertTrue(AppDriver.waitFor(() -> bellIs(bell, R.drawable.icon_msg_notification_new), 5000));

        bell.performClick();
        Activity team = AppDriver.follow(main);
        assertEquals(TeamListActivity.class, team.getClass());
        RecyclerView notices = team.findViewById(R.id.rv_data);
        assertTrue(AppDriver.waitFor(() -> notices.getAdapter().getItemCount() == 1, 3000));
        assertTrue(NewsScreens.texts(NewsScreens.row(notices, 0)).contains("Welcome"));

        // Back on the tab: the main screen, and the tab with it, resume.
        team.finish();
        news.onResume();
        assertTrue(AppDriver.waitFor(() -> bellIs(bell, R.drawable.icon_msg_notification), 3000));
    }

    private static boolean bellIs(ImageView bell, int drawable) {
        return bell.getDrawable() != null && shadowOf(bell.getDrawable()).getCreatedFromResId() == drawable;
    }
}
