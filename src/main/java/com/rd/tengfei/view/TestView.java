/*
 * Draws a red horizontal line at y = radius with a gap around a draggable knob centred at
 * currentX. The knob is made of three stroked arcs, a filled red circle and a smaller white
 * circle. A press within 50 px of the knob starts a drag, and MOVE events then set currentX to the
 * finger's x.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TestView extends View {

    public Paint linePaint;
    public Paint arcPaint;

    public float radius = 50f;
    public float strokeWidth = 5f;
    public float currentX;
    public boolean dragging;

    public TestView(Context context) {
        this(context,null);
    }

    public TestView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public final void init(Context context, AttributeSet attrs) {

        linePaint = new Paint();
        linePaint.setColor(Color.RED);
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(strokeWidth);

        arcPaint = new Paint();
        arcPaint.setColor(Color.RED);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);

        // Starting at radius keeps the whole knob inside the left edge.
        currentX = radius;

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        linePaint.setColor(Color.RED);
        // With radius 50 and stroke 5, the left line stops at currentX - 70 and the right line
        // starts at currentX + 70, leaving the gap the arcs fill.
        canvas.drawLine(0,radius,currentX-(radius/2+radius-strokeWidth),radius,linePaint);
        canvas.drawLine(currentX+radius+radius/2-strokeWidth,radius,getWidth(),radius,linePaint);


        RectF rect = new RectF();
        rect.top = 0;
        rect.left = currentX-radius;
        rect.bottom = radius*2;
        rect.right = rect.left+radius*2;
        // The main arc sits on a 2r box centred on currentX and sweeps 146 degrees from -160,
        // along the top of that box.
        canvas.drawArc(rect,-160,146,false,arcPaint);

        rect.top = 0;
        rect.left = currentX-(radius*2-strokeWidth);
        rect.bottom = radius;
        rect.right = rect.left+radius;
        // The two small arcs on r-sized boxes either side of the knob curve down from the main arc
        // toward the line.
        canvas.drawArc(rect,10,80,false,arcPaint);

        rect.top = 0;
        rect.left = currentX+(radius-strokeWidth);
        rect.bottom = radius;
        rect.right = rect.left+radius;
        canvas.drawArc(rect,90,60,false,arcPaint);

        // linePaint fills by default, so a red disc of 2r/3 topped by a white disc of r/3 leaves a
        // red ring.
        canvas.drawCircle(currentX,radius,radius/3*2,linePaint);

        linePaint.setColor(Color.WHITE);
        canvas.drawCircle(currentX,radius,radius/3,linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (dragging) {
                currentX = event.getX();
                invalidate();
            }
        }else if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float distance = Math.abs(currentX-event.getX());
            // The grab distance is a fixed 50 px rather than radius.
            if(distance<=50){
                dragging = true;
            }
        }else if(event.getAction() == MotionEvent.ACTION_UP) {
            dragging = false;
        }
        // Returning true while dragging keeps the gesture's later events coming here; otherwise
        // the default View handling decides.
        return dragging || super.onTouchEvent(event);
    }
}
