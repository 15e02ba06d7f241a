/*
 * Shows the account-and-security screen, where the user links or unlinks Facebook and Google
 * sign-in for their account. afterInit registers a Facebook callback and asks the presenter for
 * the current bindings. showBindInfo then sets each provider row's selected state, and the click
 * handlers read that state to choose between unlinking and starting a provider login. Both logins
 * return through onActivityResult: Facebook through the CallbackManager into handleFacebookResult,
 * and Google through request code RC_GOOGLE_SIGN_IN. Link and unlink outcomes come back through
 * the UserSetView callbacks, which update the rows in place.
 */
package com.evrelin.android.ui.user_set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.evrelin.android.R;
import com.evrelin.android.bean.BFbRequest;
import com.evrelin.android.bean.BGRequest;
import com.evrelin.android.bean.BindInfoResponse;
import com.evrelin.android.bean.UBRequest;
import com.evrelin.android.databinding.ActivityUserSetBinding;
import com.braletro.slide.baselib.Constants;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.utils.ToastUtils2;

import user.UserManager;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

public class UserSetActivity extends BaseFrameActivity<UserSetPresenterImpl, UserSetModelImpl, ActivityUserSetBinding> implements UserSetContract.UserSetView {

    /**
     * Created in initFacebookLogin and passed every activity result, so a Facebook login result
     * can reach facebookCallback; it is null until afterInit runs.
     */
    private CallbackManager callbackManager;
    /**
     * Set only when the user starts a Google link; onActivityResult uses it to sign out after
     * taking the token, and skips that step while it is null.
     */
    private GoogleSignInClient googleSignInClient;
    /**
     * Matched in onActivityResult to pick the Google sign-in result out of all activity results.
     */
    private static final int RC_GOOGLE_SIGN_IN = 1002;
    private FacebookLoginCallback facebookCallback;

    /**
     * Must run before any Facebook login starts, otherwise the login result has no registered
     * callback to reach.
     */
    private void initFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        facebookCallback = new FacebookLoginCallback(this);
        LoginManager.getInstance().registerCallback(
                callbackManager, facebookCallback);
    }

    /**
     * Called from onDestroy; both null checks cover a destroy that happens before
     * initFacebookLogin has run.
     */
    private void releaseFacebookLogin() {
        if (callbackManager != null) {
            LoginManager.getInstance().unregisterCallback(callbackManager);
        }
        if (facebookCallback != null) {
            facebookCallback.release();
        }
    }

    // Holds the activity weakly so the login manager's callback does not leak it
    private static class FacebookLoginCallback implements FacebookCallback<LoginResult> {
        /**
         * Cleared by release; after that, or once the activity has been collected, get returns
         * null and every callback does nothing.
         */
        WeakReference<UserSetActivity> activityRef;

        public FacebookLoginCallback(UserSetActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(LoginResult loginResult) {
            if (activityRef != null) {
                UserSetActivity activity = activityRef.get();
                if (activity != null) {
                    activity.handleFacebookResult(loginResult);
                }
            }

        }

        /**
         * A cancelled login shows nothing and sends no request.
         */
        @Override
        public void onCancel() {

        }

        @Override
        public void onError(FacebookException error) {
            if (activityRef != null) {
                UserSetActivity activity = activityRef.get();
                if (activity != null) {
                    ToastUtils2.show(activity, R.string.facebook_auth_failure);
                }
            }
        }

        public void release() {
            activityRef.clear();
        }
    }

    @Override
    public void afterInit() {
        super.afterInit();
        initFacebookLogin();
        presenter.fetchBindInfo();
    }

    /**
     * The extra key must match the one read in initListener exactly, including its lowercase 'f';
     * passing true shows the account section instead of the bind section.
     */
    public static void start(Context context, boolean isAccountFlag) {
        Intent intent = new Intent(context, UserSetActivity.class);
        intent.putExtra("isAccountflag", isAccountFlag);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on before the Google check so a Facebook login result reaches the callback
        // registered in initFacebookLogin.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (RC_GOOGLE_SIGN_IN == requestCode) {
            try {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                // getResult throws ApiException when the sign-in did not succeed; the catch then
                // shows the failure toast and nothing is sent to the server.
                GoogleSignInAccount acct = task.getResult(ApiException.class);
                String idToken = acct.getIdToken();
                presenter.linkGoogle(new BGRequest(idToken));
                // Signs out only after the token has been handed to the presenter, so the link
                // request already holds the token it needs.
                if (googleSignInClient != null) {
                    googleSignInClient.signOut();
                }
            } catch (ApiException e) {
                ToastUtils2.show(R.string.google_auth_failure);
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseFacebookLogin();
    }

    @Override
    public void initListener() {
        super.initListener();
        // A missing extra defaults to false, which shows the bind section; both provider rows
        // start hidden and only showBindInfo makes them visible.
        boolean booleanExtra1 = getIntent().getBooleanExtra("isAccountflag", false);
        binding.llAccount.setVisibility(booleanExtra1 ? View.VISIBLE : View.GONE);
        binding.llBindAccount.setVisibility(booleanExtra1 ? View.GONE : View.VISIBLE);
        binding.tvAccount.setText(UserManager.getInstance().getAccount());
        binding.llFb.setVisibility(View.GONE);
        binding.llG.setVisibility(View.GONE);
    }

    @Override
    public ActivityUserSetBinding inflateBinding() {
        return ActivityUserSetBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initData() {
        super.initData();
        // Each handler reads its text view's selected state, which showBindInfo and the link and
        // unlink callbacks keep equal to the bound status.
        binding.tvLinkFb.setOnClickListener(this::onFacebookClick);
        binding.tvLinkG.setOnClickListener(this::onGoogleClick);
    }

    /**
     * Called by FacebookLoginCallback on success. A null anywhere along loginResult.getAccessToken().getToken() counts
     * as a failed auth and shows the toast instead of sending a request; logOut is called on both
     * paths.
     */
    public void handleFacebookResult(LoginResult loginResult) {

        if (loginResult != null && loginResult.getAccessToken() != null && loginResult.getAccessToken().getToken() != null) {
            presenter.linkFacebook(new BFbRequest(loginResult.getAccessToken().getToken(), loginResult.getAccessToken().getUserId()));
        } else {
            ToastUtils2.show(this, R.string.facebook_auth_failure);
        }
        LoginManager.getInstance().logOut();

    }

    /**
     * Selected means already bound, so a click unlinks; otherwise it starts a Facebook login whose
     * result comes back through onActivityResult and the callback registered in afterInit.
     */
    private void onFacebookClick(View v) {
        if (binding.tvLinkFb.isSelected()) {
            presenter.unlink(new UBRequest("facebook"));
        } else {
            LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_gender"));
        }
    }

    /**
     * Follows the same selected-means-bound rule as onFacebookClick. The options ask for an ID
     * token for Constants.GOOGLE_CLIENT_ID, which onActivityResult sends to the server in a
     * BGRequest.
     */
    private void onGoogleClick(View v) {
        if (binding.tvLinkG.isSelected()) {
            presenter.unlink(new UBRequest("google"));
        } else {
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(Constants.GOOGLE_CLIENT_ID)
                    .requestEmail()
                    .build();
            // A new client is built on every link attempt and kept in the field so
            // onActivityResult can sign it out.
            googleSignInClient = GoogleSignIn.getClient(this, options);
            Intent signInIntent = googleSignInClient.getSignInIntent();
            startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN);
        }
    }

    @Override
    public void initView() {
        super.initView();
        binding.toolbar.tvTitle.setText(R.string.Account_and_security);
    }

    @Override
    public void showBindInfo(List<BindInfoResponse> bindInfos) {
        // A null list returns before the rows are made visible, so they stay hidden as
        // initListener left them.
        if (bindInfos == null) return;
        // Entries whose e names neither provider are skipped, and if a provider appears
        // twice the last entry wins; an empty list still reveals both rows with their layout
        // defaults.
        for (BindInfoResponse bindInfoResponse : bindInfos) {
            if (TextUtils.equals(bindInfoResponse.e, "facebook")) {
                binding.tvLinkFb.setSelected(bindInfoResponse.d);
                // A bound row gets a white background and the unbind label; an unbound row gets
                // the theme button and the bind label.
                if (bindInfoResponse.d) {
                    binding.scLinkFb.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    binding.scLinkFb.setBackgroundResource(R.drawable.shape_theme_button);
                }
                binding.scLinkFb.setText(bindInfoResponse.d ? R.string.un_bind : R.string.bind);
            }
            if (TextUtils.equals(bindInfoResponse.e, "google")) {
                if (bindInfoResponse.d) {
                    binding.scLinkG.setBackgroundColor(getResources().getColor(R.color.white));
                } else {
                    binding.scLinkG.setBackgroundResource(R.drawable.shape_theme_button);
                }
                binding.scLinkG.setText(bindInfoResponse.d ? R.string.un_bind : R.string.bind);
                binding.tvLinkG.setSelected(bindInfoResponse.d);
            }
        }
        binding.llFb.setVisibility(View.VISIBLE);
        binding.llG.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves both provider rows hidden, since only showBindInfo reveals them.
     */
    @Override
    public void onBindInfoFailed(int exceptionType) {

    }

    @Override
    public void onFacebookLinkSuccess() {
        ToastUtils2.show(R.string.Link_success);
        binding.scLinkFb.setBackground(null);
        binding.scLinkFb.setText(R.string.un_bind);
        // Marking the row selected makes the next click on it unlink instead of logging in again;
        // onGoogleLinkSuccess does the same for Google.
        binding.tvLinkFb.setSelected(true);
    }

    @Override
    public void onFacebookLinkFailed(int exceptionType) {
        ToastUtils2.show(R.string.Link_failed);
    }

    @Override
    public void onGoogleLinkSuccess() {
        ToastUtils2.show(R.string.Link_success);
        binding.scLinkG.setBackground(null);
        binding.scLinkG.setText(R.string.un_bind);
        binding.tvLinkG.setSelected(true);
    }

    @Override
    public void onGoogleLinkFailed(int exceptionType) {
        ToastUtils2.show(R.string.Link_failed);
    }

    @Override
    public void onUnlinkSuccess(UBRequest ubRequest) {
        ToastUtils2.show(R.string.Unlink_success);
        // The presenter passes back the same request the click handler built, so its userId tells
        // which provider row to reset; any other value leaves the screen unchanged.
        if (TextUtils.equals("google", ubRequest.e)) {
            binding.scLinkG.setBackgroundResource(R.drawable.shape_theme_button);
            binding.scLinkG.setText(R.string.bind);
            binding.tvLinkG.setSelected(false);
        } else if (TextUtils.equals("facebook", ubRequest.e)) {
            binding.scLinkFb.setBackgroundResource(R.drawable.shape_theme_button);
            binding.scLinkFb.setText(R.string.bind);
            binding.tvLinkFb.setSelected(false);
        }

    }

    @Override
    public void onUnlinkFailed(int exceptionType) {
        // Error type 63 gets its own unlink hint
        if (exceptionType == 63) {
            ToastUtils2.show(R.string.Unlink_error_hint);
        } else {
            // Every other failure type gets the generic retry hint.
            ToastUtils2.show(R.string.network_error_click_again);
        }
    }
}
