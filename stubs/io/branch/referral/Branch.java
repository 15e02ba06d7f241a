/*
 * Stand-in for the Branch deep-link/attribution SDK, whose service can't be reached here: the
 * members the app calls. A session opens at once and reports the link data it was given (none
 * when the app was not opened from a link), on the main thread as the SDK does.
 */
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {
    private static Branch instance;
    private static boolean logging;

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static void enableLogging() {
        logging = true;
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder();
    }

    public static class InitSessionBuilder {
        private BranchReferralInitListener callback;
        private Uri data;

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            final JSONObject params = new JSONObject();
            try {
                params.put("+clicked_branch_link", data != null);
                if (data != null) {
                    params.put("~referring_link", data.toString());
                }
            } catch (JSONException ignored) {
            }
            if (callback != null) {
                final BranchReferralInitListener listener = callback;
                new Handler(Looper.getMainLooper()).post(() -> listener.onInitFinished(params, null));
            }
        }

        public void reInit() {
            init();
        }
    }
}
