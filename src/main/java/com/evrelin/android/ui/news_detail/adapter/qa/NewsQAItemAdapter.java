/*
 * Lists answer texts in single-layout rows. Each row's view shows one answer and is marked
 * selected at odd positions, so rows alternate: positions 1 and 3 are selected, while 0 and 2 are
 * not.
 */
package com.evrelin.android.ui.news_detail.adapter.qa;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gift.model.AnswerResult;

import java.util.List;

public class NewsQAItemAdapter extends BaseQuickAdapter<AnswerResult, BaseViewHolderEx> {
    public NewsQAItemAdapter(@Nullable List<AnswerResult> list) {
        super(R.layout.news_item_qa_item, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolderEx helper, AnswerResult item) {
        ((TextView) helper.getView()).setText(item.answer);
        ((TextView) helper.getView()).setSelected(helper.getItemPosition() % 2 != 0);
    }
}
