/*
 * Edits the profile of the user held by UserManager: nickname, signature, age, height, weight,
 * avatar, and an album of up to nine photos or videos. afterInit asks the presenter for profile
 * info. onOtherInfoLoaded binds the fields, builds the album list and requests the album.
 * onMyImagesLoaded then fills the album and recomputes the completeness bar. Dialog edits only
 * change the views and the height, weight and age fields until save is pressed, and preview copies
 * the same pending values into otherInfo. Any album change (drag reorder, delete through
 * PhotoEditCallback, additions through PictureResultCallback) re-sends the whole ordered album on
 * a worker thread, and onImagesUploaded reloads it.
 */
package com.evrelin.android.ui.modify_info;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.GsonBuilder;
import com.evrelin.android.R;
import com.evrelin.android.adapter.ModifyAlbumAdapter;
import com.evrelin.android.bean.MixPhoto;
import com.evrelin.android.bean.ModifyIconResponse;
import com.evrelin.android.bean.MyImagesRequest;
import com.evrelin.android.bean.OtherInfoRequest;
import com.evrelin.android.bean.OtherInfoResponse;
import com.evrelin.android.bean.PhotoSortsBean;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.ActivityModifyInfoBinding;
import com.evrelin.android.dialog.BMIDialog;
import com.evrelin.android.dialog.InputDialog;
import com.evrelin.android.dialog.PhotoEditDialog;
import com.evrelin.android.ui.modify_info.preview.ModifyPreViewActivity;
import com.evrelin.android.util.PictureSelectorHelper;
import com.evrelin.android.util.GlideImageEngine2;
import com.evrelin.android.util.listener.ItemDragTouchHelperCallback;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.ScreenUtils2;
import com.braletro.slide.baselib.utils.StatusBarUtils;
import com.braletro.slide.baselib.utils.ToastUtils2;
import com.braletro.slide.baselib.weight.SuperItemDecoration;

import user.UserManager;

import app.model.UserChangedEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ModifyInfoActivity extends BaseFrameActivity<ModifyInfoPresenter, ModifyInfoModel, ActivityModifyInfoBinding> implements ModifyInfoContract.View2 {
    /**
     * Pending height, weight and age: first set from the bound user, then changed by the dialogs.
     * saveInfo and previewInfo read these fields rather than parsing the text views.
     */
    private int height = 0;
    private int weight = 0;

    private int age;
    /**
     * Count of filled profile items out of 7, rebuilt from zero on every updateCompleteness call.
     */
    private int completeness = 0;
    private ModifyAlbumAdapter albumAdapter;
    private UserBean currentUser;
    private OtherInfoResponse otherInfo;
    /**
     * Tile the user taps to pick new media. It is passed to the adapter through setFooterView when the list
     * is built, and to removeFooterView once the album holds nine items.
     */
    private View addPhotoView;
    private List<MixPhoto> tempPhotos = new ArrayList<>();
    /**
     * Last album list received from the server, replaced on each onMyImagesLoaded.
     * PhotoEditCallback reads and edits it through getAlbumPhotos, and a non-empty list counts
     * toward completeness.
     */
    private List<MixPhoto> albumPhotos = new ArrayList<>();

    /**
     * Builds a fresh horizontal adapter on every call and wires three paths: tapping an item opens
     * PhotoEditDialog, an order change re-sends the album, and the add tile opens the picker.
     * bindUserInfo calls this, so albumAdapter is null until user info has been bound;
     * onMyImagesLoaded and the callbacks rely on it existing.
     */
    private void setupPhotoAlbum() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.albumList.setLayoutManager(manager);
        albumAdapter = new ModifyAlbumAdapter();
        binding.albumList.setAdapter(albumAdapter);
        binding.albumList.addItemDecoration(new SuperItemDecoration(11, 0));
        addPhotoView = LayoutInflater.from(this).inflate(R.layout.publish_pic_add, null);
        // The add tile is a third of the screen width minus 54 px and fills the list height; for
        // example, a 1080 px wide screen gives 360 − 54 = 306 px.
        addPhotoView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils2.getScreenWidth(this) / 3 - 54, ViewGroup.LayoutParams.MATCH_PARENT));
        albumAdapter.setFooterView(addPhotoView, 0, 0);
        albumAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            showPhotoEditDialog(baseQuickAdapter, view, position);
        });
        // Every reported order change re-sends the entire album in its new order, not just the
        // moved item.
        albumAdapter.setOrderChangedListener(() -> {
            startAlbumUpload();
        });
        ItemDragTouchHelperCallback callback = new ItemDragTouchHelperCallback(albumAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(binding.albumList);
        addPhotoView.setOnClickListener(view -> {
            openPhotoPicker(view);
        });
    }

    /**
     * A null bean returns without touching any view. Otherwise the views and the pending height,
     * weight and age are filled from the bean. A value of "1" in r selects the male text and
     * placeholder; any other value, including null or empty, selects female.
     */
    private void bindUserInfo(UserBean bean) {
        if (bean == null) {
            return;
        }
        binding.nameText.setText(bean.ne);
        // Removing the key listener stops typing into signEdit, so its text only changes through
        // the signature dialog opened by a click.
        binding.signEdit.setKeyListener(null);
        if (!TextUtils.isEmpty(bean.gn)) {
            binding.signEdit.setText(bean.gn);
        }
        if (TextUtils.equals(bean.r, "1")) {
            binding.genderText.setText(R.string.Man);
        } else {
            binding.genderText.setText(R.string.Woman);
        }
        // Units are appended for display only, so a ht of 175 shows as "175cm", while the plain
        // number is kept in height.
        binding.heightText.setText(bean.ht + "cm");
        binding.weightText.setText(bean.wt + "kg");
        binding.ageText.setText(bean.e + "");
        height = bean.ht;
        weight = bean.wt;
        age = bean.e;
        int resId = 0;
        if (TextUtils.equals(bean.r, "1")) {
            resId = R.drawable.avatar_male;
        } else {
            resId = R.drawable.avatar_female;
        }
        // sn is the source for both the avatar and the background image, and the gender-based
        // drawable serves as placeholder and error image for both.
        ImageLoader.INSTANCE.loadStringWithPlaceholders(this, bean.sn, binding.personIcon, resId, resId);
        setupPhotoAlbum();
        ImageLoader.INSTANCE.loadCroppedWithErrorPlaceholder(this, bean.sn, binding.imageBackground, resId, resId);
    }

    /**
     * The listener captures the position at tap time, so the delete or view option acts on the
     * index the item had when the dialog opened.
     */
    private void showPhotoEditDialog(BaseQuickAdapter adapter, View view, int position) {
        PhotoEditDialog dialog = new PhotoEditDialog();
        dialog.setListener(new PhotoEditCallback(this, position, adapter));
        dialog.show(getSupportFragmentManager(), "jobsDialog");
    }

    /**
     * Runs on a new thread because each Glide submit().get() blocks until the file is ready. Each
     * adapter item adds a PhotoSortsBean with its id, its type and false. An item whose fetch
     * fails is only logged, so it stays in sorts but gets no part. The MIME subtype is taken from
     * the file name: "a.jpg" gives "image/jpg", and a name without a dot gives the whole name as
     * the subtype.
     */
    private void startAlbumUpload() {
        List<MixPhoto> items = new ArrayList<>(albumAdapter.getData());
        new Thread(() -> {
            List<PhotoSortsBean> sorts = new ArrayList<>();
            List<MultipartBody.Part> parts = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                sorts.add(new PhotoSortsBean(items.get(i).photoId, items.get(i).photoType, false));
                try {
                    File file = Glide.with(this)
                            .asFile()
                            .load(items.get(i).photoUrl)
                            .submit()
                            .get();
                    String name = file.getName();
                    RequestBody photoBody = RequestBody.create(MediaType.parse("image/" + name.substring(name.lastIndexOf(".") + 1)), file);
                    MultipartBody.Part multipart = MultipartBody.Part.createFormData("photos", name, photoBody);
                    parts.add(multipart);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
            // The order list is sent as JSON in a text/plain field named photoSorts, next to the
            // file parts named photos; the presenter answers through onImagesUploaded or
            // onImagesUploadError.
            String sort = new GsonBuilder().create().toJson(sorts);
            Map<String, RequestBody> hashMap = new HashMap<>();
            RequestBody sortBody = RequestBody.create(MediaType.parse("text/plain"), sort);
            hashMap.put("photoSorts", sortBody);
            runOnUiThread(() -> presenter.uploadImages(hashMap, parts));
        }).start();
    }

    /**
     * Styles the picker, then opens the gallery for both images and videos. The result is handed
     * to PictureResultCallback, which uploads the picks together with the existing album.
     */
    private void openPhotoPicker(View view) {
        //动态自定义相册主题
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        TitleBarStyle numberBlueStyle = new TitleBarStyle();
        //标题栏背景色
        numberBlueStyle.setTitleBackgroundColor(getResources().getColor(R.color.white));
        //是否隐藏标题栏
        numberBlueStyle.setHideTitleBar(false);
        selectorStyle.setTitleBarStyle(numberBlueStyle);
        //相册主要样式
        SelectMainStyle numberMainStyle = new SelectMainStyle();
        //设置状态栏颜色
        numberMainStyle.setStatusBarColor(ContextCompat.getColor(this, R.color.ps_color_ffd042));
        //序列号样式
        numberMainStyle.setSelectNumberStyle(true);
        numberMainStyle.setPreviewSelectNumberStyle(true);
        //选择器背景色
        numberMainStyle.setSelectBackground(R.drawable.ps_demo_blue_num_selector);
        //列表背景色
        numberMainStyle.setMainListBackgroundColor(ContextCompat.getColor(this, R.color.ps_color_white));
        //预览选择器背景色
        numberMainStyle.setPreviewSelectBackground(R.drawable.ps_demo_preview_blue_num_selector);
        //选择按钮文本默认色
        numberMainStyle.setSelectNormalTextColor(ContextCompat.getColor(this, R.color.ps_color_9b));
        //列表选择相册后文本颜色
        numberMainStyle.setSelectTextColor(ContextCompat.getColor(this, R.color.ps_color_blue));
        //列表确定按钮文本内容
        numberMainStyle.setSelectText(getString(R.string.ps_completed));
        //应用相册主要样式
        selectorStyle.setSelectMainStyle(numberMainStyle);
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofAll())
                .setImageEngine(GlideImageEngine2.getInstance())
                .setSelectionMode(2)
                .setMaxSelectNum(9 - albumAdapter.getData().size()).isWithSelectVideoImage(true)
                .setFilterVideoMaxSecond(20)
                .setFilterVideoMinSecond(3)//过滤视频最小时长（秒）
                .isMaxSelectEnabledMask(true)//选满图片是否蒙层
                .forResult(new PictureResultCallback(this));
    }

    /**
     * Does nothing until onOtherInfoLoaded has stored otherInfo. It writes the unsaved edits
     * straight into otherInfo.sD, so the preview shows them and the cached response keeps them
     * even if the user never saves.
     */
    private void previewInfo(View view) {
        if (otherInfo == null) {
            return;
        }
        otherInfo.sD.ne = binding.nameText.getText().toString();
        otherInfo.sD.gn = binding.signEdit.getText().toString();
        otherInfo.sD.ht = height;
        otherInfo.sD.wt = weight;
        otherInfo.sD.e = age;
        ModifyPreViewActivity.launch(this, otherInfo);
    }

    /**
     * Range 40–100 kg, starting at the pending weight. Confirming goes through setWeight, so the
     * text and the field change together.
     */
    private void showWeightDialog(View view) {
        BMIDialog dialog = BMIDialog.builder()
                .setTitle(getString(R.string.Weight))
                .setMin(40)
                .setUnit("kg")
                .setMax(100)
                .setCurrentValue(weight)
                .build();
        dialog.setConfirmListener(value -> {
            setWeight(value);
        });
        dialog.show(getSupportFragmentManager(), "weightDialog");
    }

    /**
     * Prefilled with the text currently shown. The confirmed value only changes the view and
     * reaches the server when saveInfo runs.
     */
    private void showNicknameDialog(View view) {
        InputDialog dialog = InputDialog.createWithValueAndTitle(binding.nameText.getText().toString(), getResources().getString(R.string.nickname));
        dialog.setConfirmListener(s -> applyNickname(s));
        dialog.show(getSupportFragmentManager(), "nameDialog");
    }

    /**
     * Works the same way as the nickname dialog, for the signature view.
     */
    private void showSignDialog(View view) {
        InputDialog dialog = InputDialog.createWithValueAndTitle(binding.signEdit.getText().toString(), getResources().getString(R.string.info_sign));
        dialog.setConfirmListener(s -> applySignature(s));
        dialog.show(getSupportFragmentManager(), "signDialog");
    }

    /**
     * Keeps the label and the pending age in step; the same pattern is used by setHeight and
     * setWeight.
     */
    private void setAge(int age) {
        binding.ageText.setText(age + "");
        this.age = age;
    }

    /**
     * Range 18–80 with no unit, starting at the pending age.
     */
    private void showAgeDialog(View view) {
        BMIDialog dialog = BMIDialog.builder()
                .setTitle(getString(R.string.age))
                .setMin(18)
                .setMax(80)
                .setUnit("")
                .setCurrentValue(age)
                .build();
        dialog.setConfirmListener(value -> {
            setAge(value);
        });
        dialog.show(getSupportFragmentManager(), "ageDialog");
    }

    private void setHeight(int height) {
        binding.heightText.setText(height + "cm");
        this.height = height;
    }

    /**
     * Range 120–200 cm, starting at the pending height.
     */
    private void showHeightDialog(View view) {
        BMIDialog dialog = BMIDialog.builder()
                .setTitle(getString(R.string.Height))
                .setMin(120)
                .setMax(200)
                .setUnit("cm")
                .setCurrentValue(height)
                .build();
        dialog.setConfirmListener(value -> {
            setHeight(value);
        });
        dialog.show(getSupportFragmentManager(), "heightDialog");
    }

    private void setWeight(int weight) {
        binding.weightText.setText(weight + "kg");
        this.weight = weight;
    }

    /**
     * Builds a new UserBean holding only the five editable fields and keeps it in editedUser.
     * onSaveSuccess can then copy exactly the submitted values into currentUser.
     */
    private void saveInfo() {
        editedUser = new UserBean();
        editedUser.ne = binding.nameText.getText().toString();
        editedUser.gn = binding.signEdit.getText().toString();
        editedUser.ht = height;
        editedUser.wt = weight;
        editedUser.e = age;
        presenter.saveUser(editedUser);
    }

    /**
     * If the activity is resumed, the upload starts at once. Otherwise a one-shot observer waits
     * for the next ON_RESUME, uploads, and removes itself so the file is sent only once. This
     * matters because the picker result may arrive while the activity is not yet resumed.
     */
    private void handleAvatarFile(File file) {
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            presenter.uploadIcon(file);
        } else {
            // Defer the upload until the activity is resumed again
            getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        presenter.uploadIcon(file);
                        lifecycleOwner.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * The last submitted edit; it stays null until saveInfo runs and is read by onSaveSuccess.
     */
    UserBean editedUser;

    @Override
    public void onImagesUploaded() {
        // Reloads up to 9 album items so the list reflects the server's stored order and ids after
        // every upload.
        dismissLoading();
        presenter.loadMyImages(new MyImagesRequest(9));
    }

    @Override
    public void onSaveError(int errorCode) {
        // Error codes 45 and 46 get nickname- and signature-specific messages; every other code
        // gets the generic retry message.
        if (errorCode == 45) {
            ToastUtils2.show(R.string.Improper_Nickname);
        } else if (errorCode == 46) {
            ToastUtils2.show(R.string.Improper_Signature);
        } else {
            ToastUtils2.show(R.string.network_error_click_again);
        }
    }

    @Override
    public void onImagesUploadError(int errorCode) {
        dismissLoading();
        ToastUtils2.show(R.string.response_failed_retry);
    }

    /**
     * Adds one point each for an avatar sn, any album item, a nickname, a signature, and a
     * non-zero height, weight and age, out of 7. Integer division rounds the percentage down: 5
     * points gives 500 / 7 = 71%. The user argument must be non-null.
     */
    public void updateCompleteness(UserBean user) {
        completeness = 0;
        if (!TextUtils.isEmpty(user.sn)) {
            completeness++;
        }
        if (albumPhotos.size() != 0) {
            completeness++;
        }
        if (!TextUtils.isEmpty(user.ne)) {
            completeness++;
        }
        if (!TextUtils.isEmpty(user.gn)) {
            completeness++;
        }
        if (user.ht != 0) {
            completeness++;
        }
        if (user.wt != 0) {
            completeness++;
        }
        if (user.e != 0) {
            completeness++;
        }
        binding.seekBar.setMax(7);
        binding.seekBar.setProgress(completeness);
        binding.completenessText.setText(getString(R.string.info_completeness, completeness * 100 / 7 + "%"));
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setTranslucentForView(this, 0, binding.toolbar);
        StatusBarUtils.setStatusBarLightMode(this);
    }

    @Override
    public void onMyImagesLoaded(OtherInfoResponse response) {
        // Replaces albumPhotos and the adapter contents with the response list. When the count is
        // exactly 9, addPhotoView is passed to removeFooterView; otherwise it is set as the footer again. The label shows the count as, for example, "4 /
        // 9".
        albumPhotos = response.mixPhotos;
        albumAdapter.getData().clear();
        albumAdapter.addData(albumPhotos);
        albumAdapter.notifyDataSetChanged();
        if (albumAdapter.getData().size() == 9) {
            albumAdapter.removeFooterView(addPhotoView);
        } else {
            albumAdapter.setFooterView(addPhotoView, 0, 0);
        }
        binding.picNumText.setText(getString(R.string.personal_album, albumAdapter.getData().size() + " / 9"));
        // Uses currentUser from afterInit, not the freshly bound profile, for the non-album items.
        updateCompleteness(currentUser);
    }

    @Override
    public void onSaveSuccess() {
        currentUser.ne = editedUser.ne;
        currentUser.gn = editedUser.gn;
        currentUser.ht = editedUser.ht;
        currentUser.wt = editedUser.wt;
        currentUser.e = editedUser.e;
        updateCompleteness(currentUser);
        ToastUtils2.show(R.string.SUCCESS);
    }

    @Override
    public void onOtherInfoLoaded(OtherInfoResponse response) {
        // A null response or a missing sD stops the load chain here, so nothing is bound and the
        // album is never requested.
        if (response == null || response.sD == null) {
            return;
        }
        otherInfo = response;
        UserBean mainUser = response.sD;
        bindUserInfo(mainUser);
        // The album is requested only after bindUserInfo has created albumAdapter, which
        // onMyImagesLoaded needs.
        presenter.loadMyImages(new MyImagesRequest(9));
    }

    @Override
    public void onUserLoaded(UserBean bean) {
        // A non-null bean is bound, stored in UserManager, and then passed as a UserChangedEvent
        // through EventBus.getDefault().post.
        if (bean != null) {
            bindUserInfo(bean);
            UserManager.getInstance().saveUser(bean);
            EventBus.getDefault().post(new UserChangedEvent());
        }
    }

    @Override
    public void onIconUploaded(ModifyIconResponse response) {
        ToastUtils2.show(R.string.SUCCESS);
        // Shows the new avatar from sI in the response; the background image is not reloaded here.
        ImageLoader.INSTANCE.loadStringWithTransform(this, response.sI, binding.personIcon);
    }

    @Override
    public void initData() {
        // Wires each profile row to its dialog. The toolbar's right frame opens the preview and
        // saveText submits the edits.
        super.initData();
        binding.rightFrame.setOnClickListener(view -> previewInfo(view));
        binding.nameLayout.setOnClickListener(view -> showNicknameDialog(view));
        binding.signEdit.setOnClickListener(view -> showSignDialog(view));
        binding.ageLayout.setOnClickListener(view -> showAgeDialog(view));
        binding.heightLayout.setOnClickListener(view -> showHeightDialog(view));
        binding.weightLayout.setOnClickListener(view -> showWeightDialog(view));
        binding.personIcon.setOnClickListener(view -> chooseAvatar(view));
        binding.saveText.setOnClickListener(view -> saveInfo());
    }

    @Override
    public void afterInit() {
        super.afterInit();
        currentUser = UserManager.getInstance().getUser();
        if (currentUser != null && currentUser.sD != null) {
            presenter.loadOtherInfo(new OtherInfoRequest(currentUser.sD));
        }
    }

    public void onIconUploaded(ModifyIconResponse response, int unused) {
    }

    /**
     * Package-level accessors through which PhotoEditCallback and PictureResultCallback reach the
     * adapter and the album list.
     */
    static ModifyAlbumAdapter getAlbumAdapter(ModifyInfoActivity activity) {
        return activity.albumAdapter;
    }

    static List<MixPhoto> getAlbumPhotos(ModifyInfoActivity activity) {
        return activity.albumPhotos;
    }

    /**
     * Only the first picked item's real path is used; cancelling does nothing.
     */
    private void chooseAvatar(View view) {
        PictureSelectorHelper.openImagePicker(this, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                File file = new File(result.get(0).getRealPath());
                handleAvatarFile(file);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onOtherInfoError(int errorCode) {

    }

    @Override
    public void onMyImagesError(int errorCode) {

    }

    private void applyNickname(String s) {
        binding.nameText.setText(s);
    }

    private void applySignature(String s) {
        binding.signEdit.setText(s);
    }

    @Override
    public void onIconUploadError(int errorCode) {
        ToastUtils2.show(R.string.register_step_2_photo_failure_tip);
    }

    @Override
    public void onUserLoadError(int errorCode) {

    }

    @Override
    public ActivityModifyInfoBinding inflateBinding() {
        return ActivityModifyInfoBinding.inflate(getLayoutInflater());
    }
}
