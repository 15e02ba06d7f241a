/*
 * Stand-in for EasyFloat (1.x): enter and exit animations of a float window placed in an
 * activity's view tree. A null Animator means no animation.
 */
package com.lzf.easyfloat.interfaces;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import com.lzf.easyfloat.enums.SidePattern;

public interface OnFloatAnimator {

    Animator enterAnim(View view, ViewGroup parentView, SidePattern sidePattern);

    Animator exitAnim(View view, ViewGroup parentView, SidePattern sidePattern);
}
