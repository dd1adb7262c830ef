package com.rd.rdutils.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * List row that slides left to uncover the buttons behind it. It holds one horizontal container:
 * its first child (the row) is stretched to the width of the SlideLayout and the others (the
 * buttons) sit to its right. On release the row snaps open or shut, whichever is nearer.
 */
public class SlideLayout extends HorizontalScrollView {

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup
                && ((ViewGroup) getChildAt(0)).getChildCount() > 0) {
            View row = ((ViewGroup) getChildAt(0)).getChildAt(0);
            row.getLayoutParams().width = MeasureSpec.getSize(widthMeasureSpec);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Width of the buttons behind the row. */
    public int menuWidth() {
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            smoothScrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
            return true;
        }
        return handled;
    }

    @Override
    public void fling(int velocityX) {
        // The row only snaps; a fling must not leave it half open.
    }

    public void open() {
        smoothScrollTo(menuWidth(), 0);
    }

    public void close() {
        scrollTo(0, 0);
    }
}
