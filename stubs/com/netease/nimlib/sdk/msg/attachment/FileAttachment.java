/*
 * Stand-in for the NetEase NIM IM SDK: a file kept as a local path and a file name (nothing is uploaded).
 */
package com.netease.nimlib.sdk.msg.attachment;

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
        path = json.optString("path", null);
        displayName = json.optString("name", null);
        url = json.optString("url", null);
    }

    public String getPath() {
        return path;
    }

    /** No thumbnails are made: the file itself. */
    public String getThumbPath() {
        return path;
    }

    /** Where a download would land: nothing is downloaded, so the kept path. */
    public String getPathForSave() {
        return path;
    }

    /** Set only when the message came with one; this stand-in uploads nothing. */
    public String getUrl() {
        return url;
    }

    protected JSONObject json() throws JSONException {
        return new JSONObject().put("path", path).put("name", displayName).putOpt("url", url);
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
