package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

/**
 * Stands in for ConsecutiveScrollerLayout (com.github.donkingliang:ConsecutiveScroller, not on
 * Maven Central): its children stacked vertically and scrolled as one list. A NestedScrollView
 * over a vertical LinearLayout that takes the children; a RecyclerView inside shows all its rows
 * and scrolls with the rest.
 */
public class ConsecutiveScrollerLayout extends NestedScrollView {
    private final LinearLayout content;

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        super.addView(content, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // NestedScrollView checks for a second child in every addView form, so each form (the
    // inflater uses the one with params) is routed to the content column.
    @Override
    public void addView(View child) {
        addView(child, -1, generateDefaultLayoutParams());
    }

    @Override
    public void addView(View child, int index) {
        addView(child, index, generateDefaultLayoutParams());
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        addView(child, -1, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (content == null) {
            // the content column itself, added by the constructor
            super.addView(child, index, params);
            return;
        }
        LinearLayout.LayoutParams lp = params instanceof MarginLayoutParams
                ? new LinearLayout.LayoutParams((MarginLayoutParams) params) : new LinearLayout.LayoutParams(params);
        content.addView(child, index, lp);
    }
}
