/*
 * Launch screen that decides where the app goes next. A logged-out user goes to the entrance. A
 * logged-in user goes to MainActivity, and NIM is logged in first when its status is UNLOGIN and
 * stored credentials exist. On the first launch in a process, routing waits from onCreate until
 * onResume, controlled by the static firstLaunch flag. Later instances route directly from
 * onCreate or onNewIntent. routeFromIntent opens MainActivity with a notification message or an
 * FCM chat target when the intent carries one.
 */
package com.evrelin.android.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.evrelin.android.ui.MainActivity;
import com.evrelin.android.ui.entrance.EntranceActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.braletro.slide.baselib.Constants;

import user.UserManager;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

import org.json.JSONException;
import org.json.JSONObject;

public class StartUpPageActivity extends AppCompatActivity implements CancelAdapt {
    /**
     * This flag is static, so it persists across instances within one process. Only the instance
     * created while it is true defers routing to onResume, where the flag is cleared.
     */
    private static boolean firstLaunch = true;
    private Branch.BranchReferralInitListener branchCallback = (jsonObject, error) -> onBranchData(jsonObject, error);
    /**
     * Set only when routing is deferred for the first launch. onNewIntent checks it so routing is
     * not started there as well.
     */
    private boolean routed = false;

    /**
     * 已登录时先确保云信已登录再跳转, 否则去登录
     */
    private void checkLoginAndRoute() {
        if(UserManager.getInstance().isLoggedIn()) {
            // For any NIM status other than UNLOGIN, no login is attempted and routing uses the
            // current intent at once.
            if(NIMClient.getStatus() == StatusCode.UNLOGIN) {
                UserManager userManager = UserManager.getInstance();
                String imAccid = userManager.getImAccid();
                String imToken = userManager.getImToken();
                // Both credentials must be non-empty. If either is missing, the user goes to the
                // entrance even though UserManager reports them as logged in.
                if(!TextUtils.isEmpty(imAccid) && !TextUtils.isEmpty(imToken)) {
                    loginNim(imAccid, imToken);
                } else {
                    goToEntrance();
                }
            } else {
                routeFromIntent();
            }
        } else {
            goToEntrance();
        }
    }

    /*
     首次启动时等到 onResume 再跳转
    */
    private void handleLaunch(Bundle savedInstanceState) {
        // init runs on every creation, before any login check made here or in onResume.
        UserManager.getInstance().init();
        if(savedInstanceState != null) {
            // When the activity is re-created from saved state, the launch intent is swapped for
            // an empty one, so routeFromIntent finds no notification or push extras.
            setIntent(new Intent());
        }
        if(firstLaunch) {
            routed = true;
        } else {
            checkLoginAndRoute();
        }
    }

    /**
     * 根据通知或推送内容打开 MainActivity
     */
    @SuppressWarnings("unchecked")
    private void routeFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            if(intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")){
                ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
                // A message is passed on only when the list holds exactly one. A null, empty or
                // multi-message list opens MainActivity with a null message.
                IMMessage message = messages != null && messages.size() == 1 ? messages.get(0) : null;

                MainActivity.start(this, message);
                finish();
                return;
            }

            // Every FCM intent ends in this branch. A complete chat payload opens that
            // conversation. Anything else falls through to a plain MainActivity start, whether
            // keys are missing, the action is different or the JSON fails to parse.
            if(NIMClient.getService(MixPushService.class).isFCMIntent(intent)) {
                try {
                    String payload = NIMClient.getService(MixPushService.class).parseFCMPayload(intent);
                    JSONObject jsonObject = new JSONObject(payload);
                    String sessionType = jsonObject.has(Constants.SESSION_TYPE_EXTRA) ? jsonObject.getString(Constants.SESSION_TYPE_EXTRA) : null;
                    String sessionId = jsonObject.has(Constants.SESSION_ID_EXTRA) ? jsonObject.getString(Constants.SESSION_ID_EXTRA) : null;
                    String action = jsonObject.has(Constants.JUMP_ACTION) ? jsonObject.getString(Constants.JUMP_ACTION) : null;
                    if(sessionType != null && sessionId != null && action != null) {
                        if(Constants.CHAT_ACTION.equals(action)) {
                            Intent start = new Intent(this, MainActivity.class);
                            Bundle bundle = new Bundle();
                            // The conversation is represented by an empty P2P message built from
                            // sessionId. It goes under the same extra key as the notification
                            // path. sessionType is only checked for presence and is not otherwise
                            // used.
                            bundle.putSerializable("com.netease.nim.EXTRA.NOTIFY_CONTENT", MessageBuilder.createEmptyMessage(sessionId, SessionTypeEnum.P2P, 0));
                            start.putExtras(bundle);
                            startActivity(start);
                            finish();
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //不是聊天页消息推送
                startActivity(new Intent(this, MainActivity.class));
                finish();
                return;
            }
        }
        if (intent == null && !firstLaunch) {
           finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * 去登录
     */
    private void goToEntrance() {
        EntranceActivity.start(this);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleLaunch(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one before routing, so routeFromIntent reads the new
        // extras.
        setIntent(intent);
        // Skipped while routing is deferred to onResume for the first launch, which keeps the
        // route from being taken twice.
        if(!routed) {
            checkLoginAndRoute();
        }

        if(intent != null && intent.hasExtra("branch_force_new_session")
                && intent.getBooleanExtra("branch_force_new_session", false)) {
            Branch.sessionBuilder(this)
                    .withCallback(branchCallback)
                    .reInit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(firstLaunch) {
            // Cleared before routing, so every later instance in this process routes from onCreate
            // instead.
            firstLaunch = false;
            if(!UserManager.getInstance().isLoggedIn()) {
                goToEntrance();
            } else {
                checkLoginAndRoute();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The same branchCallback is used as in onNewIntent, along with the data URI of the
        // current intent or null.
        Branch.sessionBuilder(this)
                .withCallback(branchCallback)
                .withData(getIntent() != null ? getIntent().getData() : null)
                .init();
    }

    /**
     * Whatever arrives through branchCallback ends here and is ignored.
     */
    private static void onBranchData(JSONObject referringParams, BranchError error) {
        // no-op
    }

    private void loginNim(String imAccid, String imToken) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(imAccid, imToken))
                .setCallback(new RequestCallback() {
                    // Exception, failure and success all continue the same way. Routing goes on to
                    // routeFromIntent whatever the NIM login result.
                    @Override public void onException(Throwable throwable) {
                        continueAfterLogin(StartUpPageActivity.this);
                    }

                    @Override public void onFailed(int i) {
                        continueAfterLogin(StartUpPageActivity.this);
                    }

                    @Override public void onSuccess(Object o) {
                        continueAfterLogin(StartUpPageActivity.this);
                    }
                });
    }

    /**
     * The activity is passed in explicitly, and the method only calls its routeFromIntent.
     */
    static void continueAfterLogin(StartUpPageActivity activity) {
        activity.routeFromIntent();
    }

}
