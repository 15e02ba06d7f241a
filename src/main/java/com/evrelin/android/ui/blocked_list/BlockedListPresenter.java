/*
 * Runs the blocked-list load and the unblock request and forwards each result to the view. Loading
 * the list relies on the activity's status layout. Unblocking shows a loading indicator before the
 * request and hides it in onFinish. The item given to unblockUser is captured by the subscriber
 * and handed back on success, so the activity can act on that exact entry.
 */
package com.evrelin.android.ui.blocked_list;

import com.evrelin.android.bean.BlockedListResponse;
import com.evrelin.android.bean.UnBlockUserRequest;
import com.braletro.slide.baselib.http.ApiException2;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.rxjava2.MySubscriber;

import java.util.List;

public class BlockedListPresenter extends BlockedListContract.BasePresenter {

    @Override
    void loadBlockedList() {
        model.fetchBlockedList()
                .subscribe(new MySubscriber<ApiResult<List<BlockedListResponse>>>(this) {
                    @Override
                    protected void onFinish() {

                    }

                    @Override
                    protected void onFailure(ApiException2 exception) {
                        if (view != null) {
                            view.showLoadError(exception.getType());
                        }
                    }

                    @Override
                    protected void onSuccess(ApiResult<List<BlockedListResponse>> result) {
                        if (view != null) {
                            view.showBlockedList(result.data);
                        }
                    }
                });
    }

    @Override
    void unblockUser(BlockedListResponse item) {
        // Called without a null check on view, so this must only run while the view is attached.
        view.showLoading();
        // The request carries only the item's userStringIdWyd2d.
        model.unblockUser(new UnBlockUserRequest(item.userStringIdWyd2d))
                .subscribe(new MySubscriber<ApiResult<Void>>(this) {

                    @Override
                    protected void onFinish() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    protected void onFailure(ApiException2 exception) {
                        if (view != null) {
                            view.showUnblockError(exception.getType());
                        }
                    }

                    @Override
                    protected void onSuccess(ApiResult<Void> result) {
                        if (view != null) {
                            view.onUnblockSuccess(item);
                        }
                    }
                });
    }
}
