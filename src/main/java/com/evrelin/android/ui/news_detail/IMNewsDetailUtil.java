/*
 * Keeps one P2P chat screen in step with the IM SDK for the peer account user.mD. A lifecycle
 * observer on the activity registers three SDK observers on ON_CREATE and marks the chat open
 * between ON_RESUME and ON_PAUSE. On ON_DESTROY it drops queued handler work, unregisters the
 * observers and nulls the activity, adapter and user. New messages are appended and time-sorted,
 * and status updates refresh or insert a row. Custom notifications drive a temporary typing hint
 * in the input box through the main-looper handler, and loadHistory prepends older pages.
 */
package com.evrelin.android.ui.news_detail;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.im.custom_attachment.CallAttachment;
import com.evrelin.android.ui.news_detail.adapter.news.NewsDetailAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class IMNewsDetailUtil {

    private NewsDetailActivity activity;
    private NewsDetailAdapter adapter;
    private UserBean user;
    public IMNewsDetailUtil(NewsDetailActivity activity, NewsDetailAdapter adapter, UserBean user){
        this.activity = activity;
        this.adapter = adapter;
        this.user = user;

        // The observer fields and the handler are instance initializers, so they exist before this
        // observer is added. Adding an observer brings it up to the lifecycle's current state, so
        // ON_CREATE still arrives when this object is built during the activity's onCreate.
        activity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_CREATE){
                    // This registration is undone by the false call on ON_DESTROY, which passes
                    // the same three observer instances.
                    observeMessages(true);
                }else if (event == Lifecycle.Event.ON_RESUME){
                    //设置当前与谁聊天
                    if (user != null) {
                        // Set only when user is present. ON_PAUSE resets it to
                        // MSG_CHATTING_ACCOUNT_NONE, so the session counts as open only while the
                        // screen is resumed.
                        NIMClient.getService(MsgService.class).setChattingAccount(user.mD, SessionTypeEnum.P2P);
                    }

                }else if (event == Lifecycle.Event.ON_PAUSE){
                    //取消当前聊天
                    NIMClient.getService(MsgService.class).
                            setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
                }else if (event == Lifecycle.Event.ON_DESTROY){
                    source.getLifecycle().removeObserver(this);

                    if (handler != null){
                        // Drops pending typing-hint messages and posted history results. Together
                        // with unregistering, this runs before clearReferences, so nothing still
                        // queued or registered reads the nulled fields.
                        handler.removeCallbacksAndMessages(null);
                    }

                    observeMessages(false);
                    clearReferences();
                }
            }
        });
    }


    /**
     * 监听消息
     * */
    private void observeMessages(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageStatusObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(messagesObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, register);
    }

    /**
     * 处理自定义通知
     */
    private final Observer<CustomNotification> customNotificationObserver = (Observer<CustomNotification>) notification -> onCustomNotification(notification);
    /**
     * Acts only on notifications from the open peer while the activity is RESUMED. All others are
     * ignored, and any parse error is swallowed by the catch.
     */
    private void onCustomNotification(CustomNotification notification){
        //处理自定义通知
        if (TextUtils.equals(user.mD, notification.getSessionId())){
            if (activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED){
                try {
                    JSONObject jsonObject = new JSONObject(notification.getContent());
                    String id = jsonObject.getString("id");
                    if (TextUtils.equals(id, "1001")){
                        JSONObject data = jsonObject.getJSONObject("data");
                        int showTime = data.getInt("showTime");

                        // Pending show and restore messages are cancelled first, so a repeated
                        // notification restarts the hint timer instead of stacking restores.
                        handler.removeMessages(101);
                        handler.removeMessages(102);

                        //显示对方输入中
                        handler.sendEmptyMessage(101);
                        long delay = 1000L * showTime;
                        // showTime is scaled to milliseconds. For example, showTime 3 gives 3000
                        // ms, and showTime 0 gives 0, which falls back to 2000 ms so the hint
                        // still stays up for two seconds.
                        if (delay == 0) delay = 2000L;


                        handler.sendEmptyMessageDelayed(102, delay);
                    }

                } catch (Exception ignored) {
                }
            }
        }
    }
    private final Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 101:
                    // The current input text is stashed in the edit's tag before the hint string
                    // replaces it; case 102 depends on that tag.
                    if (activity.getBinding().toolsBinding.etInput.getTag() == null) {
                        activity.getBinding().toolsBinding.etInput.setTag(activity.getBinding().toolsBinding.etInput.getText().toString());
                    }
                    activity.getBinding().toolsBinding.etInput.setText(R.string.news_detail_other_party_input);
                    break;
                case 102:
                    try {
                        // Restores the stashed text and clears the tag. If nothing was stashed,
                        // the null tag throws and the catch leaves the input as it is.
                        activity.getBinding().toolsBinding.etInput.setText(activity.getBinding().toolsBinding.etInput.getTag().toString());
                        activity.getBinding().toolsBinding.etInput.setTag(null);
                    }catch (Exception ignored){}
                    break;
            }
        }
    };

    /**
     * 接收消息
     */
    private final Observer<List<IMMessage>> messagesObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            if (messages == null || messages.isEmpty()) return;

            //是否可以滚动
            LinearLayoutManager manager = (LinearLayoutManager) activity.getBinding().rvNewsDetailList.getLayoutManager();
            // Measured before any rows are added: it is true when the last fully visible row is
            // the last adapter row, that is, the user was already at the bottom. For example, with
            // 10 items and row 9 fully visible, 9 >= 9.
            boolean scrollToBottom = (manager.findLastCompletelyVisibleItemPosition() >= adapter.getItemCount() - 1);

            boolean needScrollToBottom = false;
            for (IMMessage message : messages) {
                // Call attachments flagged deleted are marked draft before the session check, so
                // this applies to every message in the batch.
                if (message.getMsgType().getValue() == MsgTypeEnum.custom.getValue()) {
                    if (message.getAttachment() instanceof CallAttachment) {
                        boolean deleted = ((CallAttachment) message.getAttachment()).isDeleted();
                        if (deleted) {
                            //设置消息草稿
                            message.setStatus(MsgStatusEnum.draft);
                        }
                    }
                }
                if (message.getSessionId().equals(user.mD)) {
                    adapter.getData().add(message);
                    needScrollToBottom = true;
                }
            }
            // After appending, the whole list is re-sorted ascending by time so out-of-order
            // arrivals land in place, then fully refreshed.
            if (needScrollToBottom) {
                //排序
                if (adapter.getData().size() > 0){
                    //按时间大小排序，大的在后，小的在前
                    Collections.sort(adapter.getData(), (message, t1) -> compareByTime(message, t1));
                }
                adapter.notifyDataSetChanged();
            }
            // Auto-scrolls only when something was added and the user had been at the bottom, so
            // reading older messages is not interrupted.
            if (needScrollToBottom && scrollToBottom) {
                activity.scrollToBottom(true);
            }
        }
    };

    /**
     * 消息状态回调
     */
    private final Observer<IMMessage> messageStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            if (message.getSessionId().equals(user.mD)){
                // Rows are matched by UUID. A hit passes the updated message to setData at that index,
                // guarded by getItemCount, and stops there.
                int index = -1;
                List<IMMessage> items = adapter.getData();
                for (int i = 0; i < items.size(); i++) {
                    if (TextUtils.equals(items.get(i).getUuid(), message.getUuid())) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    if (index < adapter.getItemCount()) {
                        adapter.setData(index, message);
                    }
                    return;
                }
                //在列表中没找到，如果是发消息，就插入到列表中
                if (message.getDirect() == MsgDirectionEnum.Out) {
                    List<IMMessage> data = adapter.getData();
                    boolean needInsert = true;
                    if (data.size() != 0) {
                        // With the list kept in ascending time, index 0 holds the earliest
                        // message, and a message at or before that time is not inserted. For
                        // example, with times 10, 20 and 30, a new time of 5 gives needInsert
                        // false.
                        IMMessage lastMsg = data.get(0);
                        if (message.getTime() <= lastMsg.getTime()) {
                            needInsert = false;
                        }
                    }
                    if (needInsert) {
                        int insertIndex;
                        // Finds the first row strictly later than the message. With times 10, 20
                        // and 30, a new time of 25 stops the loop at index 2, and a time of 40
                        // ends at data.size(), after the last row.
                        for (insertIndex = 0; insertIndex < data.size(); ++insertIndex) {
                            IMMessage dataMsg = data.get(insertIndex);
                            if (message.getTime() < dataMsg.getTime()) {
                                break;
                            }
                        }
                        //消息是否是删除消息，新增标志位
                        boolean isDeletedMsg = false;
                        // A local-extension entry isDeletedMsg of true keeps the message out of
                        // the list; a missing map or key counts as false.
                        Map<String, Object> remoteExt = message.getLocalExtension();
                        if (remoteExt != null) {
                            if (remoteExt.containsKey("isDeletedMsg")) {
                                isDeletedMsg = (boolean) remoteExt.get("isDeletedMsg");
                            }
                        }
                        if (!isDeletedMsg) {
                            adapter.addData(insertIndex, message);
                        }
                    }
                }
            }
        }
    };

    /**
     * 清除引用
     * */
    private void clearReferences(){
        this.activity = null;
        this.adapter = null;
        this.user = null;
    }

    /**
     * Reduces the long difference to -1, 0 or 1 so the int comparator result is never truncated.
     * For example, times 5 and 9 give -4, which is returned as -1.
     */
    private static int compareByTime(IMMessage message, IMMessage t1) {
        long v = message.getTime() - t1.getTime();
        return (v == 0) ? 0 : ((v < 0) ? -1 : 1);
    }


    /**
     * 获取历史消息
     * */
    public void loadHistory(){
        IMMessage anchor;
        // The first page anchors on an empty message for user.mD with time 0. Later pages anchor
        // on item 0, the oldest loaded message.
        if (adapter.getItemCount() == 0) {
            anchor = MessageBuilder.createEmptyMessage(user.mD, SessionTypeEnum.P2P, 0);
        } else {
            anchor = adapter.getItem(0);
        }

        // Asks for up to 25 messages older than the anchor, in ascending order, which matches the
        // list's oldest-first order.
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 25, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable e) {
                        // Only a null throwable with code 200 counts as success. Any other result
                        // calls refreshLayout.finishRefresh(), the same call handleHistory makes first.
                        if (activity == null) return;
                        if (e == null && code == 200) {
                            if (messages != null) {
                                handler.post(() -> handleHistory(messages));
                            }
                        }else {
                            //关闭刷新效果
                            activity.getBinding().refreshLayout.finishRefresh();
                        }
                    }

                    private void handleHistory(List<IMMessage> messages){
                        activity.getBinding().refreshLayout.finishRefresh();
                        if (messages == null) return;

                        // A Boolean must be stored under R.id.is_news_onceGetHistory on
                        // refreshLayout before the first call, since it is unboxed here. True
                        // marks the first history load.
                        boolean onceGetHistory = (boolean) (activity.getBinding().refreshLayout.getTag(R.id.is_news_onceGetHistory));
                        // On the first load, rows that already arrived through the observers are
                        // removed with remove when isTheSame matches a history message, so the page
                        // does not duplicate them.
                        if (onceGetHistory && adapter.getItemCount() > 0) {
                            for (IMMessage message : messages) {
                                Iterator<IMMessage> iterator = adapter.getData().iterator();
                                while (iterator.hasNext()) {
                                    IMMessage item = iterator.next();
                                    if (item.isTheSame(message)){
                                        adapter.remove(item);
                                        break;
                                    }
                                }
                            }

                        }
                        // The fetched page is passed to addData at index 0, since it is older than every
                        // loaded row.
                        adapter.addData(0, messages);
                        if (onceGetHistory) activity.scrollToBottom(false);
                        // Cleared after the first page, so later pages skip de-duplication and do
                        // not scroll to the bottom.
                        activity.getBinding().refreshLayout.setTag(R.id.is_news_onceGetHistory, false);
                    }
                });
    }

}
