/*
 * Turns the recent-contact query result into listener calls. Only a non-null list with code 200
 * counts as success; anything else, including a null list with code 200, ends in onQueryFailed.
 */
package com.evrelin.android.ui.news;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

class RecentContactsQueryCallback extends RequestCallbackWrapper<List<RecentContact>> {
    final LoginReadyObserver observer;

    RecentContactsQueryCallback(LoginReadyObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onResult(int code, List<RecentContact> contacts, Throwable exception) {
        if (contacts != null && code == 200) {
            List<String> contactIds = new ArrayList<>();
            for (RecentContact contact : contacts) {
                contactIds.add(contact.getContactId());
            }

            if (observer.manager.listener != null) {
                // A null anchor is reported as a refresh, e.g. queryRecentWhenReady(null, 20)
                // gives isRefresh true, while any non-null anchor gives false.
                observer.manager.listener.onRecentContactsQueried(observer.contact == null, contacts, contactIds);
            }
        } else if (observer.manager.listener != null) {
            observer.manager.listener.onQueryFailed();
        }
    }
}
