/*
 * A TextView that shows HTML content and reports link taps to a listener as URL strings. It also
 * keeps the view's own click from firing for the same tap. setWebContent turns CR/LF sequences
 * into <br>, parses the HTML, can strip the resulting line breaks, and lays a ClickableSpan over
 * each URLSpan's range. setOnUrlClickListener installs LinkMovementMethod so spans receive taps.
 * setOnClickListener wraps the listener so that after a link tap the next view click is skipped
 * once.
 */
package com.braletro.slide.baselib.weight;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class WebTextView extends AppCompatTextView {
    private OnUrlClickListener urlClickListener;

    /**
     * Deletes the first \r or \n in place, then recurses on the same builder, rescanning from the
     * start each time, until none are left. Example: "a\nb\r\nc" needs three deletions and four
     * scans to give "abc". Recursion depth equals the number of breaks.
     */
    public static SpannableStringBuilder removeLineBreaks(SpannableStringBuilder ssb) {
        for (int i = 0, len = ssb.length(); i < len; i++) {
            char c = ssb.charAt(i);
            if (c == '\r' || c == '\n') {
                // The loop must stop here because the deletion changed the length the loop was
                // using.
                ssb = removeLineBreaks(ssb.delete(i, i + 1));
                break;
            }
        }
        return ssb;
    }

    public WebTextView(@NonNull Context context) {
        super(context);
    }

    public WebTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WebTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * get the span text from result
     *
     * @param content url content string
     * @return result text
     */
    private CharSequence buildLinkedText(String content, boolean removeLineBreaks) {
        // The <br> tags added by setWebContent come back as newlines here, so
        // removeLineBreaks=true joins all lines.
        CharSequence text = Html.fromHtml(content);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (removeLineBreaks) {
            builder = removeLineBreaks(builder);
        }
        URLSpan[] spans = builder.getSpans(0, text.length(), URLSpan.class);
        for (int i = 0; i < spans.length; i++) {
            makeLinkClickable(builder, spans[i]);
        }

        return builder;
    }

    /**
     * Set by a link span's click and cleared by dispatchClick after every view click, so at most
     * one view click is skipped per link tap.
     */
    private boolean linkClicked = false;

    private void dispatchClick(View.OnClickListener listener, View v) {
        // The view click is skipped only if the span's onClick already ran for the same tap.
        if (!linkClicked && listener != null) {
            listener.onClick(this);
        }
        linkClicked = false;

    }

    /**
     * make the span text clickable
     *
     * @param builder SpannableStringBuilder
     * @param span    URLSpan
     */
    private void makeLinkClickable(final SpannableStringBuilder builder, final URLSpan span) {
        int start = builder.getSpanStart(span);
        int end = builder.getSpanEnd(span);
        int flags = builder.getSpanFlags(span);
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                String url = span.getURL();
                if (urlClickListener != null) {
                    urlClickListener.onUrlClick(url);
                    // Set only when a URL listener exists, so without one the view click is never
                    // suppressed.
                    linkClicked = true;
                }
            }
        };
        // Reuses the URLSpan's range and flags so the clickable area matches the parsed link
        // exactly.
        builder.setSpan(clickable, start, end, flags);
        builder.removeSpan(span);
    }

    /**
     * sets the listener for link clicks and makes the span text clickable
     *
     * @param urlClickListener OnUrlClickListener
     */
    public void setOnUrlClickListener(OnUrlClickListener urlClickListener) {
        // Span clicks are delivered only while a LinkMovementMethod is installed, which is why
        // setting the listener installs it.
        setMovementMethod(LinkMovementMethod.getInstance());
        this.urlClickListener = urlClickListener;
    }

    /**
     * to call this method to set the url content,a span string to set to the text view
     *
     * @param content           url content string
     * @param removeLineBreaks  whether line breaks are stripped from the result
     */
    public void setWebContent(String content, boolean removeLineBreaks) {
        // \r\n is replaced first so a CRLF pair becomes one <br> rather than two.
        String replace = content.replaceAll("\\r\\n", "<br>");
        replace = replace.replaceAll("\\n", "<br>");
        replace = replace.replaceAll("\\r", "<br>");

        CharSequence charSequence = buildLinkedText(replace, removeLineBreaks);
        setText(charSequence);
        // A transparent highlight hides the tint that is normally drawn over a tapped link.
        setHighlightColor(getResources().getColor(android.R.color.transparent));
        setAutoLinkMask(Linkify.WEB_URLS);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener listener) {
        // Even a null listener is wrapped, so a non-null click listener is always installed.
        super.setOnClickListener(v -> dispatchClick(listener, v));
    }

    public interface OnUrlClickListener {
        void onUrlClick(String url);
    }
}
