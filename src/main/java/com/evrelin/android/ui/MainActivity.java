/*
 * Home screen after login. Four pages run in a ViewPager2 above a bottom bar: 0 FindFragment,
 * 1 PlazaFragment, 2 NewsFragment and 3 InfoFragment. The bar items and CounterHolder events
 * ("go to tab n") switch pages, and IntHolder events from the news page drive the unread badge on
 * the third item. A start drawer lists the countries for the home list: HomeViewModel's load
 * trigger fetches them and hands the selected one back through the ViewModel, its filter trigger
 * opens the drawer, and the confirm button publishes the row picked there. On create the screen
 * starts the heartbeat, the call invitations and the in-app message tips, asks for the one-time
 * dialog and opens the chat of a notification message passed under the NIM extra. Back asks the
 * server for the exit dialog. A LogoutEvent (server code 1) ends the session and returns to the
 * entrance and login screens.
 */
package com.evrelin.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.evrelin.android.bean.CountriesRequest;
import com.evrelin.android.bean.CountriesResponse;
import com.evrelin.android.bean.ExitDataResponse;
import com.evrelin.android.bean.OnceDataResponse;
import com.evrelin.android.call.CallManager;
import com.evrelin.android.call.invited.CallInvitedManager;
import com.evrelin.android.databinding.ActivityMainBinding;
import com.evrelin.android.im.UserInfoProvider;
import com.evrelin.android.im.tips.MessageTipManager;
import com.evrelin.android.ui.entrance.EntranceActivity;
import com.evrelin.android.ui.home.HomeViewModel;
import com.evrelin.android.ui.home.adapter.PopularCountryAdapter;
import com.evrelin.android.ui.home.dialog.MainExitDialog;
import com.evrelin.android.ui.home.dialog.OnceDialog;
import com.evrelin.android.ui.info.InfoFragment;
import com.evrelin.android.ui.login.LoginActivity;
import com.evrelin.android.ui.news.NewsFragment;
import com.evrelin.android.ui.news_detail.NewsDetailActivity;
import com.evrelin.android.ui.plaza.PlazaFragment;
import com.evrelin.android.ui.swipe.FindFragment;
import com.evrelin.android.util.StateReporter;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.model.CounterHolder;
import app.model.IntHolder;
import event.LogoutEvent;
import session.SessionManager;

public class MainActivity extends BaseFrameActivity<MainPresenterImpl, MainModelImpl, ActivityMainBinding>
        implements MainContract.MainView {

    /**
     * The key NIM puts notification messages under; StartUpPageActivity forwards a single message
     * with it.
     */
    private static final String EXTRA_NOTIFY_CONTENT = "com.netease.nim.EXTRA.NOTIFY_CONTENT";

    private HomeViewModel homeViewModel;
    private PopularCountryAdapter countryAdapter;
    private BadgeDrawable unreadBadge;
    /**
     * Bar items and their icons, indexed by page.
     */
    private View[] menus;
    private ImageView[] icons;

    /**
     * A null message opens the screen plainly. Callers may pass a non-activity context (a base
     * context), which needs a new task to start an activity.
     */
    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent(context, MainActivity.class);
        if (message != null) {
            intent.putExtra(EXTRA_NOTIFY_CONTENT, message);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public ActivityMainBinding inflateBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    public void initListener() {
        // Activity scope, so HomeFragment and HotFragment share this instance. triggerLoadMore
        // (HomeFragment waiting for countries) fills the load-more LiveData and triggerRefresh
        // (HotFragment's filter) fills the refresh one.
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        homeViewModel.getLoadMoreTriggerLiveData().observe(this, token -> loadCountries());
        homeViewModel.getRefreshTriggerLiveData().observe(this, token -> openCountryDrawer());

        countryAdapter = new PopularCountryAdapter();
        binding.countryList.setLayoutManager(new LinearLayoutManager(this));
        binding.countryList.setAdapter(countryAdapter);
        countryAdapter.setOnItemClickListener((adapter, view, position) -> countryAdapter.setSelectedPosition(position));
        binding.sureText.setOnClickListener(this::onSureClick);
        binding.drawerMultipleLayout.setOnRetryClickListener(v -> loadCountries());

        menus = new View[]{binding.menu0Container, binding.menu1Container, binding.menu2Container, binding.menu3Container};
        icons = new ImageView[]{binding.icon1, binding.icon2, binding.icon3, binding.icon4};
        for (int i = 0; i < menus.length; i++) {
            final int page = i;
            menus[i].setOnClickListener(v -> binding.pager.setCurrentItem(page, false));
        }
        binding.pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    case 1:
                        return new PlazaFragment();
                    case 2:
                        return new NewsFragment();
                    case 3:
                        return new InfoFragment();
                    default:
                        return new FindFragment();
                }
            }

            @Override
            public int getItemCount() {
                return 4;
            }
        });
        // Pages switch only from the bar, and all four are kept alive: the unread count the badge
        // shows comes from the news page, which has to exist before it is first visited.
        binding.pager.setUserInputEnabled(false);
        binding.pager.setOffscreenPageLimit(3);
        binding.pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                for (int i = 0; i < menus.length; i++) {
                    menus[i].setSelected(i == position);
                    icons[i].setSelected(i == position);
                }
            }
        });

        unreadBadge = BadgeDrawable.create(this);
        // Attached once the icon is laid out, since the badge is placed from the anchor's bounds.
        // Attaching makes it the container's foreground, which the container shows whenever it is
        // shown itself, so the badge is the foreground only while something is unread.
        binding.icon3.post(() -> {
            BadgeUtils.attachBadgeDrawable(unreadBadge, binding.icon3, binding.menu2Container);
            showUnreadBadge();
        });
    }

    @Override
    public void initData() {
        StateReporter.INSTANCE.start();
        CallManager.INSTANCE.switchFloatWindow(true);
        CallInvitedManager.getInstance().init();
        MessageTipManager.getInstance().observeMessages(true);
        presenter.loadOnceData();
        openChatFromIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        openChatFromIntent(intent);
    }

    /**
     * Opens the chat with the sender of a notification message; the chat needs the peer's
     * UserBean, which is looked up by the message's session id. An unknown peer opens nothing.
     */
    private void openChatFromIntent(Intent intent) {
        Serializable content = intent.getSerializableExtra(EXTRA_NOTIFY_CONTENT);
        if (content instanceof IMMessage) {
            IMMessage message = (IMMessage) content;
            UserInfoProvider.INSTANCE.fetchUserInfo(message.getSessionId(), user -> NewsDetailActivity.start(this, user));
        }
    }

    private void loadCountries() {
        binding.drawerMultipleLayout.showLoading();
        presenter.loadCountries(new CountriesRequest(Locale.getDefault().getLanguage()));
    }

    private void openCountryDrawer() {
        if (countryAdapter.getData().isEmpty()) {
            loadCountries();
        }
        binding.drawerLayout.openDrawer(GravityCompat.START);
    }

    private void onSureClick(View v) {
        CountriesResponse selected = countryAdapter.getItemOrNull(countryAdapter.getSelectedPosition());
        if (selected != null) {
            homeViewModel.getCountriesLiveData().setValue(selected);
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    /**
     * The selected row goes to the home list at once. An empty list hands it a country built with
     * an empty version, so the home list loads without a country filter.
     */
    @Override
    public void onCountriesLoaded(List<CountriesResponse> countries) {
        countryAdapter.setNewInstance(countries);
        CountriesResponse selected = countryAdapter.getItemOrNull(countryAdapter.getSelectedPosition());
        if (selected == null) {
            countryAdapter.setSelectedPosition(0);
            selected = countryAdapter.getItemOrNull(0);
        }
        if (selected == null) {
            binding.drawerMultipleLayout.showEmpty();
            homeViewModel.getCountriesLiveData().setValue(new CountriesResponse(""));
        } else {
            binding.drawerMultipleLayout.showContent();
            homeViewModel.getCountriesLiveData().setValue(selected);
        }
    }

    /**
     * The home list shows its error state, whose retry asks for the countries again.
     */
    @Override
    public void onCountriesError(int type) {
        binding.drawerMultipleLayout.showError();
        homeViewModel.getEmptyStateLiveData().setValue(type);
    }

    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        presenter.loadExitData();
    }

    /**
     * The dialog shows uD's avatar and opens the chat with uD, so without a user the task just
     * goes to the background, as the dialog's exit button does.
     */
    @Override
    public void onExitDataLoaded(ExitDataResponse response) {
        if (response != null && response.uD != null) {
            MainExitDialog dialog = new MainExitDialog();
            dialog.putExitData(response);
            dialog.show(getSupportFragmentManager(), "mainExitDialog");
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    public void onExitDataError(int type) {
        moveTaskToBack(true);
    }

    @Override
    public void onOnceDataLoaded(OnceDataResponse response) {
        if (response != null && response.u != null && !response.u.isEmpty()) {
            OnceDialog dialog = new OnceDialog();
            dialog.putData(response);
            dialog.show(getSupportFragmentManager(), "onceDialog");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onToggleTabEvent(CounterHolder holder) {
        binding.pager.setCurrentItem(holder.getCount(), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnreadEvent(IntHolder holder) {
        unreadBadge.setNumber(holder.value);
        showUnreadBadge();
    }

    private void showUnreadBadge() {
        // The icon fills its tab: moved in by its own width, the badge sits inside the icon's top
        // end corner instead of past the tab's edge, where the number would be cut.
        unreadBadge.setHorizontalOffset(unreadBadge.getIntrinsicWidth());
        binding.menu2Container.setForeground(unreadBadge.getNumber() > 0 ? unreadBadge : null);
    }

    /**
     * Ends the session as the settings logout does and opens the login screen over the entrance.
     * The logout finishes every open screen, so later events of the same burst find this one
     * finishing and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        if (isFinishing()) {
            return;
        }
        SessionManager.getInstance().logout(this);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(new Intent(this, EntranceActivity.class));
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        MessageTipManager.getInstance().observeMessages(false);
        StateReporter.INSTANCE.stop();
        // Calls stay on while the task only goes to the background; they end with this screen.
        if (isFinishing()) {
            CallManager.INSTANCE.switchFloatWindow(false);
        }
        super.onDestroy();
    }
}
