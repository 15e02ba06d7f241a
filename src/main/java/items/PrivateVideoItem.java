/*
 * A private video message for the media viewer: url is the video to play and the attachment's
 * coverUrl its cover.
 */
package items;

import com.evrelin.android.im.custom_attachment.PrivateVideoAttachment;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;

public class PrivateVideoItem implements OpenImageUrl {
    public String url;
    public PrivateVideoAttachment attachment;

    public PrivateVideoItem(String url, PrivateVideoAttachment attachment) {
        this.url = url;
        this.attachment = attachment;
    }

    @Override
    public String getImageUrl() {
        return getCoverImageUrl();
    }

    @Override
    public String getVideoUrl() {
        return url;
    }

    @Override
    public String getCoverImageUrl() {
        // A null attachment gives no cover.
        return attachment == null ? null : attachment.coverUrl;
    }

    @Override
    public MediaType getType() {
        return MediaType.VIDEO;
    }
}
