/*
 * Runs each profile request by subscribing to the matching InfoModel call with a MySubscriber
 * built on this presenter. On success it forwards baseResponse.data to InfoView; on failure it
 * forwards the exception's type. Every callback checks view for null first, so a response that
 * arrives while no view is attached is dropped. onFinish is empty everywhere. Requests are
 * independent; the only ordering lives in InfoFragment, which calls requestMemberShip from
 * onUserLoaded.
 */
package com.evrelin.android.ui.info;

import com.evrelin.android.bean.DiamondStoneResponse;
import com.evrelin.android.bean.MemberShipResponse;
import com.evrelin.android.bean.UpImageHintResponse;
import com.evrelin.android.bean.UserBean;
import com.evrelin.android.bean.VipDiamondRequest;
import com.evrelin.android.bean.VipDiamondResponseV2;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

public class InfoPresenter extends InfoContract.InfoPresenterBase {
    @Override
    void requestUserDetail() {
        // Only this request checks model for null; with no model attached it returns without
        // subscribing.
        if (model != null)
            model.loadUserDetail().subscribe(new MySubscriber<ApiResult<UserBean>>(this) {
            @Override
            protected void onFailure(ApiException2 e) {
                // A failure here reports onLoadFailed rather than an error type, so nothing from
                // the ApiException2 reaches the view.
                if (view != null) {
                    view.onLoadFailed();
                }
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onSuccess(ApiResult<UserBean> baseResponse) {
                if (view != null) {
                    view.onUserDetailLoaded(baseResponse.data);
                }
            }
        });
    }

    @Override
    void requestVipV2(VipDiamondRequest vipDiamondRequest) {
        // Uses loadVipV2 and the V2 callbacks; requestVipOptions hits the same endpoint but
        // reports through the options callbacks.
        model.loadVipV2(vipDiamondRequest).subscribe(new MySubscriber<ApiResult<VipDiamondResponseV2>>(this) {
            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    view.onVipV2Error(e.getType());
                }
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onSuccess(ApiResult<VipDiamondResponseV2> baseResponse) {
                if (view != null) {
                    view.onVipV2Loaded(baseResponse.data);
                }
            }
        });
    }


    @Override
    void requestDiamond() {
        model.loadDiamond().subscribe(new MySubscriber<ApiResult<DiamondStoneResponse>>(this) {
            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    // On this error InfoFragment shows a balance of 0.
                    view.onDiamondError(e.getType());
                }
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onSuccess(ApiResult<DiamondStoneResponse> baseResponse) {
                if (view != null) {
                    view.onDiamondLoaded(baseResponse.data);
                }
            }
        });
    }

    @Override
    void requestMemberShip() {
        model.loadMemberShip().subscribe(new MySubscriber<ApiResult<MemberShipResponse>>(this) {
            @Override
            protected void onFailure(ApiException2 e) {
                // InfoFragment ignores this error, leaving the VIP icon as it was.
                if (view != null) {
                    view.onMemberShipError(e.getType());
                }
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onSuccess(ApiResult<MemberShipResponse> baseResponse) {
                if (view != null) {
                    view.onMemberShipLoaded(baseResponse.data);
                }
            }
        });
    }
    @Override
    void requestUser() {
        model.loadUser().subscribe(new MySubscriber<ApiResult<UserBean>>(this) {
            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    view.onUserInfoError(e.getType());
                }
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onSuccess(ApiResult<UserBean> baseResponse) {
                if (view != null) {
                    // InfoFragment saves non-null data and then calls requestMemberShip, so a
                    // success here chains the membership request.
                    view.onUserLoaded(baseResponse.data);
                }
            }
        });
    }

    @Override
    void requestCount() {
        model.loadCount().subscribe(new MySubscriber<ApiResult<Integer>>(this) {
            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    view.onCountError(e.getType());
                }
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onSuccess(ApiResult<Integer> baseResponse) {
                if (view != null) {
                    // The Integer data is passed to onCountLoaded, which takes an int.
                    view.onCountLoaded(baseResponse.data);
                }
            }
        });
    }

    @Override
    void requestVipOptions(VipDiamondRequest vipDiamondRequest) {
        model.loadVipOptions(vipDiamondRequest).subscribe(new MySubscriber<ApiResult<VipDiamondResponseV2>>(this) {
            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    view.onVipOptionsError(e.getType());
                }
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onSuccess(ApiResult<VipDiamondResponseV2> baseResponse) {
                if (view != null) {
                    // InfoFragment stores this data's gt list for the clVip tap.
                    view.onVipOptionsLoaded(baseResponse.data);
                }
            }
        });
    }

    @Override
    void requestUpImageHint() {
        model.loadUpImageHint().subscribe(new MySubscriber<ApiResult<UpImageHintResponse>>(this) {
            @Override
            protected void onFailure(ApiException2 e) {
                if (view != null) {
                    view.onUpImageHintError(e.getType());
                }
            }

            @Override
            protected void onFinish() {

            }

            @Override
            protected void onSuccess(ApiResult<UpImageHintResponse> baseResponse) {
                if (view != null) {
                    // InfoFragment opens the head-upload dialog when this data's sUA is true.
                    view.onUpImageHintLoaded(baseResponse.data);
                }
            }
        });
    }
}
