/*
 * Stand-in for the NetEase NIM IM SDK: a file, as a local path and a file name; sent, it carries the
 * URL it was uploaded to (not the sender's path), and a received one is downloaded from there.
 */
package com.netease.nimlib.sdk.msg.attachment;

import com.netease.nimlib.impl.SdkCore;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    protected String path;
    protected String displayName;
    protected String url;

    FileAttachment(File file) {
        path = file.getPath();
        displayName = file.getName();
    }

    FileAttachment(JSONObject json) {
        displayName = json.optString("name", null);
        url = json.optString("url", null);
    }

    /** The file on this device: the sent one, or a received one once downloaded; else null. */
    public String getPath() {
        String save = getPathForSave();
        return path != null || save == null || !new File(save).isFile() ? path : save;
    }

    /** No thumbnails are made: the file itself. */
    public String getThumbPath() {
        return getPath();
    }

    /** Where the file is, or where a download of a received one lands (the SDK's folder). */
    public String getPathForSave() {
        return path != null || url == null ? path
                : new File(SdkCore.get().storageDir(), url.substring(url.lastIndexOf('/') + 1)).getPath();
    }

    /** Where the file was uploaded to. */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    protected JSONObject json() throws JSONException {
        return new JSONObject().put("name", displayName).putOpt("url", url);
    }

    @Override
    public String toJson(boolean send) {
        try {
            return json().toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
