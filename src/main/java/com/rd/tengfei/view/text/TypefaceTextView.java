/*
 * Text view that applies a font loaded from assets at fonts/<name>, with the name taken from the
 * first styled attribute. Unlike AutoFitTextView, no .ttf is appended, so the attribute must
 * include the file extension. Without the attribute the default typeface stays.
 */
package com.rd.tengfei.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.rd.tengfei.bdnotification.R;

public class TypefaceTextView extends AppCompatTextView {

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        String fontName = "";

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TypefaceTextView);
        if (typedArray.hasValue(0)) {
            fontName = typedArray.getString(0);
        }
        typedArray.recycle();

        if (fontName.equals(""))
            return;

        // A missing or unreadable asset makes createFromAsset throw, and nothing here catches it.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);

        if (null != tf)
            setTypeface(tf);
    }
}
