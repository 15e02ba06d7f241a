/*
 * Lets the user write a plaza post, attach pictures or videos, and send it. On setup it reads the
 * category from the launching intent, embeds a media picker in R.id.fragment_container, and builds
 * a horizontal list of picked media with an add tile at its head. Picker results from the embedded
 * picker and from the later full-screen picker both reach updateSelectedMedia, which refills
 * selectedMedia. selectedMedia is the same list the adapter shows. On send, the items' real paths
 * go to the presenter with the text, feedType and categoryId. Success posts FeedRefreshEvent and
 * closes the screen.
 */
package com.evrelin.android.ui.publish;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrelin.android.R;
import com.evrelin.android.adapter.PlazePublishPicsAdapter;
import com.evrelin.android.databinding.ActivityPlazePublishBinding;
import com.evrelin.android.util.GlideImageEngine2;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.ToastUtils;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.utils.AppInfo;

import app.model.FeedRefreshEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for composing a plaza post with text and picked media.
 */
public class PlazePublishActivity extends BaseFrameActivity<PublishPresenterImpl, PublishModelImpl, ActivityPlazePublishBinding> implements PublishContract.PublishView, IBridgePictureBehavior {

    private PlazePublishPicsAdapter adapter;
    /**
     * Read from the "currentCategoryId" extra in initListener and sent unchanged as the
     * feedCategory field. It is 0 when the extra is absent.
     */
    private long categoryId;
    private int maxPicCount = 9;
    /**
     * Becomes 1 when the first selected item is a video and 0 when it is an image. Any other mime
     * type leaves the previous value, so the default 0 holds until media is picked.
     */
    private int feedType = 0;
    private View addPicView;
    /**
     * This is the same list instance handed to the adapter in initPicsAdapter, so it is filled in
     * place and never reassigned. Reassigning it would leave the adapter showing a stale list.
     */
    private List<LocalMedia> selectedMedia = new ArrayList<>();

    /**
     * Replaces the whole selection instead of appending to it. A null or empty result returns
     * early, so both the old media and the old feedType stay. Only the first item decides
     * feedType: a video followed by two images gives 1.
     */
    private void updateSelectedMedia(ArrayList<LocalMedia> media) {
        if (media == null || media.size() == 0){
            return;
        }

        String mimeType = media.get(0).getMimeType();
        if (PictureMimeType.isHasVideo(mimeType)) {
            feedType = 1;
        } else if (PictureMimeType.isHasImage(mimeType)) {
            feedType = 0;
        }

        selectedMedia.clear();
        selectedMedia.addAll(media);
        // Relies on adapter already created by initPicsAdapter.
        adapter.notifyDataSetChanged();
    }

    @Override
    public ActivityPlazePublishBinding inflateBinding() {
        return ActivityPlazePublishBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initListener() {
        super.initListener();
        // The key must match the one written by start().
        categoryId = getIntent().getLongExtra("currentCategoryId",0);

        // The picker opens as soon as the screen is set up. The list adapter is created right
        // after it.
        launchPicker();
        initPicsAdapter();

        // Tapping the preview area and tapping the add tile both go through pickMedia, so either
        // one reopens the picker.
        binding.publishPics.setOnClickListener(listener -> onPreviewAreaClicked(listener));
        binding.vSend.setOnClickListener(listener -> onPublishButtonClicked(listener));
        binding.ivBack.setOnClickListener(listener -> onCancelClicked(listener));
    }

    @Override
    public void onPublishSuccess() {
        // Subscribers to FeedRefreshEvent can reload the feed before this screen closes.
        EventBus.getDefault().post(new FeedRefreshEvent());
        finish();
    }

    /**
     * Nothing happens here. The presenter calls view.onError with the message right after this.
     */
    @Override
    public void onPublishFailed(int code) {
    }

    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        // Pulls the media list out of the selector result so it takes the same path as the picker
        // callbacks.
        updateSelectedMedia(PictureSelector.obtainSelectorList(result.mResultData));
    }

    /**
     * Blocks sending only when the text is empty and there is no media. For example, blank text
     * with one picture passes, and text with no pictures passes. The text is not trimmed, so text
     * made only of spaces counts as content.
     */
    private boolean checkPublishable(List<String> mediaList){
        if (TextUtils.isEmpty(binding.etContent.getText().toString()) && mediaList.size() == 0){
            ToastUtils.showToast(this, "Enter your mood at the moment");
            return false;
        }
        return true;
    }

    /**
     * Builds the picker that opens inside R.id.fragment_container through buildLaunch. It allows
     * up to 9 items in multiple-selection mode, accepts videos of 3 to 20 seconds and sets a file
     * size limit.
     */
    private void launchPicker(){
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        TitleBarStyle numberBarStyle = new TitleBarStyle();
        numberBarStyle.setTitleBackgroundColor(getResources().getColor(R.color.white));
        numberBarStyle.setHideTitleBar(true);

        selectorStyle.setTitleBarStyle(numberBarStyle);
        SelectMainStyle selectMainStyle = new SelectMainStyle();

        selectMainStyle.setStatusBarColor(ContextCompat.getColor(this, R.color.ps_color_ffd042
        ));

        selectMainStyle.setSelectNumberStyle(true);
        selectMainStyle.setPreviewSelectNumberStyle(true);
        selectMainStyle.setSelectBackground(R.drawable.ps_demo_blue_num_selector);
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(this, R.color.ps_color_white));
        selectMainStyle.setPreviewSelectBackground(R.drawable.ps_demo_preview_blue_num_selector);
        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_9b));
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_blue));
        selectMainStyle.setSelectText(getString(R.string.ps_completed));

        selectorStyle.setSelectMainStyle(selectMainStyle);

        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofAll())
                .setImageEngine(GlideImageEngine2.getInstance())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(9)
                .setFilterVideoMaxSecond(20)
                .setFilterVideoMinSecond(3)
                .setFilterMaxFileSize(50 * 1024)
                .isMaxSelectEnabledMask(true)
                .setSelectorUIStyle(selectorStyle)
                .buildLaunch(R.id.fragment_container, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The selection is passed on to updateSelectedMedia. Cancelling only
                        // writes a log entry.
                        forwardSelectedMedia(PlazePublishActivity.this, result);
                    }
                    @Override
                    public void onCancel() {
                        Log.e("onCancel: ", "onCancel" );
                    }
                });
    }

    /**
     * Despite the variable name, the layout manager is a horizontal LinearLayoutManager. The add
     * tile is inflated as a header of 80 by 80 dp, converted to pixels for the current density. It
     * is set to flow with the items.
     */
    private void initPicsAdapter(){
        adapter = new PlazePublishPicsAdapter(selectedMedia);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(this);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.rvPic.setLayoutManager(gridLayoutManager);
        binding.rvPic.setAdapter(adapter);

        View pickerHeader = LayoutInflater.from(this)
                .inflate(R.layout.publish_pic_add, null);
        pickerHeader.setLayoutParams(new LinearLayout.LayoutParams(
                AppInfo.AppVersion.Dimens.dpToPx(this, 80.0F),
                AppInfo.AppVersion.Dimens.dpToPx(this, 80.0F)
        ));
        adapter.addHeaderView(pickerHeader, 0, 0);

        adapter.setHeaderViewAsFlow(true);
        // The header view is passed in so onPicRemoved can take the add tile away.
        adapter.setPicClickListener((index, localMedia) -> onPicRemoved(pickerHeader, index, localMedia));

        pickerHeader.setOnClickListener(listener -> onAddPicViewClicked(listener));
    }

    /**
     * Removes the item only when index is not -1 and is inside the adapter data. The removal is
     * done by object, not by position, and is followed by a refresh broadcast. If exactly 9 items
     * remain afterwards, the add tile is removed from the header.
     */
    private void onPicRemoved(View pickerHeader, int index, LocalMedia localMedia) {
        if (index != -1 && adapter.getData().size() > index) {
            selectedMedia.remove(localMedia);
            if (selectedMedia.isEmpty()) {
                feedType = 0;
            }
            adapter.notifyDataSetChanged();
            sendRefreshBroadcast();
        }

        if (selectedMedia.size() == 9){
            adapter.removeHeaderView(pickerHeader);
        }
    }

    /**
     * The category travels as a long extra and is read back in initListener.
     */
    public static void start(Context context, long categoryId) {
        Intent starter = new Intent(context, PlazePublishActivity.class);
        starter.putExtra("currentCategoryId", categoryId);
        context.startActivity(starter);
    }

    /**
     * The picker opened from the add tile or the preview area. It runs through forResult with the
     * title bar shown and sets no file size limit. Its result replaces the selection and then
     * sends the refresh broadcast.
     */
    private void pickMedia() {
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        TitleBarStyle numberBarStyle = new TitleBarStyle();
        numberBarStyle.setTitleBackgroundColor(getResources().getColor(R.color.white));
        numberBarStyle.setHideTitleBar(false);

        selectorStyle.setTitleBarStyle(numberBarStyle);
        SelectMainStyle selectMainStyle = new SelectMainStyle();

        selectMainStyle.setStatusBarColor(ContextCompat.getColor(this, R.color.ps_color_ffd042
        ));

        selectMainStyle.setSelectNumberStyle(true);
        selectMainStyle.setPreviewSelectNumberStyle(true);
        selectMainStyle.setSelectBackground(R.drawable.ps_demo_blue_num_selector);
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(this, R.color.ps_color_white));
        selectMainStyle.setPreviewSelectBackground(R.drawable.ps_demo_preview_blue_num_selector);
        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_9b));
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_blue));
        selectMainStyle.setSelectText(getString(R.string.ps_completed));

        selectorStyle.setSelectMainStyle(selectMainStyle);

        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofAll())
                .setImageEngine(GlideImageEngine2.getInstance())
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .setMaxSelectNum(9)
                .setFilterVideoMaxSecond(20)
                .setFilterVideoMinSecond(3)
                .isMaxSelectEnabledMask(true)
                .setSelectorUIStyle(selectorStyle)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        forwardSelectedMedia(PlazePublishActivity.this, result);
                        refreshAfterPick(PlazePublishActivity.this);
                    }
                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * The same intent, with action CART_BROADCAST and data "refresh", is sent twice. It goes
     * through LocalBroadcastManager for receivers inside the process and through sendBroadcast for
     * receivers registered with the system.
     */
    private void sendRefreshBroadcast() {
        Intent intent = new Intent("android.intent.action.CART_BROADCAST");
        intent.putExtra("data", "refresh");

        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        this.sendBroadcast(intent);
    }

    /**
     * Paths are collected in the order the adapter shows them, using getRealPath. They are checked
     * with checkPublishable before the presenter is called, and the text is sent as typed.
     */
    private void submitPublish(){
        List<String> mediaPaths = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            mediaPaths.add(adapter.getData().get(i).getRealPath());
        }
        if (!checkPublishable(mediaPaths)){
            return;
        }

        presenter.publishWithMedia(binding.etContent.getText().toString(), feedType, categoryId,mediaPaths);
    }


    private void onAddPicViewClicked(View view) {
        pickMedia();
    }

    private void onPreviewAreaClicked(View view) {
        pickMedia();
    }

    private void onPublishButtonClicked(View view) {
        submitPublish();
    }

    private void onCancelClicked(View view) {
        finish();
    }

    /**
     * Static entry points that let the anonymous picker listeners reach the activity's private
     * methods.
     */
    static void forwardSelectedMedia(PlazePublishActivity host, ArrayList media) {
        host.updateSelectedMedia(media);
    }

    static void refreshAfterPick(PlazePublishActivity host) {
        host.sendRefreshBroadcast();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
