/*
 * Text view that can load a font named by its first styled attribute from assets as
 * fonts/<name>.ttf. It shrinks its text size until the whole text fits within the view width minus
 * padding. Fitting runs on size and text changes. lastFitWidth skips a refit unless the width
 * grows, and a text change resets it.
 */
package com.rd.tengfei.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.rd.tengfei.bdnotification.R;

public class AutoFitTextView extends AppCompatTextView {

    /**
     * Copy of the view's paint, so trial sizes are measured without touching the paint used for
     * drawing.
     */
    public Paint paint;
    public float originalTextSize;
    public float lastFitWidth = 0f;

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public AutoFitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        String fontName = "";

        // Attribute initialization
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView);
        if (typedArray.hasValue(0)) {
            fontName = typedArray.getString(0);
        }
        typedArray.recycle();
        if (!fontName.equals("")) {
            Typeface tf = null;
            try {
                tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName + ".ttf");

            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            if (null != tf)
                setTypeface(tf);
        }

        paint = new Paint();
        paint.set(this.getPaint());
        // Each fit starts from this size, so text can return to full size when there is room.
        originalTextSize = getTextSize();
    }


    public void fitTextToWidth(String text, int width) {
        // Refits only for a wider width: after fitting at 300 px, a width of 280 px is skipped and
        // 320 px refits.
        if (lastFitWidth < width) {
            lastFitWidth = width * 1f;
            if (width > 0) {
                int availableWidth = (int) (width - this.getPaddingLeft() - this.getPaddingRight());
                float trySize = originalTextSize;
                paint.setTextSize(trySize);

                // Steps down 1 px at a time. Starting at 40 px with 200 px available and text 250
                // px wide, it stops at the first size whose width is at most 200, or at 0.
                while (trySize > 0 && paint.measureText(text) > availableWidth) {
                    trySize -= 1;
                    paint.setTextSize(trySize);

                }

                // Paint sizes are pixels, so the result is applied in COMPLEX_UNIT_PX.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
                invalidate();
            }

        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);
        fitTextToWidth(this.getText().toString(), this.getWidth());

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int after) {

        super.onTextChanged(text, start, before, after);
        // Cleared so new text is fitted even when the width has not changed.
        lastFitWidth = 0f;
        fitTextToWidth(text.toString(), this.getWidth());

    }

}
