/*
 * A single picture for the media viewer, given by its URL or local path, which serves as both the
 * image and its cover.
 */
package model;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;

public class ImageUrl implements OpenImageUrl {
    public String url;

    public ImageUrl(String url) {
        this.url = url;
    }

    @Override
    public String getImageUrl() {
        return url;
    }

    @Override
    public String getVideoUrl() {
        // Always null, because this type only describes images.
        return null;
    }

    @Override
    public String getCoverImageUrl() {
        return url;
    }

    @Override
    public MediaType getType() {
        return MediaType.IMAGE;
    }
}
