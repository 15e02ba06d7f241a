/*
 * A plain holder for a card view's translation, rotation, size and scale.
 */
package com.braletro.slide.baselib.weight.swip;

public class ItemTransformState {

    public float translationX,translationY;

    public float rotation;

    public int width,height;

    public float scaleX,scaleY;

}
