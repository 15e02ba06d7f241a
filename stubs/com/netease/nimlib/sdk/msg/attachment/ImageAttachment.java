/*
 * Stand-in for the NetEase NIM IM SDK: an image file.
 */
package com.netease.nimlib.sdk.msg.attachment;

import org.json.JSONObject;

import java.io.File;

public class ImageAttachment extends FileAttachment {
    public ImageAttachment(File file) {
        super(file);
    }

    public ImageAttachment(JSONObject json) {
        super(json);
    }
}
