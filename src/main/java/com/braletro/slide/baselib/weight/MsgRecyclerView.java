/*
 * RecyclerView used for the feed lists. It adds nothing to RecyclerView; the screens set its layout
 * manager and adapter themselves.
 */
package com.braletro.slide.baselib.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MsgRecyclerView extends RecyclerView {

    public MsgRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MsgRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
