/*
 * Stand-in for OpenImage: an item the viewer shows — an image, or a video with its cover image.
 * Items are Serializable, so screens can pass them in a Bundle.
 */
package com.flyjingfish.openimagelib.beans;

import com.flyjingfish.openimagelib.enums.MediaType;

import java.io.Serializable;

public interface OpenImageUrl extends Serializable {

    String getImageUrl();

    String getVideoUrl();

    String getCoverImageUrl();

    MediaType getType();
}
