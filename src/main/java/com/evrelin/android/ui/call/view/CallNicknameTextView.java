/*
 * Draws the nickname twice to get outlined text with a gradient. A private TextView built from the
 * same attributes paints a thick stroke whose paint carries a LinearGradient, and this view then
 * draws its ordinary text on top. onMeasure keeps the inner view's text and measurement in step
 * with this one. onLayout positions the inner view and rebuilds the gradient from whichever colors
 * are non-zero, and onDraw paints the inner copy first. Both views load the same asset font, so
 * the stroke follows the same glyph shapes.
 */
package com.evrelin.android.ui.call.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.evrelin.android.AppAttrs;

/**
 * 通话页的昵称文字，描边带渐变色
 */
public class CallNicknameTextView extends AppCompatTextView {

    public CallNicknameTextView(Context context) {
        this(context, null);
    }

    public CallNicknameTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CallNicknameTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Built with the same attrs and defStyle so its text size and gravity start out matching;
        // it is never added to a parent and is drawn only from onDraw.
        textView = new TextView(context, attrs, defStyle);
        TypedArray attributes = context.obtainStyledAttributes(attrs, AppAttrs.StyleableAttrs.CallNicknameTextView);
        // 文字描边宽度
        strokeWidth = attributes.getDimensionPixelSize(4, 0);
        // 描边渐变色：起始、中间、结束
        startColor = attributes.getColor(3, 0);
        middleColor = attributes.getColor(0, 0);
        endColor = attributes.getColor(1, 0);
        // onLayout picks horizontal only for the value 2; every other value, including the
        // default, gives a vertical gradient.
        gradientOrientation = attributes.getInteger(2, GradientOrientation.vertical.getValue());
        attributes.recycle();

        // Must run last, because it uses textView, strokeWidth and startColor, which are set just
        // above.
        applyTextStyle();
    }

    public void applyTextStyle() {

        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/call_font.ttf"));

        textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/call_font.ttf"));
        Paint tp = textView.getPaint();
        tp.setStrokeWidth(strokeWidth);
        // FILL_AND_STROKE widens every glyph by the stroke width, so the inner copy sticks out
        // around the outer text as an outline.
        tp.setStyle(Paint.Style.FILL_AND_STROKE);
        // This plain color shows only while no shader is set; once onLayout installs a gradient on
        // the same paint, the shader colors the stroke instead.
        textView.setTextColor(startColor);

        textView.setText(getText());
        textView.setGravity(getGravity());
    }

    private TextView textView;
    private int strokeWidth;
    private int startColor;
    private int middleColor;
    private int endColor;
    private int gradientOrientation;    
    private LinearGradient gradient;

    public enum GradientOrientation {

        vertical(1),
        horizontal(2);

        private int value;

        GradientOrientation(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The order matters: the outer text is painted over the stroked copy, so only the widened
        // margin of the stroke stays visible.
        textView.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        textView.layout(left, top, right, bottom);

        // A color of 0 counts as "not given", since 0 is the attribute default. Example: start and
        // end set with middle 0 gives colorSize 2, colors [start, end] and positions [0, 1]. With
        // all three set, positions are [0, 0.5, 1].
        int colorSize=0;
        if(startColor!=0){
            colorSize++;
        }
        if(middleColor!=0){
            colorSize++;
        }
        if(endColor!=0){
            colorSize++;
        }

        int[] colors=new int[colorSize];
        float[] positions=new float[colorSize];

        if(colors.length>0){
            colors[0] = startColor!=0 ? startColor : (middleColor!=0 ? middleColor : endColor);
            positions[0] = 0.0f;
        }
        if(colors.length>1){
            if(middleColor!=0 && startColor!=0){
                colors[1]=middleColor;
            }
            else if(endColor!=0){
                colors[1]=endColor;
            }
            else{
                colors[1] = startColor;
            }

            if(colors.length>2){
                positions[1] = (float)0.5;
                positions[2] = (float)1.0;
                colors[2] = endColor;
            }
            else {
                positions[1] = (float)1.0;
            }
        }

        // With fewer than two colors no shader is installed, and the stroke keeps the plain
        // startColor.
        if (colors.length>1 && colors.length == positions.length) {
            Paint paint = textView.getPaint();
            if(gradientOrientation==GradientOrientation.horizontal.getValue()){
                // The horizontal end x is estimated as text size times character count. For
                // example, 40 px text with 5 characters ends at x = 200, and the end y is the view
                // height. MIRROR reflects the colors beyond that range.
                gradient = new LinearGradient(0f, 0f, paint.getTextSize()*getText().length(), bottom-top, colors, positions, Shader.TileMode.MIRROR);
            }
            else{
                gradient = new LinearGradient(0f, 0f, 0f, bottom - top, colors, positions, Shader.TileMode.MIRROR);
            }
            paint.setShader(gradient);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Copies text set on this view into the inner copy before measuring; postInvalidate
        // schedules a redraw so the outline shows the new text.
        CharSequence text = textView.getText();
        if (text == null || !text.equals(getText())) {
            textView.setText(getText());
            postInvalidate();
        }

        textView.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Mirrors the params so the inner copy is laid out under the same constraints as this
        // view.
        textView.setLayoutParams(params);
        super.setLayoutParams(params);
    }
}
