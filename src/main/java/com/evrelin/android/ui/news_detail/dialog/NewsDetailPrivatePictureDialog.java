/*
 * Full-screen dialog that renders an HTML string and offers one confirm button. show4 always
 * creates and shows a new instance. showOrReuse updates an existing instance and only shows it if
 * it is not already added, so repeated calls do not stack dialogs. The HTML and listener must be
 * set before the view is created, because onViewCreated reads htmlContent once to fill the text.
 */
package com.evrelin.android.ui.news_detail.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.evrelin.android.databinding.NewsDetailDialogPrivatePictureBinding;
import com.braletro.slide.baselib.mvpframe.BaseDialogFragment;

public class NewsDetailPrivatePictureDialog extends BaseDialogFragment<NewsDetailDialogPrivatePictureBinding> {
    private Listener listener;
    private String htmlContent;

    public static NewsDetailPrivatePictureDialog show4(FragmentManager fragmentManager, String str, Listener listener) {
        NewsDetailPrivatePictureDialog privatePictureDialog = new NewsDetailPrivatePictureDialog();
        privatePictureDialog.setHtmlContent(str);
        privatePictureDialog.setListener(listener);
        privatePictureDialog.show(fragmentManager, privatePictureDialog.toString());
        return privatePictureDialog;
    }

    /**
     * A null dialog gets a fresh instance. Either way the instance used is returned, so the caller
     * can pass it back next time to reuse it.
     */
    public static NewsDetailPrivatePictureDialog showOrReuse(NewsDetailPrivatePictureDialog dialog, FragmentManager fragmentManager, String htmlContent, Listener listener) {
        if (dialog == null) {
            dialog = new NewsDetailPrivatePictureDialog();
        }
        dialog.setHtmlContent(htmlContent);
        dialog.setListener(listener);
        if (!dialog.isAdded()) {
            dialog.show(fragmentManager, dialog.toString());
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        attributes.width = -1;
        // Unlike the call dialog, height is -1 (MATCH_PARENT) here, so the window fills the screen
        // in both directions.
        attributes.height = -1;
        window.setSoftInputMode(18);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Html.fromHtml turns the stored markup into styled text for the content view.
        binding.tvContent.setText(Html.fromHtml(htmlContent));
        binding.btnConfirm.setOnClickListener(this::onConfirmClick);
    }

    private void onConfirmClick(View view) {
        // The dialog closes before the listener is notified, the reverse of the call dialog's
        // order.
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    protected NewsDetailDialogPrivatePictureBinding createBinding(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {
        return NewsDetailDialogPrivatePictureBinding.inflate(layoutInflater, viewGroup, false);
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onConfirm();
    }
}
