/*
 * Asks for a rating with a row of five stars. The selected index lives in one ScoreAppAdapter
 * instance, which the star-click handler, the drawing code and the submit button all share. A tap
 * changes the selection and redraws every star, and submit opens the store listing only for a high
 * rating before it dismisses.
 */
package com.evrelin.android.ui.info.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evrelin.android.R;
import com.evrelin.android.databinding.DialogScoreAppBinding;
import com.evrelin.android.databinding.ItemScoreAppBinding;
import com.braletro.slide.baselib.adapter.BaseViewHolderEx;
import com.braletro.slide.baselib.mvpframe.BaseDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class ScoreAppDialog extends BaseDialogFragment<DialogScoreAppBinding> {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ScoreAppAdapter scoreAppAdapter = new ScoreAppAdapter();
        // The lambda captures scoreAppAdapter, so the handler reads and writes the same selection
        // that the stars are drawn from.
        scoreAppAdapter.setOnItemClickListener((adapter, view1, position) -> onScoreItemClick(scoreAppAdapter, adapter, view1, position));
        binding.tvOk.setOnClickListener(view1 -> onSubmitClick(scoreAppAdapter, view1));
        binding.ivClose.setOnClickListener(this::onCancelClick);

        binding.rvScore.setAdapter(scoreAppAdapter);
        binding.rvScore.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    // Tapping the currently selected star again lowers the rating by one
    private static void onScoreItemClick(ScoreAppAdapter scoreAppAdapter, BaseQuickAdapter adapter, View view, int position) {
        // With three stars lit (selection 2), tapping the third star sets 1 and leaves two lit.
        // Tapping star 0 while it is the selection gives -1, which lights none.
        if (position == scoreAppAdapter.getSelectedPosition()) {
            scoreAppAdapter.setSelectedPosition(position - 1);
        } else {
            scoreAppAdapter.setSelectedPosition(position);
        }
    }

    @Override
    protected DialogScoreAppBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return DialogScoreAppBinding.inflate(inflater, container, false);
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    // Only four or five stars lead to the store page
    private void onSubmitClick(ScoreAppAdapter scoreAppAdapter, View view) {
        // The selection runs from -1 (nothing chosen) to 4, so an untouched dialog or a rating of
        // one to three stars only dismisses.
        if (scoreAppAdapter.getSelectedPosition() > 2) {
            openStoreForRating();
        }
        dismiss();
    }

    // Prefers the Play Store app and falls back to the web listing
    private void openStoreForRating() {
        Context context = requireContext();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
            intent.setPackage("com.android.vending");

            // resolveActivity returns null when no installed activity handles the market URI in
            // that package. That switches to the https listing, and if nothing handles that
            // either, no activity is started.
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));

                if (intent.resolveActivity(context.getPackageManager()) != null) {
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {
        }
    }

    protected static class ScoreAppAdapter extends BaseQuickAdapter<Integer, BaseViewHolderEx> {

        /**
         * -1 means no star is chosen. Valid values are -1 to 4, one per item.
         */
        private int selectPosition = -1;

        public ScoreAppAdapter() {
            super(R.layout.item_score_app, new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4)));
        }

        @Override
        protected void convert(@NonNull BaseViewHolderEx helper, Integer item) {
            ItemScoreAppBinding binding = ItemScoreAppBinding.bind(helper.getView());
            // A star is lit when its position is at or below the selection. For example, selection
            // 3 lights positions 0 to 3, which is four stars. The binding's root is used directly
            // as the image view.
            binding.getRoot().setImageResource(selectPosition >= helper.getItemPosition() ? R.drawable.star_score_app_true : R.drawable.star_score_app_false);
        }

        public void setSelectedPosition(int position) {
            this.selectPosition = position;
            // Every star's image depends on the selection, so the whole list is rebound rather
            // than a single item.
            notifyDataSetChanged();
        }

        public int getSelectedPosition() {
            return selectPosition;
        }
    }
}
