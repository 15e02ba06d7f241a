/*
 * Shows another user's feed: a header built from a UserBean passed in as JSON, then a paged list
 * of that user's posts. The presenter fetches pages and sends likes, and its results come back
 * through showFeeds, onLoadFailed and the like and follow callbacks. The page field is shared by
 * the load-more listener, refreshFeed and onLoadFailed. Like and follow results are not applied
 * directly. They are passed to EventBus.getDefault().post and applied in the @Subscribe handlers, so rows and
 * user state change only after the server answers.
 */
package com.evrelin.android.ui.other_feed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.evrelin.android.R;
import com.evrelin.android.adapter.PlazeAdapter;
import com.evrelin.android.bean.OtherFeedListRequest;
import com.evrelin.android.bean.PlazeEntity;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.ActivityOtherFeedListBinding;
import com.evrelin.android.databinding.HeadOtherFeedListBinding;
import com.evrelin.android.ui.mydynamic.MyDynamicActivity;
import com.evrelin.android.ui.other_info.dialog.BlockDialog;
import com.evrelin.android.ui.other_info.dialog.OtherInfoMorePop;
import com.evrelin.android.ui.tipoff.TipOffDialog;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.utils.DateUtils2;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.ToastUtils2;

import app.model.TextFlagHolder;
import app.model.TimedFlagHolder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OtherFeedListActivity extends BaseFrameActivity<OtherFeedPresenter, OtherFeedModel, ActivityOtherFeedListBinding> implements OtherFeedContract.View2 {
    /**
     * Current 1-based page. refreshFeed resets it to 1, load-more pre-increments it, and
     * onLoadFailed steps it back.
     */
    private int page = 1;

    private final int pageSize = 10;

    /**
     * The page that was current when refreshFeed last reset page to 1.
     */
    private int pageBeforeRefresh = 1;

    private PlazeAdapter adapter;

    private UserBean user;

    /**
     * Serialises the user with Gson into the "user" extra that initListener parses back. A null
     * user opens nothing.
     */
    public static void startOtherFeed(Context context, UserBean user) {
        if (user == null) return;
        Intent intent = new Intent(context, OtherFeedListActivity.class);
        intent.putExtra("user", new Gson().toJson(user));
        context.startActivity(intent);
    }

    public static void openMyDynamic(Context context) {
        context.startActivity(new Intent(context, MyDynamicActivity.class));
    }

    @Override
    public ActivityOtherFeedListBinding inflateBinding() {
        return ActivityOtherFeedListBinding.inflate(this.getLayoutInflater());
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        // user comes only from this extra. refreshFeed and the load-more listener read user.d, so
        // this must run before afterInit triggers the first load.
        String str = getIntent().getStringExtra("user");
        user = new Gson().fromJson(str, UserBean.class);

        binding.srlFeed.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // load the next page
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The pre-increment asks for the next page, for example page 1 becomes 2. If that
                // call fails, onLoadFailed steps page back so the same page is requested again.
                presenter.loadFeeds(new OtherFeedListRequest(++page, pageSize,user.d));
            }

            // pull to refresh
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshFeed();
            }
        });

        binding.rvFeed.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new PlazeAdapter(false);
        binding.rvFeed.setAdapter(adapter);
        // Taps on iv_more and tv_like inside rows are routed to onItemChildClick.
        adapter.addChildClickViewIds(R.id.iv_more, R.id.tv_like);
        adapter.setOnItemChildClickListener(this::onItemChildClick);

        HeadOtherFeedListBinding headOtherFeedListBinding = HeadOtherFeedListBinding.inflate(getLayoutInflater(), binding.rvFeed, false);
        // The header is inflated against rvFeed without being attached and is handed to adapter.t.
        // onFeedLikeEvent adds adapter.getHeaderLayoutCount() to list indexes when it notifies a row.
        adapter.addHeaderView(headOtherFeedListBinding.getRoot());
        ImageLoader.INSTANCE.loadStringWithPlaceholders(this, user.in, headOtherFeedListBinding.ivAvatar, R.drawable.default_avatar, R.drawable.default_avatar);
        headOtherFeedListBinding.tvNickname.setText(user.ne);
        if (!TextUtils.isEmpty(user.de)) {
            headOtherFeedListBinding.tvDistance.setVisibility(View.VISIBLE);
            // de is shown as-is with a "km" suffix, so "3.2" becomes "3.2km". An empty value hides
            // the view.
            headOtherFeedListBinding.tvDistance.setText(user.de + "km");
        } else {
            headOtherFeedListBinding.tvDistance.setVisibility(View.GONE);
        }

        headOtherFeedListBinding.tvAge.setText(String.valueOf(user.e));

        // If by or oe is set, the online label is shown. Otherwise, when aT is positive, the text
        // from DateUtils2.formatTime on ot is shown. An empty result, or an aT that is not
        // positive, hides the view.
        if (user.by || user.oe) {
            headOtherFeedListBinding.tvOnlineStatus.setText(R.string.online);
            headOtherFeedListBinding.tvOnlineStatus.setVisibility(View.VISIBLE);
        } else {
            if (user.aT > 0) {
                String order = DateUtils2.formatTime(this, user.ot);
                if (TextUtils.isEmpty(order)) {
                    headOtherFeedListBinding.tvOnlineStatus.setVisibility(View.GONE);
                } else {
                    headOtherFeedListBinding.tvOnlineStatus.setText(order);
                    headOtherFeedListBinding.tvOnlineStatus.setVisibility(View.VISIBLE);
                }

            } else {
                headOtherFeedListBinding.tvOnlineStatus.setVisibility(View.GONE);
            }
        }


        if (!TextUtils.isEmpty(user.gn)) {
            headOtherFeedListBinding.tvSignature.setText(user.gn);
            headOtherFeedListBinding.tvSignature.setVisibility(View.VISIBLE);
        } else {
            headOtherFeedListBinding.tvSignature.setVisibility(View.GONE);
        }

        headOtherFeedListBinding.ivVip.setVisibility(user.vp ? View.VISIBLE : View.GONE);
    }

    /**
     * The item is read through the field adapter, not the parameter. For tv_like, the view's tag
     * must hold a Boolean (a null tag throws on unboxing), and the request sends its negation.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_more) {
            showMoreMenu(((PlazeEntity) this.adapter.getItem(position)).user);
        } else if (view.getId() == R.id.tv_like) {
            presenter.likeFeed(((PlazeEntity) this.adapter.getItem(position)).feedId, !(Boolean) view.getTag());
        }
    }

    @Override
    public void afterInit() {
        super.afterInit();
        refreshFeed();
    }

    /**
     * Setting page to 1 inside the request makes showFeeds take its page-1 branch when this
     * response arrives.
     */
    private void refreshFeed() {
        showLoadingIfEmpty();
        pageBeforeRefresh = page;
        presenter.loadFeeds(new OtherFeedListRequest(page = 1, pageSize,user.d));
    }

    /**
     * The loading view covers only an empty list, so a pull-to-refresh over existing rows keeps
     * those rows visible.
     */
    private void showLoadingIfEmpty() {
        if (adapter.getData().size() == 0) {
            binding.psvFeed.showLoading();
        }
    }

    @Override
    public void showFeeds(List<PlazeEntity> feeds) {
        // Page-1 results go to adapter.setNewInstance after srlFeed.resetNoMoreData(), and later pages go to adapter.addData. An
        // empty page also calls srlFeed.finishLoadMoreWithNoMoreData(). The two refresh-layout calls at the end run in every
        // case.
        if (page == 1) {
            binding.srlFeed.resetNoMoreData();
            adapter.setNewInstance(feeds);
        } else {
            adapter.addData(feeds);
        }

        if (feeds.size() == 0) {
            binding.srlFeed.finishLoadMoreWithNoMoreData();
        }

        updateEmptyState(false);
        binding.srlFeed.finishRefresh();
        binding.srlFeed.finishLoadMore();
    }

    @Override
    public void onLoadFailed(int type) {
        // Undoes the load-more increment. Page 3 failing becomes 2, so the next pull-up asks for
        // page 3 again. A failed refresh restores the page that was current before it.
        page = page > 1 ? page - 1 : pageBeforeRefresh;
        updateEmptyState(true);
        binding.srlFeed.finishRefresh();
        binding.srlFeed.finishLoadMore();
    }

    @Override
    public void onLikeResult(long id, boolean liked) {
        // The row is not changed here. The TimedFlagHolder goes through EventBus.getDefault().post, and
        // onFeedLikeEvent applies it.
        EventBus.getDefault().post(new TimedFlagHolder(id, liked));
    }

    @Override
    public void onLikeFailed(int type) {
        ToastUtils2.show(R.string.failure_like);
    }

    /**
     * Finds the first row whose feedId equals the holder's timestamp, moves likeNumber by one and
     * stores the flag. The count is clamped at zero, so 0 followed by an unlike gives -1 and then
     * 0. notifyItemChanged passes R.id.tv_like as the payload and offsets the index by
     * adapter.getHeaderLayoutCount().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFeedLikeEvent(TimedFlagHolder timedFlagHolder) {
        if (adapter != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                PlazeEntity plazeEntity = adapter.getItem(i);
                if (timedFlagHolder.timestamp == plazeEntity.feedId) {
                    int likeCount = plazeEntity.likeNumber;
                    boolean isLike  = timedFlagHolder.flag;
                    if (isLike) {
                        likeCount++;
                    } else {
                        likeCount--;
                    }
                    plazeEntity.likeNumber = likeCount > 0 ? likeCount : 0;
                    plazeEntity.liked = isLike;
                    adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount(), R.id.tv_like);
                    break;
                }
            }
        }
    }

    /**
     * Block and report both use the sD of the tapped row's author, not the page's user. Each
     * dismisses the popup after opening its dialog.
     */
    private void showMoreMenu(UserBean user) {
        OtherInfoMorePop otherInfoMorePop = new OtherInfoMorePop();
        otherInfoMorePop.setListener(new OtherInfoMorePop.MorePopListener() {
            @Override
            public void onBlock() {
                BlockDialog blockDialog = new BlockDialog();
                blockDialog.setUid(user.sD);
                blockDialog.show(getSupportFragmentManager(), "blockDialog");
                otherInfoMorePop.dismiss();
            }

            @Override
            public void onReport() {
                TipOffDialog.showDialog(getSupportFragmentManager(), user.sD, 1);
                otherInfoMorePop.dismiss();
            }
        });
        otherInfoMorePop.show(getSupportFragmentManager(), "otherInfoMorePop");
    }

    @Override
    public void onFollowFailed(int type) {
        ToastUtils2.show(R.string.network_error_click_again);
    }

    /**
     * Sets user.fd locally and broadcasts the same change as a TextFlagHolder keyed by user.sD.
     */
    @Override
    public void onFollowSucceeded() {
        if (user != null) {
            user.fd = true;
        }
        EventBus.getDefault().post(new TextFlagHolder(user.sD, true));
    }

    @Override
    public void onUnfollowFailed(int type) {
        ToastUtils2.show(R.string.network_error_click_again);
    }

    @Override
    public void onUnfollowSucceeded() {
        if (user != null) {
            user.fd = false;
        }
        EventBus.getDefault().post(new TextFlagHolder(user.sD, false));
    }

    /**
     * Keeps user.fd in step with follow events for this user's sD. Events for other ids are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(TextFlagHolder textFlagHolder) {
        if (TextUtils.equals(textFlagHolder.text, user.sD)) {
            user.fd = textFlagHolder.flag;
        }
    }

    /**
     * The error view is shown only when there are no rows. A failed load over existing rows keeps
     * showing content, and an empty successful load shows the empty view.
     */
    private void updateEmptyState(boolean isErrorState) {
        if (isErrorState && adapter.getData().size() == 0) {
            binding.psvFeed.showError();
        } else if (adapter.getData().size() == 0) {
            binding.psvFeed.showEmpty();
        } else {
            binding.psvFeed.showContent();
        }
    }
}
