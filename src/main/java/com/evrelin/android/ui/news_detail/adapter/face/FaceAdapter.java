/*
 * Shows emoji picker pages: each item is one page of code points, drawn as an inner seven-column
 * grid. A tap on a cell becomes a string handed to OnFaceSelectedListener.
 */
package com.evrelin.android.ui.news_detail.adapter.face;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FaceAdapter extends BaseQuickAdapter<List<Integer>, BaseViewHolderEx> {
    private final OnFaceSelectedListener listener;

    public FaceAdapter(@Nullable List<List<Integer>> data, OnFaceSelectedListener listener) {
        super(R.layout.item_rv, data);
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx helper, List<Integer> item) {
        // The row layout's root must be a RecyclerView. Each bind builds a fresh grid and a fresh
        // FaceRVAdapter for that page's list.
        RecyclerView recyclerView = (RecyclerView) helper.getView();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7));
        FaceRVAdapter adapter = new FaceRVAdapter(item);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onEmojiClicked(adapter, adapter1, view, position));
    }

    /**
     * Maps the tapped code point to text. Any positive value becomes its UTF-16 string; 0x1F600,
     * for example, yields a two-char surrogate pair. The value -1 becomes the literal
     * "/remove_face". Zero and other negatives send nothing, and a null listener drops every tap.
     */
    private void onEmojiClicked(FaceRVAdapter adapter, BaseQuickAdapter adapter1, View view, int position) {
        if (listener != null) {
            int codePoint = adapter.getItem(position);
            if (codePoint > 0) {
                listener.onFaceSelected(view, new String(Character.toChars(codePoint)));
            } else if (codePoint == -1) {
                listener.onFaceSelected(view, "/remove_face");
            }
        }
    }

    public interface OnFaceSelectedListener {
        void onFaceSelected(View view, String code);
    }
}
