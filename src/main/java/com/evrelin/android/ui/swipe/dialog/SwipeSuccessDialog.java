/*
 * Shows the match-success popup for a matched user, then optionally opens the buy-member dialog.
 * onCreate reads the user, purchase position and delay from the fragment arguments. After the
 * first layout pass, onViewCreated measures the views, builds one animator per moving view, and
 * groups them in exitAnimatorSet: eight play together, then the heart fades in. Closing by back
 * key, the keep button or sending a message all go through startExitAnimation. It reverses the
 * same animators and sets dismissing, so the shared end listener dismisses the dialog instead of
 * scheduling the buy-member dialog.
 */
package com.evrelin.android.ui.swipe.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import constant.BuyFromPosition;

import com.evrelin.android.R;
import com.evrelin.android.bean.SwipeCardResponse;
import com.evrelin.android.bean.SwipeInfo;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.call.CallManager;
import com.evrelin.android.databinding.DialogSwipeSuccessBinding;
import com.evrelin.android.im.ImMessageSender;
import com.evrelin.android.ui.buy.BuyMemberDialog;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braletro.slide.baselib.BaseApp;
import com.braletro.slide.baselib.mvpframe.BaseDialogFragment;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.ScreenUtils2;
import com.braletro.slide.baselib.weight.SuperTextView;
import user.UserManager;

/**
 * 匹配成功弹窗
 */
public class SwipeSuccessDialog extends BaseDialogFragment<DialogSwipeSuccessBinding> implements DialogInterface.OnKeyListener {

    /**
     * Every enter animator uses this duration except the heart fade, which runs for half of it
     * (200 ms).
     */
    private static final long ENTER_DURATION_MS = 400;   // 入场动画时长
    private static final long EXIT_DURATION_MS = 400;    // 退场动画时长

    /**
     * Filled only from arguments in onCreate, and onViewCreated reads its fields without a null
     * check, so every factory must put a user under KEY_MATCH_DATA.
     */
    private UserBean matchUser;
    private ObjectAnimator titleAnimator;            // 顶部标题动画
    private ObjectAnimator titleAlphaAnimator;       // 顶部标题透明度动画
    private ObjectAnimator buttonAlphaAnimator;      // 心心按钮
    private ObjectAnimator leftAvatarAnimator;        // 左头像动画
    private ObjectAnimator rightAvatarAnimator;       // 右头像动画
    private ObjectAnimator topViewAnimator;          // 顶部视图动画
    private ObjectAnimator bottomViewAnimator;       // 底部视图动画
    private ObjectAnimator topCardAnimator;        // 左侧视图动画
    private ObjectAnimator footerAnimator;           // 底部区域动画
    /**
     * Despite its name, this holds the enter sequence first and is replayed with reversed values
     * for the exit. It stays null until the first global layout, which startExitAnimation checks
     * for.
     */
    private AnimatorSet exitAnimatorSet;              // 动画集合
    /**
     * Distance from the top of llBottom to the screen bottom. For example, a 2000 px screen with
     * the footer top at 1600 px gives 400, so the footer enters from 400 px below its place and
     * leaves by the same amount.
     */
    private int screenOffset;  // 用于计算底部动画的偏移量
    /**
     * Set to 86 dp; the title starts this far below its resting place and returns there on exit.
     */
    private int avatarOffset;
    private BuyFromPosition buyMemberPosition;
    public static final String KEY_MATCH_SUC_DIALOG = "matchSucDialog";
    public static final String KEY_MATCH_DATA = "matchData";
    public static final String KEY_BUY_MEMBER_POSITION = "buyMemberPosition";
    public static final String KEY_DELAY_SHOW_MS = "delayShowMs";
    /**
     * Wait after the enter animation ends before the buy-member dialog opens; it is 0 when the
     * arguments carry no value.
     */
    private long delayShowMs;
    /**
     * Runs the delayed buy-member callback on the main thread; onDestroyView clears it so the
     * callback cannot fire after the view is gone.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private int topViewHeight; // 顶部视图的高度
    private int bottomViewHeight; // 底部视图的高度
    private int sideViewHeight; // 左侧视图的高度
    /**
     * Set to 187 dp; each avatar slides in from this far out, the left one from the negative side
     * and the right one from the positive side.
     */
    private int avatarSpacing; // 头像水平位移距离

    /**
     * 创建带延迟的实例
     *
     * @param matchData 匹配数据
     * @param position  购买位置
     * @param delayMs   延迟时间（毫秒）
     * @return SwipeSuccessDialog 实例
     */
    public static SwipeSuccessDialog newInstanceWithDelay(SwipeCardResponse matchData, BuyFromPosition position, long delayMs) {
        return newInstanceFromUserWithDelay(toUserBean(matchData), position, delayMs);
    }

    /**
     * 从UserBean创建带延迟的实例
     */
    public static SwipeSuccessDialog newInstanceFromUserWithDelay(UserBean userBean, BuyFromPosition position, long delayMs) {
        SwipeSuccessDialog dialog = new SwipeSuccessDialog();
        Bundle args = new Bundle();
        // Kept in the arguments rather than in fields so a recreated fragment gets the same data
        // back in onCreate.
        args.putParcelable(KEY_MATCH_DATA, userBean);
        args.putSerializable(KEY_BUY_MEMBER_POSITION, position);
        args.putLong(KEY_DELAY_SHOW_MS, delayMs);
        dialog.setArguments(args);
        return dialog;
    }


    @Override
    protected DialogSwipeSuccessBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogSwipeSuccessBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置弹窗主题
        setStyle(STYLE_NORMAL, R.style.swipeFilterDialog);

        // 从参数中读取匹配数据
        Bundle args = getArguments();
        if (args != null) {
            matchUser = args.getParcelable(KEY_MATCH_DATA);
            // May be null, as newInstance and newInstanceFromUser pass null; no buy-member dialog
            // is then scheduled.
            buyMemberPosition = (BuyFromPosition) args.getSerializable(KEY_BUY_MEMBER_POSITION);
            delayShowMs = args.getLong(KEY_DELAY_SHOW_MS, 0);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling here, with listeners removed first, keeps a late end callback from touching
        // the destroyed binding or opening another dialog.
        super.onDestroyView();
        // 清理动画
        cancelAnimations();
        // 清理延迟回调
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Reset in onViewCreated, set just before the exit run, and read in onAnimationEnd to tell an
     * exit end from an enter end.
     */
    boolean dismissing = false;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Routes the back key to onKey so back plays the exit animation instead of closing the
            // dialog at once.
            dialog.setOnKeyListener(this);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dismissing = false;
        binding.tvTitle.setText(R.string.match_suc_title, SuperTextView.LinkStyle.create().text(matchUser.ne));
        // 加载对方头像
        ImageLoader.INSTANCE.loadStringWithPlaceholders(requireContext(), matchUser.mn, binding.ivOther, R.drawable.img_avatar_placeholder, R.drawable.img_avatar_placeholder);
        // 加载自己头像
        UserBean self = UserManager.getInstance().getUser();
        if (self != null) {
            ImageLoader.INSTANCE.loadStringWithPlaceholders(requireContext(), self.mn, binding.ivMine, R.drawable.img_avatar_placeholder, R.drawable.img_avatar_placeholder);
        }

        // 设置视图树观察者
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                int[] locationTitle = new int[2];
                int[] locationFooter = new int[2];
                binding.llTitle.getLocationOnScreen(locationTitle);  // 获取顶部 view 的位置
                binding.llBottom.getLocationOnScreen(locationFooter); // 获取底部 view 的位置
                avatarOffset = ImageLoader.dpToPx(86.0F);
                // Must be read after layout; before that, locationFooter[1] is 0 and the offset
                // would equal the full screen height.
                screenOffset = ScreenUtils2.getScreenHeight(BaseApp.getContext()) - locationFooter[1]; // 屏幕高度 - 底部视图的位置

                // 顶部视图动画
                topViewHeight = binding.ivAnim1.getHeight(); // 获取顶部视图高度
                // Runs from minus the view's height to 0, so ivAnim1 slides down from just above
                // its place.
                topViewAnimator = ObjectAnimator.ofFloat(binding.ivAnim1, "translationY", -topViewHeight, 0);
                topViewAnimator.setDuration(ENTER_DURATION_MS);
                topViewAnimator.setInterpolator(new AnticipateInterpolator());

                // 底部视图动画
                bottomViewHeight = binding.ivAnim2.getHeight(); // 获取底部视图高度
                bottomViewAnimator = ObjectAnimator.ofFloat(binding.ivAnim2, "translationY", bottomViewHeight, 0);
                bottomViewAnimator.setDuration(ENTER_DURATION_MS);
                bottomViewAnimator.setInterpolator(new AnticipateInterpolator());

                // 左侧视图动画
                sideViewHeight = binding.ivAnim3.getHeight(); // 获取左侧视图高度
                // The height of ivAnim3 is used as its horizontal travel, so it slides in from the
                // left by that many pixels.
                topCardAnimator = ObjectAnimator.ofFloat(binding.ivAnim3, "translationX", -sideViewHeight, 0);
                topCardAnimator.setDuration(ENTER_DURATION_MS);
                topCardAnimator.setInterpolator(new AnticipateInterpolator());

                // 顶部标题动画
                titleAnimator = ObjectAnimator.ofFloat(binding.llTitle, "translationY", avatarOffset, 0);
                titleAnimator.setDuration(ENTER_DURATION_MS);
                titleAnimator.setInterpolator(new AnticipateInterpolator());

                // 顶部标题透明度动画
                titleAlphaAnimator = ObjectAnimator.ofFloat(binding.llTitle, "alpha", 0, 1);
                titleAlphaAnimator.setDuration(ENTER_DURATION_MS);
                titleAlphaAnimator.setInterpolator(new AnticipateInterpolator());

                // 心心按钮透明度动画
                buttonAlphaAnimator = ObjectAnimator.ofFloat(binding.ivHeart, "alpha", 0, 1);
                buttonAlphaAnimator.setDuration(ENTER_DURATION_MS / 2);
                buttonAlphaAnimator.setInterpolator(new AnticipateInterpolator());

                // 底部区域动画
                footerAnimator = ObjectAnimator.ofFloat(binding.llBottom, "translationY", screenOffset, 0);
                footerAnimator.setDuration(ENTER_DURATION_MS);
                footerAnimator.setInterpolator(new AnticipateInterpolator());

                avatarSpacing = ImageLoader.dpToPx(187.0F);
                // 左头像动画，从左侧移动到中心
                leftAvatarAnimator = ObjectAnimator.ofFloat(binding.ivOther, "translationX", -avatarSpacing, 0);
                leftAvatarAnimator.setDuration(ENTER_DURATION_MS);
                leftAvatarAnimator.setInterpolator(new AnticipateInterpolator());

                // 右头像动画，从右侧移动到中心
                rightAvatarAnimator = ObjectAnimator.ofFloat(binding.ivMine, "translationX", avatarSpacing, 0);
                rightAvatarAnimator.setDuration(ENTER_DURATION_MS);
                rightAvatarAnimator.setInterpolator(new AnticipateInterpolator());

                // 创建动画组合：先同时播放各视图动画，再显示心心按钮
                exitAnimatorSet = new AnimatorSet();
                AnimatorSet together = new AnimatorSet();

                together.playTogether(
                    titleAnimator,             // 顶部标题
                    titleAlphaAnimator,        // 标题透明度
                    footerAnimator,            // 底部区域
                    leftAvatarAnimator,        // 左头像
                    rightAvatarAnimator,       // 右头像
                    topViewAnimator,           // 顶部视图
                    bottomViewAnimator,        // 底部视图
                    topCardAnimator            // 左侧视图
                );
                // The heart fades in only after all eight group animators finish, so the whole
                // enter run takes 400 + 200 = 600 ms.
                exitAnimatorSet.playSequentially(together, buttonAlphaAnimator);

                startEnterAnimation();
                // Removed after the first call; later layouts would otherwise rebuild the
                // animators and restart the animation.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // 发送快捷消息
        binding.tvSend.setOnClickListener(this::sendQuickMessage);
        // 设置按钮可见性
        UserBean user = UserManager.getInstance().getUser();
        // The video-call row is hidden only when the current user's cy equals "tw", ignoring case;
        // a null user keeps it visible.
        if (user != null && "tw".equalsIgnoreCase(user.cy)) {
            binding.llVideoChat.setVisibility(View.GONE);
        } else {
            binding.llVideoChat.setVisibility(View.VISIBLE);
        }
        // 按钮点击事件
        binding.ivAudioChat.setOnClickListener(this::startVoiceCall);
        binding.ivVideoChat.setOnClickListener(this::startVideoCall);
        binding.tvKeep.setOnClickListener(this::onCloseClick);

    }

    private void onCloseClick(View view) {
        startExitAnimation();
    }

    private void startVoiceCall(View view) {
        CallManager.INSTANCE.startAudioCall(requireContext(), matchUser);
    }

    private void startVideoCall(View view) {
        CallManager.INSTANCE.startVideoCall(requireContext(), matchUser);
    }

    private void sendQuickMessage(View view) {
        // 获取输入框内容
        String content = binding.etContent.getText().toString();
        // 如果输入框为空，则使用hint内容
        if (TextUtils.isEmpty(content)) {
            content = binding.etContent.getHint().toString();
        }
        // 创建消息对象
        IMMessage message = MessageBuilder.createTextMessage(matchUser.mD, SessionTypeEnum.P2P, content);
        ImMessageSender.INSTANCE.sendFreeMessage(message, matchUser, false);
        // 清空输入框
        binding.etContent.setText("");
        // The field is cleared and the dialog closes after every send.
        startExitAnimation();
    }

    /**
     * 更新匹配数据
     *
     * @param matchData 新的匹配数据
     */
    public void updateMatchData(SwipeCardResponse matchData) {
        setMatchData(toUserBean(matchData));
    }

    /**
     * 更新匹配数据（UserBean版本）
     */
    public void setMatchData(UserBean userBean) {
        // Rewrites the arguments, keeping the current position and delay, but leaves matchUser
        // untouched. The new user is picked up only where the arguments are read, which is
        // onCreate.
        Bundle args = new Bundle();
        args.putParcelable(KEY_MATCH_DATA, userBean);
        args.putSerializable(KEY_BUY_MEMBER_POSITION, buyMemberPosition);
        args.putLong(KEY_DELAY_SHOW_MS, delayShowMs);
        setArguments(args);
    }

    /**
     * Serves both the enter and the exit run. Before an exit, cancelAnimations removes the old
     * listener, so the set holds one listener at a time.
     */
    private void startEnterAnimation() {
        // 添加动画监听器来处理弹窗关闭
        exitAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 退场动画结束后关闭弹窗
                if (dismissing) {
                    SwipeSuccessDialog.this.dismiss();
                } else if (buyMemberPosition != null) {
                    // 延迟显示购买会员弹窗
                    handler.postDelayed(() -> showBuyMemberDialog(), delayShowMs);
                }
                binding.vBg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }

            private void showBuyMemberDialog() {
                BuyMemberDialog.showFromFragment(SwipeSuccessDialog.this, buyMemberPosition);
            }
        });

        exitAnimatorSet.start();
    }

    /**
     * 取消所有动画
     */
    private void cancelAnimations() {
        // Listeners are dropped before cancel because cancelling an AnimatorSet still calls
        // onAnimationEnd, which would otherwise dismiss the dialog or post the buy-member dialog.
        if (exitAnimatorSet != null) {
            exitAnimatorSet.removeAllListeners(); // 先移除监听器，避免回调
            exitAnimatorSet.cancel();
        }
    }

    /**
     * 启动退场动画
     */
    public void startExitAnimation() {
        // Disabled at once so repeated taps on keep cannot restart the exit.
        binding.tvKeep.setClickable(false);
        // 如果动画尚未创建，直接关闭弹窗
        if (exitAnimatorSet == null) {
            dismiss();
            return;
        }

        // 取消正在运行的动画并清理监听器
        cancelAnimations();

        // The heart hides at once, so its reversed fade plays on a view that is already gone.
        binding.vBg.setVisibility(View.GONE);
        binding.ivHeart.setVisibility(View.GONE);
        dismissing = true;

        // 底部动画：向下滑动并消失
        footerAnimator.setFloatValues(0f, screenOffset);

        // 标题向下移动并淡出
        titleAnimator.setFloatValues(0f, avatarOffset);
        titleAlphaAnimator.setFloatValues(1f, 0f);
        buttonAlphaAnimator.setFloatValues(1f, 0f);

        // 左头像向左移出
        leftAvatarAnimator.setFloatValues(0f, -avatarSpacing);

        // 右头像向右移出
        rightAvatarAnimator.setFloatValues(0f, avatarSpacing);

        // 顶部、底部和左侧视图移出
        topViewAnimator.setFloatValues(0f, -topViewHeight);
        bottomViewAnimator.setFloatValues(0f, bottomViewHeight);

        topCardAnimator.setFloatValues(0f, -sideViewHeight);

        // 设置退场插值器
        titleAnimator.setInterpolator(new AnticipateOvershootInterpolator());
        titleAlphaAnimator.setInterpolator(new AnticipateOvershootInterpolator());
        footerAnimator.setInterpolator(new AnticipateOvershootInterpolator());
        leftAvatarAnimator.setInterpolator(new AnticipateOvershootInterpolator());
        rightAvatarAnimator.setInterpolator(new AnticipateOvershootInterpolator());
        topViewAnimator.setInterpolator(new AccelerateInterpolator());
        bottomViewAnimator.setInterpolator(new AccelerateInterpolator());
        topCardAnimator.setInterpolator(new AccelerateInterpolator());

        titleAnimator.setDuration(EXIT_DURATION_MS);
        titleAlphaAnimator.setDuration(EXIT_DURATION_MS);
        footerAnimator.setDuration(EXIT_DURATION_MS);
        leftAvatarAnimator.setDuration(EXIT_DURATION_MS);
        rightAvatarAnimator.setDuration(EXIT_DURATION_MS);
        topViewAnimator.setDuration(EXIT_DURATION_MS);
        bottomViewAnimator.setDuration(EXIT_DURATION_MS);
        topCardAnimator.setDuration(EXIT_DURATION_MS);

        // Replays the set with dismissing already true, so its end dismisses the dialog.
        startEnterAnimation();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is consumed and turned into the exit animation; every other key is passed on by
        // returning false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                startExitAnimation();
            }
            return true;
        }
        return false;
    }

    /**
     * 从SwipeCardResponse转换为UserBean的辅助方法
     */
    private static UserBean toUserBean(SwipeCardResponse matchData) {
        // Copies only the fields this dialog and its calls use. The card's cd becomes mD, the
        // message session id. matchData.m must not be null.
        UserBean userBean = new UserBean();
        SwipeInfo info = matchData.m;
        userBean.ne = info.ne;
        userBean.mn = info.mn;
        userBean.in = info.in;
        userBean.sn = info.sn;
        userBean.mD = info.cd;
        userBean.d = info.d;
        userBean.nl = info.nl;
        return userBean;
    }

    /**
     * 创建实例（使用 SwipeCardResponse）
     */
    public static SwipeSuccessDialog newInstance(SwipeCardResponse matchData) {
        // With a null position and zero delay, no buy-member dialog follows the enter animation.
        return newInstanceWithDelay(matchData, null, 0);
    }

    /**
     * 创建实例，使用 UserBean
     */
    public static SwipeSuccessDialog newInstanceFromUser(UserBean userBean) {
        return newInstanceFromUserWithDelay(userBean, null, 0);
    }
}
