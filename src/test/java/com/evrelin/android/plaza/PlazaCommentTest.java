/*
 * Checks the plaza post's comment screen, PlazaCommentActivity, which is reached either by
 * clicking a post row or by clicking its tv_comment button. In each test a peer account posts
 * through the backend before the app user signs up, so the post is already on the server when the
 * plaza tab loads. The first test seeds one comment through the API, then adds one through the
 * input box and sends an empty one. The second test likes the post and blocks its author from the
 * comment screen, then checks the plaza list behind it.
 */
package com.evrelin.android.plaza;

import static com.evrelin.android.plaza.Feeds.row;
import static com.evrelin.android.plaza.Feeds.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.bean.CommentRequest;
import com.evrelin.android.bean.FeedListMyRequest;
import com.evrelin.android.ui.comment.PlazaCommentActivity;
import com.evrelin.android.ui.other_info.dialog.BlockDialog;
import com.evrelin.android.ui.other_info.dialog.OtherInfoMorePop;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** F3: a post's comment screen, opened from its row in the plaza tab. */
@RunWith(RobolectricTestRunner.class)
public class PlazaCommentTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void readAndWriteComments() {
        Peer peer = Peer.signUp("2", 24);
        Feeds.post(peer, 1, "Coffee time");
        // The feed id is read back from the peer's own feed list, page 1 of size 10. With only one
        // post, index 0 is that post.
        long feedId = Peer.call(peer.api.getMyFeedList(new FeedListMyRequest(1, 10))).feedList.get(0).feedId;
        // The comment is posted as the peer before the app opens the screen, so the comment list
        // starts with exactly one row.
        Peer.call(peer.api.postComment(new CommentRequest(feedId, "Anyone?")));
        Activity main = Feeds.signUp();
        RecyclerView feeds = Feeds.plazaTab(main, "Coffee time");
        Feeds.waitForPost(feeds, "Coffee time").performClick();
        Activity screen = AppDriver.follow(main);
        assertTrue(screen instanceof PlazaCommentActivity);
        assertEquals("Coffee time", text(screen, R.id.tv_context));
        RecyclerView comments = screen.findViewById(R.id.rv_comment);
        Feeds.waitForCount(comments, 1);
        assertEquals("Anyone?", text(row(comments, 0), R.id.tv_context));
        // The test runs in Robolectric's NATIVE graphics mode, and this layout check runs under
        // it.
        assertTrue("a comment shows its time", AppDriver.shownWhole(row(comments, 0).findViewById(R.id.tv_time)));

        ((EditText) screen.findViewById(R.id.et_input)).setText("  Me!  ");
        screen.findViewById(R.id.tv_send).performClick();
        Feeds.waitForCount(comments, 2);
        // "  Me!  " comes back trimmed as "Me!" and lands at row 0, above the seeded comment. The
        // input is then cleared.
        assertEquals("Me!", text(row(comments, 0), R.id.tv_context));
        assertEquals("", text(screen, R.id.et_input));

        // an empty comment is sent as it is; the refusal leaves the list as it was
        screen.findViewById(R.id.tv_send).performClick();
        // The toast arrives only after the request returns, so the test polls up to 5000 ms for
        // the refusal text. The count of 2 afterwards shows that no row was added.
        AppDriver.waitFor(() -> ShadowToast.getLatestToast() != null
                && "评论失败".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("评论失败", ShadowToast.getTextOfLatestToast());
        assertEquals(2, comments.getAdapter().getItemCount());
    }

    @Test
    public void likeAndBlockFromTheCommentScreen() {
        Peer peer = Peer.signUp("2", 23);
        Feeds.post(peer, 1, "Street food");
        Activity main = Feeds.signUp();
        RecyclerView feeds = Feeds.plazaTab(main);
        // This time the screen is opened from the row's tv_comment button rather than from the row
        // itself.
        Feeds.waitForPost(feeds, "Street food").findViewById(R.id.tv_comment).performClick();
        Activity screen = AppDriver.follow(main);
        assertTrue(screen instanceof PlazaCommentActivity);

        View like = screen.findViewById(R.id.tv_like);
        like.performClick();
        // The selected state of the like view is polled for up to 5000 ms instead of being checked
        // at once.
        AppDriver.waitFor(like::isSelected, 5000);
        assertTrue(like.isSelected());
        // The plaza row under the comment screen now shows a count of 1, so the like made here
        // reaches the list too.
        assertEquals("1", text(Feeds.waitForPost(feeds, "Street food"), R.id.tv_like));

        // Blocking takes two steps: block in the OtherInfoMorePop menu, then confirm in
        // BlockDialog. Feeds.shown looks up each of them on the screen.
        screen.findViewById(R.id.iv_more).performClick();
        Feeds.shown(screen, OtherInfoMorePop.class).findViewById(R.id.tv_block).performClick();
        Feeds.shown(screen, BlockDialog.class).findViewById(R.id.tv_confirm).performClick();
        AppDriver.waitFor(screen::isFinishing, 5000);
        assertTrue(screen.isFinishing());
        // A position of -1 means the post has left the plaza list once its author is blocked.
        assertEquals(-1, Feeds.position(feeds, "Street food"));
    }
}
