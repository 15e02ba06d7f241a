/*
 * Runs a one-to-one chat screen for the UserBean passed in the launch intent. The toolbar shows
 * that user's profile line, and the RecyclerView holds IMMessage items that this class updates
 * from EventBus events and from the IM helper utilities built in initListener. The bottom tools
 * send text, emoji, location, picture, gift and question-answer messages, and all of them follow
 * one path: build an IMMessage, send it through ImMessageSender, hand it to the adapter, then
 * scroll. Gift launching, private-photo purchase and paid private-message consumption go through
 * the presenter, which answers on the PrivateImageView callbacks. A persistent MMKV counter
 * decides whether buying a private photo asks for confirmation first.
 */
package com.evrelin.android.ui.news_detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.enums.ImageDiskMode;
import com.evrelin.android.R;
import com.evrelin.android.bean.BuyPrivateImageBean;
import com.evrelin.android.bean.BuyPrivateImageRequest;
import com.evrelin.android.bean.ConsumePrivateMessageRequest;
import com.evrelin.android.bean.GiftLaunchBean;
import com.evrelin.android.bean.GiftLaunchRequest;
import com.evrelin.android.bean.PrivateImageBean;
import com.evrelin.android.bean.PrivateImageRequest;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.call.CallManager;
import com.evrelin.android.databinding.ActivityNewsDetailBinding;
import com.evrelin.android.databinding.IncludeNewsDetailQaBinding;
import com.evrelin.android.im.ImMessageSender;
import com.evrelin.android.im.custom_attachment.AnswerMessageAttachment;
import com.evrelin.android.im.custom_attachment.GiftAttachment;
import com.evrelin.android.im.custom_attachment.PrivatePictureAttachment;
import com.evrelin.android.im.custom_attachment.QuestionAnswerAttachment;
import com.evrelin.android.im.custom_attachment.UnlockPrivatePictureAttachment;
import com.evrelin.android.ui.buy.BuyDiamondActivity;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.evrelin.android.ui.gift_dialog.GiftDialog;
import com.evrelin.android.ui.location_dialog.LocationDialog;
import com.evrelin.android.ui.news_detail.adapter.face.FaceRVAdapter;
import com.evrelin.android.ui.news_detail.adapter.news.NewsDetailAdapter;
import com.evrelin.android.ui.news_detail.adapter.qa.NewsQAItemAdapter;
import com.evrelin.android.ui.news_detail.dialog.NewsDetailPrivatePictureDialog;
import com.evrelin.android.ui.news_detail.voice.IMNewsDetailToVoiceUtil;
import com.evrelin.android.ui.other_info.OtherInfoActivity;
import com.evrelin.android.ui.other_info.dialog.BlockDialog;
import com.evrelin.android.ui.other_info.dialog.OtherInfoMorePop;
import com.evrelin.android.ui.tipoff.TipOffDialog;
import com.evrelin.android.util.PictureSelectorHelper;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.utils.DateUtils2;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.ToastUtils2;
import com.tencent.mmkv.MMKV;

import app.model.ImMessageWrapper;
import app.model.ImSessionHolder;
import app.model.LabelHolder;
import app.model.VipEvent;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.LocationItem;

import model.ImageUrl;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import constant.StrategyType;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

import newsevent.GiftSelectedEvent;
import newsevent.LocationMessageEvent;
import newsevent.MessageSavedEvent;
import newsevent.NewsQAEvent;
import newsevent.PrivatePhotoClickEvent;
import newsevent.PrivatePhotoEvent;

public class NewsDetailActivity extends BaseFrameActivity<NewsDetailPresenter, PrivateImageRepository, ActivityNewsDetailBinding> implements PrivateImageContract.PrivateImageView, View.OnClickListener {

    private UserBean user;
    private NewsDetailAdapter adapter;
    private IMNewsDetailUtil imUtil;
    private IMNewsDetailToVoiceUtil voiceUtil;
    /**
     * Last height of flContent that onLayoutChanged acted on. It starts at 0, so the first layout
     * with a real height scrolls the list to its last item.
     */
    private int lastListHeight;
    /**
     * Stays null until onPrivateImageLoaded stores a result. While it is null, tapping a private
     * photo only asks the presenter to load it again; no dialog appears and nothing is bought.
     */
    private PrivateImageBean privateImageInfo;
    /**
     * Kept so that showOrReuse can get the previous dialog instance back on the next tap.
     */
    private NewsDetailPrivatePictureDialog privatePictureDialog;
    /**
     * The previous gift dialog, handed back to GiftDialog.showDefaultDialog on each open.
     * onDestroy clears it.
     */
    private GiftDialog giftDialog;
    /**
     * Created on the first question-answer event only. While it is non-null, later QA events bind
     * or inflate the overlay but skip building the list.
     */
    private NewsQAItemAdapter qaAdapter;
    /**
     * Key of a persistent MMKV counter. A value of 0 means the private-photo confirmation dialog
     * must still be shown; requestPrivateImage raises it or resets it.
     */
    private final String privateImageDialogCountKey = "int_private_image_dialog_count";

    /**
     * Switches back to text mode when voice mode has hidden the input field, so that an emoji
     * tapped in the panel has a field to land in.
     */
    private void showFacePanel() {
        binding.toolsBinding.facePanel.setVisibility(View.VISIBLE);
        if(binding.toolsBinding.etInput.getVisibility() == View.GONE){
            binding.toolsBinding.ivSwitchKeyboardVoice.setImageResource(R.drawable.news_detail_tools_icon_voice);
            binding.toolsBinding.etInput.setVisibility(View.VISIBLE);
            binding.toolsBinding.voiceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The grid has 7 columns. A tapped cell is inserted at the cursor by insertFace, and the
     * delete icon sends one backspace to the input.
     */
    private void initFacePanel(){
        FaceRVAdapter adapter = new FaceRVAdapter(buildFaceCodes());
        binding.toolsBinding.rvFace.setLayoutManager(new GridLayoutManager(this, 7));
        binding.toolsBinding.rvFace.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> insertFace(adapter, baseQuickAdapter, view, i));
        binding.toolsBinding.ivDelete.setOnClickListener(this::sendBackspace);
    }

    /**
     * The loop's upper bound is exclusive, so the list holds the 79 code points 0x1F601 to
     * 0x1F64F. insertFace turns each grid position back into its code point through
     * adapter.getItem.
     */
    @NonNull
    private List<Integer> buildFaceCodes() {
        List<Integer> codes = new ArrayList<>();
        for (int code = 0x1F601; code < 0x1F650; code++) {
            codes.add(code);
        }
        return codes;
    }

    /**
     * Looks only at the direct children of root, not deeper. It compares each tag's String.valueOf
     * form with tag and returns the first match, or null when nothing matches or when root is not
     * a ViewGroup.
     */
    public View findViewByTag(View root, String tag) {
        if (root instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) root;
            for (int i = 0; i < vg.getChildCount(); i++) {
                View child = vg.getChildAt(i);
                if (child.getTag() != null && String.valueOf(child.getTag()).equals(tag)) {
                    return child;
                }
            }
        }
        return null;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initMessageList() {
        // 监听新闻详情列表的下拉刷新
        binding.refreshLayout.setOnRefreshListener(this::onFaceSelected);
        // 设置标记，标记历史聊天只加载一次
        binding.refreshLayout.setTag(R.id.is_news_onceGetHistory, Boolean.TRUE);
        // 设置适配器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The list is vertical and not reversed, so the last adapter position is the bottom row.
        // scrollToBottom depends on this, and the timed insert in onLaunchMessageSucToLocalEvent
        // keeps the rows in ascending time.
        binding.rvNewsDetailList.setLayoutManager(layoutManager);
        // create  adapter
        adapter = new NewsDetailAdapter(user);
        binding.rvNewsDetailList.setAdapter(adapter);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListeners() {
        // monitor  布局是否变化listener
        binding.flContent.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayoutChanged);
        // 点击键盘listener
        binding.toolsBinding.etInput.setOnTouchListener(this::onInputTouch);
        // 点击消息列表，去掉表情listener
        binding.rvNewsDetailList.setOnTouchListener(this::onListTouch);
        initFacePanel();
    }

    @Override
    public void initView() {
        if (user == null) {
            return;
        }
        binding.toolBarBinding.ivAvatar.setOnClickListener(this::openOtherInfo);
        ImageLoader.INSTANCE.loadStringWithPlaceholders(this, user.sn, binding.toolBarBinding.ivAvatar, R.drawable.img_avatar_placeholder, R.drawable.img_avatar_placeholder);
        binding.toolBarBinding.ivOnline.setVisibility(user.hVy ? View.VISIBLE : View.GONE);
        binding.toolBarBinding.tvName.setText(user.ne);
        binding.toolBarBinding.ivVip.setVisibility(user.vp ? View.VISIBLE : View.GONE);
        // Builds the subtitle from parts joined by " · ". Example: user.e = 25, user.by true,
        // user.de "3" gives the age string, then the online string, then "3km". An empty user.de
        // adds nothing.
        StringBuilder text = new StringBuilder();
        text.append(getString(R.string.x_years_old, user.e + ""));
        // The online text wins over last-active text. The formatted user.ot text is added only
        // when user.aT is positive and the formatted result is not empty.
        if (user.by || user.oe) {
            text.append(" · ").append(getString(R.string.online));
        } else if (user.aT > 0) {
            String lastActiveTimeStr = DateUtils2.formatTime(this, user.ot);
            if (!TextUtils.isEmpty(lastActiveTimeStr)) {
                text.append(" · ").append(lastActiveTimeStr);
            }
        }
        if (!TextUtils.isEmpty(user.de)) {
            text.append(" · ").append(user.de).append("km");
        }
        binding.toolBarBinding.tvInfo.setText(text.toString());

        binding.toolBarBinding.ivCallA.setOnClickListener(this);
        binding.toolBarBinding.ivMore.setOnClickListener(this);
    }


    /*************************************************/
    /*                   Event Bus                   */
    /*************************************************/

    @Override
    protected boolean useEventBus() {
        // Returning true opts this activity into EventBus delivery. Every @Subscribe method below
        // runs on the main thread.
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLaunchMessageFailToLocalEvent(LocationMessageEvent event) {
        // Replaces the first row whose uuid matches the failed message through adapter.setData. If no
        // row matches, nothing changes.
        int index = 0;
        for (IMMessage msg : adapter.getData()) {
            if (msg.getUuid().equals(event.message.getUuid())) {
                adapter.setData(index, event.message);
                break;
            }
            index++;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLaunchMessageSucToLocalEvent(MessageSavedEvent event) {
        // 防止发送信息成功后插入到列表太底部 先查找如果在列表中更新，不在列表中按时间插入
        int index = -1;
        // The loop has no break, so if the same uuid appears more than once, the last match is the
        // row that gets replaced.
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (TextUtils.equals(adapter.getData().get(i).getUuid(), event.message.getUuid())) {
                index = i;
            }
        }

        if (index < 0) {
            if (event.message.getDirect() == MsgDirectionEnum.Out) {
                List<IMMessage> list = adapter.getData();
                // The message is inserted only when the list is empty or the message is newer than
                // the first row. Example: row times 100, 200, 300 and new time 250 give isTop
                // true, and the loop stops at index 2 because 250 < 300. A time of 50, or exactly
                // 100, is dropped.
                boolean isTop = !(list.size() != 0 && event.message.getTime() <= list.get(0).getTime());
                if (isTop) {
                    int i = 0;
                    for (; i < list.size(); i++) {
                        IMMessage msg = list.get(i);
                        if (event.message.getTime() < msg.getTime()) {
                            // 找到第一个大于该时间的消息
                            break;
                        }
                    }
                    // When no row is newer, i ends at list.size(), so the message goes after the
                    // last row.
                    adapter.addData(i, event.message);
                }
            }
        } else {
            // 列表里是否包含
            if (index >= 0 && index < adapter.getData().size()) {
                adapter.setData(index, event.message);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageTranslateEvent(ImMessageWrapper wrapper) {
        if (wrapper.message == null) {
            return;
        }
        int index = 0;
        for (IMMessage msg : adapter.getData()) {
            if (msg.getUuid().equals(wrapper.message.getUuid())) {
                // Only the first row with the same uuid is replaced.
                adapter.setData(index, wrapper.message);
                break;
            }
            index++;
        }
        // The list scrolls even when no row matched.
        scrollToBottom(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgPromptEvent(ImSessionHolder holder) {
        if (holder.message == null) {
            return;
        }
        int index = 0;
        for (IMMessage msg : adapter.getData()) {
            if (msg.getUuid().equals(holder.message.getUuid())) {
                adapter.setData(index, holder.message);
                break;
            }
            index++;
        }
        scrollToBottom(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockEvent(LabelHolder labelHolder) {
        // Closes the chat only when the label from the event equals user.sD.
        if (!TextUtils.equals(labelHolder.label, user.sD)) {
            return;
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipEvent(VipEvent vipEvent) {
        // A VipEvent only repeats presenter.bindLifecycle(this), the same call initListener makes.
        presenter.bindLifecycle(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsAskForGiftEvent(GiftSelectedEvent event) {
        // Events for any other user are ignored. The gift is launched through the presenter, and
        // onGiftLaunched or onGiftLaunchFailed reports the result.
        if (!TextUtils.equals(event.userId, user.sD)) {
            return;
        }
        presenter.launchGift(new GiftLaunchRequest(event.userId, event.gift.giftId));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsPrivatePictureEvent(PrivatePhotoClickEvent event) {
        if (!TextUtils.equals(event.userId, user.sD)) {
            return;
        }
        // Decision order: no info loaded yet means reload it; alwaysPromptW8h23d or a stored count
        // of 0 means show the confirmation; otherwise buy at once. Example: count 0 shows the
        // dialog, confirming raises the count to 1, and the next tap buys without asking.
        if(privateImageInfo == null){
            presenter.loadPrivateImageDefault(new PrivateImageRequest(user.sD));
        } else {
            if(privateImageInfo.alwaysPromptW8h23d){
                showPrivatePictureDialog(event.position, event.message);
            } else if(MMKV.defaultMMKV().decodeInt(privateImageDialogCountKey, 0) == 0){
                showPrivatePictureDialog(event.position, event.message);
            } else {
                // The attachment cast assumes a PrivatePictureAttachment. Long.parseLong throws
                // NumberFormatException when pictureId is not a decimal number.
                presenter.buyPrivateImage(new BuyPrivateImageRequest(Long.parseLong((((PrivatePictureAttachment)event.message.getAttachment()).pictureId)), user.mD, event.message.getUuid()), event.position, event.message);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsPrivateMessageEvent(PrivatePhotoEvent event) {
        // Filtered by user.mD, not user.sD as the other events are.
        if (!TextUtils.equals(event.accid, user.mD)) {
            return;
        }
        // Any strategy other than strategyPrivatePhoto uses the video prompt text. The diamond
        // count is passed into the string as text.
        String content = event.strategy == StrategyType.strategyPrivatePhoto
                ? getString(R.string.private_photo_diamond_prompt, event.diamonds + "")
                : getString(R.string.private_video_diamond_prompt, event.diamonds + "");

        // The presenter request is sent only if the user confirms in the dialog.
        NewsDetailPrivatePictureDialog.show4(getSupportFragmentManager(), content, () -> consumePrivateMessage(event));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewsQAEvent(NewsQAEvent event) {
        if (!TextUtils.equals(event.userId, user.sD)) {
            return;
        }
        // 每次都创建bind  防止复用问题
        IncludeNewsDetailQaBinding qaBinding;
        // An overlay tagged "qa" that is a direct child of flContent is bound again. If there is
        // none, a new one is inflated and attached to flContent.
        if (findViewByTag(binding.flContent, "qa") != null) {
            qaBinding = IncludeNewsDetailQaBinding.bind(findViewByTag(binding.flContent, "qa"));
        } else {
            qaBinding = IncludeNewsDetailQaBinding.inflate(getLayoutInflater(), binding.flContent, true);
        }
        // Setup runs only while qaAdapter is null, so the question and answers come from the first
        // QA event that gets here.
        if (qaAdapter == null) {
            QuestionAnswerAttachment questionAnswerAttachment = (QuestionAnswerAttachment) event.message.getAttachment();
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            qaBinding.rvQa.setLayoutManager(layoutManager);
            qaAdapter = new NewsQAItemAdapter(questionAnswerAttachment.answers);
            qaBinding.rvQa.setAdapter(qaAdapter);
            qaBinding.tvQaTitle.setText(questionAnswerAttachment.question);
            qaAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> answerQuestion(qaBinding, event, baseQuickAdapter, view, i));
            qaBinding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Once the overlay has a real height, it is fixed to that pixel height and the
                    // listener removes itself. Passes with height 0 leave the listener in place.
                    if (qaBinding.getRoot().getHeight() != 0) {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) qaBinding.getRoot().getLayoutParams();
                        lp.height = qaBinding.getRoot().getHeight();
                        qaBinding.getRoot().setLayoutParams(lp);
                        // remove监听事件  防止重复调用并执行
                        qaBinding.getRoot().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    // This runs on every pass, including the 0-height ones, so layout is asked for
                    // again until a height appears.
                    qaBinding.getRoot().requestLayout();
                }
            });

        }

    }

    @Override
    public void onMembershipChecked(boolean isNeedSyncID) {
        // isNeedSyncID is ignored; the whole list is always redrawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void afterInit() {
        if (user == null) {
            return;
        }
        // Loads the private-image info without a click, so onPrivateImageLoaded only stores it.
        // History loads after that when imUtil exists.
        presenter.loadPrivateImageDefault(new PrivateImageRequest(user.sD));
        // 获取历史聊天记录
        if (imUtil != null) {
            imUtil.loadHistory();
        }
    }

    public static void start(Context context, UserBean user) {
        // A null user opens nothing. The bean is sent under the "user" extra key that onCreate
        // reads.
        if (user == null) {
            return;
        }
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("user", (Parcelable) user);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The user is read before super.onCreate; without one the setup hooks return at once and
        // the screen is finished once the base class's setup has run.
        user = getIntent().getParcelableExtra("user");
        super.onCreate(savedInstanceState);
        if (user == null) {
            finish();
        }
    }

    @Override
    public void showLoading() {
        super.showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        super.dismissLoading();
    }

    @Override
    public void setLoading(boolean isShow) {
        // isShow is ignored; the only effect is a full redraw of the list.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the references to the dialog and helper objects once the base teardown has run.
        giftDialog = null;
        if (imUtil != null) {
            imUtil = null;
        }

        if (voiceUtil != null) {
            voiceUtil = null;
        }
    }

    public ActivityNewsDetailBinding getBinding() {
        return binding;
    }

    @Override
    public ActivityNewsDetailBinding inflateBinding() {
        return ActivityNewsDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onBuyPrivateImageSuccess(BuyPrivateImageBean bean, int position, IMMessage iMMessage) {
        // 修改解锁状态
        Map<String, Object> localExt;
        // Reuses the existing local extension map so keys already there stay. Only the two
        // purchase keys are overwritten.
        if(iMMessage.getLocalExtension() != null){
            localExt = iMMessage.getLocalExtension();
        } else {
            localExt = new HashMap<>();
        }
        localExt.put("privatePhotoUrl", bean.privatePhotoUrlWY82hd);
        localExt.put("buydiamonds", bean.consumedStoneWYh83h);
        iMMessage.setLocalExtension(localExt);
        // Saves the changed local extension through the NIM MsgService. After that,
        // notifyItemChanged redraws the first row with the same uuid.
        NIMClient.getService(MsgService.class).updateIMMessage(iMMessage);
        // 更新UI
        for (int i = 0; i < adapter.getData().size() ; i++) {
            IMMessage message = adapter.getData().get(i);
            if(iMMessage.getUuid().equals(message.getUuid())){
                adapter.notifyItemChanged(i);
                break;
            }
        }
        // 发送解锁图片消息
        UnlockPrivatePictureAttachment unlockPrivatePictureAttachment = new UnlockPrivatePictureAttachment(iMMessage.getUuid(), bean.increasedScoreWY8273yr, bean.consumedStoneWYh83h);
        IMMessage unlockMsg = MessageBuilder.createCustomMessage(user.mD, SessionTypeEnum.P2P, unlockPrivatePictureAttachment);
        ImMessageSender.INSTANCE.sendFreeMessage(unlockMsg, user, false);
        // 显示图片
        showImagePreview(position, new ImageUrl(bean.privatePhotoUrlWY82hd));
        ToastUtils2.show(R.string.news_buy_pri_photo_success);
    }

    @Override
    public void onConsumeFailed(int errorCode) {
        // Error code 9 opens the diamond purchase screen. Any other code shows the generic failure
        // toast.
        if (errorCode == 9) {
            BuyDiamondActivity.open(this);
        } else {
            ToastUtils2.show(R.string.news_buy_private_image_failed);
        }
    }

    @Override
    public void onPrivateImageLoaded(PrivateImageBean bean, int position, IMMessage iMMessage, boolean isClick) {
        this.privateImageInfo = bean;
        // A null bean is still stored, which puts privateImageInfo back to the not-loaded state.
        // The dialog opens only for click-driven loads with a non-null bean.
        if(isClick && bean != null){
            showPrivatePictureDialog(position, iMMessage);
        }
    }

    @Override
    public void onConsumeSuccess(IMMessage iMMessage) {
        // 修改解锁状态
        Map<String, Object> localExt;
        if(iMMessage.getLocalExtension() != null){
            localExt = iMMessage.getLocalExtension();
        } else {
            localExt = new HashMap<>();
        }
        // Marks the message bought in its local extension, keeping any other keys, then saves it
        // and redraws the matching row.
        localExt.put("is_buy", true);
        iMMessage.setLocalExtension(localExt);
        NIMClient.getService(MsgService.class).updateIMMessage(iMMessage);
        // 更新UI
        for (int i = 0; i < adapter.getData().size() ; i++) {
            IMMessage message = adapter.getData().get(i);
            if(iMMessage.getUuid().equals(message.getUuid())){
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onPriceLoaded(int errorCode) {
        // Code 9 opens diamond purchase, code 35 opens the membership screen, and every other code
        // shows a toast.
        if(errorCode == 9){
            BuyDiamondActivity.open(this);
        } else if(errorCode == 35){
            BuyMemberInfoActivity.start(this);
        } else {
            ToastUtils2.show(R.string.news_buy_private_image_failed);
        }
    }

    @Override
    public void onGiftLaunched(GiftLaunchBean bean) {
        // Unlike sendGift, this uses the constructor without dynamicEffectsWY92j.
        sendMessage(MessageBuilder.createCustomMessage(user.mD, SessionTypeEnum.P2P, new GiftAttachment(bean.giftIdWY384n, bean.userGiftNameWY0k3f2, bean.diamondWY0jd, bean.iconUrlWY0skd, bean.userGiftDescWY023kd, bean.integralWY29j, bean.anchorGiftNameWYd3, bean.anchorGiftDescWY02j3kd9)));
    }

    @Override
    public void onGiftLaunchFailed(int errorCode) {
        // Code 9 shows the not-enough-diamonds toast and then opens diamond purchase.
        if (errorCode == 9) {
            ToastUtils2.show(R.string.launch_gift_diamonds_not_enough_prompt);
            BuyDiamondActivity.open(this);
        } else if(errorCode == 35){
            BuyMemberInfoActivity.start(this);
        }  else {
            ToastUtils2.show(R.string.gift_sending_failed);
        }
    }


    @Override
    public void onError(String message) {
        ToastUtils2.show(this, message);
    }

    @Override
    public void onClick(View v) {
        // The keyboard/voice toggle returns before the keyboard is hidden, because
        // toggleVoiceInput decides by itself whether to show or hide it.
        if (v.getId() == R.id.iv_switch_keyboard_voice) {
            toggleVoiceInput();
            return;
        }
        // Every other button hides the soft keyboard first.
        setKeyboardVisible(false);
        if (v.getId() == R.id.iv_call_a) {
            CallManager.INSTANCE.startAudioCall(this, user);
        } else if (v.getId() == R.id.iv_launch) {
            sendTextMessage();
        } else if (v.getId() == R.id.iv_more) {
            showMoreMenu();
        } else if (v.getId() == R.id.iv_location) {
            showLocationDialog();
        } else if (v.getId() == R.id.iv_gift) {
            showGiftDialog();
        } else if (v.getId() == R.id.iv_call_v) {
            CallManager.INSTANCE.startVideoCall(this, user);
        } else if (v.getId() == R.id.iv_face) {
            showFacePanel();
        } else if (v.getId() == R.id.iv_picture) {
            showPicturePicker();
        }
    }

    @Override
    public void initListener() {
        if (user == null) {
            return;
        }
        // The order matters: initMessageList creates the adapter, and the two helpers built next
        // keep a reference to it.
        presenter.bindLifecycle(this);
        initListeners();
        initMessageList();
        voiceUtil = new IMNewsDetailToVoiceUtil(this, adapter, user);
        imUtil = new IMNewsDetailUtil(this, adapter, user);
    }

    @Override
    public void initData() {

    }

    private void sendTextMessage() {
        // The field is cleared before the empty check, so text made only of spaces is still wiped
        // and nothing is sent.
        String text = binding.toolsBinding.etInput.getText().toString().trim();
        binding.toolsBinding.etInput.setText(null);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        IMMessage message = MessageBuilder.createTextMessage(user.mD, SessionTypeEnum.P2P, text);
        ImMessageSender.INSTANCE.sendFreeMessage(message, user, false);
        adapter.addData(message);
        scrollToBottom(true);
    }

    private void showGiftDialog() {
        binding.toolsBinding.facePanel.setVisibility(View.GONE);
        // The returned dialog is kept so the next open can reuse it.
        giftDialog = GiftDialog.showDefaultDialog(getSupportFragmentManager(), giftDialog, user.sD, this::sendGift);
    }

    private void sendGift(GiftLaunchBean bean) {
        sendMessage(MessageBuilder.createCustomMessage(user.mD, SessionTypeEnum.P2P, new GiftAttachment(bean.giftIdWY384n, bean.userGiftNameWY0k3f2, bean.diamondWY0jd, bean.iconUrlWY0skd, bean.userGiftDescWY023kd, bean.integralWY29j, bean.anchorGiftNameWYd3, bean.anchorGiftDescWY02j3kd9, bean.dynamicEffectsWY92j)));
    }

    private void showLocationDialog() {
        binding.toolsBinding.facePanel.setVisibility(View.GONE);
        // sendLocation is called with the picked item and sends its latitude, longitude and
        // address.
        LocationDialog.newInstance(getSupportFragmentManager(), this::sendLocation);
    }

    private void sendLocation(LocationItem item) {
        IMMessage message = MessageBuilder.createLocationMessage(user.mD, SessionTypeEnum.P2P, item.latitude, item.longitude, item.address);
        ImMessageSender.INSTANCE.sendFreeMessage(message, user, false);
        adapter.addData(message);
        scrollToBottom(true);
    }

    private void showPicturePicker() {
        binding.toolsBinding.facePanel.setVisibility(View.GONE);
        PictureSelectorHelper.openImagePicker(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // Only the first picked item is used. The picture goes through
                // sendFreeMessageLegacy together with its File, unlike the other senders.
                File imageFile = new File(result.get(0).getRealPath());
                IMMessage message = MessageBuilder.createImageMessage(user.mD, SessionTypeEnum.P2P, imageFile);
                ImMessageSender.INSTANCE.sendFreeMessageLegacy(message, user, false, imageFile);
                adapter.addData(message);
                scrollToBottom(true);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void insertFace(FaceRVAdapter adapter, BaseQuickAdapter a, View v, int pos) {
        // The grid position is mapped to a code point, and Character.toChars also handles code
        // points above U+FFFF as surrogate pairs.
        int code = adapter.getItem(pos);               // 下标 -> 码点
        String emoji = new String(Character.toChars(code));
        int start = binding.toolsBinding.etInput.getSelectionStart();
        int end   = binding.toolsBinding.etInput.getSelectionEnd();
        // A field with no selection reports -1; it is clamped to 0 so the emoji goes at the start
        // instead of throwing. With a selection, the emoji replaces the selected range.
        if (start < 0) start = 0;
        if (end   < 0) end   = 0;
        binding.toolsBinding.etInput.getText().replace(start, end, emoji);
    }

    private void sendBackspace(View v) {
        // Only a key-down DEL event is sent, which the EditText handles like one press of the
        // delete key.
        KeyEvent down = new KeyEvent(0, KeyEvent.KEYCODE_DEL);
        binding.toolsBinding.etInput.dispatchKeyEvent(down);
    }

    private void onFaceSelected(RefreshLayout l) {
        // Called by the pull-to-refresh hook set in initMessageList. It does nothing until
        // initListener has created imUtil.
        if (imUtil != null) {
            // 拉取接口数据
            imUtil.loadHistory();
        }
    }

    private void openOtherInfo(View v) {
        OtherInfoActivity.start(this, user.sD);
    }

    private void toggleVoiceInput() {
        // Voice mode hides the text field and the keyboard; text mode shows the field and raises
        // the keyboard. The emoji panel is closed in both cases.
        if (binding.toolsBinding.etInput.getVisibility() == View.VISIBLE) {
            binding.toolsBinding.ivSwitchKeyboardVoice.setImageResource(R.drawable.news_detail_tools_icon_keyboard);
            binding.toolsBinding.etInput.setVisibility(View.GONE);
            binding.toolsBinding.voiceLayout.setVisibility(View.VISIBLE);
            setKeyboardVisible(false);
        } else {
            binding.toolsBinding.ivSwitchKeyboardVoice.setImageResource(R.drawable.news_detail_tools_icon_voice);
            binding.toolsBinding.etInput.setVisibility(View.VISIBLE);
            binding.toolsBinding.voiceLayout.setVisibility(View.GONE);
            setKeyboardVisible(true);
        }
        binding.toolsBinding.facePanel.setVisibility(View.GONE);
    }

    // ---------------- 以下是事件监听处理代码 ----------------

    private void onLayoutChanged() {
        // Scrolls only when the content height changes, and jumps without delay because the new
        // height is already laid out.
        if (lastListHeight != binding.flContent.getHeight()) {
            lastListHeight = binding.flContent.getHeight();
            scrollToBottom(false);
        }
    }

    private boolean onInputTouch(View v, MotionEvent event) {
        if (binding.toolsBinding.facePanel.getVisibility() == View.VISIBLE) {
            binding.toolsBinding.facePanel.setVisibility(View.GONE);
        }
        // Returns false so the EditText still gets the touch to place the cursor and open the
        // keyboard.
        return false;
    }

    private boolean onListTouch(View v, MotionEvent event) {
        setKeyboardVisible(false);
        if (binding.toolsBinding.facePanel.getVisibility() == View.VISIBLE) {
            binding.toolsBinding.facePanel.setVisibility(View.GONE);
        }
        // Returns false so the list still scrolls after the keyboard and panel are closed.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setKeyboardVisible(false);
        if (binding.toolsBinding.facePanel.getVisibility() == View.VISIBLE) {
            binding.toolsBinding.facePanel.setVisibility(View.GONE);
        }
        // Returns true, so touches the views don't handle are always consumed here.
        return true;
    }

    private void answerQuestion(IncludeNewsDetailQaBinding qaBinding, NewsQAEvent event, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // 修改本地消息内容
        binding.flContent.removeView(qaBinding.getRoot());
        Map<String, Object> localExtension;
        if (event.message.getLocalExtension() != null) {
            localExtension = event.message.getLocalExtension();
        } else {
            localExtension = new HashMap<>();
        }
        localExtension.put("answered", true);
        event.message.setLocalExtension(localExtension);
        NIMClient.getService(MsgService.class).updateIMMessage(event.message);
        // 发送消息
        AnswerMessageAttachment answerMessageAttachment = new AnswerMessageAttachment();
        // The answer text and ids are copied from the tapped row of qaAdapter.
        answerMessageAttachment.answer = qaAdapter.getItem(i).answer;
        answerMessageAttachment.ids = qaAdapter.getItem(i).ids;
        IMMessage answerMessage = MessageBuilder.createCustomMessage(event.message.getSessionId(), SessionTypeEnum.P2P, answerMessageAttachment);
        Map<String, Object> remoteExt;
        if (answerMessage.getRemoteExtension() != null) {
            remoteExt = answerMessage.getRemoteExtension();
        } else {
            remoteExt = new HashMap<>();
        }
        // Adds a qaAnswer flag of "1" to any remote extension the new message already has. The
        // message is sent to the question's session id.
        remoteExt.put("qaAnswer", "1");
        answerMessage.setRemoteExtension(remoteExt);
        adapter.addData(answerMessage);
        scrollToBottom(true);
        ImMessageSender.INSTANCE.sendFreeMessage(answerMessage, user, false);
    }

    private void sendMessage(IMMessage message) {
        // Shared path for sending gift messages: send, add to the list, then scroll after a delay.
        ImMessageSender.INSTANCE.sendFreeMessage(message, user, false);
        adapter.addData(message);
        scrollToBottom(true);
    }

    public void scrollToBottom(boolean smooth) {
        if (smooth) {
            // 使用主线程Handler确保在列表更新完成后执行滚动
            new Handler(Looper.getMainLooper()).postDelayed(this::scrollToLatest, 202);
        } else {
            // Runs at once. When the adapter is empty, the position passed is -1.
            binding.rvNewsDetailList.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    private void scrollToLatest() {
        binding.rvNewsDetailList.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Both arguments are ignored, so every item maps to R.id.iv_picture. It is passed to the .setClickRecyclerView
     * call in showImagePreview together with the message list.
     */
    private static int pictureViewId(OpenImageUrl downloadItem, int position) {
        return R.id.iv_picture;
    }

    private void requestPrivateImage(IMMessage message, int position){
        // 第二次提醒 解锁图片 发送消息
        presenter.buyPrivateImage(new BuyPrivateImageRequest(Long.parseLong(((PrivatePictureAttachment)message.getAttachment()).pictureId), user.mD, message.getUuid()), position, message);
        // 计次++
        if (privateImageInfo != null && !privateImageInfo.alwaysPromptW8h23d) {
            int count = MMKV.defaultMMKV().decodeInt(privateImageDialogCountKey, 0);
            count++;
            MMKV.defaultMMKV().encode(privateImageDialogCountKey, count);
        }
        // 计次清0
        else  if (privateImageInfo != null && privateImageInfo.alwaysPromptW8h23d) {
            MMKV.defaultMMKV().encode(privateImageDialogCountKey, 0);
        }
    }

    private void showImagePreview(int position, OpenImageUrl itemBean) {
        // Shows the single image in a preview that is anchored to the list and starts at the given
        // position.
        OpenImage.with(this)
                .setImageDiskMode(ImageDiskMode.CONTAIN_ORIGINAL)
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP,true)
                .setImageUrl(itemBean)
                .setClickRecyclerView(binding.rvNewsDetailList, (item, index) -> pictureViewId(item, index))
                .setClickPosition(0, position)
                .show();
    }

    private void showPrivatePictureDialog(int position, IMMessage message){
        // Dereferences privateImageInfo. Both callers reach here only once it is non-null.
        // Confirming runs requestPrivateImage for the same message and position.
        privatePictureDialog = NewsDetailPrivatePictureDialog.showOrReuse(privatePictureDialog, getSupportFragmentManager(), privateImageInfo.promptMsgWY8h2, () -> {
            // 第二次提醒 解锁图片 发送消息
            requestPrivateImage(message,position);

        });
    }

    private void consumePrivateMessage(PrivatePhotoEvent event){
        // Builds the request from the event's strategy code, diamond amount, accid and extra, and
        // passes the message along with it.
        presenter.consumePrivateMessage(event.message, new ConsumePrivateMessageRequest(event.strategy.getCode(), event.diamonds, event.accid, event.extra));
    }

    private void setKeyboardVisible(boolean isVisible) {
        // Showing the keyboard focuses the input, moves the cursor to the end and forces the
        // keyboard open. Hiding is tried only when the input method manager reports itself active.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (isVisible) {
            binding.toolsBinding.etInput.requestFocus();
            binding.toolsBinding.etInput.setSelection(binding.toolsBinding.etInput.getText().length());
            imm.showSoftInput(binding.toolsBinding.etInput, InputMethodManager.SHOW_FORCED);
        } else if (imm.isActive()) {
            imm.hideSoftInputFromWindow(binding.toolsBinding.etInput.getWindowToken(), 0);
        }
    }

    private void showMoreMenu() {
        // Each menu action opens its dialog for user.sD and then dismisses the menu.
        OtherInfoMorePop morePop = new OtherInfoMorePop();
        morePop.setListener(new OtherInfoMorePop.MorePopListener() {
            @Override
            public void onBlock() {
                BlockDialog blockDialog = new BlockDialog();
                blockDialog.setUid(NewsDetailActivity.this.user.sD);
                blockDialog.show(getSupportFragmentManager(), "blockDialog");
                morePop.dismiss();
            }

            @Override
            public void onReport() {
                TipOffDialog.showDialog(NewsDetailActivity.this.getSupportFragmentManager(), NewsDetailActivity.this.user.sD, 1);
                morePop.dismiss();
            }
        });
        morePop.show(getSupportFragmentManager(), "otherInfoMorePop");
    }

}
