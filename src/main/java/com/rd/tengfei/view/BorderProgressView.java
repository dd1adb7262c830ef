/*
 * Draws a horizontal pill-shaped progress bar: a stroked rounded border, a gradient-filled segment
 * between startProgress and endProgress, and optional scale labels. onMeasure turns the measured
 * size, padding and stroke width into viewHeight, trackWidth and trackHeight, then calls
 * updateLayout to build borderRect and size the label text. onDraw reads all of these values, so
 * they must be set by a measure pass before the first draw. Attributes are read once in the
 * constructor, and setStartProgress and setEndProgress change the segment and request a redraw.
 */
package com.rd.tengfei.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.rd.tengfei.bdnotification.R;

import app.utils.DensityUtils;

public class BorderProgressView extends View {

    public Paint borderPaint;
    public Paint progressPaint;
    public Paint textPaint;
    public RectF borderRect;
    /**
     * These 300px defaults apply only until onMeasure sees a positive width and height.
     */
    public float viewHeight = 300f;
    public float trackWidth = 300f;
    public float trackHeight = 300f;
    public int startColor =0;
    public int endColor =0;
    public int borderColor =0;
    public int maxProgress =100;
    public int startProgress =0;
    public int endProgress=50;
    public boolean hideText=false;
    public float strokeWidth =0;

    public BorderProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context,attrs);
    }

    @SuppressLint({"Recycle", "CustomViewStyleable"})
    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HomeProgress);
            startColor = typedArray.getColor(2, 0xffFB165C);
            endColor = typedArray.getColor(0, 0xffFF9F00);
            borderColor = typedArray.getColor(1, Color.BLACK);

            maxProgress = typedArray.getInteger(5,maxProgress);
            startProgress = typedArray.getInteger(6,startProgress);
            endProgress = typedArray.getInteger(3,endProgress);

            hideText = typedArray.getBoolean(7,hideText);
            strokeWidth = typedArray.getDimensionPixelSize(4, DensityUtils.dp2px(context,1));
            typedArray.recycle();
        }
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
        borderPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final void updateLayout() {
        // The rect is inset by half a stroke because a stroke is centred on its path. With no
        // padding, stroke 2 and view width W, trackWidth is W-4, so left is 1 and right is W-1,
        // and the stroke's outer edges land exactly on 0 and W.
        borderRect = new RectF(getPaddingStart()+strokeWidth/2, getPaddingTop()+strokeWidth/2, getPaddingStart() + trackWidth + strokeWidth/2+strokeWidth, getPaddingTop() + trackHeight + strokeWidth/2+strokeWidth);

        textPaint.setTextSize((trackHeight*3)/4);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        borderPaint.setColor(borderColor);

        // With viewHeight 60 and no vertical padding the radius is 30, which makes the ends
        // fully round.
        float radius = (viewHeight - getPaddingTop() - getPaddingBottom()) / 2f;
        canvas.drawRoundRect(borderRect, radius, radius, borderPaint);

        // Nothing is filled unless the segment has positive length and a positive end.
        if (endProgress>0 && endProgress>startProgress) {
            float itemHalfHeight = trackHeight / 2;

            // The inner track sits a full stroke inside the padding, just inside the border's
            // inner edge.
            RectF itemRect = new RectF(getPaddingStart()+strokeWidth, getPaddingTop()+strokeWidth, getPaddingStart() + trackWidth + strokeWidth, getPaddingTop() + trackHeight + strokeWidth);
            Path ins = new Path();
            ins.reset();

            // A corner radius of half the track height gives semicircular ends.
            ins.addRoundRect(itemRect, itemHalfHeight, itemHalfHeight, Path.Direction.CCW);

             Path lastPath = new Path();
            lastPath.reset();
            // Converts progress to a pixel offset along the track. For example, startProgress 25
            // with maxProgress 100 and trackWidth 200 gives 50px.
            float startRadian = (startProgress * 1f / maxProgress) * (trackWidth);
            float endRadian = (endProgress * 1f / maxProgress) * (trackWidth);
            RectF lastTrack = new RectF(getPaddingStart() +startRadian+strokeWidth, getPaddingTop()+strokeWidth, getPaddingStart() + endRadian+strokeWidth, getPaddingTop() + trackHeight+strokeWidth);
            lastPath.addRoundRect(lastTrack, itemHalfHeight, itemHalfHeight, Path.Direction.CCW);
            // clip the progress segment to the rounded track
            lastPath.op(ins, Path.Op.INTERSECT);

            // The gradient spans the bar's left to right edge in canvas x. MIRROR repeats it reversed
            // beyond those ends.
            Shader lastShader = new LinearGradient(getPaddingStart() + startRadian + strokeWidth, 0, getPaddingStart() + endRadian + strokeWidth, 0, new int[]{startColor, endColor}, null, Shader.TileMode.MIRROR);
            // The shader depends on the current start and end offsets, so it is rebuilt and
            // replaced on every draw.
            progressPaint.setShader(lastShader);
            canvas.drawPath(lastPath, progressPaint);

        }
        if (!hideText){
        Rect bounds=new Rect();
        // The height of "0" is used as the digit height to place the label baseline.
        textPaint.getTextBounds("0",0,1,bounds);

            // With equal top and bottom padding, viewHeight/2 + trackHeight/2 equals the track's
            // bottom edge, so the baseline falls half a digit below the track. Labels are centred
            // at 0, ¼, ½, ¾ and the full trackWidth from paddingStart, and they use integer
            // division, so maxProgress 10 shows 0, 2, 5, 7, 10.
            canvas.drawText(String.valueOf(0), getPaddingStart(), (viewHeight /2+trackHeight/2+bounds.height()/2f), textPaint);
            canvas.drawText(String.valueOf(maxProgress/4), getPaddingStart()+(trackWidth/4), (viewHeight /2+trackHeight/2+bounds.height()/2f), textPaint);
            canvas.drawText(String.valueOf(maxProgress*2/4), getPaddingStart()+(trackWidth*2/4), (viewHeight /2+trackHeight/2+bounds.height()/2f), textPaint);
            canvas.drawText(String.valueOf(maxProgress*3/4), getPaddingStart()+(trackWidth*3/4), (viewHeight /2+trackHeight/2+bounds.height()/2f), textPaint);
            canvas.drawText(String.valueOf(maxProgress), getPaddingStart()+(trackWidth), (viewHeight /2+trackHeight/2+bounds.height()/2f), textPaint);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);

        if (width > 0 && height > 0) {
            // The track is what remains after removing padding and two stroke widths on each axis.
            // These sizes feed both updateLayout and onDraw.
            viewHeight = height;
            trackWidth = width - getPaddingStart() - getPaddingEnd()-2f * strokeWidth ;

            trackHeight = height - getPaddingBottom() - getPaddingTop()-2f * strokeWidth ;

            updateLayout();
        }

    }

    public void setEndProgress(int endProgress) {
        // The value is not clamped. Only a redraw is requested, because the layout does not depend
        // on progress.
        this.endProgress = endProgress;
        invalidate();
    }

    public void setStartProgress(int startProgress) {
        this.startProgress = startProgress;
        invalidate();
    }
}
