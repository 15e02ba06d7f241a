/*
 * Keeps a user list free of repeated entries by recording each item's sD value in seenIds and
 * checking every add path against that set. Single adds, bulk adds and list replacements all
 * consult the set. Removal by position takes the key back out, and replacing the list starts the
 * set over. Subclasses supply only the layout and the row binding.
 */
package com.evrelin.android.ui.home.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.bean.UserBean;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * 首页数据适配器
 */
public abstract class BaseHomeDataAdapter extends BaseQuickAdapter<UserBean, BaseViewHolderEx> {

    public BaseHomeDataAdapter(int layoutResId) {
        super(layoutResId);
    }

    private HashSet<String> seenIds = new HashSet<>();

    /**
     * Filters newItems in place, so the caller's collection must support Iterator.remove, and
     * repeats within the same batch are dropped as well. Example: with seenIds {a} and newItems
     * [a, b, b], the list becomes [b] and seenIds becomes {a, b}.
     */
    private void removeDuplicates(@NonNull Collection<? extends UserBean> newItems) {
        Iterator<? extends UserBean> iterator = newItems.iterator();
        while (iterator.hasNext()) {
            UserBean item = iterator.next();
            if (!seenIds.add(item.sD)) {
                // 已经收集过了,说明是重复数据
                iterator.remove();
            }
        }
    }

    @Override
    public void addData(@NonNull UserBean item) {
        if (seenIds.add(item.sD)) {
            super.addData(item);
        }
    }

    @Override
    public void removeAt(int position) {
        seenIds.remove(getItem(position).sD);
        super.removeAt(position);
    }

    @Override
    public void addData(@NonNull Collection<? extends UserBean> items) {
        removeDuplicates(items);
        super.addData(items);
    }

    @Override
    public void setNewInstance(@Nullable List<UserBean> items) {
        // Clearing the set first lets the replacement list reuse keys from the old one. A null
        // list skips filtering and is passed on as it is.
        seenIds.clear();
        if (items != null) {
            removeDuplicates(items);
        }
        super.setNewInstance(items);
    }
}
