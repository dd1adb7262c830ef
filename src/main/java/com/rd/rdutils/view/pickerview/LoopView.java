/*
 * Draws a list of strings as a wheel of rows around a selected middle row, and moves it by drags,
 * flings and snaps. All scroll state is totalScrollY, counted from initPosition, the item in the
 * middle when it is 0. Touch moves change totalScrollY on the main thread, and fling and snap
 * tasks run on a single-thread executor. Each new task, and each touch down, first cancels the
 * stored future. The executor is shut down on detach and recreated on attach.
 */
package com.rd.rdutils.view.pickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import picker.FlingListener;
import picker.InertiaTask;
import picker.OnItemSelectedListener;
import picker.SelectRunnable;
import picker.SmoothScrollTask;

/**
 * Wheel picker: a vertical list of texts that scrolls, flings and snaps so that one item sits in
 * the middle. The scroll tasks of the picker package move totalScrollY off the main thread and ask
 * the handler to redraw (1000), to snap to the nearest item (2000) or to report the item (3000).
 */
public class LoopView extends View {

    public static final int MSG_INVALIDATE = 1000;
    public static final int MSG_SNAP = 2000;
    public static final int MSG_SELECTED = 3000;

    /** Rows drawn: the middle one is the selection. */
    public static final int VISIBLE_ITEMS = 7;

    /**
     * Bound to the main looper, so messages sent from executor threads are handled where the view
     * may be invalidated; handleScrollMessage returns true to consume every one.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), this::handleScrollMessage);
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> future;
    public final GestureDetector gestureDetector;

    public List<String> items = new ArrayList<>();
    public OnItemSelectedListener onItemSelectedListener;
    /**
     * Pixels scrolled away from initPosition, where positive means later items. It is volatile
     * because executor tasks and the main thread both use it.
     */
    public volatile int totalScrollY;
    public boolean isLoop = true;
    public float lineSpacingMultiplier = 2.0f;
    public int maxTextHeight;
    /**
     * Index shown in the middle at zero scroll; setInitPosition keeps it inside the list.
     */
    public int initPosition;
    public int textSize;
    public float lastY;

    public final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new FlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        outerPaint.setColor(Color.GRAY);
        centerPaint.setColor(Color.BLACK);
        setTextSize(18);
    }

    private boolean handleScrollMessage(android.os.Message msg) {
        switch (msg.what) {
            case MSG_INVALIDATE:
                invalidate();
                break;
            case MSG_SNAP:
                smoothScroll();
                break;
            case MSG_SELECTED:
                if (onItemSelectedListener != null) {
                    // The selection is reported 200 ms later through the view's own queue, and
                    // only when a listener is set.
                    postDelayed(new SelectRunnable(this), 200L);
                }
                break;
        }
        return true;
    }

    /** Text size in sp. */
    public final void setTextSize(float sp) {
        // Converts sp to pixels, truncated: 18 sp at a scaledDensity of 2.0 gives 36 px, so
        // itemHeight is 72.
        textSize = (int) (getResources().getDisplayMetrics().scaledDensity * sp);
        outerPaint.setTextSize(textSize);
        centerPaint.setTextSize(textSize);
        // Rows are as tall as the text size, so the wheel's geometry does not hang on glyph metrics.
        maxTextHeight = textSize;
        requestLayout();
    }

    public final void setItems(List<String> items) {
        // Copies the list so later changes by the caller do not move the wheel; null becomes an
        // empty list.
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        // Re-clamps the old index to the new list and drops any scroll.
        setInitPosition(initPosition);
    }

    public List<String> getItems() {
        return items;
    }

    public final void setNotLoop() {
        isLoop = false;
    }

    /** Puts item index in the middle without scrolling through the others. */
    public final void setInitPosition(int index) {
        cancelFuture();
        // Clamped into range: index 9 with 5 items gives 4, -2 gives 0, and an empty list gives 0.
        initPosition = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
        totalScrollY = 0;
        invalidate();
    }

    public final void setListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public float itemHeight() {
        return lineSpacingMultiplier * maxTextHeight;
    }

    /** Index of the item in the middle. */
    public int getSelectedItem() {
        if (items.isEmpty()) {
            return 0;
        }
        // Rounds to the nearest row: with height 72, totalScrollY -100 is -1.39 rows, which rounds
        // to -1.
        int index = initPosition + Math.round(totalScrollY / itemHeight());
        if (isLoop) {
            // Java's % keeps the dividend's sign, so -1 % 5 is -1 and becomes 4.
            index %= items.size();
            return index < 0 ? index + items.size() : index;
        }
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    public String getSelectedText() {
        return items.isEmpty() ? "" : items.get(getSelectedItem());
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // true interrupts a running task as well as stopping later runs.
            future.cancel(true);
            future = null;
        }
    }

    /** Scrolls on with the fling speed, slowing down, then snaps. */
    public void fling(float velocityY) {
        cancelFuture();
        // The task is repeated with 10 ms between runs until it is cancelled.
        future = executor.scheduleWithFixedDelay(new SmoothScrollTask(this, velocityY), 0, 10, TimeUnit.MILLISECONDS);
    }

    /** Moves the nearest item into the middle. */
    public void smoothScroll() {
        cancelFuture();
        float height = itemHeight();
        // The position inside the current row, brought into 0..height. With height 72, 100 gives
        // 28, and -100 gives -28, which is corrected to 44.
        int offset = (int) (totalScrollY % height);
        if (offset < 0) {
            offset += (int) height;
        }
        // Picks the nearer row edge. An offset of 28 moves back 28, while 44 moves on 28 to the
        // next row.
        int distance = offset > height / 2 ? (int) height - offset : -offset;
        future = executor.scheduleWithFixedDelay(new InertiaTask(this, distance), 0, 10, TimeUnit.MILLISECONDS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the detector consumes the event, as with a fling, the snap below is skipped.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive dy, so later items come into view; each step
                // is truncated to whole pixels.
                float dy = lastY - event.getRawY();
                lastY = event.getRawY();
                totalScrollY += (int) dy;
                if (!isLoop) {
                    float height = itemHeight();
                    // Without looping the scroll stops at the first and last items. With 5 items,
                    // initPosition 2 and height 72, it stays within -144..144.
                    totalScrollY = (int) Math.max(-initPosition * height,
                            Math.min(totalScrollY, (items.size() - 1 - initPosition) * height));
                }
                invalidate();
                break;
            default:
                // Lifting or cancelling the touch snaps to the nearest row.
                smoothScroll();
                break;
        }
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A shut-down executor rejects new tasks, so a view attached again needs a new one.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        executor.shutdown();
        // Drops pending redraw, snap and select messages so none reaches a detached view.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for seven rows: 72 px rows give 504 px, which resolveSize fits to the parent's
        // limit.
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float height = itemHeight();
        // Truncates toward zero. With height 72, 100 gives steps 1 and offset 28, while -100 gives
        // steps -1 and offset -28.
        int steps = (int) (totalScrollY / height);
        float offset = totalScrollY - steps * height;
        int current = initPosition + steps;
        float centerY = getHeight() / 2f;
        // Draws one extra row beyond each edge (rows -4..4), so rows scrolling in at the top or
        // bottom are drawn.
        for (int row = -VISIBLE_ITEMS / 2 - 1; row <= VISIBLE_ITEMS / 2 + 1; row++) {
            int index = current + row;
            if (isLoop) {
                index %= items.size();
                if (index < 0) {
                    index += items.size();
                }
            } else if (index < 0 || index >= items.size()) {
                continue;
            }
            float y = centerY + row * height - offset;
            // Only the row lying within half a row of the centre gets the selected paint.
            Paint paint = Math.abs(y - centerY) < height / 2 ? centerPaint : outerPaint;
            String text = items.get(index);
            // The baseline is half the text height below the row centre because rows are sized
            // from textSize.
            canvas.drawText(text, (getWidth() - paint.measureText(text)) / 2f, y + maxTextHeight / 2f, paint);
        }
        Paint line = outerPaint;
        // These lines frame the middle row, half a row above and below the centre.
        canvas.drawLine(0, centerY - height / 2, getWidth(), centerY - height / 2, line);
        canvas.drawLine(0, centerY + height / 2, getWidth(), centerY + height / 2, line);
    }
}
