/*
 * Defines the MVP contract for the blocked list: Model fetches the list and sends unblock
 * requests, BasePresenter drives both, and View2 takes the list, the unblocked item or an error
 * type from ApiException2.getType.
 */
package com.evrelin.android.ui.blocked_list;

import com.evrelin.android.bean.BlockedListResponse;
import com.evrelin.android.bean.UnBlockUserRequest;
import com.braletro.slide.baselib.http.ApiResult;
import com.braletro.slide.baselib.mvpframe.MvpView;
import com.braletro.slide.baselib.mvpframe.Presenter;

import androidx.annotation.NonNull;

import io.reactivex.Flowable;

import java.util.List;

public interface BlockedListContract {

    interface Model extends com.braletro.slide.baselib.mvpframe.Model {
        Flowable<ApiResult<List<BlockedListResponse>>> fetchBlockedList();

        Flowable<ApiResult<Void>> unblockUser(@NonNull UnBlockUserRequest request);
    }

    interface View2 extends MvpView {
        void showBlockedList(List<BlockedListResponse> data);
        /**
         * Receives the same item passed to unblockUser, so the view can act on its own adapter
         * entry.
         */
        void onUnblockSuccess(BlockedListResponse blockedListResponse);
        void showLoadError(int errorType);
        void showUnblockError(int errorType);
    }

    abstract class BasePresenter extends Presenter<BlockedListContract.Model, View2> {
        abstract void loadBlockedList();

        abstract void unblockUser(BlockedListResponse item);
    }

}
