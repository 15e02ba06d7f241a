/*
 * Shows every gift record of one profile in a three-column grid under a profile summary, and lets
 * the user send another of any gift. Callers use startFromSwipe or startFromUser, which put the
 * profile into the Intent as JSON plus two flags. initListener unpacks those into swipeData and
 * fromSwipeEvent and builds the grid. A tap on either label opens SwipeSendGiftDialog, and its
 * result reaches onGiftSent, which raises the local count, hands a SwipeDataHolder to EventBus,
 * and then closes the screen or shows a success dialog depending on the flags.
 */
package com.evrelin.android.ui.swipe.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.evrelin.android.R;
import com.evrelin.android.bean.GetSwipeDataResponse;
import com.evrelin.android.bean.GiftLaunchBean;
import com.evrelin.android.bean.SwipeGiftBean;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.databinding.ActivitySwipeAllGiftBinding;
import com.evrelin.android.databinding.HeaderSwipAllGiftBinding;
import com.evrelin.android.ui.swipe.dialog.SwipeSendGiftDialog;
import com.evrelin.android.ui.swipe.dialog.SwipeSuccessDialog;
import com.braletro.slide.baselib.mvpframe.BaseActivity;
import com.braletro.slide.baselib.utils.ImageLoader;

import app.model.SwipeDataHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SwipeAllGiftsActivity extends BaseActivity<ActivitySwipeAllGiftBinding> {


    /**
     * Filled from the "swipeJson" extra in initListener; every click path reads it afterwards.
     */
    private GetSwipeDataResponse swipeData;
    /**
     * Chooses which form of SwipeDataHolder onGiftSent builds: the whole response when true, only
     * its gift records when false.
     */
    private boolean fromSwipeEvent;

    @Override
    public ActivitySwipeAllGiftBinding inflateBinding() {
        return ActivitySwipeAllGiftBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initListener() {
        super.initListener();

        String json = getIntent().getStringExtra("swipeJson");
        this.swipeData = new Gson().fromJson(json, GetSwipeDataResponse.class);
        this.fromSwipeEvent = getIntent().getBooleanExtra("isSwipeEvent", false);

        // This flag is captured by the click lambda. It decides whether a successful send closes
        // the screen or shows a success dialog.
        final boolean fromSwipe          = getIntent().getBooleanExtra("isFromSwipe", false);
        final SwipeAllGiftAdapter adapter = new SwipeAllGiftAdapter(swipeData.sendGiftRecords);
        this.binding.rvGift.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 spans all three columns and every other position takes one, so
                // positions 1 to 3 share the second row and 4 to 6 the third.
                return position == 0 ? 3 : 1;
            }
        });
        this.binding.rvGift.setLayoutManager(layoutManager);
        adapter.addChildClickViewIds(R.id.tv_light, R.id.tv_light_again);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            onSendGiftClick(adapter, fromSwipe, adapter1, view, position);
        });

        HeaderSwipAllGiftBinding headerSwipAllGiftBinding = HeaderSwipAllGiftBinding.inflate(getLayoutInflater(), binding.rvGift, false);
        adapter.addHeaderView(headerSwipAllGiftBinding.getRoot());

        ImageLoader.INSTANCE.loadStringWithPlaceholders(this,
                swipeData.sn, headerSwipAllGiftBinding.avatarIcon,
                R.drawable.img_avatar_placeholder, R.drawable.img_avatar_placeholder);
        headerSwipAllGiftBinding.nameText.setText(swipeData.ne);
        headerSwipAllGiftBinding.ageText.setText(swipeData.e + "");
        headerSwipAllGiftBinding.likeIcon.setVisibility(swipeData.fp ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(swipeData.de)) {
            headerSwipAllGiftBinding.distanceText.setVisibility(View.VISIBLE);
            // The distance string is shown as given with "km" appended, so "3.5" becomes "3.5km";
            // an empty or null value hides the view.
            headerSwipAllGiftBinding.distanceText.setText(swipeData.de + "km");
        } else {
            headerSwipAllGiftBinding.distanceText.setVisibility(View.GONE);
        }
    }

    private void onSendGiftClick(SwipeAllGiftAdapter adapter, boolean fromSwipe, BaseQuickAdapter adapter1, View view, int position) {
        SwipeGiftBean item = adapter.getItemOrNull(position);
        if (item == null) {
            return;
        }
        if (view.getId() == R.id.tv_light || view.getId() == R.id.tv_light_again) {
            SwipeSendGiftDialog dialog = SwipeSendGiftDialog.newInstance(item, swipeData);
            // The listener closes over this same item object, so onGiftSent changes the entry the
            // adapter holds.
            dialog.setListener((launch) -> onGiftSent(adapter, item, fromSwipe, launch));
            dialog.show(getSupportFragmentManager(), "swipeSendGiftDialog");
        }
    }

    /**
     * Sums buteNumber across the records. Null or empty input gives 0, and counts of 2, 0 and 3
     * give 5.
     */
    public static int totalGiftCount(List<SwipeGiftBean> recordsBeans) {
        if (recordsBeans == null || recordsBeans.isEmpty()) {
            return 0;
        }
        int cnt = 0;
        for (SwipeGiftBean r : recordsBeans) {
            cnt += r.buteNumber;
        }
        return cnt;
    }

    public static void startFromSwipe(Context context, GetSwipeDataResponse swipeData) {
        Intent intent = new Intent(context, SwipeAllGiftsActivity.class);
        intent.putExtra("swipeJson", new Gson().toJson(swipeData));
        intent.putExtra("isSwipeEvent", true);
        intent.putExtra("isFromSwipe", true);
        context.startActivity(intent);
    }

    public static void startFromUser(Context context, UserBean userBean, List<SwipeGiftBean> sendGiftRecords) {
        Intent intent = new Intent(context, SwipeAllGiftsActivity.class);
        String userBeanJson = new Gson().toJson(userBean);
        // The JSON round trip copies every UserBean field whose name matches a
        // GetSwipeDataResponse field; fields with no match keep Gson's defaults.
        GetSwipeDataResponse swipeData = new Gson().fromJson(userBeanJson, GetSwipeDataResponse.class);
        swipeData.sendGiftRecords = sendGiftRecords;
        intent.putExtra("swipeJson", new Gson().toJson(swipeData));
        intent.putExtra("isSwipeEvent", false);
        intent.putExtra("isFromSwipe", false);
        context.startActivity(intent);
    }

    private void onGiftSent(SwipeAllGiftAdapter adapter, SwipeGiftBean gift, boolean fromSwipe, GiftLaunchBean launch) {
        // increment the give count locally
        int totalGiftsSent1 = totalGiftCount(adapter.getData());
        // The count rises on every callback, whatever launch.mSuc holds. notifyDataSetChanged then
        // rebinds the cells, so a gift going from 0 to 1 switches from lightText to "X1" with
        // lightAgainText.
        gift.buteNumber += 1;
        adapter.notifyDataSetChanged();
        // post the updated gift state on the event bus
        if (fromSwipeEvent) {
            // The second argument is true only when the screen was opened from swipe and the send
            // succeeded.
            EventBus.getDefault().post(new SwipeDataHolder(swipeData, fromSwipe && launch.mSuc, swipeData.sD));
        } else {
            EventBus.getDefault().post(new SwipeDataHolder(swipeData.sendGiftRecords, fromSwipe && launch.mSuc, swipeData.sD));
        }
        // Opened from swipe and succeeded: the screen closes. Opened from a user and succeeded: a
        // success dialog appears. A failed send leaves the screen open with nothing more shown.
        if (fromSwipe && launch.mSuc) {
            finish();
        } else if (!fromSwipe && launch.mSuc) {
            SwipeSuccessDialog successDialog = SwipeSuccessDialog.newInstanceFromUser(swipeData);
            successDialog.show(getSupportFragmentManager(), "swipeSuccessDialog");
        }
    }
}
