/*
 * Stand-in for OpenImage: how the viewer's image loads use the disk cache. CONTAIN_ORIGINAL keeps
 * both the original and the resized image, RESULT only the resized one, NONE nothing.
 */
package com.flyjingfish.openimagelib.enums;

public enum ImageDiskMode {
    CONTAIN_ORIGINAL, RESULT, NONE
}
