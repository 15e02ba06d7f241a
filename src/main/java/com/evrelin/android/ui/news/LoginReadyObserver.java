/*
 * Waits for the SDK's main-process init result and then queries one page of up to limit recent
 * contacts in the QUERY_OLD direction from the given anchor. It hands itself to
 * RecentContactsQueryCallback so the callback can reach both the manager and the anchor.
 */
package com.evrelin.android.ui.news;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

class LoginReadyObserver implements Observer<Boolean> {
    final RecentContactManager manager;
    final RecentContact contact;
    final int limit;

    LoginReadyObserver(RecentContactManager manager, RecentContact contact, int limit) {
        this.manager = manager;
        this.contact = contact;
        this.limit = limit;
    }

    @Override
    public void onEvent(Boolean ready) {
        // Unregisters before anything else so this observer acts on one event only; a false or
        // null result ends without querying.
        NIMClient.getService(SdkLifecycleObserver.class)
                .observeMainProcessInitCompleteResult(this, false);

        if (ready != null && ready) {
            NIMClient.getService(MsgService.class)
                    .queryRecentContacts(contact, QueryDirectionEnum.QUERY_OLD, limit)
                    .setCallback(new RecentContactsQueryCallback(this));
        }
    }
}
