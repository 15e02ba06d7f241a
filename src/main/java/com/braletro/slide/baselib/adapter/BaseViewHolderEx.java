/*
 * View holder for BaseQuickAdapter lists that also exposes the item root as the field view, so a
 * convert method can hand it straight to a ViewBinding's bind, and reports the position the holder
 * is bound to. The adapter creates it through the one-View constructor.
 */
package com.braletro.slide.baselib.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class BaseViewHolderEx extends BaseViewHolder {

    /**
     * The item root, the same object as itemView.
     */
    public final View view;

    public BaseViewHolderEx(@NonNull View view) {
        super(view);
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * Position of the bound item in the adapter this holder belongs to, or RecyclerView.NO_POSITION
     * (-1) while the holder is not bound to one.
     */
    public int getItemPosition() {
        return getBindingAdapterPosition();
    }
}
