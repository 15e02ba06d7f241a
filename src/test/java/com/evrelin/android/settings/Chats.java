package com.evrelin.android.settings;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.ui.news.adapter.NewsAdapter;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import model.ContactUser;
import user.UserManager;

/** A chat with another account, opened as a user opens it: from its row in the messages tab. */
final class Chats {
    private Chats() {
    }

    /** The peer writes to the app's user; the user opens the chat from the messages tab. */
    static NewsDetailActivity open(Activity main, Peer peer) throws Exception {
        if (!AppDriver.waitFor(() -> NIMClient.getStatus() == StatusCode.LOGINED, 5000)) {
            throw new AssertionError("the IM login did not finish");
        }
        main.findViewById(R.id.fl_menu2).performClick();
        peer.sendText(UserManager.getInstance().getImAccid(), "hello from " + peer.login.user.ne);
        View[] row = {null};
        if (!AppDriver.waitFor(() -> (row[0] = row(main, peer.login.user.ne)) != null, 5000)) {
            throw new AssertionError("no conversation row for " + peer.login.user.ne);
        }
        row[0].performClick();
        Activity shown = AppDriver.follow(main);
        if (!(shown instanceof NewsDetailActivity)) {
            throw new AssertionError("the row opened " + shown);
        }
        return (NewsDetailActivity) shown;
    }

    /** Whether the messages tab lists a conversation with the peer. */
    static boolean listed(Activity main, Peer peer) {
        RecyclerView list = main.findViewById(R.id.rv_news);
        for (ContactUser row : ((NewsAdapter) list.getAdapter()).getData()) {
            if (row.user != null && peer.login.user.sD.equals(row.user.sD)) {
                return true;
            }
        }
        return false;
    }

    /** The conversation row of the messages tab whose title is the nickname, or null. */
    static View row(Activity main, String nickname) {
        RecyclerView list = main.findViewById(R.id.rv_news);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && nickname.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
