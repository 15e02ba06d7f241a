/*
 * Stand-in for OpenImage: gives the id of the image view, inside the source list's item at
 * position, that shows data.
 */
package com.flyjingfish.openimagelib.listener;

public interface SourceImageViewIdGet<T> {
    int getImageViewId(T data, int position);
}
