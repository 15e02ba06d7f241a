/*
 * Shows one feed post passed in through the intent, together with its comment list, and lets the
 * user like it, comment on it, open the author's profile, block or report the author, and preview
 * its images or video. initListener reads the post, renders the header, media and footer, wires
 * the clicks, builds the list, then requests the first page of comments. Presenter results return
 * through the PlazaCommentView callbacks, which refresh the list and its psvComment state or the
 * like button. The like state lives in tvLike's Boolean tag, and a LabelHolder (a block) whose
 * label matches the author's sD closes the screen.
 */
package com.evrelin.android.ui.comment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.enums.ImageDiskMode;
import com.evrelin.android.R;
import com.evrelin.android.adapter.CommentsAdapter;
import com.evrelin.android.adapter.PlazaImgAdapter;
import com.evrelin.android.bean.CommentListResponse;
import com.evrelin.android.bean.PlazeEntity;
import com.evrelin.android.bean.PlazeResourceEntity;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.ActivityPlazaCommentBinding;
import com.evrelin.android.ui.openImpl.BaseVideoFragmentFactory;
import com.evrelin.android.ui.other_info.OtherInfoActivity;
import com.evrelin.android.ui.other_info.dialog.BlockDialog;
import com.evrelin.android.ui.other_info.dialog.OtherInfoMorePop;
import com.evrelin.android.ui.tipoff.TipOffDialog;
import com.evrelin.android.util.MediaType2;
import com.evrelin.android.util.PlazeImgSpaceItemDecoration;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.utils.DateUtils2;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.ToastUtils2;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.model.LabelHolder;
import app.model.TimedFlagHolder;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;

public class PlazaCommentActivity extends BaseFrameActivity<PlazaCommentPresenterImpl, PlazaCommentModelImpl, ActivityPlazaCommentBinding>
        implements PlazaCommentContract.PlazaCommentView, View.OnClickListener {
    /**
     * Read once from the "feed" extra in initListener. Every click handler and callback reads it,
     * so it must be set before any of them runs.
     */
    private PlazeEntity plaze;
    /**
     * Created in initCommentList. Its data size decides between the loading, empty, error and
     * content states of psvComment.
     */
    private CommentsAdapter commentsAdapter;

    /**
     * Called after renderPlaze, so the listener set here replaces the avatar lambda set there, and
     * avatar taps reach onClick. Both paths open the same profile.
     */
    private void bindClickListeners() {
        binding.commentHeader.ivAvatar.setOnClickListener(this);
        binding.feedItemFooter.tvComment.setOnClickListener(this);
        binding.commentHeader.ivMore.setOnClickListener(this);
        binding.feedItemFooter.tvLike.setOnClickListener(this);
        binding.tvSend.setOnClickListener(this);
    }

    /**
     * The entity is stored under "feed", the key initListener reads back, so the two keys must
     * match.
     */
    public static void launch(Context context, PlazeEntity entity) {
        Intent intent = new Intent(context, PlazaCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("feed", entity);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Starts the preview chain from the single image view with one resource.
     */
    private void previewImage(ImageView imageView, PlazeResourceEntity item, int position) {
        OpenImage.with(this)
                .setImageDiskMode(ImageDiskMode.CONTAIN_ORIGINAL)
                .setVideoFragmentCreate(new BaseVideoFragmentFactory())
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrl(item)
                .setClickImageView(imageView)
                .setClickPosition(0)
                .show();
    }

    /**
     * Starts the preview chain over the whole resource list, anchored on the grid, passing on the
     * tapped position.
     */
    private void previewImages(RecyclerView recyclerView, List<PlazeResourceEntity> items, int position) {
        OpenImage.with(this)
                .setImageDiskMode(ImageDiskMode.CONTAIN_ORIGINAL)
                .setVideoFragmentCreate(new BaseVideoFragmentFactory())
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrlList(items)
                .setClickRecyclerView(recyclerView, (item, p) -> getItemViewId(item, p))
                .setClickPosition(position)
                .show();
    }

    private void previewVideo(ImageView imageView, OpenImageUrl item, int position) {
        OpenImage.with(this)
                .setImageDiskMode(ImageDiskMode.CONTAIN_ORIGINAL)
                .setVideoFragmentCreate(new BaseVideoFragmentFactory())
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrl(item)
                .setClickImageView(imageView)
                .setClickPosition(position)
                .show();
    }

    @Override
    public void onCommentSent() {
        // Clearing the input and then reloading page 1 brings in the new comment. The existing
        // list stays on screen because showLoadingIfEmpty only shows loading when no comments are
        // held.
        binding.etInput.setText(null);
        loadComments();
    }

    @Override
    public void onCommentsLoaded(CommentListResponse response) {
        // updateLoadState(false) then chooses empty or content from the adapter's data size after
        // it is refreshed.
        commentsAdapter.setNewInstance(response.commentList);
        commentsAdapter.notifyDataSetChanged();
        updateLoadState(false);
    }

    @Override
    public void onCommentFailed() {
        ToastUtils2.show("评论失败");
    }

    @Override
    public void onCommentsLoadFailed() {
        // The error state only appears when no comments are held. Otherwise the earlier list stays
        // visible.
        updateLoadState(true);
    }

    @Override
    public void onLikeChanged(long feedId, boolean liked) {
        // Selected state and tag are updated together: selected drives the display, and the tag is
        // what onClick negates for the next request.
        binding.feedItemFooter.tvLike.setSelected(liked);
        binding.feedItemFooter.tvLike.setTag(liked);
        // Hands a TimedFlagHolder with the feed id and the new state to EventBus.getDefault().post.
        EventBus.getDefault().post(new TimedFlagHolder(feedId, liked));
    }

    @Override
    public void onLikeFailed() {
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void blockAnchor(LabelHolder holder) {
        // Finishes only when the holder's label equals the author's sD. BlockDialog and
        // onHelloSent emit such holders with the id they were given.
        if (holder.label.equals(plaze.user.sD)) {
            finish();
        }
    }

    @Override
    public void onHelloSent(String userId) {
        // Shows the block-success message and then emits the user id as a LabelHolder, which
        // blockAnchor matches against the author.
        ToastUtils2.show(R.string.Block_success);
        EventBus.getDefault().post(new LabelHolder(userId));
    }

    @Override
    public void onHelloFailed() {
        ToastUtils2.show(R.string.Failed_to_block);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_avatar:
                OtherInfoActivity.start(this, plaze.user.sD);
                break;
            case R.id.iv_more:
                showMoreMenu(plaze.user);
                break;
            case R.id.tv_like:
                // The tag holds the current like state as a Boolean, set by renderPlaze before any
                // tap. Example: tag true leads to likeFeed(feedId, false). On success
                // onLikeChanged stores false, so the next tap sends true.
                presenter.likeFeed(plaze.feedId, !(Boolean) v.getTag());
                break;
            case R.id.tv_send:
                // On success onCommentSent clears the field and reloads the comments. On failure
                // onCommentFailed shows a toast.
                presenter.sendComment(binding.etInput.getText().toString().trim(), plaze.feedId);
                break;
            default:
                break;
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // plaze must be read first because renderPlaze reads it. initCommentList must run before
        // loadComments because showLoadingIfEmpty reads commentsAdapter.
        plaze = getIntent().getParcelableExtra("feed");
        renderPlaze();
        bindClickListeners();
        initCommentList();
        loadComments();
    }

    @Override
    public ActivityPlazaCommentBinding inflateBinding() {
        return ActivityPlazaCommentBinding.inflate(getLayoutInflater());
    }

    // feedType 0 carries images (or only text without resources), 1 carries a video
    protected MediaType2 resolveContentType(PlazeEntity entity) {
        // A null resourceList gives TEXT. A non-null but empty list still gives IMAGE, and
        // renderPlaze then hides both image views. Any feedType other than 0 or 1 falls back to
        // TEXT.
        switch (entity.feedType) {
            case 0:
                return entity.resourceList == null
                        ? MediaType2.TEXT
                        : MediaType2.IMAGE;
            case 1:
                return MediaType2.VIDEO;
            default:
                return MediaType2.TEXT;
        }
    }

    private void renderPlaze() {
        StringBuilder builder = new StringBuilder();
        // The user block is shown and filled only when the post has a user. The comment count is
        // written as plain text, e.g. 12 becomes "12".
        if (plaze.user != null) {
            binding.commentHeader.userInfo.setVisibility(View.VISIBLE);
            UserBean currentUser = plaze.user;
            ImageLoader.INSTANCE.loadStringWithPlaceholders(
                    this,
                    currentUser.sn,
                    binding.commentHeader.ivAvatar,
                    R.drawable.img_avatar_placeholder,
                    R.drawable.img_avatar_placeholder
            );
            binding.commentHeader.ivAvatar.setOnClickListener(v -> openUserProfile(currentUser, v));
            binding.commentHeader.tvName.setText(currentUser.ne);
            binding.feedItemFooter.tvComment.setText("" + plaze.commentNumber);
        }
        // The post time comes from DateUtils2.formatTime applied to createTime.
        builder.append(DateUtils2.formatTime(this, plaze.createTime));
        binding.commentHeader.tvTime.setText(builder.toString());
        binding.commentHeader.ivVip.setVisibility(plaze.user.vp ? View.VISIBLE : View.GONE);
        binding.commentHeader.ivBadge.setVisibility(plaze.user.hVy ? View.VISIBLE : View.GONE);
        binding.tvContext.setText(plaze.textContent);
        // Each branch hides the media views the content type does not use, so only one of the
        // single image, the grid or the video frame is shown.
        switch (resolveContentType(plaze)) {
            case TEXT:
                binding.ivImgSingle.setVisibility(View.GONE);
                binding.rvImgList.setVisibility(View.GONE);
                binding.flVideo.setVisibility(View.GONE);
                break;
            case IMAGE:
                binding.flVideo.setVisibility(View.GONE);
                if (!plaze.resourceList.isEmpty()) {
                    // Exactly one resource uses the single rounded image view, and a tap previews
                    // resource 0.
                    if (plaze.resourceList.size() == 1) {
                        binding.ivImgSingle.setVisibility(View.VISIBLE);
                        binding.rvImgList.setVisibility(View.GONE);
                        String imgUrl = plaze.resourceList.get(0).url;
                        binding.ivImgSingle.setOnClickListener(v -> onSingleImageClick(v));
                        ImageLoader.INSTANCE.loadRoundedWithPlaceholders(this, imgUrl, binding.ivImgSingle, 5, R.drawable.plaze_img_single_placeholder, R.drawable.plaze_img_single_placeholder);
                    } else {
                        binding.ivImgSingle.setVisibility(View.GONE);
                        binding.rvImgList.setVisibility(View.VISIBLE);
                        int imgCount = plaze.resourceList.size();
                        // Two or four images use 2 columns, giving a 1x2 or 2x2 grid. Any other
                        // count uses 3 columns, e.g. 5 images give two rows of 3 and 2.
                        int spanCount = (imgCount == 2 || imgCount == 4) ? 2 : 3;
                        // The grid reports it cannot scroll vertically, so it does not take
                        // vertical drags itself.
                        binding.rvImgList.setLayoutManager(new GridLayoutManager(this, spanCount) {
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        });
                        // Removing an existing decoration first keeps at most one attached, so
                        // spacing does not stack if rendering repeats.
                        if (binding.rvImgList.getItemDecorationCount() > 0) {
                            binding.rvImgList.removeItemDecorationAt(0);
                        }
                        // The 8dp gap is converted to pixels and laid out for the chosen column
                        // count.
                        binding.rvImgList.addItemDecoration(new PlazeImgSpaceItemDecoration(spanCount, ImageLoader.dpToPx(8.0F)));
                        BaseQuickAdapter adapter = new PlazaImgAdapter(plaze.resourceList, plaze.user);
                        binding.rvImgList.setAdapter(adapter);
                        // A tap on a grid cell previews the whole list, starting from that cell's
                        // position.
                        adapter.setOnItemClickListener((adapter1, view, position) -> onImageItemClick(adapter1, view, position));
                    }
                } else {
                    binding.ivImgSingle.setVisibility(View.GONE);
                    binding.rvImgList.setVisibility(View.GONE);
                }
                break;
            case VIDEO:
                binding.ivImgSingle.setVisibility(View.GONE);
                binding.rvImgList.setVisibility(View.GONE);
                binding.flVideo.setVisibility(View.VISIBLE);
                // With an empty list the video frame stays visible, but no cover or click handler
                // is set. Otherwise the first resource's cover is loaded, and a tap previews that
                // resource.
                if (!plaze.resourceList.isEmpty()) {
                    String coverUrl = plaze.resourceList.get(0).coverUrl;
                    String videoUrl = plaze.resourceList.get(0).url;
                    ImageLoader.INSTANCE.loadRoundedWithPlaceholders(this, coverUrl, binding.ivVideo, 5, R.drawable.plaze_img_video_bg, R.drawable.plaze_img_video_bg);
                    binding.ivVideo.setOnClickListener(v -> onVideoClick(v));
                }
                break;
            default:
                break;
        }
        // The initial like state from plaze.liked goes into both the selected state and the tag
        // that onClick later negates.
        binding.feedItemFooter.tvLike.setSelected(plaze.liked);
        binding.feedItemFooter.tvLike.setTag(plaze.liked);
        // The distance row shows only when user.de is non-empty, with "km" appended, e.g. "3.2"
        // becomes "3.2km".
        if (!TextUtils.isEmpty(plaze.user.de)) {
            binding.feedItemFooter.tvDistance.setVisibility(View.VISIBLE);
            binding.feedItemFooter.tvDistance.setText(plaze.user.de + "km");
        } else {
            binding.feedItemFooter.tvDistance.setVisibility(View.GONE);
        }
    }

    private void initCommentList() {
        // Comments are shown in a vertical linear list backed by a fresh CommentsAdapter.
        binding.rvComment.setLayoutManager(new LinearLayoutManager(this));
        commentsAdapter = new CommentsAdapter();
        binding.rvComment.setAdapter(commentsAdapter);
    }

    private void showLoadingIfEmpty() {
        // Loading is shown only before the first comments arrive, so a reload after sending does
        // not blank an existing list.
        if (commentsAdapter.getData().size() == 0) {
            binding.psvComment.showLoading();
        }
    }

    /**
     * Both menu actions pass the author's sD and dismiss the popup after opening their dialog:
     * block opens BlockDialog, and report opens TipOffDialog with 1.
     */
    private void showMoreMenu(UserBean user) {
        OtherInfoMorePop morePop = new OtherInfoMorePop();
        morePop.setListener(new OtherInfoMorePop.MorePopListener() {
            @Override
            public void onBlock() {
                BlockDialog dialog = new BlockDialog();
                dialog.setUid(user.sD);
                dialog.show(getSupportFragmentManager(), "blockDialog");
                morePop.dismiss();
            }

            @Override
            public void onReport() {
                TipOffDialog.showDialog(getSupportFragmentManager(), user.sD, 1);
                morePop.dismiss();
            }
        });
        morePop.show(getSupportFragmentManager(), "otherInfoMorePop");
    }

    private void updateLoadState(boolean isError) {
        // Error with no data shows the error state, no data otherwise shows the empty state, and
        // any held comments show the content.
        if (isError && commentsAdapter.getData().size() == 0) {
            binding.psvComment.showError();
        } else if (commentsAdapter.getData().size() == 0) {
            binding.psvComment.showEmpty();
        } else {
            binding.psvComment.showContent();
        }
    }

    private void loadComments() {
        showLoadingIfEmpty();
        // Always asks for page 1 with 10 comments, so each load covers the same first page.
        presenter.loadComments(1, 10, plaze.feedId);
    }

    /**
     * Every item and position map to the same view id.
     */
    private static int getItemViewId(OpenImageUrl item, int position) {
        return R.id.iv_iamge;
    }

    /**
     * Uses the clicked view's context, so it needs no activity reference.
     */
    private static void openUserProfile(UserBean user, View view) {
        OtherInfoActivity.start(view.getContext(), user.sD);
    }

    private void onSingleImageClick(View v) {
        // Always previews the first resource at index 0.
        previewImage(binding.ivImgSingle, plaze.resourceList.get(0), 0);
    }

    private void onImageItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position comes from the grid's item click.
        previewImages(binding.rvImgList, plaze.resourceList, position);
    }

    private void onVideoClick(View v) {
        // Previews the first resource from the video cover view.
        previewVideo(binding.ivVideo, plaze.resourceList.get(0), 0);
    }
}
