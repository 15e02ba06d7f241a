/*
 * Shows a format string whose placeholders become styled, tappable links. setText wraps each link
 * label in an anchor whose href is its index and fills the placeholders with String.format. It
 * then parses the result as HTML and lays a ClickableSpan plus optional size and style spans over
 * each parsed link, picking the LinkStyle by that index. A tap reports the same index to the
 * listener once setOnListener has been called.
 */
package com.braletro.slide.baselib.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

public class SuperTextView extends AppCompatTextView {

    /**
     * Read at tap time, so it may be set before or after the text.
     */
    private OnLinkClickListener listener;

    public SuperTextView(@NonNull Context context) {
        super(context);
    }

    public SuperTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * styles must cover every href index in the HTML or the array lookup throws, and a non-numeric
     * href makes parseInt throw.
     */
    private CharSequence buildSpannable(String $raw, LinkStyle... styles) {
        final CharSequence text = Html.fromHtml($raw);

        final SpannableStringBuilder builder = new SpannableStringBuilder(text);

        final URLSpan spans[] = builder.getSpans(0, text.length(), URLSpan.class);

        for (int i = 0; i < spans.length; i++) {
            final URLSpan span = spans[i];

            // the link target holds the index of its style
            applyLinkSpan(builder, span, styles[Integer.parseInt(span.getURL())]);
        }

        return builder;
    }

    /**
     * The new spans reuse the URLSpan's range and flags; the URLSpan itself is removed from the builder.
     */
    private void applyLinkSpan(final SpannableStringBuilder builder, final URLSpan span, final LinkStyle linkStyle) {

        final int colorRes = linkStyle.colorRes;
        final boolean underline = linkStyle.underline;
        final int textSize = linkStyle.textSize;
        final boolean bold = linkStyle.bold;
        final boolean italic = linkStyle.italic;

        int start = builder.getSpanStart(span);
        int end = builder.getSpanEnd(span);
        int flags = builder.getSpanFlags(span);
        builder.removeSpan(span);
        // The href is parsed again here, so the listener receives the link's position in the style
        // array.
        ClickableSpan clickable = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onLinkClick(Integer.parseInt(span.getURL()));
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // colorRes 0 means no colour was chosen, so the link keeps the view's current text
                // colour.
                ds.setColor(colorRes != 0 ? getResources().getColor(colorRes) : getCurrentTextColor());
                ds.setUnderlineText(underline);
            }
        };
        builder.setSpan(clickable, start, end, flags);
        if (textSize > 0) {
            // The true flag makes textSize a dp value.
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize, true);
            builder.setSpan(sizeSpan, start, end, flags);
        }
        if (bold) {
            builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flags);
        }
        if (italic) {
            builder.setSpan(new StyleSpan(Typeface.ITALIC), start, end, flags);
        }
    }

    public void setOnListener(OnLinkClickListener listener) {
        // LinkMovementMethod routes taps to ClickableSpans; without this call the links are drawn
        // but do not respond.
        setMovementMethod(LinkMovementMethod.getInstance());
        this.listener = listener;
    }

    public void setText(@StringRes int textId, int... linkFormats) {
        setText(getResources().getString(textId), linkFormats);
    }

    public void setText(@StringRes int textId, String... linkFormats) {
        setText(getResources().getString(textId), linkFormats);
    }

    public void setText(@StringRes int textId, LinkStyle... linkFormats) {
        setText(getResources().getString(textId), linkFormats);
    }

    /**
     * Each string becomes a label with default style: no underline, bold or italic, and the
     * current colour and size.
     */
    public void setText(String text, String... linkFormats) {
        LinkStyle[] formats = new LinkStyle[linkFormats.length];
        for (int i = 0; i < linkFormats.length; i++) {
            formats[i] = LinkStyle.create().text(linkFormats[i]);
        }
        setText(text, formats);
    }

    /**
     * Each int is a string resource id, resolved to the label later in setText(String,
     * LinkStyle...).
     */
    public void setText(String text, int... linkFormats) {
        LinkStyle[] formats = new LinkStyle[linkFormats.length];
        for (int i = 0; i < linkFormats.length; i++) {
            formats[i] = LinkStyle.create().textRes(linkFormats[i]);
        }
        setText(text, formats);
    }

    /**
     * Line breaks become br tags because HTML parsing would fold them into spaces; the CRLF pair
     * is replaced first so it yields one break, not two.
     */
    public void setText(String text, LinkStyle... linkFormats) {
        text = text.replaceAll("\\r\\n", "<br>")
                .replaceAll("\\n", "<br>")
                .replaceAll("\\r", "<br>");
        String[] linkTexts = new String[linkFormats.length];
        for (int i = 0; i < linkFormats.length; i++) {
            // Example: "Read %1$s and %2$s" with labels Terms and Privacy becomes Read <a
            // href="0">Terms</a> and <a href="1">Privacy</a>. A non-zero textRes wins over text.
            linkTexts[i] = "<a href=\"" + i + "\">" + (linkFormats[i].textRes != 0
                    ? getResources().getString(linkFormats[i].textRes) : linkFormats[i].text) + "</a>";
        }
        // Since the text passes through String.format and then HTML parsing, a literal percent
        // sign must be written %% and <, > or & are read as markup.
        text = String.format(text, linkTexts);
        setText(buildSpannable(text, linkFormats));
        // A transparent highlight hides the tint LinkMovementMethod draws on a pressed link.
        setHighlightColor(Color.TRANSPARENT);
        setAutoLinkMask(Linkify.WEB_URLS);

    }

    public interface OnLinkClickListener {

        void onLinkClick(int format);
    }

    public static class LinkStyle {

        public static LinkStyle create() {
            return new LinkStyle();
        }

        /**
         * Package-private fields start at false, 0 or null, and 0 in colorRes, textSize or textRes
         * means unset.
         */
        boolean underline;
        @ColorRes int colorRes;
        boolean bold;
        boolean italic;
        int textSize;
        @StringRes int textRes;
        String text;

        public LinkStyle bold(boolean bold) {
            this.bold = bold;
            return this;
        }

        public LinkStyle colorRes(@ColorRes int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        public LinkStyle italic(boolean italic) {
            this.italic = italic;
            return this;
        }

        public LinkStyle textRes(@StringRes int textRes) {
            this.textRes = textRes;
            return this;
        }

        public LinkStyle text(String text) {
            this.text = text;
            return this;
        }

        public LinkStyle textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public LinkStyle underline(boolean underline) {
            this.underline = underline;
            return this;
        }
    }
}
