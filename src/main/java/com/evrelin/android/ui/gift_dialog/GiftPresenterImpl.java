/*
 * Connects the gift dialog's model and view. Each method first checks that a model is present,
 * subscribes to the model's stream with a MySubscriber that is tied to this presenter, and then
 * passes the unwrapped data to the view. A success callback reaches the view only when the view,
 * the ApiResult and its data are all non-null; otherwise the result is dropped without notice.
 */
package com.evrelin.android.ui.gift_dialog;

import com.evrelin.android.bean.DiamondCountBean;
import com.evrelin.android.bean.GiftBean;
import com.evrelin.android.bean.GiftLaunchBean;
import com.evrelin.android.bean.GiftLaunchRequest;
import com.evrelin.android.bean.GiftRequest;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.util.List;

public class GiftPresenterImpl extends GiftContract.GiftPresenter {

    @Override
    void fetchGifts(GiftRequest request) {
        if (null != model)
            model.getGifts(request).subscribe(new MySubscriber<ApiResult<List<GiftBean>>>(this) {
                @Override
                protected void onSuccess(ApiResult<List<GiftBean>> t) {
                    if (null != view && null != t && null != t.data)
                        view.onGiftsLoaded(t.data);
                }

                @Override
                protected void onFailure(ApiException2 e2) {
                    // Any failure of the list request is reported without details, and the dialog
                    // turns it into its empty or failed state.
                    if (null != view)
                        view.onGiftsLoadFailed();
                }

                @Override
                protected void onFinish() {

                }
            });
    }

    @Override
    void sendGift(GiftLaunchRequest request) {
        if (null != model)
            model.sendGift(request).subscribe(new MySubscriber<ApiResult<GiftLaunchBean>>(this) {
                @Override
                protected void onSuccess(ApiResult<GiftLaunchBean> t) {
                    if (null != view && null != t && null != t.data) {
                        view.onGiftLaunched(t.data);
                    }

                }

                @Override
                protected void onFailure(ApiException2 e2) {
                    // Passes e2.getType() as the errno code that the dialog branches on.
                    if (null != view)
                        view.onSendError(e2.getType());
                }

                @Override
                protected void onFinish() {

                }
            });
    }

    @Override
    void fetchDiamondCount() {
        if (null != model) {
            model.getDiamondCount().subscribe(new MySubscriber<ApiResult<DiamondCountBean>>(this) {
                @Override
                protected void onSuccess(ApiResult<DiamondCountBean> t) {
                    if (null != view && null != t && null != t.data) {
                        view.showDiamondCount(t.data.countWY8239dj2);
                    }
                }

                // A failed balance request is ignored, so the diamond text keeps its previous
                // value.
                @Override
                protected void onFailure(ApiException2 e2) {

                }

                @Override
                protected void onFinish() {

                }
            });
        }
    }
}
