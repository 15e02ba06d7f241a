/*
 * Runs the message tab: a list of one-to-one IM conversations, each paired with a user profile,
 * plus a who-likes-me item, a team item, a horizontal latelyMatchingList and a VIP guide.
 * RecentContactManager is created in onViewCreated and released in onDestroy; it watches the IM
 * SDK and reports login status, queried pages and changed contacts back through the listener
 * methods. Those methods hand the contacts to the presenter, and showRecentUsers and
 * showContactUsers join each RecentContact with the UserBean of the same id before giving
 * the pairs to NewsAdapter. Resume, onRefresh and retry all rerun autoLogin and the presenter's like-me,
 * team-unread and matching loads. EventBus events delete blocked users' chats and refresh the VIP
 * state.
 */
package com.evrelin.android.ui.news;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.MatchingSuccessDataRequest;
import com.evrelin.android.bean.TeamUnreadResponse;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.FragmentNewsBinding;
import com.evrelin.android.databinding.NewsItemNewsBinding;
import com.evrelin.android.im.UserCache;
import com.evrelin.android.ui.all_matching.AllMatchingActivity;
import com.evrelin.android.ui.buy.BuyMemberInfoActivity;
import com.evrelin.android.ui.news.adapter.LatelyMatchingAdapter;
import com.evrelin.android.ui.news.adapter.NewsAdapter;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.evrelin.android.ui.other_info.dialog.NormalDialog;
import com.evrelin.android.ui.team.TeamListActivity;
import com.evrelin.android.ui.who_likes_me.WhoLikesMeActivity;
import com.evrelin.android.util.MembershipChecker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.braletro.slide.baselib.mvpframe.BaseFrameFragment;
import com.braletro.slide.baselib.utils.ImageLoader;
import com.braletro.slide.baselib.utils.ScreenUtils2;
import com.braletro.slide.baselib.utils.ToastUtils2;

import app.model.CounterHolder;
import app.model.IntHolder;
import app.model.LabelHolder;
import app.model.VipEvent;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import model.ContactUser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends BaseFrameFragment<NewsPresenterImpl, NewsRepository, FragmentNewsBinding> implements NewsContract.NewsView, RecentContactManager.RecentContactListener, OnRefreshLoadMoreListener {
    /**
     * Exists only between onViewCreated and onDestroy, which sets it back to null, so every use is
     * guarded by a null check.
     */
    private RecentContactManager presenter2;
    private NewsItemNewsBinding likesItemBinding;
    private NewsItemNewsBinding teamItemBinding;
    private LatelyMatchingAdapter latelyAdapter;
    /**
     * Last avatar shown in the who-likes-me item, kept so onVipEvent can reload it once the user
     * becomes a member.
     */
    private String avatarUrl;
    private NewsAdapter messageAdapter;
    private AnimatorSet animatorSet;

    /**
     * Sorts newest conversation first; used by showContactUsers after new entries are
     * appended.
     */
    private final Comparator<ContactUser> timeComparator = (lhs, rhs) -> NewsFragment.compareByTime(lhs, rhs);

    private void showDeleteDialog(final String contactId) {
        NormalDialog normalDialog = new NormalDialog();
        normalDialog.setShowText(getString(R.string.im_delete_msg_prompt));
        // The conversation is only deleted in the IM SDK here; the adapter list is not touched by
        // this dialog.
        normalDialog.setConfirmListener(() -> deleteConversation(contactId));
        normalDialog.show(getChildFragmentManager(), "deleteNormalDialog");
    }

    /**
     * Linear scan over positions below messageAdapter.getDataSize(), matching on contact id; returns -1
     * when no conversation has that id, which onSessionMessage treats as nothing to update.
     */
    private int indexOfContact(String id) {
        for (int i = 0; i < messageAdapter.getDataSize(); i++) {
            ContactUser item = messageAdapter.getItem(i);
            if (item.contact.getContactId().equals(id)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Static because it works only through the SDK service: it drops the P2P recent-contact entry
     * and then the local chat history for the same id.
     */
    private static void deleteConversation(String contactId) {
        NIMClient.getService(MsgService.class).deleteRecentContact2(contactId, SessionTypeEnum.P2P);
        NIMClient.getService(MsgService.class).clearChattingHistory(contactId, SessionTypeEnum.P2P, false);  // 清空与这个人的消息记录
    }

    private void stopRefreshing() {
        updateEmptyState(true);
        binding.newsRefreshLayout.finishRefresh();
        binding.newsRefreshLayout.finishLoadMore();
    }

    private void stopRefreshingWithUpdate() {
        updateEmptyState(true);
        binding.newsRefreshLayout.finishRefresh();
        binding.newsRefreshLayout.finishLoadMore();
    }

    /**
     * Same reload sequence as onRefresh, bound to the retry button of newsLayout.
     */
    private void onRetryLoad(View view) {
        if(presenter2!= null){
            presenter2.autoLogin();
        }
        loadRecentContacts(true);
        presenter.bindLikeMeRefresh(this);
        presenter.loadTeamUnread();
        presenter.loadMatchingSuccess(new MatchingSuccessDataRequest(1, 20));
    }

    private void loadRecentContacts(boolean init) {
        // Skips the query while the SDK is UNLOGIN or NET_BROKEN, unless the status reports
        // wontAutoLogin, in which case loading goes ahead anyway.
        if (!NIMClient.getStatus().wontAutoLogin() && (NIMClient.getStatus() == StatusCode.UNLOGIN || NIMClient.getStatus() == StatusCode.NET_BROKEN)) {
            return;
        }
        // The loading view appears only when the list is empty, so paging or refreshing a filled
        // list does not hide what is on screen.
        if (0 == messageAdapter.getData().size()) {
            binding.newsLayout.showLoading();
        }
        if(presenter2!= null){
            RecentContact oldestContact = null;
            // With init false the loop leaves oldestContact at the contact of the final list
            // entry, and that contact is the anchor for the next query; with init true or an empty
            // list the anchor stays null.
            if (messageAdapter.getData().size() > 0 && !init) {
                for (ContactUser dataBean : messageAdapter.getData()) {
                    oldestContact = dataBean.contact;
                }
            }
            presenter2.queryRecentWhenReady(oldestContact, 50);
        }
    }

    /**
     * Also publishes the SDK's total unread count as an IntHolder whenever the client is neither
     * UNLOGIN nor NET_BROKEN. For the view state, error with an empty list gives showError, an
     * empty list without error gives showEmpty, and any items give showContent.
     */
    private void updateEmptyState(boolean error) {
        if (NIMClient.getStatus() != StatusCode.UNLOGIN && NIMClient.getStatus() != StatusCode.NET_BROKEN) {
            int unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
            EventBus.getDefault().post(new IntHolder(unreadNum));
        }
        if (error && 0 == messageAdapter.getData().size()) {
            binding.newsLayout.showError();
        } else if (messageAdapter.getData().size() == 0) {
            binding.newsLayout.showEmpty();
        } else {
            binding.newsLayout.showContent();
        }
    }

    private void adjustHeaderHeight() {
        ViewGroup.LayoutParams params = binding.statusBar.getLayoutParams();
        params.height = ScreenUtils2.getStatusBarHeight(getContext());
        binding.statusBar.setLayoutParams(params);
    }

    @Override
    public void showTeamUnread(TeamUnreadResponse data){
        // The notification icon shows the new-message drawable only when teamItemBinding exists,
        // data is non-null and ut is above zero; every other case falls back to the plain
        // icon.
        if(teamItemBinding == null){
            binding.notificationIcon.setImageResource(R.drawable.icon_msg_notification);
        }else if(data != null){
            binding.notificationIcon.setImageResource(data.ut > 0 ? R.drawable.icon_msg_notification_new : R.drawable.icon_msg_notification);
        }else{
            binding.notificationIcon.setImageResource(R.drawable.icon_msg_notification);
        }
    }

    @Override
    public void showRecentUsers(boolean init, List<RecentContact> recents, List<UserBean> users) {
        List<ContactUser> contactUsers = new ArrayList<>();
        // Contacts with no UserBean of the same id are dropped; a contact matching two users
        // yields two entries. Each matched user is also stored in UserCache for later lookups by
        // id.
        for(RecentContact r : recents){
            for (int i = 0; i < users.size(); i++) {
                if(TextUtils.equals(r.getContactId(), users.get(i).mD)){
                    contactUsers.add(new ContactUser(r, users.get(i)));
                    UserCache.INSTANCE.put(users.get(i).mD, users.get(i));
                }
            }
        }

        // When init is true, resetNoMoreData is called on the refresh layout and the list goes to setNewInstance; later
        // pages go to addData. An empty page triggers finishLoadMoreWithNoMoreData on the refresh layout.
        if (init) {
            binding.newsRefreshLayout.resetNoMoreData();
            messageAdapter.setNewInstance(contactUsers);
        } else {
            messageAdapter.addData(contactUsers);
        }
        if (contactUsers.size() == 0) {
            binding.newsRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        updateEmptyState(false);
        binding.newsRefreshLayout.finishRefresh();
        binding.newsRefreshLayout.finishLoadMore();
    }

    @Override
    public void showContactUsers(List<RecentContact> recents, List<UserBean> users) {
        // First removes every existing entry whose contact id appears in the update, so a changed
        // conversation is not listed twice. A contact without a matching user is removed here and
        // not re-added below.
        for (RecentContact r : recents) {
            Iterator<ContactUser> iterator = messageAdapter.getData().iterator();
            while (iterator.hasNext()) {
                ContactUser dataBean = iterator.next();
                if (TextUtils.equals(r.getContactId(), dataBean.contact.getContactId())) {
                    iterator.remove();
                }
            }
        }
        List<ContactUser> contactUsers = new ArrayList<>();
        for(RecentContact r : recents){
            for (int i = 0; i < users.size(); i++) {
                if(r.getContactId().equals(users.get(i).mD)){
                    contactUsers.add(new ContactUser(r, users.get(i)));
                    UserCache.INSTANCE.put(users.get(i).mD, users.get(i));
                }
            }
        }
        messageAdapter.addData(contactUsers);
        // Sorting the adapter's own data list in place moves the appended entries into time order,
        // so notifyDataSetChanged is needed to redraw the list.
        Collections.sort(messageAdapter.getData(), timeComparator);
        messageAdapter.notifyDataSetChanged();
        updateEmptyState(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadRecentContacts(false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if(presenter2!= null){
            presenter2.autoLogin();
        }
        loadRecentContacts(true);
        presenter.bindLikeMeRefresh(this);
        presenter.loadTeamUnread();
        presenter.loadMatchingSuccess(new MatchingSuccessDataRequest(1, 20));
    }

    @Override
    public void onRecentContactsUpdated(List<RecentContact> recents, List<String> onlineStates) {
        presenter.loadContactUsers(recents, onlineStates);
    }

    @Override
    public void onRecentContactsQueried(boolean init, List<RecentContact> recents, List<String> contactIds) {
        presenter.loadContactsWithFlag(init, recents, contactIds);
    }

    @Override
    public void onSessionMessage(String sessionId) {
        int index = indexOfContact(sessionId);
        if (index >= 0 && index < messageAdapter.getDataSize()) {
            RecentContact updateContact = NIMClient.getService(MsgService.class).queryRecentContact(sessionId, SessionTypeEnum.P2P);
            if (updateContact != null) {
                ContactUser update = messageAdapter.getItem(index);
                update.contact = updateContact;

                messageAdapter.setData(index, update);
            } else {
                messageAdapter.removeAt(index);
            }
        }
    }

    @Override
    public void onQueryFailed() {
        // post queues the work on the newsList view's UI-thread message queue, so the view changes
        // run there whatever thread reported the failure.
        binding.newsList.post(() -> stopRefreshingWithUpdate());
    }

    @Override
    public void onLoginStatus(StatusCode status) {
        binding.newsState.setVisibility(View.VISIBLE);
        if (status == StatusCode.LOGINING) {
            binding.newsState.setText(R.string.im_state_login_ing);
        } else if (status == StatusCode.UNLOGIN) {
            binding.newsState.setText(R.string.im_state_no_login);
            if(presenter2!= null){
                presenter2.autoLogin();
            }
        } else if (status == StatusCode.CONNECTING) {
            binding.newsState.setText(R.string.im_state_connecting);
        } else if (status == StatusCode.NET_BROKEN) {
            binding.newsState.setText(R.string.news_no_network);
        } else {
            binding.newsState.setVisibility(View.GONE);
            loadRecentContacts(true);
        }
    }

    @Override
    public void onRecentContactUpdated(RecentContact data) {
        Iterator<ContactUser> iterator = messageAdapter.getData().iterator();
        while (iterator.hasNext()) {
            ContactUser dataBean = iterator.next();
            if (dataBean.contact.getContactId().equals(data.getContactId())) {
                iterator.remove();
            }
        }
        messageAdapter.notifyDataSetChanged();
        updateEmptyState(false);
    }

    // 主播黑名单
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlockAnchorEvent(LabelHolder bean) {
        // Returns before touching the list when the adapter is null or getDataSize() is not positive.
        if (messageAdapter == null || messageAdapter.getDataSize() <= 0) {
            return;
        }
        List<ContactUser> adapterData = messageAdapter.getData();
        for (ContactUser i : adapterData) {
            // Matches the event label against the user's sD, not the contact id. Only the
            // first match is deleted in the SDK, then the loop stops, so the loop never continues
            // after the chat is cleared.
            if (bean.label.equals(i.user.sD)) {
                if (!TextUtils.isEmpty(i.contact.getContactId())) {
                    NIMClient.getService(MsgService.class).deleteRecentContact2(i.contact.getContactId(), SessionTypeEnum.P2P);
                    NIMClient.getService(MsgService.class).clearChattingHistory(i.contact.getContactId(), SessionTypeEnum.P2P, false);  // 清空与这个人的消息记录
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVipEvent(VipEvent event){
        // Rechecks membership on each VipEvent. A failure does nothing, so the guard keeps its old
        // visibility. Members also get the saved avatar reloaded with loadStringWithPlaceholders,
        // the same loader showLikeMeUser uses for members.
        MembershipChecker.INSTANCE.checkMembership(NewsFragment.this, new MembershipChecker.MembershipCallback() {
            @Override
            public void onMembershipResult(boolean isMember) {
                binding.vipGuide.setVisibility(isMember ? View.GONE : View.VISIBLE);
                if(isMember && likesItemBinding != null && !TextUtils.isEmpty(avatarUrl)){
                    ImageLoader.INSTANCE.loadStringWithPlaceholders(getContext(), avatarUrl, likesItemBinding.img, R.drawable.img_avatar_placeholder, R.drawable.img_avatar_placeholder);
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onDestroyHook();
        // Unregisters the SDK observers before dropping the reference, so the manager stops
        // calling back into this destroyed fragment.
        if(presenter2 != null){
            presenter2.registerObservers(false);
            presenter2 = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeHook();
        if(presenter2 != null){
            presenter2.autoLogin();
        }
        presenter.bindLikeMeRefresh(this);
        presenter.loadTeamUnread();
        presenter.loadMatchingSuccess(new MatchingSuccessDataRequest(1, 20));
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.allMatching.setOnClickListener(this::onMatchingClick);
        binding.notificationIcon.setOnClickListener(this::onTeamListClick);
        binding.vipGuide.setOnClickListener(this::onBuyMemberClick);
        // The manager is set up here, with observers registered before this fragment becomes its
        // listener.
        presenter2 = new RecentContactManager();
        presenter2.registerObservers(true);
        presenter2.setListener(this);
        // Sets the VIP guide's initial visibility; onVipEvent repeats the check later.
        MembershipChecker.INSTANCE.checkMembership(NewsFragment.this, new MembershipChecker.MembershipCallback() {
            @Override
            public void onMembershipResult(boolean isMember) {
                binding.vipGuide.setVisibility(isMember ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void initListener() {
        adjustHeaderHeight();

        binding.newsLayout.setOnRetryClickListener(this::onRetryLoad);
        // Registers this fragment on the refresh layout through setOnRefreshLoadMoreListener; the callbacks onLoadMore and onRefresh below
        // take a RefreshLayout.
        binding.newsRefreshLayout.setOnRefreshLoadMoreListener(this);

        // Initialize Recycler View
        binding.latelyMatchingList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        latelyAdapter = new LatelyMatchingAdapter();
        binding.latelyMatchingList.setAdapter(latelyAdapter);
        latelyAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseNodeAdapter, @NonNull View view, int i) {
                UserBean item = latelyAdapter.getItem(i);
                // A null item opens nothing.
                if(item != null){
                    NewsDetailActivity.start(view.getContext(), item);
                }
            }
        });
        binding.newsList.setLayoutManager(new LinearLayoutManager(getActivity()));

        messageAdapter = new NewsAdapter();

        // Inflated with no parent; starts hidden and becomes visible in showLikeMeUser.
        likesItemBinding = NewsItemNewsBinding.inflate(LayoutInflater.from(requireContext()), null, false);
        likesItemBinding.getRoot().setVisibility(View.GONE);
        likesItemBinding.whoSeeMeAnim.setVisibility(View.VISIBLE);
        likesItemBinding.whoSeenMeAvatarBg.setVisibility(View.VISIBLE);
        // The -1 tag cannot equal a count of zero or more, so the first showLikeMeUser call always
        // fills the item.
        likesItemBinding.content.setTag(-1);
        likesItemBinding.time.setVisibility(View.INVISIBLE);
        likesItemBinding.getRoot().setOnClickListener(this::onLikesMeClick);

        teamItemBinding = NewsItemNewsBinding.inflate(LayoutInflater.from(requireContext()), null, false);
        teamItemBinding.getRoot().setVisibility(View.VISIBLE);
        teamItemBinding.content.setText("");
        teamItemBinding.time.setText("");
        teamItemBinding.unread.setVisibility(View.INVISIBLE);
        teamItemBinding.img.setImageResource(R.drawable.icon_tema_logo);
        // The team title is built from the application name resource formatted into app_team.
        teamItemBinding.title.setText(requireContext().getString(R.string.app_team, requireContext().getString(R.string.application_name)));
        teamItemBinding.getRoot().setOnClickListener(this::onTeamClick);

        binding.newsList.setAdapter(messageAdapter);
        messageAdapter.addHeaderView(likesItemBinding.getRoot());
        messageAdapter.addHeaderView(teamItemBinding.getRoot());
        messageAdapter.setOnItemClickListener((baseNodeAdapter, view, i) -> onRecentItemClick(baseNodeAdapter, view, i));
        // Long press on a conversation opens the delete confirmation.
        messageAdapter.setOnItemLongClickListener((baseNodeAdapter, view, i) -> onRecentItemLongClick(baseNodeAdapter, view, i));
        // Tapping the empty view posts a CounterHolder event for another part of the app to
        // handle.
        binding.newsLayout.setOnEmptyClickListener(NewsFragment::postPopupEvent);
    }

    @Override
    public void showUserListError() {
        binding.newsList.post(() -> stopRefreshing());
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showMatchingSuccessUsers(List<UserBean> users) {
        latelyAdapter.setNewInstance(users);
    }

    @Override
    public void showLookMeUser(UserBean data, int count) {
    }

    @Override
    public void showLikeMeUser(UserBean data, int count) {
        if(likesItemBinding != null && data != null){
            // The body is rebuilt only when the count differs from the one stored in the content
            // tag; the title and empty state below are refreshed every time.
            if(count != ((Integer)likesItemBinding.content.getTag())){
                likesItemBinding.content.setTag(count);
                likesItemBinding.getRoot().setVisibility(View.VISIBLE);
                likesItemBinding.realWhoSeeMe.setVisibility(data.vp ? View.VISIBLE : View.GONE);
                // Members get the avatar through loadStringWithPlaceholders, everyone else through
                // loadCroppedWithPlaceholders.
                if(MembershipChecker.INSTANCE.isMember()){
                    ImageLoader.INSTANCE.loadStringWithPlaceholders(getContext(), data.sn, likesItemBinding.img, R.drawable.img_avatar_placeholder, R.drawable.img_avatar_placeholder);
                }else{
                    ImageLoader.INSTANCE.loadCroppedWithPlaceholders(getContext(), data.sn, likesItemBinding.img, R.drawable.img_avatar_placeholder, R.drawable.img_avatar_placeholder);
                }
                avatarUrl = data.sn;
                String autoDistance;
                if(!TextUtils.isEmpty(data.de)){
                    autoDistance = data.de + "km";
                }else{
                    // Unknown distance: show a random value between 0.5 and 1 km
                    Random random = new Random();
                    // nextFloat is in [0, 1), so f falls in (0.5, 1]. For example, 0.37 gives 1 -
                    // 0.185 = 0.815, which rounds half up at one decimal to 0.8 and is shown as
                    // 0.8km.
                    float f = 1 - (random.nextFloat() / (float)2);
                    BigDecimal bigDecimal = new BigDecimal(f);
                    f = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
                    autoDistance = f == 0 ? "1km" : f + "km";
                }
                likesItemBinding.content.setText(getString(R.string.news_who_likes_me_desc_param, autoDistance));
                // Counts above 99 are capped in the badge, e.g. 150 shows 99+, and a zero count
                // hides the badge.
                likesItemBinding.unread.setText(count > 99 ? "99+" : "" + count);
                likesItemBinding.unread.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);
            }
            // With a count of 0 the title has no number; otherwise the count is formatted into the
            // title string.
            String title = count > 0 ? getString(R.string.news_who_likes_me_param, "" + count) : getString(R.string.news_who_likes_me);
            likesItemBinding.title.setText(title);

            updateEmptyState(false);
        }
    }

    private void onLikesMeClick(View view) {
        WhoLikesMeActivity.launch(requireContext());
    }

    private void onTeamClick(View view) {
        TeamListActivity.start(requireContext());
    }

    private void onRecentItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen with the user paired to the tapped conversation.
        UserBean user = messageAdapter.getItem(position).user;
        NewsDetailActivity.start(getContext(), user);
    }

    private boolean onRecentItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        final String contactId = messageAdapter.getItem(position).contact.getContactId();
        showDeleteDialog(contactId);
        // Returning true marks the long press as handled.
        return true;
    }

    private static void postPopupEvent(View view) {
        // Static because it only posts an event and uses no fragment state.
        EventBus.getDefault().post(new CounterHolder());
    }

    /**
     * Only the sign of the difference is used, so large long gaps are never narrowed to int. For
     * example, lhs time 2000 and rhs 1000 give 1000, so -1 is returned and lhs sorts first; equal
     * times keep their order.
     */
    private static int compareByTime(ContactUser lhs, ContactUser rhs) {
        long time = lhs.contact.getTime() - rhs.contact.getTime();
        if (time == 0) {
            return 0;
        } else {
            return (time > 0) ? -1 : 1;
        }
    }

    private void onMatchingClick(View view) {
        AllMatchingActivity.start(getActivity());
    }

    private void onTeamListClick(View view){
        TeamListActivity.start(requireContext());
    }

    private void onBuyMemberClick(View view){
        BuyMemberInfoActivity.start(requireContext());
    }

    private void onResumeHook() {
    }

    private void onDestroyHook() {

    }

    @Override
    protected FragmentNewsBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // The binding is inflated against the container but not attached to it; attaching is left
        // to the fragment machinery.
        return FragmentNewsBinding.inflate(inflater, container, false);
    }

    @Override
    public void onError(String errorInfo) {
        // Errors from the presenter are shown as a toast with the given text.
        ToastUtils2.show(getContext(), errorInfo);
    }
}
