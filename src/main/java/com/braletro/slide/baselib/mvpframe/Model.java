/*
 * Marker type bounding the model argument of the frame base classes.
 */
package com.braletro.slide.baselib.mvpframe;

public interface Model {
}
