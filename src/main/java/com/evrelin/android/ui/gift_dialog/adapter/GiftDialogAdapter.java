/*
 * Turns a list of gift pages into a pager of 4-column grids. Each page is bound to a nested
 * GiftDialogItemAdapter, which is cached by page position. The cache lets a tap on one page clear
 * the highlight on every other page, so only one gift is selected across the whole pager.
 */
package com.evrelin.android.ui.gift_dialog.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.bean.GiftBean;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftDialogAdapter extends BaseQuickAdapter<List<GiftBean>, BaseViewHolderEx> {
    /**
     * Keyed by page position and filled lazily during binding. It holds every page adapter that
     * has been bound so far, which the click handler loops over.
     */
    private final Map<Integer, GiftDialogItemAdapter> itemAdapters = new HashMap<>();
    private final GiftDialogAdapter.OnGiftClickListener listener;
    /**
     * An index into the flat gift list, not into a page, and -1 means none. Page and slot are
     * derived from it: for example, 11 gives page 11/8 = 1 and slot 11%8 = 3.
     */
    private int selectedPosition = -1;

    public GiftDialogAdapter(GiftDialogAdapter.OnGiftClickListener onGiftClickListener) {
        super(R.layout.item_rv);
        this.listener = onGiftClickListener;
    }

    @Override
    protected void convert(@NotNull BaseViewHolderEx helper, List<GiftBean> item) {
        RecyclerView recyclerView = (RecyclerView) helper.getView();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);

        GiftDialogItemAdapter adapter = itemAdapters.get(helper.getItemPosition());
        if (adapter == null) {
            adapter = new GiftDialogItemAdapter();
            itemAdapters.put(helper.getItemPosition(), adapter);
        }

        recyclerView.setAdapter(adapter);
        // pad short pages with invisible placeholders
        final int count = 5 - item.size();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                item.add(new GiftBean(true));
            }
        }

        adapter.setList(item);
        // Applies the preset selection only on the page that contains it.
        if (selectedPosition != -1) {
            if (helper.getItemPosition() == selectedPosition / 8) {
                adapter.setSelectedPosition(selectedPosition % 8);
            }
        }
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            GiftBean giftBean = ((GiftDialogItemAdapter) adapter1).getData().get(position);
            if (giftBean.isPlaceHolder)
                return;
            // A real tap replaces the preset, so rebinding a page will not bring the old highlight
            // back.
            selectedPosition = -1;
            if (listener != null)
                listener.onGiftClick((GiftBean) adapter1.getItem(position));
            for (GiftDialogItemAdapter itemAdapter : itemAdapters.values()) {
                itemAdapter.setSelectedPosition(itemAdapter == adapter1 ? position : -1);
            }

        });
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public interface OnGiftClickListener {
        void onGiftClick(GiftBean bean);
    }
}
