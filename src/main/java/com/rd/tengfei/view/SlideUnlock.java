/*
 * Draws a pill-shaped slide-to-unlock control: a rounded track, a centred label with a moving
 * shine, an optional end image, and a round thumb that the user drags to the right. onMeasure
 * stores the size and scales startImage to fit the thumb. onSizeChanged then fits the label and
 * builds the shine gradient from the measured textWidth. Touch handling writes thumbOffset, and
 * every draw step reads it; the track left of the thumb is filled with maskColor. On release, a
 * Scroller animates the thumb back to 0, and onUnlock fires if the thumb had reached the far end.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.rd.tengfei.bdnotification.R;

import app.utils.BitmapScaler;
import app.utils.DensityUtils;

public class SlideUnlock extends View {

    /**
     * These colours are the initial values of bgColor and textColor and also the fallbacks used
     * when reading the matching attributes.
     */
    public final int defaultBgColor = Color.parseColor("#FFD8D8D8");
    public final int defaultTextColor = Color.parseColor("#FF5B5B5B");

    public String text = "";
    // The text as fitted to the current width; text itself stays whole for the next fit.
    public String shownText = "";
    /**
     * Inset of startImage inside the thumb; onMeasure scales the image to viewHeight - 2 *
     * imageMargin, e.g. a 60 px tall view with margin 3 gives a 54 px square.
     */
    public float imageMargin = 3f;
    public int bgColor = defaultBgColor;
    public int textColor = defaultTextColor;
    public int maskColor = Color.WHITE;


    /**
     * Set to 15dp in init; getText subtracts it twice from the label's width budget, and
     * drawEndImage uses it as the end image's gap from the right edge.
     */
    public int horizontalPadding;//文字到两边的距离
    public int innerPadding;//文字到两边的距离

    /**
     * Written only in onMeasure; viewHeight is also the thumb diameter, so the thumb can travel
     * viewWidth - viewHeight pixels.
     */
    public int viewWidth = 0;
    public int viewHeight = 0;

    /**
     * Width of shownText as measured by getText; it drives the label centring, the gradient span
     * and the shine step size.
     */
    public float textWidth = 0;
    public float textSize = 24;

    /**
     * Set on ACTION_DOWN only when the touch lands on the thumb image; MOVE events change
     * thumbOffset only while this is true.
     */
    public boolean dragging = false;
    public boolean hideText = false;
    public boolean hideEndImage = false;

    /**
     * Replaced by a scaled copy on each onMeasure with a positive height; while it is null there
     * is no label, no mask fill and no dragging.
     */
    public Bitmap startImage;
    public Bitmap endImage;

    /**
     * thumbPaint carries bgColor and paints both the track and the thumb circle; clipPaint carries
     * maskColor for the travelled part of the track.
     */
    public Paint thumbPaint;
    public Paint clipPaint;
    public TextPaint textPaint;

    public Rect textBounds;
    public RectF thumbBounds;

    public Matrix matrix;
    public LinearGradient gradient;
    /**
     * Horizontal shift of the shine band relative to the label start, advanced by updateShine.
     */
    public int shineOffset = 0;

    /**
     * Time of the last shine step, which keeps steps at least 100 ms apart.
     */
    public long lastShineTime = 0;

    /**
     * Thumb distance from the left edge, kept between 0 and viewWidth - viewHeight; downX is the x
     * of the press that started the drag.
     */
    public int thumbOffset;
    public int downX;

    /**
     * Animates thumbOffset back to 0 after release; computeScroll reads its position.
     */
    public Scroller scroller;

    public OnLockListener lockListener;

    /**
     * Callback fired on ACTION_UP when the thumb was released at the far end of the track.
     */
    public interface OnLockListener {

        void onUnlock(SlideUnlock slideUnlock);

    }

    public SlideUnlock(Context context) {
        this(context, null);
    }

    public SlideUnlock(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideUnlock(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Reads styleable entries by raw index: 0 background colour, 1 start image, 2 end image, 3
     * text, 4 text colour, 5 text size, 6 image margin, 7 mask colour. The paints are built after
     * this, so they take any overridden colours and size.
     */
    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SlideUnlock);

            if (typedArray.hasValue(1)) {
                int startImageRes = typedArray.getResourceId(1, -1);
                startImage = BitmapFactory.decodeResource(getResources(), startImageRes);
            }
            if (typedArray.hasValue(2)) {
                int endImageRes = typedArray.getResourceId(2, -1);
                endImage = BitmapFactory.decodeResource(getResources(), endImageRes);
            }
            if (typedArray.hasValue(3)) {
                text = typedArray.getString(3);
            }
            if (typedArray.hasValue(4)) {
                textColor = typedArray.getColor(4, defaultTextColor);
            }
            if (typedArray.hasValue(0)) {
                bgColor = typedArray.getColor(0, defaultBgColor);
            }
            if (typedArray.hasValue(5)) {
                textSize = typedArray.getDimension(5, 24);
            }
            if (typedArray.hasValue(7)) {
                maskColor = typedArray.getColor(7, Color.WHITE);
            }
            if (typedArray.hasValue(6)) {
                imageMargin = typedArray.getDimension(6, 3f);
            }
            typedArray.recycle();
        }

        // Fixed 15dp and 5dp paddings converted to pixels for this display.
        horizontalPadding = DensityUtils.dp2px(context,15f);
        innerPadding = DensityUtils.dp2px(context,5f);

        scroller = new Scroller(context);

        textBounds = new Rect();
        matrix = new Matrix();

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // SRC_IN draws the paint only where the destination already has pixels.
        thumbPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        thumbPaint.setColor(bgColor);

        clipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        clipPaint.setColor(maskColor);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
    }

    /**
     * Fits text into the space left between the paddings and the images by growing a prefix one
     * character at a time. It stores the width and bounds of the result in textWidth and
     * textBounds. The early empty-string returns leave textWidth unchanged.
     */
    private String getText() {
        if (TextUtils.isEmpty(text) || startImage == null) {
            return "";
        }
        // E.g. width 600, horizontalPadding 45, innerPadding 15, startImage 54 and endImage 40
        // give 600 - 90 - 30 - 54 - 40 = 386 px.
        int targetWidth = viewWidth
                - (horizontalPadding * 2)
                - (innerPadding * 2)
                - startImage.getWidth();
        if (endImage != null) {
            targetWidth = targetWidth - endImage.getWidth();
        }
        if (targetWidth <= 0) {
            return "";
        }

        for (int i = 0; i < text.length(); i++) {
            String ellipsis = text.substring(0, i + 1);
            textPaint.getTextBounds(ellipsis, 0, i + 1, textBounds);
            textWidth = textPaint.measureText(ellipsis);
            // The first prefix whose width reaches the budget is cut back by one character and
            // "..." is appended.
            if (textWidth >= targetWidth) {
                ellipsis = text.substring(0, i) + "...";
                textPaint.getTextBounds(ellipsis, 0, ellipsis.length(), textBounds);
                textWidth = textPaint.measureText(ellipsis);
                return ellipsis;
            }
        }
        // The whole text fits; textWidth and textBounds already hold its measures from the last
        // loop pass.
        return text;
    }

    private void setHideText(boolean hideText) {
        this.hideText = hideText;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only a spec with a positive size updates the size; otherwise the previous value (0 at
        // first) stays.
        if (MeasureSpec.getSize(widthMeasureSpec) > 0) {
            viewWidth = getMeasuredWidth();
        }
        if (MeasureSpec.getSize(heightMeasureSpec) > 0) {
            viewHeight = getMeasuredHeight();
            // Scaled to a square of viewHeight - 2 * imageMargin, so the image sits inside the
            // thumb circle of diameter viewHeight.
            if (startImage != null) {
                startImage = BitmapScaler.scaleBitmap(
                        startImage,
                        (int) (viewHeight - imageMargin * 2),
                        (int) (viewHeight - imageMargin * 2)
                );
            }
        }
        // Reports the stored sizes instead of the values super computed.
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // getText must run before the gradient is built, because the gradient spans the textWidth
        // that getText sets.
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 || h > 0) {
            shownText = getText();
            // The band runs textColor, white, textColor across -textWidth..0; CLAMP keeps the rest
            // of the label plain textColor until updateShine moves the band over it.
            gradient = new LinearGradient(
                    -textWidth,
                    0,
                    0,
                    0,
                    new int[]{
                            textColor,
                            Color.WHITE,
                            textColor
                    },
                    new float[]{
                            0F,
                            0.5F,
                            1F
                    },
                    Shader.TileMode.CLAMP
            );
            textPaint.setShader(gradient);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While a press lasts, the parent is asked not to intercept touches, so a horizontal drag
        // is not taken over by a scrolling container.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = isTouchOnThumb(event);
                downX = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The offset is the finger's displacement since the press, clamped to the
                    // track; e.g. width 600 and height 60 allow 0..540.
                    thumbOffset = (int) (event.getX() - downX);
                    if (thumbOffset < 0) {
                        thumbOffset = 0;
                    } else if (thumbOffset > viewWidth - viewHeight) {
                        thumbOffset = viewWidth - viewHeight;
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                downX = thumbOffset;
                // Starts the return animation from the current offset back to 0; computeScroll
                // applies it frame by frame.
                scroller.startScroll(thumbOffset, 0, -thumbOffset, 0);
                invalidate();
                // Because MOVE clamps the offset at the maximum, only a thumb dragged fully to the
                // end unlocks.
                if (thumbOffset >= viewWidth - viewHeight) {
                    if (lockListener != null) {
                        lockListener.onUnlock(this);
                    }
                }
                dragging = false;
                break;
            default:
                break;
        }
        // Returning true keeps MOVE and UP events coming to this view for the whole gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // Runs during drawing; while the scroller is still moving, it copies its position and
        // requests another frame.
        if (scroller.computeScrollOffset()) {
            thumbOffset = scroller.getCurrX();
            invalidate();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);

        if (!hideText) {
            drawText(canvas);
        }

        if (!hideEndImage) {
            drawEndImage(canvas);
        }

        updateShine();
        drawClipShine(canvas);

        drawThumb(canvas);
    }

    /**
     * 绘制背景
     */
    public final void drawBackground(Canvas canvas) {
        // Half the height as the corner radius makes the ends semicircular. thumbBounds set here
        // is reused by drawClipShine, so this method must run first.
        float radius = viewHeight / 2f;
        thumbBounds = new RectF(
                0,
                0,
                viewWidth,
                viewHeight
        );
        canvas.drawRoundRect(thumbBounds, radius, radius, thumbPaint);
    }


    public final void drawText(Canvas canvas) {
        // Centres the label horizontally and places the baseline half the text-bounds height below
        // the vertical centre.
        float startX = viewWidth / 2f - textWidth / 2f;
        float startY = viewHeight / 2f + Math.abs(textBounds.bottom - textBounds.top) / 2f;
        canvas.drawText(shownText, startX, startY, textPaint);
    }

    public final void drawEndImage(Canvas canvas) {
        if (endImage != null) {
            // The end image is centred vertically, with its right edge horizontalPadding in from
            // the view edge.
            float startY = viewHeight / 2f - endImage.getHeight() / 2f;
            float startX = viewWidth - endImage.getWidth() - horizontalPadding;
            canvas.drawBitmap(endImage, startX, startY, null);
        }
    }

    public final void drawThumb(Canvas canvas) {
        float radius = viewHeight / 2f;
        // The thumb circle's left edge sits at thumbOffset; the image is drawn imageMargin in from
        // its top-left corner.
        canvas.drawCircle(thumbOffset + radius, radius, radius, thumbPaint);

        if (startImage != null) {
            canvas.drawBitmap(startImage, imageMargin + thumbOffset, imageMargin, null);
        }
    }

    /**
     * Fills from the left edge to the thumb's right edge, intersected with the track outline so
     * the ends stay rounded; e.g. offset 100 and height 60 fill x 0..160.
     */
    public final void drawClipShine(Canvas canvas) {
        if (startImage == null) {
            return;
        }
        float radius = viewHeight / 2f;
        Path roundPath = new Path();
        roundPath.reset();
        roundPath.addRoundRect(thumbBounds, radius, radius, Path.Direction.CCW);
        Path thumbPath = new Path();
        thumbPath.reset();
        thumbPath.addRoundRect(
                new RectF(
                        0,
                        0,
                        viewHeight + thumbOffset,
                        viewHeight
                ),
                radius,
                radius,
                Path.Direction.CCW
        );
        thumbPath.op(roundPath, Path.Op.INTERSECT);
        canvas.drawPath(thumbPath, clipPaint);
    }


    /**
     * At most every 100 ms, moves the shine by textWidth / 8 and keeps itself going through
     * postInvalidateDelayed(100). For example, textWidth 160 gives steps of 20, and after the
     * offset passes 320 it wraps to -160. The compound += truncates each sum to an int.
     */
    public final void updateShine() {
        if (matrix != null && System.currentTimeMillis() - lastShineTime > 100) {
            shineOffset += textWidth / 8f;
            if (shineOffset > textWidth * 2) {
                shineOffset = (int) -textWidth;
            }
            // The translation places the band relative to the label's left edge, which drawText
            // computes the same way.
            matrix.setTranslate(viewWidth / 2f - textWidth / 2f + shineOffset, 0);
            gradient.setLocalMatrix(matrix);
            lastShineTime = System.currentTimeMillis();
            postInvalidateDelayed(100);
        }
    }

    public final boolean isTouchOnThumb(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // The hit box is the image-sized area at the view's top-left corner, whatever the current
        // thumbOffset.
        return startImage != null
                && x > 0 && x < startImage.getWidth()
                && y > 0 && y < startImage.getHeight();
    }

    /**
     * Does not invalidate, so the change shows on the next draw.
     */
    public void setHideEndImage(boolean hideEndImage) {
        this.hideEndImage = hideEndImage;
    }

    public void setOnLockListener(OnLockListener listener) {
        this.lockListener = listener;
    }

}
