/*
 * A chat video message for the media viewer. url is the cover shown in the row (the thumbnail, or
 * the video itself when there is none); the video plays from the attachment's local path, or from
 * its URL while it has not been downloaded.
 */
package items;

import android.text.TextUtils;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MsgVideoItem implements OpenImageUrl {
    public String url;
    public IMMessage message;

    public MsgVideoItem(String url, IMMessage message) {
        this.url = url;
        this.message = message;
    }

    @Override
    public String getImageUrl() {
        return url;
    }

    @Override
    public String getVideoUrl() {
        // A message without a file attachment falls back to the given url.
        if (message != null && message.getAttachment() instanceof FileAttachment) {
            FileAttachment attachment = (FileAttachment) message.getAttachment();
            if (!TextUtils.isEmpty(attachment.getPath())) {
                return attachment.getPath();
            }
            if (!TextUtils.isEmpty(attachment.getUrl())) {
                return attachment.getUrl();
            }
        }
        return url;
    }

    @Override
    public String getCoverImageUrl() {
        return url;
    }

    @Override
    public MediaType getType() {
        return MediaType.VIDEO;
    }
}
