/*
 * Landing screen that plays a muted, looping background video and offers four ways in:
 * registration, password login, Facebook and Google. Every entry handler first hides the tips
 * panel and stops with a toast unless the agreement checkbox ivAgree is selected;
 * initAgreementText selects it at start. Facebook results travel from onActivityResult through the
 * CallbackManager to FacebookLoginCallback, and Google results come back through the launcher
 * registered in initListener. Both paths end in a presenter call, whose outcome returns through
 * the EntranceView callbacks such as onNeedRegister, onLoginSuccess and the failure toasts.
 * afterInit asks the presenter which third-party buttons to show.
 */
package com.evrelin.android.ui.entrance;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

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
import com.google.android.gms.tasks.Task;
import com.evrelin.android.R;
import com.evrelin.android.bean.FacebookEnterRequest;
import com.evrelin.android.bean.GoogleEnterRequest;
import com.evrelin.android.bean.LoginResponse;
import com.evrelin.android.bean.ThirdPartsResponse;
import com.evrelin.android.databinding.ActivityEntranceBinding;
import com.evrelin.android.ui.MainActivity;
import com.evrelin.android.ui.login.LoginActivity;
import com.evrelin.android.ui.register.RegisterGenderAndAgeActivity;
import com.braletro.slide.baselib.Constants;
import com.braletro.slide.baselib.mvpframe.BaseFrameActivity;
import com.braletro.slide.baselib.utils.ScreenUtils2;
import com.braletro.slide.baselib.utils.ToastUtils2;
import com.braletro.slide.baselib.weight.SuperTextView;

import session.SessionManager;
import user.UserManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;

public class EntranceActivity extends BaseFrameActivity<EntrancePresenterImpl, EntranceModelImpl, ActivityEntranceBinding> implements EntranceContract.EntranceView {

    /**
     * Kept from inflateBinding so this class has its own typed reference; the code uses it
     * interchangeably with the inherited binding field.
     */
    private ActivityEntranceBinding binding2;
    /**
     * Background video player; onDestroy sets it to null, and every callback checks for null
     * before touching it.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Registered in initListener and launched by onGoogleClick, so a Google click before
     * initListener has run would find it null.
     */
    private ActivityResultLauncher<Intent> signInLauncher;
    /**
     * Created by registerFacebookCallback; onActivityResult feeds it results, and onDestroy
     * unregisters it from LoginManager.
     */
    private CallbackManager callbackManager;

    /**
     * Rebuilt on every Google click and kept so that onGoogleSignInResult can sign out after
     * passing the token on.
     */
    private GoogleSignInClient googleClient;

    @Override
    public ActivityEntranceBinding inflateBinding() {
       // Stores the inflated binding in binding2 and also returns it to the base class.
       return binding2= ActivityEntranceBinding.inflate(getLayoutInflater());
    }

    /**
     * Loading waits until the surface exists, because setDisplay needs a live SurfaceHolder;
     * completion restarts playback and size changes rescale the surface.
     */
    private void initVideoPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setVolume(0, 0);
        mediaPlayer.setOnCompletionListener(this::onVideoCompletion);
        mediaPlayer.setOnVideoSizeChangedListener(this::adjustVideoSize);
        binding.surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(binding.surfaceView.getHolder());
                    // reset returns the player to the idle state, so setDataSource is allowed
                    // again each time the surface is recreated, for example when the user comes
                    // back to the screen.
                    mediaPlayer.reset();
                    try {

                        // The raw video sits inside the APK rather than as a standalone file, so
                        // its start offset and length must be passed along with the descriptor.
                        AssetFileDescriptor fileDescriptor = getResources().openRawResourceFd(R.raw.login_video);

                        mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(),
                                fileDescriptor.getLength());
                        // MediaPlayer does not need the caller's descriptor after setDataSource
                        // returns, so it is closed here, before prepare.
                        fileDescriptor.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    try {
                        // prepare is the blocking variant, so start can be called right after it
                        // returns.
                        mediaPlayer.prepare();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mediaPlayer.start();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                //视频预览不见了
                if (mediaPlayer != null) {
                    // Pausing instead of releasing keeps the player for surfaceCreated, which
                    // resets and reloads it when the surface comes back.
                    mediaPlayer.pause();
                }
            }
        });

    }

    // Scales the surface so the video covers the whole screen while keeping its aspect ratio.
    private void adjustVideoSize(MediaPlayer mp, int videoWidth, int videoHeight) {
        int screenWidth = ScreenUtils2.getScreenWidth(this);
        int screenHeight = ScreenUtils2.getScreenHeight(this);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.surfaceView.getLayoutParams();
        // Height the video would have if scaled to the screen width, for example a 1080-wide
        // screen and a 720x1280 video: 1080 / 720 * 1280 = 1920.
        int scaledHeight = (int) (screenWidth / (float) videoWidth * (float) videoHeight);
        // If the width fit already covers the screen height, the extra height overflows. Otherwise
        // the video is fitted to the height and widened: on a 1080x2340 screen, 1920 < 2340, so
        // width = 2340 / 1280 * 720 ≈ 1316 and height = 2340.
        if (scaledHeight >= screenHeight) {
            params.width = screenWidth;
            params.height = scaledHeight;
        } else {
            params.width = (int) (screenHeight / (float) videoHeight * (float) videoWidth);
            params.height = screenHeight;
        }
        binding.surfaceView.setLayoutParams(params);
    }

    /**
     * Facebook login reports back through the classic result path, so results are forwarded to the
     * CallbackManager, which dispatches to FacebookLoginCallback.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only RESULT_OK is handled and other result codes are ignored. The ID token goes to the
     * presenter, and the client is then signed out so the next tap shows the account chooser
     * again.
     */
    private void onGoogleSignInResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            GoogleSignInAccount account = task.getResult();
            GoogleEnterRequest request = new GoogleEnterRequest(account.getIdToken());
            presenter.enterWithGoogle(request);
            if (googleClient != null) {
                googleClient.signOut();
            }

        }
    }

    /**
     * Back first closes an open tips panel and leaves the screen only when the panel is already
     * hidden.
     */
    @Override
    public void onBackPressed() {
        if(binding.tipsLayout.getVisibility()==View.VISIBLE){
            binding.tipsLayout.setVisibility(View.GONE);
            return;
        }

        super.onBackPressed();
    }

    /**
     * stop throws IllegalStateException when the player never reached a state that allows it; the
     * catch makes sure super.onDestroy and the Facebook unregister still run.
     */
    @Override
    protected void onDestroy() {
        try {
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {

                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (IllegalStateException e) {

        }
        super.onDestroy();
        unregisterFacebookCallback();
    }

    /**
     * registerForActivityResult has to be called before the activity reaches STARTED, so this
     * method must stay on the creation path.
     */
    @Override
    public void initListener() {
        initVideoPlayer();
        registerFacebookCallback();
        initAgreementText();
        signInLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onGoogleSignInResult);

    }

    /**
     * Each third-party button is visible only when its flag in the response is true; the response
     * comes from loadThirdParts, which afterInit triggers.
     */
    @Override
    public void showThirdParts(ThirdPartsResponse parts) {
        binding2.facebookLogin.setVisibility(parts.isFacebook?View.VISIBLE:View.GONE);
        binding2.googleLogin.setVisibility(parts.isGoogle?View.VISIBLE:View.GONE);
    }

    @Override
    public void initData() {
        binding2.register.setOnClickListener(this::onRegisterClick);
        binding.tipsClose.setOnClickListener(this::onHideTipsClick);
        binding.tipsToggle.setOnClickListener(this::onToggleTipsClick);
        binding2.login.setOnClickListener(this::onLoginClick);
        binding2.facebookLogin.setOnClickListener(this::onFacebookClick);
        binding2.googleLogin.setOnClickListener(this::onGoogleClick);
        // The agreement text reports which link was tapped as an int, which onAgreementClick maps
        // to a URL.
        binding2.agreementText.setOnListener(this::onAgreementClick);
        binding2.ivAgree.setOnClickListener(this::onAgreeToggle);
    }

    @Override
    public void afterInit() {
        presenter.loadThirdParts();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, EntranceActivity.class));
    }

    // Loops the background video.
    private void onVideoCompletion(MediaPlayer mediaPlayer) {
        // Reads the field rather than the parameter, so nothing restarts once onDestroy has
        // released and nulled the player.
        if(this.mediaPlayer!=null) {
            this.mediaPlayer.start();
        }
    }

    private void onHideTipsClick(View view) {
        binding.tipsLayout.setVisibility(View.GONE);
    }

    private void onToggleTipsClick(View view) {
        binding.tipsLayout.setVisibility(binding.tipsLayout.getVisibility()==View.VISIBLE?View.GONE:View.VISIBLE);
    }

    private void onRegisterClick(View view) {
        binding.tipsLayout.setVisibility(View.GONE);
        // ivAgree's selected state serves as the agreement checkbox; the same guard is repeated in
        // every entry handler.
        if (!binding2.ivAgree.isSelected()) {
            ToastUtils2.show(R.string.hint_agree_enter);
            return;
        }
        // Null means registration starts without a third-party login response, unlike
        // onNeedRegister, which passes one.
        RegisterGenderAndAgeActivity.start(this, null);
    }

    private void onLoginClick(View view) {
        binding.tipsLayout.setVisibility(View.GONE);
        if (!binding2.ivAgree.isSelected()) {
            ToastUtils2.show(R.string.hint_agree_enter);
            return;
        }
        LoginActivity.start(this);
    }

    private void onFacebookClick(View view) {
        binding.tipsLayout.setVisibility(View.GONE);
        if (!binding2.ivAgree.isSelected()) {
            ToastUtils2.show(R.string.hint_agree_enter);
            return;
        }
        // NATIVE_WITH_FALLBACK uses the installed Facebook app when there is one and a web dialog
        // otherwise; the result comes back through onActivityResult and FacebookLoginCallback.
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "user_gender"));
    }

    private void onGoogleClick(View view) {
        binding.tipsLayout.setVisibility(View.GONE);
        if (!binding2.ivAgree.isSelected()) {
            ToastUtils2.show(R.string.hint_agree_enter);
            return;
        }
        // Requesting an ID token for the configured client ID is what gives onGoogleSignInResult a
        // token to send to the backend; requestEmail adds the email scope.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(Constants.GOOGLE_CLIENT_ID)
                .requestEmail()
                .build();
        // The new client replaces the stored one, so the sign-out later always targets the client
        // that was just launched.
        googleClient = GoogleSignIn.getClient(this, gso);
        signInLauncher.launch(googleClient.getSignInIntent());
    }

    private void onAgreementClick(int clickValue) {
        binding.tipsLayout.setVisibility(View.GONE);
        // 0 opens the terms URL and any other value opens the privacy URL, in the system browser
        // through ACTION_VIEW.
        String url = clickValue == 0 ? Constants.TERMS_URL : Constants.PRIVACY_URL;
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    private void onAgreeToggle(View view) {
        binding.tipsLayout.setVisibility(View.GONE);
        binding2.ivAgree.setSelected(!binding2.ivAgree.isSelected());
    }

    /**
     * Reached when the backend reports dataComplete false: the access token is saved before the
     * response is handed to the registration flow.
     */
    @Override
    public void onNeedRegister(LoginResponse response) {
        UserManager.getInstance().saveAccessToken(response.accessToken);
        RegisterGenderAndAgeActivity.start(this, response);
    }

    /**
     * Reached only after both the backend login and the NIM login have succeeded; the login is
     * saved and the session marked logged in before MainActivity opens, and this screen is not
     * finished here.
     */
    @Override
    public void onLoginSuccess(LoginResponse response) {
       UserManager.getInstance().saveLogin(response,true);
       SessionManager.getInstance().onLoggedIn();
       startActivity(new Intent(getBaseContext(), MainActivity.class));
    }

    @Override
    public void onGoogleAuthFailed() {
        ToastUtils2.show(R.string.google_auth_failure);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void onError(String msg) {
        ToastUtils2.show(this, msg);
    }

    @Override
    public void onLoginFailed() {
        ToastUtils2.show(R.string.login_failed);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void onFacebookAuthFailed() {
        ToastUtils2.show(R.string.facebook_auth_failure);
    }

    private void initAgreementText() {
        // The box starts checked, so entry works until the user unticks it.
        binding2.ivAgree.setSelected(true);
        // The two link styles colour the agreement and privacy-policy phrases inside the
        // entrance_tips_2 text.
        binding2.agreementText.setText(R.string.entrance_tips_2, new SuperTextView.LinkStyle[]{SuperTextView.LinkStyle.create().textRes(R.string.entrance_agreement).colorRes(R.color.color_fcf150), SuperTextView.LinkStyle.create().textRes(R.string.entrance_privacy_policy).colorRes(R.color.color_fcf150)});
    }


    private void registerFacebookCallback() {
        callbackManager = CallbackManager.Factory.create();
        // The callback holds the activity only weakly, so the LoginManager singleton does not keep
        // a destroyed activity alive; unregisterFacebookCallback detaches it in onDestroy.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
    }

    private void unregisterFacebookCallback() {
        if (callbackManager != null) {
            LoginManager.getInstance().unregisterCallback(callbackManager);
        }
    }

    /**
     * Builds the backend request from two values read through result.getAccessToken() and passes it to the
     * presenter; a null result shows the failure toast instead, and logOut is called on LoginManager
     * in both cases.
     */
    public void handleFacebookResult(LoginResult result) {
        if (result != null) {
            FacebookEnterRequest request = new FacebookEnterRequest(result.getAccessToken().getToken(), result.getAccessToken().getUserId());
            presenter.enterWithFacebook(request);
        } else {
            ToastUtils2.show(this, R.string.facebook_auth_failure);
        }
        LoginManager.getInstance().logOut();
    }

    /**
     * Static, so it holds no hidden reference to the activity; each callback looks the activity up
     * through the weak reference and skips the UI work once it is gone.
     */
    private static class FacebookLoginCallback implements FacebookCallback<LoginResult> {
        WeakReference<EntranceActivity> activityRef;

        public FacebookLoginCallback(EntranceActivity entranceActivity) {
            activityRef = new WeakReference<>(entranceActivity);
        }

        @Override
        public void onError(@NonNull FacebookException error) {
            if (activityRef != null && activityRef.get() != null)
                ToastUtils2.show(activityRef.get(), R.string.facebook_auth_failure);
            // Runs even when the activity has already been collected.
            LoginManager.getInstance().logOut();
        }

        @Override
        public void onSuccess(LoginResult result) {
            if (activityRef != null) {
                EntranceActivity activity = activityRef.get();
                if (activity != null) {
                    activity.handleFacebookResult(result);
                }
            }
        }

        /**
         * Cancellation is silent: no toast and no logOut call.
         */
        @Override
        public void onCancel() {
        }
    }
}
