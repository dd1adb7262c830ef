package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * Stands in for XTabLayout (com.androidkun:XTabLayout, built only against the old support
 * library): the tab strip the app uses is material's TabLayout, whose Tab, OnTabSelectedListener,
 * getTabAt and setupWithViewPager the callers reach through this name.
 */
public class XTabLayout extends TabLayout {
    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
