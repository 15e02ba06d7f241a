/*
 * Presenter for the chat detail screen: it sends private-image, private-message and gift requests
 * through the inherited model and reports each outcome to the inherited view. Every request method
 * skips entirely when model is null, subscribes with subscribe and a MySubscriber bound to this
 * presenter, and re-checks view inside each callback because the callback runs after the call has
 * returned. The position and IMMessage passed by the caller are only captured by the callbacks and
 * come back unchanged, so the view can update the right chat row.
 */
package com.evrelin.android.ui.news_detail;

import androidx.lifecycle.LifecycleOwner;

import com.evrelin.android.bean.BuyPrivateImageBean;
import com.evrelin.android.bean.BuyPrivateImageRequest;
import com.evrelin.android.bean.ConsumePrivateMessageRequest;
import com.evrelin.android.bean.GiftLaunchBean;
import com.evrelin.android.bean.GiftLaunchRequest;
import com.evrelin.android.bean.PrivateImageBean;
import com.evrelin.android.bean.PrivateImageRequest;
import com.evrelin.android.util.MembershipChecker;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

public class NewsDetailPresenter extends PrivateImageContract.PrivateImagePresenter {

    /**
     * Buys a private image. A null response or null data on success leads to no view call at all.
     */
    @Override
    void buyPrivateImage(BuyPrivateImageRequest request, int position, IMMessage message) {
        if (model != null) {
            model.requestBuyPrivateImage(request).subscribe(new MySubscriber<ApiResult<BuyPrivateImageBean>>(this) {
                @Override
                protected void onSuccess(ApiResult<BuyPrivateImageBean> response) {
                    if (view != null && response != null && response.data != null) {
                        view.onBuyPrivateImageSuccess(response.data, position, message);
                    }
                }

                @Override
                protected void onFailure(ApiException2 e) {
                    // On failure only the error type reaches the view, through onPriceLoaded.
                    if (view != null) {
                        view.onPriceLoaded(e.getType());
                    }
                }

                @Override
                protected void onFinish() {
                }
            });
        }
    }

    /**
     * This is the only request here that shows a loading indicator, so showLoading before the call
     * and hideLoading in onFinish belong together. On success the original message is handed back,
     * not the empty Void response.
     */
    @Override
    void consumePrivateMessage(IMMessage message, ConsumePrivateMessageRequest consumePrivateMessageRequest) {
        if (model != null) {
            if (view != null) {
                view.showLoading();
            }
            model.requestConsumePrivateMessage(consumePrivateMessageRequest).subscribe(new MySubscriber<ApiResult<Void>>(this) {
                @Override
                protected void onSuccess(ApiResult<Void> response) {
                    if (view != null) {
                        view.onConsumeSuccess(message);
                    }
                }

                @Override
                protected void onFailure(ApiException2 e) {
                    if (view != null) {
                        view.onConsumeFailed(e.getType());
                    }
                }

                @Override
                protected void onFinish() {
                    if (view != null) {
                        view.hideLoading();
                    }
                }
            });
        }
    }

    /**
     * Loads with no row context: position -1, a null message and showDialog false reach
     * onPrivateImageLoaded unchanged.
     */
    void loadPrivateImageDefault(PrivateImageRequest request) {
        loadPrivateImage(request, -1, null, false);
    }

    @Override
    void loadPrivateImage(PrivateImageRequest request, int position, IMMessage message, boolean showDialog) {
        if (model != null) {
            model.requestPrivateImage(request).subscribe(new MySubscriber<ApiResult<PrivateImageBean>>(this) {
                @Override
                protected void onSuccess(ApiResult<PrivateImageBean> response) {
                    if (view != null && response != null && response.data != null) {
                        view.onPrivateImageLoaded(response.data, position, message, showDialog);
                    }
                }

                // Failure and completion are ignored, so on error the view gets no callback from
                // this request.
                @Override
                protected void onFailure(ApiException2 e) {

                }

                @Override
                protected void onFinish() {

                }
            });
        }
    }

    /**
     * Success forwards the GiftLaunchBean, failure forwards only the error type, and null data on
     * success is dropped.
     */
    @Override
    void launchGift(GiftLaunchRequest request) {
        if (model != null) {
            model.requestGiftLaunch(request).subscribe(new MySubscriber<ApiResult<GiftLaunchBean>>(this) {
                @Override
                protected void onSuccess(ApiResult<GiftLaunchBean> response) {
                    if (view != null && response != null && response.data != null) {
                        view.onGiftLaunched(response.data);
                    }
                }

                @Override
                protected void onFailure(ApiException2 e) {
                    if (view != null) {
                        view.onGiftLaunchFailed(e.getType());
                    }
                }

                @Override
                protected void onFinish() {

                }
            });
        }
    }

    /**
     * Asks MembershipChecker for status, scoped to lifecycleOwner. A normal result goes to
     * view.setLoading with the isVip flag. A failed check sends MembershipChecker's current
     * isMember() value through onMembershipChecked instead, so the two outcomes reach the view
     * through different methods.
     */
    @Override
    void bindLifecycle(LifecycleOwner lifecycleOwner) {
        MembershipChecker.INSTANCE.checkMembership(lifecycleOwner, new MembershipChecker.MembershipCallback() {
            @Override
            public void onMembershipResult(boolean isVip) {
                if (view != null) {
                    view.setLoading(isVip);
                }
            }

            @Override
            public void onFailure() {
                if (view != null) {
                    view.onMembershipChecked(MembershipChecker.INSTANCE.isMember());
                }
            }
        });
    }
}
