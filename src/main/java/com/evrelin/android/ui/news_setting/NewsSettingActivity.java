/*
 * Shows a user's avatar and nickname and lets the viewer block that user with a switch or open a
 * report screen for them. launch passes the user as a Parcelable extra, and onCreate reads it back
 * into the user field that every later callback relies on. Turning the switch on sends a block
 * request through the presenter. On success a LabelHolder carrying the user's sD is posted on the
 * EventBus, and onBlockEvent finishes any screen of this type whose user matches that label.
 */
package com.evrelin.android.ui.news_setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import app.model.LabelHolder;
import com.evrelin.android.R;
import com.evrelin.android.bean.HelloRequest;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.ActivityNewsSettingBinding;
import com.evrelin.android.ui.tipoff.TipOffActivity;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.ToastUtils2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Class: 消息设置
 */
public class NewsSettingActivity extends BaseFrameActivity<BlockPresenterImpl,BlockModelImpl, ActivityNewsSettingBinding> implements BlockContract.BlockView, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Set in onCreate from the launch extra; later callbacks other than afterInit dereference it
     * without null checks, so a screen without it is finished during setup.
     */
    private UserBean user;

    public static void launch(Context context, UserBean user) {
        // A null user starts nothing, because the screen cannot show or block anyone without one.
        if (user == null) {
            return;
        }

        Intent intent = new Intent(context, NewsSettingActivity.class);
        // The cast selects the Parcelable overload of putExtra, which is what getParcelableExtra
        // in onCreate reads back.
        intent.putExtra("user", (Parcelable) user);
        context.startActivity(intent);
    }

    @Override
    public void onBlockSuccess() {
        // Posting the blocked user's sD lets every subscriber compare it with its own user, so
        // matching screens close themselves.
        EventBus.getDefault().post(new LabelHolder(user.sD));
        ToastUtils2.show(R.string.Block_success);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockEvent(LabelHolder labelHolder) {
        // TextUtils.equals treats two nulls as equal, so a null label also closes a screen whose
        // user has a null sD.
        if (TextUtils.equals(labelHolder.label, user.sD)) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_report:
                // Opens the report screen for this user's sD, passing 1 as is.
                TipOffActivity.start(this,user.sD,1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The user is read before super.onCreate, so a missing extra finishes the screen once
        // the base class's setup has run.
        user = getIntent().getParcelableExtra("user");
        super.onCreate(savedInstanceState);
        if (user == null) {
            finish();
            return;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public ActivityNewsSettingBinding inflateBinding() {
        return ActivityNewsSettingBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        ((ActivityNewsSettingBinding)binding).sBlock.setOnCheckedChangeListener(this);
        ((ActivityNewsSettingBinding)binding).tvReport.setOnClickListener(this);
    }



    @Override
    public void initListener() {

    }

    @Override
    public void afterInit() {
        if (user == null) {
            return;
        }
        // The same placeholder is shown while loading and on error.
        ImageLoader.INSTANCE.loadStringWithPlaceholders(this, user.sn, ((ActivityNewsSettingBinding)binding).ivAvatar, R.drawable.img_avatar_placeholder, R.drawable.img_avatar_placeholder);

        ((ActivityNewsSettingBinding)binding).tvNickname.setText(user.ne);
    }

    @Override
    public void onBlockFailed(int errorCode) {
        // The error code is not used, so every failure shows the same message.
        ToastUtils2.show(R.string.Failed_to_block);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only switching on sends a request; switching off does nothing, so this screen never
        // unblocks.
        if (isChecked) {
            presenter.requestBlock(new HelloRequest(user.sD));
        }
    }
}
