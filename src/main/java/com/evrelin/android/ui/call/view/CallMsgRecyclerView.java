/*
 * RecyclerView that never reports a measured height above maxHeight. It first measures as usual,
 * then lowers the height if the content came out taller. The limit is read from a styled attribute
 * when the view is inflated from XML, and setMaxHeight can change it later.
 */
package com.evrelin.android.ui.call.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.evrelin.android.AppAttrs;

public class CallMsgRecyclerView extends RecyclerView {

    private int maxHeight;
    
    /**
     * No attributes are read here, so maxHeight stays 0 until setMaxHeight is called.
     */
    public CallMsgRecyclerView(@NonNull Context context) {
        super(context);
    }

    /**
     * Reads index 0 of the CallMsgRecyclerView styleable as a layout dimension, and keeps the
     * current maxHeight (0 at construction) when the attribute is absent; recycle hands the
     * TypedArray back for reuse.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, AppAttrs.StyleableAttrs.CallMsgRecyclerView);
        int def = maxHeight;
        maxHeight = ta.getLayoutDimension(0, def);
        ta.recycle();
    }
    
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int selfH = getMeasuredHeight();
        // Example: content that measures 800 px with maxHeight 500 is reported as 500 px, while
        // 400 px content keeps its normal height.
        if (selfH > maxHeight) {
            setMeasuredDimension(getMeasuredWidth(), maxHeight);
        }
    }

    public CallMsgRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public CallMsgRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
