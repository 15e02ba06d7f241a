/*
 * Bridges NIMClient events and startup queries to a single RecentContactListener. Four SDK
 * observers are kept in final fields, and registerObservers attaches or detaches them together;
 * each forwards its event to the listener only when one is set. autoLogin restarts an IM session
 * from UserManager credentials. queryRecentWhenReady hands a recent-contact page query to
 * LoginReadyObserver, which waits for the SDK's main-process init before querying, and the result
 * comes back through RecentContactsQueryCallback. The public listener field is the shared state
 * those helper classes read back through manager.
 */
package com.evrelin.android.ui.news;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import user.UserManager;

import java.util.ArrayList;
import java.util.List;

public class RecentContactManager {
    /**
     * Read directly by RecentContactsQueryCallback at result time, so replacing it through
     * setListener also redirects query results that are still in flight.
     */
    public RecentContactListener listener;
    /**
     * Method references are created once here so the unregister call in registerObservers passes
     * the same instances that were registered.
     */
    private final Observer<RecentContact> contactObserver = this::onRecentContact;

    private final Observer<IMMessage> messageObserver = this::onMessageReceived;

    private final Observer<List<RecentContact>> recentListObserver = this::onRecentContactsChanged;

    private final Observer<StatusCode> statusObserver = this::onStatusChanged;

    private void onRecentContact(RecentContact contact) {
        if (contact != null && listener != null) {
            listener.onRecentContactUpdated(contact);
        }
    }

    private void onMessageReceived(IMMessage message) {
        if (message != null && listener != null) {
            listener.onSessionMessage(message.getSessionId());
        }
    }

    /**
     * Builds a contact-id list in the same order as contacts, e.g. contacts for users a and b give
     * ids [a, b], and delivers both lists together.
     */
    private void onRecentContactsChanged(List contacts) {
        List<String> contactIds = new ArrayList<>();
        for (RecentContact contact : (List<RecentContact>) contacts) {
            contactIds.add(contact.getContactId());
        }
        if (listener != null) {
            listener.onRecentContactsUpdated(contacts, contactIds);
        }
    }

    private void onStatusChanged(StatusCode status) {
        // Statuses for which wontAutoLogin is true are dropped here, so the listener never hears
        // about them.
        if (!status.wontAutoLogin() && listener != null) {
            listener.onLoginStatus(status);
        }
    }

    public interface RecentContactListener {
        void onQueryFailed();

        void onSessionMessage(String sessionId);

        void onLoginStatus(StatusCode status);

        void onRecentContactUpdated(RecentContact contact);

        void onRecentContactsUpdated(List<RecentContact> contacts, List<String> contactIds);

        void onRecentContactsQueried(boolean isRefresh, List<RecentContact> contacts, List<String> contactIds);
    }

    /**
     * The one flag drives all four calls, so the observers are always attached or detached as a
     * set; passing false detaches them.
     */
    public void registerObservers(boolean register) {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(statusObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentListObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageObserver, register);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContactDeleted(contactObserver, register);
    }

    public void autoLogin() {
        // Does nothing when the SDK says it will not auto-login, and only logs in from UNLOGIN or
        // NET_BROKEN; any other status is left alone.
        if (NIMClient.getStatus().wontAutoLogin()) {
            return;
        }
        if (NIMClient.getStatus() == StatusCode.UNLOGIN || NIMClient.getStatus() == StatusCode.NET_BROKEN) {
            UserManager userManager = UserManager.getInstance();
            String account = userManager.getImAccid();
            String token = userManager.getImToken();
            LoginInfo loginInfo = new LoginInfo(account, token);
            NIMClient.getService(AuthService.class)
                    .login(loginInfo);
        }
    }

    public void queryRecentWhenReady(RecentContact contact, int limit) {
        NIMClient.getService(SdkLifecycleObserver.class)
                .observeMainProcessInitCompleteResult(new LoginReadyObserver(this, contact, limit), true);
    }

    public void setListener(RecentContactListener listener) {
        this.listener = listener;
    }
}
