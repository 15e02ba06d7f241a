/*
 * Keeps a small cache of configs in private SharedPreferences as Gson JSON: a list under
 * configList and the current entry under config. saveConfig either parses a fresh response and
 * merges its config into the list, or, when the response is empty, re-selects the cached entry
 * whose channel id matches. findSavedConfig looks up a saved entry by a string built from its
 * three arguments and returns that entry's channel id. Both methods catch every exception and log
 * it through ErrorLogger, so a failure shows only as unchanged prefs or an empty result.
 */
package easypay.appinvoke.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import v2.ConfigList;
import v2.ConfigResponse;
import v2.SavedConfig;

public class ConfigStore {


    /**
     * response is the raw JSON. channelId is stamped onto its config so that a later call with an
     * empty response can re-select that config by channel.
     */
    public static void saveConfig(Context context, String response, String channelId) {
        try {


            // This is the same private file that findSavedConfig reads, so both methods see one
            // list.
            SharedPreferences prefs = context.getSharedPreferences(
                    "com.paytm.com.paytm.pgsdk.easypay.appinvoke.NEW_PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
            // The empty default lets a missing key fall into the same isEmpty checks as an empty
            // stored value.
            String configListStr = prefs.getString("configList", "");
            Gson gson = new Gson();
            ConfigResponse configResponse;
            ConfigList configList;

            if (!TextUtils.isEmpty(response)) {

                configResponse = gson.fromJson(response, ConfigResponse.class);

                // Any of these conditions drops the response before prefs are touched: no parsed
                // object, a null status, an empty message, status 403, or a message containing the
                // unsupported-bank text.
                if (configResponse == null || configResponse.getStatus() == null || TextUtils.isEmpty(configResponse.getMessage())
                        || configResponse.getStatus() == 403 || configResponse.getMessage().contains("Bank name is not supported"))
                    return;

                if (configResponse.getConfig() == null)
                    return;
                configResponse.getConfig().setChannelId(channelId);

                // First save: start a fresh list holding only this config.
                if (TextUtils.isEmpty(configListStr)) {
                    configList = new ConfigList();
                    configList.getConfigs().add(configResponse.getConfig());
                } else {
                    configList = gson.fromJson(configListStr, ConfigList.class);

                    // a null list is still written back below
                    if (configList != null) {

                        int index = -1;

                        // Matching uses SavedConfig.equals, so an equal entry that is already
                        // saved is replaced in place and keeps its position.
                        for (int i = 0; i < configList.getConfigs().size(); i++) {
                            SavedConfig item = configList.getConfigs().get(i);
                            if (configResponse.getConfig().equals(item)) {
                                index = i;
                                break;
                            }
                        }

                        if (index != -1) {

                            configList.getConfigs().set(index, configResponse.getConfig());

                        } else {
                            // Caps the list at five. With four or fewer entries, the new config is
                            // appended. At five, the last entry is dropped and the new one goes to
                            // the front, so [A,B,C,D,E] becomes [N,A,B,C,D].
                            if (configList.getConfigs().size() < 5)
                                configList.getConfigs().add(configResponse.getConfig());
                            else {
                                configList.getConfigs().remove(configList.getConfigs().size() - 1);
                                configList.getConfigs().add(0, configResponse.getConfig());
                            }

                        }
                    }
                }

                // Both keys are written together: the merged list, and the config just received as
                // the current one. apply() commits asynchronously.
                SharedPreferences.Editor prefsEditor = prefs.edit();
                prefsEditor.putString("configList", new Gson().toJson(configList));
                prefsEditor.putString("config", new Gson().toJson(configResponse.getConfig()));
                prefsEditor.apply();


            } else {


                // With no response, an empty cache means there is nothing to switch to.
                if (TextUtils.isEmpty(configListStr))
                    return;

                configList = gson.fromJson(configListStr, ConfigList.class);

                if (configList == null)
                    return;

                for (int i = 0; i < configList.getConfigs().size(); i++) {

                    SavedConfig item = configList.getConfigs().get(i);
                    // The first entry whose channel id equals channelId becomes the current
                    // config. If none matches, prefs stay as they were.
                    if (item.getChannelId().equals(channelId)) {
                        SharedPreferences.Editor prefsEditor = prefs.edit();
                        prefsEditor.putString("config", new Gson().toJson(item));
                        prefsEditor.apply();
                        break;
                    }

                }

            }


        } catch (Exception e) {
            // Every failure in parsing or storage ends here, and the method returns without
            // writing anything further.
            e.printStackTrace();
            ErrorLogger.log("EXCEPTION", e);
        }
    }

    /**
     * Returns the channel id of the first saved config whose toString() equals the joined
     * arguments. It returns the initial empty string when the list is absent, when no entry
     * matches, or when an error occurs.
     */
    public static String findSavedConfig(Context context, String issuerId, String smsPermissionMask, String riskPermissionMask) {
        String hash = "";
        try {

            SharedPreferences prefs = context.getSharedPreferences(
                    "com.paytm.com.paytm.pgsdk.easypay.appinvoke.NEW_PREFERENCE_FILE_KEY", Context.MODE_PRIVATE);
            String configListStr = prefs.getString("configList", "");
            Gson gson = new Gson();
            ConfigList configList;

            if (TextUtils.isEmpty(configListStr))
                return hash;


            configList = gson.fromJson(configListStr, ConfigList.class);

            if (configList == null)
                return hash;


            // The arguments are concatenated without separators: issuerId "X" with masks "1" and
            // "0" gives "X10", which is then compared against each entry's toString().
            String identifier = issuerId + smsPermissionMask + riskPermissionMask;

            for (int i = 0; i < configList.getConfigs().size(); i++) {
                SavedConfig item = configList.getConfigs().get(i);

                if (identifier.equals(item.toString())) {
                    hash = item.getChannelId();
                    break;
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
            ErrorLogger.log("EXCEPTION", e);
        }
        return hash;
    }

}
