/*
 * Renders each IMMessage of the call chat as one row. Incoming rows show the peer's nickname in
 * one colour, plus a translation area. Outgoing rows show the current user's nickname in another
 * colour, hide all translation views, and may show a warning hint stored in the message's local
 * extension. Translation state lives in the message itself: a remote "transformContent" value
 * wins, then the local "translate_state" and "translate_content" values, and otherwise a
 * translation is requested automatically. TextTranslator results are written back into the local
 * extension, saved through MsgService.updateIMMessage, and passed to EventBus post as an
 * ImMessageWrapper. Call setUser before rows bind.
 */
package com.evrelin.android.ui.call.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.ItemCallMsgBinding;
import com.evrelin.android.im.TextTranslator;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;

import app.model.ImMessageWrapper;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

import user.UserManager;

import java.util.HashMap;
import java.util.Map;

public class CallMsgAdapter extends BaseQuickAdapter<IMMessage, BaseViewHolderEx> {
    /**
     * Peer whose nickname labels incoming rows. While it is null, the nickname text is not set, so
     * a recycled row keeps its old text.
     */
    private UserBean user;

    public CallMsgAdapter() {
        super(R.layout.item_call_msg);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx helper, IMMessage item) {
        ItemCallMsgBinding binding = ItemCallMsgBinding.bind(helper.getView());

        binding.msgContent.setText(item.getContent());

        // This flag is reset on every bind, so a recycled row never keeps a hint from an earlier
        // message; incoming rows always end with contentPrompt hidden.
        boolean showWarnHint = false;
        if (item.getDirect() == MsgDirectionEnum.In) {
            binding.nickname.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f24b8a));
            binding.nicknameDot.setTextColor(ContextCompat.getColor(getContext(), R.color.color_f24b8a));
            if (null != user) {
                binding.nickname.setText(user.ne);
            }

            bindMessage(item, binding);
        } else {
            binding.nickname.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4b8ef2));
            binding.nicknameDot.setTextColor(ContextCompat.getColor(getContext(), R.color.color_4b8ef2));
            binding.nickname.setText(UserManager.getInstance().getUser().ne);

            Map<String, Object> localExtension = item.getLocalExtension();
            if (localExtension != null) {
                // A missing key gives null, which TextUtils.isEmpty treats as empty, so only a
                // non-empty hint is shown.
                String warnMsg = (String) localExtension.get("warnHintStr");
                if (!TextUtils.isEmpty(warnMsg)) {
                    binding.prompt.setText(warnMsg);
                    showWarnHint = true;
                }
            }

            // Outgoing messages are never translated; all four translation views are hidden so a
            // recycled incoming row's state does not carry over.
            setViewsVisibility(binding.msgTranslateContent, binding.line, View.GONE);
            setViewsVisibility(binding.translateLoading, binding.translateButton, View.GONE);
        }

        setWarnHintVisible(binding, showWarnHint);
    }

    private void bindMessage(final IMMessage message, final ItemCallMsgBinding binding) {
        // A translation supplied remotely takes precedence and never triggers a local request.
        if (message.getRemoteExtension() != null && !TextUtils.isEmpty((String) message.getRemoteExtension().get("transformContent"))) {
            binding.msgTranslateContent.setText((String) message.getRemoteExtension().get("transformContent"));

            setViewsVisibility(binding.msgTranslateContent, binding.line, View.VISIBLE);
            setPairVisibility(binding.translateLoading, View.GONE, binding.translateButton, View.GONE);
        } else if (message.getLocalExtension() != null && message.getLocalExtension().get("translate_state") != null) {
            if ((boolean) message.getLocalExtension().get("translate_state") && message.getLocalExtension().get("translate_content") != null) {
                binding.msgTranslateContent.setText((String) message.getLocalExtension().get("translate_content"));

                setViewsVisibility(binding.msgTranslateContent, binding.line, View.VISIBLE);
                setPairVisibility(binding.translateLoading, View.GONE, binding.translateButton, View.GONE);
            } else {
                setViewsVisibility(binding.msgTranslateContent, binding.line, View.GONE);
                setPairVisibility(binding.translateLoading, View.GONE, binding.translateButton, View.VISIBLE);
            }
        } else {
            // A message with no translation state at all shows the loading view and starts a
            // request. Until a callback stores translate_state, every rebind of this message
            // starts another request.
            setViewsVisibility(binding.msgTranslateContent, binding.line, View.GONE);
            setPairVisibility(binding.translateLoading, View.VISIBLE, binding.translateButton, View.GONE);

            requestTranslate(message);
        }
        // The listener is set again on every bind so it captures this row's current message and
        // binding.
        binding.translateButton.setOnClickListener((v) -> onTranslateClicked(binding, message, v));
    }

    private void setViewsVisibility(View v1, View v2, int v) {
        setPairVisibility(v1, v, v2, v);
    }

    private void setPairVisibility(View v1, int v1v, View v2, int v2v) {
        v1.setVisibility(v1v);
        v2.setVisibility(v2v);
    }

    private void setWarnHintVisible(ItemCallMsgBinding binding, boolean showWarnHint) {
        binding.contentPrompt.setVisibility(showWarnHint ? View.VISIBLE : View.GONE);
    }

    /**
     * Mirrors the automatic path: loading is shown and the button is hidden before the request
     * starts.
     */
    private void onTranslateClicked(ItemCallMsgBinding binding, IMMessage message, View v) {
        setPairVisibility(binding.translateLoading, View.VISIBLE, binding.translateButton, View.GONE);
        requestTranslate(message);
    }

    private void requestTranslate(final IMMessage message) {
        new TextTranslator(message, new TextTranslator.TranslateCallback() {
            @Override
            public void onFail(IMMessage message, String errStr) {
                // The existing map is reused so other keys, such as warnHintStr, survive; a new
                // map is created only when the message has none.
                Map<String, Object> localExtension;
                if (message.getLocalExtension() != null) {
                    localExtension = message.getLocalExtension();
                } else {
                    localExtension = new HashMap<>();
                }
                // Storing false makes the next bind show the translate button rather than request
                // again.
                localExtension.put("translate_state", false);

                message.setLocalExtension(localExtension);
                // The adapter does not refresh the row itself; the saved message and the
                // ImMessageWrapper handed to post are the only outputs of this callback.
                NIMClient.getService(MsgService.class).updateIMMessage(message);
                EventBus.getDefault().post(new ImMessageWrapper(message));
            }

            @Override
            public void onSuccess(IMMessage message, String result) {
                Map<String, Object> localExtension;
                if (message.getLocalExtension() != null) {
                    localExtension = message.getLocalExtension();
                } else {
                    localExtension = new HashMap<>();
                }
                localExtension.put("translate_state", true);

                // true together with the stored text makes bindMessage take its second branch and
                // show this result.
                localExtension.put("translate_content", result);

                message.setLocalExtension(localExtension);
                NIMClient.getService(MsgService.class).updateIMMessage(message);

                EventBus.getDefault().post(new ImMessageWrapper(message));
            }
        });
    }

    /**
     * Nothing is refreshed here; rows already bound keep their old nickname until they are bound
     * again.
     */
    public void setUser(UserBean user) {
        this.user = user;
    }
}
