/*
 * Stand-in for EasyFloat (1.x): receives the float window's inflated layout, to bind its views.
 */
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {
    void invoke(View view);
}
