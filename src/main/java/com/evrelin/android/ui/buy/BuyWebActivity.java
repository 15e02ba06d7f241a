/*
 * Hosts a payment web page in a WebView and bridges it to the app through a JavaScript object
 * named nativeApi. initListener reads the page URL and a deep link from the intent, configures the
 * WebView and loads the page. The WebViewClient records each page URL and hands non-http links to
 * other apps, while the chrome client sets the toolbar title. Page scripts can close the activity
 * and ask for a UPI app picker built from the deep link. They can also read the user token and
 * open links in a browser, but only while the current page shares scheme, host and port with the
 * start URL.
 */
package com.evrelin.android.ui.buy;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;

import com.flyjingfish.openimagelib.utils.ScreenUtils;
import com.evrelin.android.R;
import com.evrelin.android.databinding.ActivityBuyWebBinding;
import com.evrelin.android.ui.buy.dialog.PhonePayDialog;
import com.braletro.slide.baselib.http.ApiConfig;
import com.braletro.slide.baselib.mvpframe.BaseActivity;
import com.braletro.slide.baselib.user.UserAgent;
import com.braletro.slide.baselib.utils.ToastUtils2;

import user.UserManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 买买买
 */
public class BuyWebActivity extends BaseActivity<ActivityBuyWebBinding> {

    private String webUrl;
    private String deepLinkUrl;
    /**
     * volatile because JavaScript interface methods run on a WebView background thread, while
     * onPageStarted writes it on the main thread.
     */
    private volatile String currentPageUrl;

    private static final String EXTRA_WEB_URL = "web_url";
    private static final String EXTRA_DEEP_LINK_URL = "deepLink_url";

    /**
     * These four packages are removed from the UPI picker list in showUpiAppPicker.
     */
    private static final String UPI_AXIS_PACKAGE = "com.upi.axispay";
    private static final String GOOGLE_PAY_PACKAGE = "com.google.android.apps.nbu.paisa.user";
    private static final String PHONEPE_PACKAGE = "com.phonepe.app";
    private static final String PAYTM_PACKAGE = "net.one97.paytm";

    @Override
    public void initListener() {
        webUrl = getIntent().getStringExtra(EXTRA_WEB_URL);
        deepLinkUrl = getIntent().getStringExtra(EXTRA_DEEP_LINK_URL);
        configureWebSettings();
        binding.toolbarBinding.getRoot().setPadding(0, ScreenUtils.getStatusBarHeight(this), 0, 0);
        binding.webView.setWebViewClient(new BuyWebViewClient());
        binding.webView.setWebChromeClient(new BuyWebChromeClient());
        binding.statusLayout.showLoading();
        binding.webView.loadUrl(webUrl);
    }

    private void configureWebSettings() {
        WebSettings settings = binding.webView.getSettings();
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Exposes every @JavascriptInterface method of this activity to page scripts under the
        // name nativeApi.
        binding.webView.addJavascriptInterface(this, "nativeApi");  // 设置交互JS

        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    private boolean isOnStartOrigin() {
        String page = currentPageUrl;
        // An empty current page or start URL counts as off-origin, so the token and browser
        // bridges refuse.
        if (TextUtils.isEmpty(page) || TextUtils.isEmpty(webUrl)) return false;
        Uri start = Uri.parse(webUrl);
        Uri current = Uri.parse(page);
        // Scheme and host compare case-insensitively and ports compare exactly. Uri.getPort is -1
        // when no port is written, so a start URL with an explicit :443 does not match the same
        // host written without it.
        return start.getScheme() != null && start.getScheme().equalsIgnoreCase(current.getScheme())
                && start.getHost() != null && start.getHost().equalsIgnoreCase(current.getHost())
                && start.getPort() == current.getPort();
    }

    private void openUpiPicker() {
        showUpiAppPicker();
    }

    private void showUpiAppPicker() {
        // Without a deep link the call returns silently, with no picker or toast.
        if(TextUtils.isEmpty(deepLinkUrl))return;
        // Find apps that handle upi://pay
        List<ResolveInfo> apps = queryUpiApps(getApplicationContext());
        // Remove excluded packages
        for (Iterator<ResolveInfo> it = apps.iterator(); it.hasNext(); ) {
            ResolveInfo app = it.next();
            String pkg = app.activityInfo.packageName;
            if (UPI_AXIS_PACKAGE.equals(pkg)
                    || GOOGLE_PAY_PACKAGE.equals(pkg)
                    || PHONEPE_PACKAGE.equals(pkg)
                    || PAYTM_PACKAGE.equals(pkg)) {
                it.remove();
            }
        }

        // The dialog gets a copy of the filtered list plus the deep link; when every handler was
        // filtered out, a toast is shown instead.
        if (apps.size() > 0) {
            PhonePayDialog dialog = new PhonePayDialog();
            dialog.setPayArguments(new ArrayList<>(apps), deepLinkUrl);
            dialog.show(getSupportFragmentManager(), "phonePayDialog");
        } else {
            ToastUtils2.show(R.string.No_more);
        }
    }

    /**
     * Get all components that can resolve upi://pay
     */
    private List<ResolveInfo> queryUpiApps(Context context) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay"));
        PackageManager pm = context.getPackageManager();
        // Flag 0 returns every activity with a VIEW filter for the upi scheme, not only those
        // marked default.
        return pm.queryIntentActivities(i, 0);
    }


    /**
     * 跳转到网页
     */
    public static void start(Context context, String url, String deepLink) {
        // Adds no FLAG_ACTIVITY_NEW_TASK, so the caller's context is expected to be an Activity.
        Intent intent = new Intent(context, BuyWebActivity.class);
        intent.putExtra(EXTRA_WEB_URL, url);
        intent.putExtra(EXTRA_DEEP_LINK_URL, deepLink);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.webView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    /**
     * JavaScript 交互方法
     */
    @JavascriptInterface
    @Keep
    public void backByJS() {
        // Called on the JavaScript bridge thread, so finish is posted to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @JavascriptInterface
    @Keep
    public String getToken() {
        // Pages that have navigated off the start origin get an empty string instead of the user
        // token.
        if (!isOnStartOrigin()) {
            return "";
        }
        return UserManager.getInstance().getToken();
    }

    @JavascriptInterface
    @Keep
    public int openBrowsable(String str) {
        // Returns 1 whether or not the link is opened, so the page cannot tell the outcome from
        // the return value.
        if (!isOnStartOrigin()) {
            return 1;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.parse(str);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // Tries Chrome's dispatcher first. If that fails, the component is cleared and
                    // any browsable handler is tried, and a second failure is dropped.
                    intent.setClassName("com.android.chrome", "com.google.android.apps.chrome.IntentDispatcher");
                    startActivity(intent);
                } catch (Exception e) {
                    intent.setComponent(null);
                    try {
                        startActivity(intent);
                    } catch (Exception ignored) {
                    }
                }
            }
        });
        return 1;
    }

    @JavascriptInterface
    @Keep
    public void otherUpi() {
        // The picker shows a dialog fragment, so it is posted to the main thread from the bridge
        // thread.
        runOnUiThread(this::openUpiPicker);
    }

    @JavascriptInterface
    @Keep
    public String getApiUrl() {
        return ApiConfig.baseUrl;
    }

    @JavascriptInterface
    @Keep
    public void backWithPayStatus(String status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @JavascriptInterface
    @Keep
    public String getUA() {
        return UserAgent.getInstance().getUserAgent();
    }

    @JavascriptInterface
    @Keep
    public void setPayStatus(String adv) {

    }

    @Override
    public ActivityBuyWebBinding inflateBinding() {
        return ActivityBuyWebBinding.inflate(getLayoutInflater());
    }

    private class BuyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The status layout switches from loading to content when a title arrives, not when
            // the page finishes loading.
            binding.toolbarBinding.tvTitle.setText(title);
            binding.statusLayout.showContent();
        }
    }

    private class BuyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Set before each load starts, so the origin check sees the new page as soon as it
            // begins.
            currentPageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // startsWith("http") already covers https. Such links load in this WebView, and the
            // method returns true in every case.
            if (url.startsWith("http") || url.startsWith("https")) {
                view.loadUrl(url);
            } else {
                try {
                    Intent intent = Intent.parseUri(url, 0);
                    // Web content may only start implicit intents
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                }
            }
            return true;
        }
    }

}
