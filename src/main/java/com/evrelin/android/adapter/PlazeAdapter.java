/*
 * Binds the body of a feed post row after the base adapter's own binding: first the text content,
 * then one of three media layouts chosen by getContentType. Image posts use the single image view
 * for one resource, or a nested non-scrolling grid of PlazeImgAdapter cells for several. Video
 * posts show the first resource's cover. Every tap handler builds a Bundle holding the whole post
 * under "data" and passes it, the resources and the tapped view into the OpenImage call chain together
 * with PlazeLayerFragmentFactory.
 */
package com.evrelin.android.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.enums.ImageDiskMode;
import com.evrelin.android.R;
import com.evrelin.android.bean.PlazeEntity;
import com.evrelin.android.bean.PlazeResourceEntity;
import com.evrelin.android.databinding.PlazeItemBodyBinding;
import com.evrelin.android.ui.openImpl.PlazeVideoFragmentFactory;
import com.evrelin.android.ui.plaze_layer.PlazeLayerFragmentFactory;
import com.evrelin.android.util.PlazeImgSpaceItemDecoration;
import com.braletro.slide.baselib.BaseApp;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.utils.ImageLoader;

import androidx.annotation.NonNull;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

import java.util.List;

public class PlazeAdapter extends BasePlazeAdapter {

    /**
     * Sets showHeader, a field of BasePlazeAdapter, to true by default.
     */
    public PlazeAdapter() {
        super();
        showHeader = true;
    }

    /**
     * Lets the caller set showHeader from isMine instead.
     */
    public PlazeAdapter(boolean isMine) {
        super();
        this.showHeader = isMine;
    }

    /**
     * Converts dp to whole pixels from the app's screen density, adding 0.5 before truncation to
     * round to nearest; at densityDpi 480, 8 dp gives 8 × 3 + 0.5 = 24.5, which truncates to 24
     * px.
     */
    private int dpToPx(float dp) {
        DisplayMetrics metrics = BaseApp.getInstance().getResources().getDisplayMetrics();
        return (int) (dp * (metrics.densityDpi / 160f) + 0.5f);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx baseViewHolder, PlazeEntity item) {
        // The base class binds its shared parts of the row first; this method then fills the body
        // views of the same item view.
        super.convert(baseViewHolder, item);
        PlazeItemBodyBinding binding = PlazeItemBodyBinding.bind(baseViewHolder.view);

        // Rows are recycled, so visibility is set both ways rather than left at the layout's
        // default.
        if (!TextUtils.isEmpty(item.textContent)){
            binding.content.setText(item.textContent);
            binding.content.setVisibility(View.VISIBLE);
        }else{
            binding.content.setVisibility(View.GONE);
        }
        // Each case hides the views the other cases use, so a recycled row never keeps media from
        // a post of another type.
        switch (getContentType(item)) {
            case IMAGE:
                binding.videoLayout.setVisibility(View.GONE);
                // An image post with no resources hides both image views.
                if (!item.resourceList.isEmpty()) {
                    if (item.resourceList.size() == 1) {
                        binding.singleImage.setVisibility(View.VISIBLE);
                        binding.imageList.setVisibility(View.GONE);

                        String contentUrl = item.resourceList.get(0).url;
                        // The handler captures this bind's item, so when a recycled row is rebound
                        // it points to the new post.
                        binding.singleImage.setOnClickListener(v -> onSingleImageClick(binding, item, v));

                        // Single images use default_avatar for both drawable slots and a corner
                        // radius of 5.
                        ImageLoader.INSTANCE.loadRoundedWithPlaceholders(getContext(), contentUrl, binding.singleImage, 5,
                                R.drawable.default_avatar, R.drawable.default_avatar);
                    } else {
                        binding.singleImage.setVisibility(View.GONE);
                        binding.imageList.setVisibility(View.VISIBLE);
                        // 两张或四张图时每行两列，其余每行三列
                        int size = item.resourceList.size();
                        // For example, 3 images give one row of 3, 5 images give rows of 3 and 2,
                        // and 4 images give two rows of 2.
                        int spanCount = (size == 2 || size == 4) ? 2 : 3;
                        // A new layout manager on every bind keeps the span count matched to this
                        // post; with vertical scrolling off, vertical drags go to the outer list.
                        binding.imageList.setLayoutManager(new GridLayoutManager(getContext(), spanCount) {
                            @Override
                            public boolean canScrollVertically() {
                                return false; // 禁用纵向滚动
                            }
                        });
                        // Removes the previous bind's decoration before adding one, so a recycled
                        // grid keeps at most one spacing decoration and its span count follows
                        // this post.
                        if (binding.imageList.getItemDecorationCount() > 0){
                            binding.imageList.removeItemDecorationAt(0);
                        }
                        // Spacing is 8 dp, turned into pixels through dpToPx.
                        binding.imageList.addItemDecoration(new PlazeImgSpaceItemDecoration(spanCount, dpToPx(8)));

                        // A new PlazeImgAdapter is built on every bind around this post's resource
                        // list.
                        PlazeImgAdapter imageAdapter = new PlazeImgAdapter(item.resourceList, item.user);
                        binding.imageList.setAdapter(imageAdapter);

                        // The lambda forwards the tapped cell's position, so openImageList
                        // receives the index of that image.
                        imageAdapter.setOnItemClickListener((adapter, view, position) ->
                                onGridImageClick(binding, item, adapter, view, position)
                        );
                    }
                } else {
                    binding.singleImage.setVisibility(View.GONE);
                    binding.imageList.setVisibility(View.GONE);
                }

                break;
            case VIDEO:
                // Shows the video block and hides both image views.
                binding.videoLayout.setVisibility(View.VISIBLE);

                binding.singleImage.setVisibility(View.GONE);
                binding.imageList.setVisibility(View.GONE);

                if (!item.resourceList.isEmpty()){

                    // Only the first resource is read; its coverUrl fills the cover with
                    // plaze_img_video_bg in both drawable slots.
                    String videoCoverUrl = item.resourceList.get(0).coverUrl;
                    String videoUrl = item.resourceList.get(0).url;

                    ImageLoader.INSTANCE.loadRoundedWithPlaceholders(getContext(), videoCoverUrl, binding.videoImage,5,
                            R.drawable.plaze_img_video_bg, R.drawable.plaze_img_video_bg);

                // The tap handler is attached only when a resource exists, because onVideoClick
                // reads resourceList.get(0).
                binding.videoImage.setOnClickListener(v ->  onVideoClick(binding, item, v));
                } else {
                    binding.videoImage.setImageResource(R.drawable.plaze_img_video_bg);
                    binding.videoImage.setOnClickListener(null);
                }
                break;
            // Text posts hide every media view, leaving only the content text set above.
            case TEXT:
                binding.singleImage.setVisibility(View.GONE);
                binding.imageList.setVisibility(View.GONE);
                binding.videoLayout.setVisibility(View.GONE);
                break;
            default:break;
        }
    }

    //单图点击事件
    private void onSingleImageClick(PlazeItemBodyBinding binding, PlazeEntity item, View v) {

        // Passes the first resource at index 0, since this layout shows only one image.
        openSingleImage(binding.singleImage, item.resourceList.get(0), 0, item);
    }
//多图点击事件
    private void onGridImageClick(PlazeItemBodyBinding binding, PlazeEntity item, BaseQuickAdapter<?, ?> adapter, View view, int position) {

        // The grid adapter holds resourceList in the same order, so position indexes the same
        // resource here.
        openImageList(binding.imageList, item.resourceList, position, item);
    }
//视频点击事件
    private void onVideoClick(PlazeItemBodyBinding binding,PlazeEntity item, View view) {
        // Like the single-image path, uses the first resource and the cover view as the tapped
        // view.
        openVideo(binding.videoImage, item.resourceList.get(0), 0, item);
    }
//打开单个图片
    private void openSingleImage(ImageView imageView, PlazeResourceEntity url, int pos, PlazeEntity plazeEntity) {
        Bundle bundle = new Bundle();
        // PlazeEntity must be Parcelable for this call; the bundle reaches the chain together with
        // PlazeLayerFragmentFactory.
        bundle.putParcelable("data", plazeEntity);
        OpenImage
                .with(getContext())
                .setImageDiskMode(ImageDiskMode.CONTAIN_ORIGINAL)

                .setVideoFragmentCreate(new PlazeVideoFragmentFactory())
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrl(url)
                .setClickImageView(imageView)
                .setUpperLayerFragmentCreate(new PlazeLayerFragmentFactory(), bundle, false, false)
                .setClickPosition(0) //进入预览点击的图片位置索引，配合加载列表使用
                .setOpenImageStyle(R.style.PlazePhotosTheme)
                .show();
    }
//打开图片列表
    private void openImageList(RecyclerView recyclerView, List<PlazeResourceEntity> urls, int pos,PlazeEntity plazeEntity) {
        // Same bundle as the single-image path, but here the whole resource list, the grid
        // RecyclerView with getImageViewId, and the tapped position go into the chain.
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", plazeEntity);
        OpenImage
                .with(getContext())
                .setImageDiskMode(ImageDiskMode.CONTAIN_ORIGINAL)
                .setVideoFragmentCreate(new PlazeVideoFragmentFactory())
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrlList(urls)
                .setClickRecyclerView(recyclerView, PlazeAdapter::getImageViewId)
                .setUpperLayerFragmentCreate(new PlazeLayerFragmentFactory(), bundle, false, false)
                .setClickPosition(pos) //进入预览点击的图片位置索引，配合加载列表使用
                .setOpenImageStyle(R.style.PlazePhotosTheme)
                .show();

    }

    /**
     * Ignores both arguments and returns the same id for every cell, so each grid position
     * resolves to R.id.iv_iamge.
     */
    private static int getImageViewId(OpenImageUrl imageItem, int position) {
        return R.id.iv_iamge;

    }
    //打开视频
    private void openVideo(ImageView imageView, OpenImageUrl url, int pos,PlazeEntity plazeEntity) {
        // Takes an OpenImageUrl; onVideoClick passes a PlazeResourceEntity, which therefore is one.
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", plazeEntity);

        OpenImage
                .with(getContext())
                .setImageDiskMode(ImageDiskMode.CONTAIN_ORIGINAL)

                .setVideoFragmentCreate(new PlazeVideoFragmentFactory())
                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                .setImageUrl(url)
                .setClickImageView(imageView)
                .setOpenImageStyle(R.style.PlazePhotosTheme)
                .setUpperLayerFragmentCreate(new PlazeLayerFragmentFactory(), bundle, false, false)
                .setClickPosition(0) //进入预览点击的图片位置索引，配合加载列表使用
                .show();
    }
}
