/*
 * Renders a text message from the peer and manages its translation, choosing among four display
 * states on every bind. Translation results are cached in the message's local extension under
 * "translate_state" and "translate_content" and saved through MsgService. The change is then
 * posted on EventBus as an ImMessageWrapper, so a later bind reads the cached result instead of
 * translating again. A non-empty "transformContent" in the remote extension takes priority over
 * everything else.
 */
package com.evrelin.android.ui.news_detail.adapter.news;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evrelin.android.R;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.NewsItemTextOtherBinding;
import com.evrelin.android.im.TextTranslator;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.model.ImMessageWrapper;

import androidx.annotation.NonNull;

import user.UserManager;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import message.MessageType;

public class OtherTextItemProvider extends NewsTextProvider {
    /**
     * Read once, when the provider is constructed; binds use this snapshot rather than querying
     * UserManager again.
     */
    protected UserBean currentUser = UserManager.getInstance().getUser();


    public OtherTextItemProvider(UserBean peerUser) {
        super(peerUser);
    }


    /**
     * The translate button's action shows the original text and hides the button while a new
     * translation request runs.
     */
    private void showOriginal(NewsItemTextOtherBinding bind, IMMessage item, View view) {
        setVisibilities(bind.originalText, View.VISIBLE, bind.translateButton, View.GONE);
        translateMessage(item);

    }

    /**
     * States, checked in order: the remote translation wins; otherwise a current user whose cy
     * equals "tw", ignoring case, shows neither text nor button; otherwise the cached local state
     * decides. When nothing is cached, translation starts automatically.
     */
    private void bindTranslation(IMMessage item, NewsItemTextOtherBinding bind) {

        if (item.getRemoteExtension() != null && !TextUtils.isEmpty((String) item.getRemoteExtension().get("transformContent"))) {
            bind.translatedText.setText((String) item.getRemoteExtension().get("transformContent"));
            setBothVisibility(bind.translatedText, bind.translatedLabel, View.VISIBLE);
            setVisibilities(bind.originalText, View.GONE, bind.translateButton, View.GONE);

        } else {

            // In this case everything is hidden and no translation is requested.
            if (currentUser != null && "tw".equalsIgnoreCase(currentUser.cy)) {
                setBothVisibility(bind.translatedText, bind.translatedLabel, View.GONE);
                setVisibilities(bind.originalText, View.GONE, bind.translateButton, View.GONE);
            } else {
                // A present state means an earlier attempt finished: true with content shows the
                // translation; true without content, or false after a failure, shows only the
                // retry button.
                if (item.getLocalExtension() != null && item.getLocalExtension().get("translate_state") != null) {

                    if ((Boolean) item.getLocalExtension().get("translate_state")) {
                        if (item.getLocalExtension().get("translate_content") != null) {
                            bind.translatedText.setText((String) item.getLocalExtension().get("translate_content"));
                            setBothVisibility(bind.translatedText, bind.translatedLabel, View.VISIBLE);
                            setVisibilities(bind.originalText, View.GONE, bind.translateButton, View.GONE);
                        } else {
                            setBothVisibility(bind.translatedText, bind.translatedLabel, View.GONE);
                            setVisibilities(bind.originalText, View.GONE, bind.translateButton, View.VISIBLE);
                        }

                    } else {
                        setBothVisibility(bind.translatedText, bind.translatedLabel, View.GONE);
                        setVisibilities(bind.originalText, View.GONE, bind.translateButton, View.VISIBLE);
                    }

                } else {
                    // First bind for this message: show the original while the translation request
                    // is in flight.
                    setBothVisibility(bind.translatedText, bind.translatedLabel, View.GONE);
                    setVisibilities(bind.originalText, View.VISIBLE, bind.translateButton, View.GONE);
                    translateMessage(item);
                }
            }

        }

        // The listener is set on every bind, so a recycled view always retries for the message it
        // currently shows.
        bind.translateButton.setOnClickListener(v -> {
            showOriginal(bind, item, v);
        });


    }


    /**
     * The first visibility applies to the text view and the second to the button, whatever the
     * parameter names suggest.
     */
    private void setVisibilities(View text, int was, View button, int gone) {
        text.setVisibility(was);
        button.setVisibility(gone);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, IMMessage item) {
        super.convert(helper, item);

        NewsItemTextOtherBinding bind = NewsItemTextOtherBinding.bind(helper.itemView);
        bindTranslation(item, bind);
    }

    private void setBothVisibility(View view1, View view2, int visibility) {
        setVisibilities(view1, visibility, view2, visibility);
    }

    /**
     * Both callbacks reuse the existing local extension map when there is one, so other keys such
     * as "warnHintStr" survive; a new HashMap is used only when it is null.
     */
    private void translateMessage(IMMessage item) {


        new TextTranslator(item, new TextTranslator.TranslateCallback() {
            @Override
            public void onFail(IMMessage item, String message) {

                Map<String, Object> localMap;
                if (item.getLocalExtension() != null) {
                    localMap = item.getLocalExtension();
                } else {
                    localMap = new HashMap<>();

                }
                // Storing false makes the next bind show the retry button instead of looping into
                // another automatic request.
                localMap.put("translate_state", false);

                item.setLocalExtension(localMap);
                // The update is saved before the event is posted, so a rebind triggered by the
                // event reads the new state.
                NIMClient.getService(MsgService.class).updateIMMessage(item);
                EventBus.getDefault().post(new ImMessageWrapper(item));
            }

            @Override
            public void onSuccess(IMMessage item, String result) {
                Map<String, Object> localMap;
                if (item.getLocalExtension() != null) {
                    localMap = item.getLocalExtension();
                } else {
                    localMap = new HashMap<>();
                }
                // The next bind takes the cached branch and shows this result without another
                // request.
                localMap.put("translate_state", true);
                localMap.put("translate_content", result);

                item.setLocalExtension(localMap);
                NIMClient.getService(MsgService.class).updateIMMessage(item);
                EventBus.getDefault().post(new ImMessageWrapper(item));

            }


        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.news_item_text_other;
    }

    @Override
    public int getItemViewType() {
        return MessageType.TEXT_OTHER.getType();
    }
}
