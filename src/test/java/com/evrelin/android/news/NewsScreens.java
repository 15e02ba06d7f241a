package com.evrelin.android.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppDriver;
import com.evrelin.android.Peer;
import com.evrelin.android.R;
import com.evrelin.android.ui.news.NewsFragment;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import org.json.JSONArray;
import org.robolectric.RuntimeEnvironment;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.UUID;

/** What the messages tests share: the news tab, rows of a list, dialogs, and what a peer has received. */
public final class NewsScreens {
    private NewsScreens() {
    }

    /** Signs the previous test's user out (the app's singletons outlive a test), so signUp starts afresh. */
    static void signOut() {
        session.SessionManager.getInstance().logout(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** Opens the main screen's messages tab and returns its fragment. */
    static NewsFragment openNews(Activity main) {
        main.findViewById(R.id.fl_menu2).performClick();
        AppDriver.idle();
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsFragment) {
                return (NewsFragment) f;
            }
        }
        throw new AssertionError("no messages tab");
    }

    /**
     * From the main screen: the messages tab, then the conversation with the peer (it must have
     * sent something). Returns the chat screen.
     */
    public static NewsDetailActivity openChat(Activity main, Peer peer) {
        NewsFragment news = openNews(main);
        RecyclerView list = news.getView().findViewById(R.id.rv_news);
        View[] row = {null};
        if (!AppDriver.waitFor(() -> (row[0] = conversation(list, peer)) != null, 5000)) {
            throw new AssertionError("no conversation with " + peer.login.user.ne);
        }
        row[0].performClick();
        return (NewsDetailActivity) AppDriver.follow(main);
    }

    private static View conversation(RecyclerView list, Peer peer) {
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (row != null && texts(row).contains(peer.login.user.ne)) {
                return row;
            }
        }
        return null;
    }

    /** The view of adapter position i, after a layout pass of the list. */
    static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        AppDriver.idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        if (holder == null) {
            list.scrollToPosition(i);
            list.layout(0, 0, 1080, 20000);
            holder = list.findViewHolderForAdapterPosition(i);
        }
        return holder == null ? null : holder.itemView;
    }

    /** The visible texts under a view, in order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The dialog fragment of that class shown by the activity or one of its fragments, or null. */
    static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends DialogFragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                Dialog d = ((DialogFragment) f).getDialog();
                if (d == null || d.isShowing()) {
                    return type.cast(f);
                }
            }
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** The chat history the IM SDK keeps with an account, oldest first. */
    static List<IMMessage> history(String accid) {
        List<IMMessage> out = new ArrayList<>();
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(MessageBuilder.createEmptyMessage(accid, SessionTypeEnum.P2P, 0), QueryDirectionEnum.QUERY_OLD, 100, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable e) {
                        out.addAll(messages);
                    }
                });
        AppDriver.idle();
        return out;
    }

    /** The peer sends a custom message: the attachment {"type": code, "data": {...}} of im/custom_attachment. */
    static void custom(Peer peer, String to, int code, JSONObject data) throws Exception {
        JSONObject attach = new JSONObject().put("type", code).put("data", data);
        JSONObject body = new JSONObject().put("uuid", UUID.randomUUID().toString()).put("type", "custom")
                .put("time", System.currentTimeMillis()).put("attach", attach.toString());
        peer.post(to, "msg", body.toString());
    }

    /** Drops the activities started so far without opening them (pop-ups a test goes past). */
    static void dropStarted() {
        AppDriver.idle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            AppDriver.idle();
        }
    }

    /** The message bodies the IM stand-in has delivered to the peer's mailbox so far. */
    /**
     * The file a message sent to the peer carries: the bytes its attachment's URL serves, and the
     * sender's own file of it.
     */
    static byte[][] attached(Peer peer, String type) throws Exception {
        JSONObject sent = null;
        for (JSONObject m : received(peer)) {
            sent = type.equals(m.optString("type")) ? m : sent;
        }
        byte[] served;
        try (InputStream in = new URL(new JSONObject(sent.getString("attach")).getString("url")).openStream()) {
            served = in.readAllBytes();
        }
        String own = null;
        for (IMMessage m : history(peer.login.user.mD)) {
            own = sent.getString("uuid").equals(m.getUuid()) ? ((FileAttachment) m.getAttachment()).getPath() : own;
        }
        return new byte[][]{served, java.nio.file.Files.readAllBytes(new java.io.File(own).toPath())};
    }

    static List<JSONObject> received(Peer peer) {
        try {
            URL url = new URL(backend.Server.baseUrl() + "/_im/poll?accid=" + URLEncoder.encode(peer.login.user.mD, "UTF-8")
                    + "&token=" + URLEncoder.encode(peer.login.imAccessToken, "UTF-8") + "&after=0");
            String text;
            try (InputStream in = url.openStream()) {
                text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
            JSONArray items = new JSONObject(text).optJSONArray("items");
            List<JSONObject> out = new ArrayList<>();
            for (int i = 0; items != null && i < items.length(); i++) {
                if ("msg".equals(items.getJSONObject(i).optString("kind"))) {
                    out.add(new JSONObject(items.getJSONObject(i).getString("body")));
                }
            }
            return out;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
