/*
 * Stand-in for OpenImage: the kind of an OpenImageUrl item (NONE is shown as an image).
 */
package com.flyjingfish.openimagelib.enums;

public enum MediaType {
    NONE, IMAGE, VIDEO
}
