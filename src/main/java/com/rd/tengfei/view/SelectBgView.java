package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.imageload.ImageLoader;

/**
 * Card face preview: a plain colour or a picture (file path or address).
 */
public class SelectBgView extends AppCompatImageView {

    public SelectBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setBgColor(int color) {
        setImageDrawable(null);
        setBackgroundColor(color);
    }

    public void setBgUrl(String url) {
        ImageLoader.loadUrl(getContext(), url, this);
    }
}
