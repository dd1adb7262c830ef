/*
 * Wraps ViewPager with a switch for swipe paging. While scanScroll is true, touch handling is the
 * standard pager's. While it is false, both intercept and touch events go to the activity given to
 * setFragmentActivity, and with no activity set the pager consumes nothing. setScanScroll takes
 * effect on the next event.
 */
package com.rd.tengfei.view.ViewPager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.rd.tengfei.ui.base.BaseFragmentActivity;

public class MyViewPager extends ViewPager {

    /**
     * Starts false, so swiping between pages is off until setScanScroll(true) is called.
     */
    public boolean scanScroll = false;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFragmentActivity fragmentActivity;

    public void setFragmentActivity(BaseFragmentActivity fragmentActivity) {
        this.fragmentActivity = fragmentActivity;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (scanScroll)
            return super.onTouchEvent(ev);

        // With paging disabled, touches go to the hosting activity instead
        if (fragmentActivity == null) {
            return false;
        }

        return fragmentActivity.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (scanScroll)
            return super.onInterceptTouchEvent(ev);

        if (fragmentActivity == null) {
            return false;
        }

        // Returning the activity's result means that when it reports true, the pager takes the
        // gesture from its children, and later events arrive at onTouchEvent, which forwards them
        // again.
        return fragmentActivity.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    public void setScanScroll(boolean scanScroll) {
        this.scanScroll = scanScroll;
    }
}
