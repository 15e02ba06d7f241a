/*
 * Opens a purchase page after appending the user's token, language, user agent and advertising id
 * as query parameters. With auto-jump it tries Chrome directly and falls back to the in-app
 * BuyWebActivity; without auto-jump the in-app page is always used.
 */
package com.evrelin.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evrelin.android.ui.buy.BuyWebActivity;
import com.braletro.slide.baselib.google.GoogleAdIdHelper;
import com.braletro.slide.baselib.user.UserAgent;

import user.UserManager;

import java.util.Locale;

public class BuyUrlLauncher {
    public static void openBuyUrl(Context context, String url, boolean isAutoJump) {
        // A null url opens nothing and tells the caller nothing.
        if (url == null) {
            return;
        }

        //将url处理一下，添加参数
        Uri.Builder builder = Uri.parse(url).buildUpon();
        builder.appendQueryParameter("ut", UserManager.getInstance().getToken());
        builder.appendQueryParameter("lang", Locale.getDefault().getLanguage());
        builder.appendQueryParameter("ua", UserAgent.getInstance().getUserAgent());
        builder.appendQueryParameter("aaId", GoogleAdIdHelper.getAdvertisingId());
        String openUrl = builder.toString();
        if (isAutoJump) {
            Uri uri = Uri.parse(openUrl);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

            try {
                // Pins the intent to Chrome's dispatcher; when Chrome is missing or refuses,
                // startActivity throws and the catch below opens the same decorated url in-app.
                intent.setClassName("com.android.chrome", "com.google.android.apps.chrome.IntentDispatcher");
                context.startActivity(intent);

            } catch (Exception e) {
                BuyWebActivity.start(context, openUrl, null);
            }


        } else {
            BuyWebActivity.start(context, openUrl, null);
        }
    }

}
