/*
 * Custom view that draws a bold name with a rounded status badge whose bottom sits on the name's
 * baseline. The badge goes after the name in left-to-right layouts and before it in right-to-left
 * ones. initAttributes reads styled attributes and builds the paints. updateLayout turns the
 * current size and texts into cached sizes and positions, and onDraw only paints from those
 * fields. updateLayout reruns when the size changes or the name, status text or status size is
 * set.
 */
package com.rd.tengfei.view.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.rd.tengfei.bdnotification.R;

import app.utils.DensityUtils;
import app.utils.KeyboardUtils;

public class BLENameStatusView extends View {


    /**
     * Kept for the right-to-left check in updateLayout.
     */
    public Context context;
    /**
     * Both stay 0 until onSizeChanged first reports a non-zero size.
     */
    public float viewWidth = 0.0f;
    public float viewHeight = 0.0f;
    /**
     * Width the name may use after the badge and gap; onDraw ellipsizes the name to it.
     */
    public float nameMaxWidth = 0.0f;
    public float nameLineHeight = 0.0f;
    public float nameTextWidth = 0.0f;
    public float statusTextWidth = 0.0f;
    public float statusTextHeight = 0.0f;
    public float statusBoxWidth = 0.0f;
    public float statusBoxHeight = 0.0f;
    /**
     * Name size in px; it carries over between updateLayout calls, so each search starts from the
     * last result.
     */
    public float nameTextSize = 0.0f;
    public int statusPaddingLeft = 0;
    public int statusPaddingTop = 0;
    public int statusPaddingRight = 0;
    public int statusPaddingBottom = 0;
    public int horizontalMargin = 0;
    /**
     * gap separates name and badge; horizontalMargin is taken off both the top and the bottom of
     * the height.
     */
    public int gap = 0;
    public float nameX = 0.0f;
    public float statusDescent;
    public float nameDescent;

    public String nameText = "";
    public String statusText = "";

    /**
     * Pixel size from getDimensionPixelSize, 16 px when the attribute is absent.
     */
    public int statusTextSize = 16;

    public int nameTextColor = Color.BLACK;
    public int statusTextColor = Color.WHITE;
    public int statusBgColor = Color.GRAY;

    public TextPaint nameTextPaint;
    public TextPaint statusTextPaint;
    public Paint bgPaint;
    public RectF statusRect;

    public BLENameStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BLENameStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    @SuppressLint("CustomViewStyleable")
    public final void initAttributes(Context context, AttributeSet attrs) {
        this.context = context;
        // Styleable indices map to fields: 0 name, 7 status text, 1 and 8 text colors, 2 badge
        // color, 9 status size, and 4, 6, 5, 3 padding left, top, right, bottom. Absent attributes
        // keep the field defaults, so padding falls back to 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BLENameStatusView);
        if (typedArray != null) {
            if (typedArray.hasValue(0)) {
                nameText = typedArray.getString(0);
            }
            if (typedArray.hasValue(7)) {
                statusText = typedArray.getString(7);
            }
            if (typedArray.hasValue(1)) {
                nameTextColor = typedArray.getColor(1, Color.BLACK);
            }
            if (typedArray.hasValue(8)) {
                statusTextColor = typedArray.getColor(8, Color.WHITE);
            }
            if (typedArray.hasValue(2)) {
                statusBgColor = typedArray.getColor(2, Color.GRAY);
            }
            if (typedArray.hasValue(9)) {
                statusTextSize = typedArray.getDimensionPixelSize(9, 16);
            }
            if (typedArray.hasValue(4)) {
                statusPaddingLeft = typedArray.getDimensionPixelSize(4, 1);
            }
            if (typedArray.hasValue(6)) {
                statusPaddingTop = typedArray.getDimensionPixelSize(6, 5);
            }
            if (typedArray.hasValue(5)) {
                statusPaddingRight = typedArray.getDimensionPixelSize(5, 1);
            }
            if (typedArray.hasValue(3)) {
                statusPaddingBottom = typedArray.getDimensionPixelSize(3, 5);
            }
            typedArray.recycle();
        }
        horizontalMargin = DensityUtils.dp2px(context, 0.5f);
        gap = DensityUtils.dp2px(context, 5f);
        // Start size for the name search and also its lower bound.
        nameTextSize = 20f;

        statusRect = new RectF();
        nameTextPaint = new TextPaint();
        nameTextPaint.setColor(nameTextColor);
        nameTextPaint.setTextSize(nameTextSize);
        nameTextPaint.setFakeBoldText(true);

        statusTextPaint = new TextPaint();
        statusTextPaint.setColor(statusTextColor);
        statusTextPaint.setTextSize(statusTextSize);

        bgPaint = new Paint();
        bgPaint.setColor(statusBgColor);
    }

    public final synchronized void updateLayout() {
        // Status measures come first because the badge width decides nameMaxWidth; with viewWidth
        // 300, a 60 px badge and a 10 px gap, the name may use 230 px.
        statusTextWidth = measureTextWidth(statusText, statusTextSize, statusTextPaint);
        statusTextHeight = lineHeightOf(statusTextSize, statusTextPaint);
        statusDescent = descentOf(statusTextSize, statusTextPaint);
        statusBoxWidth = statusTextWidth + statusPaddingLeft + statusPaddingRight;
        statusBoxHeight = statusTextHeight + statusPaddingTop + statusPaddingBottom;
        nameMaxWidth = Math.max(0, viewWidth - statusBoxWidth - gap);
        float availableH = Math.max(0, viewHeight - horizontalMargin * 2);

        // 放大名称字号直到填满高度（上限 120）
        while (true) {
            nameLineHeight = lineHeightOf(nameTextSize, nameTextPaint);
            if (nameLineHeight >= availableH) break;
            nameTextSize += 2f;
            if (nameTextSize >= 120f) {
                nameTextSize = 120f;
                break;
            }
        }
        // 缩小名称字号直到低于可用高度（下限 20）
        while (true) {
            nameLineHeight = lineHeightOf(nameTextSize, nameTextPaint);
            if (nameLineHeight < availableH) break;
            nameTextSize -= 2f;
            if (nameTextSize <= 20f) {
                nameTextSize = 20f;
                break;
            }
        }
        // 缩小名称字号直到宽度小于可用宽度（下限 20）
        while (true) {
            nameTextWidth = measureTextWidth(nameText, nameTextSize, nameTextPaint);
            if (nameTextWidth < nameMaxWidth) break;
            nameTextSize -= 2f;
            if (nameTextSize <= 20f) {
                nameTextSize = 20f;
                break;
            }
        }
        // The measuring helpers change the paint size as a side effect, so the chosen size is set
        // back before drawing.
        nameTextPaint.setTextSize(nameTextSize);
        nameLineHeight = lineHeightOf(nameTextSize, nameTextPaint);
        // Capped so the badge is placed no further than nameMaxWidth plus gap from the name's
        // side.
        nameTextWidth = Math.min(nameTextWidth, nameMaxWidth);
        nameDescent = descentOf(nameTextSize,nameTextPaint);

        // Line height minus descent equals the ascent distance, so this is the name's baseline
        // measured from the top.
        float placeY = nameLineHeight - nameDescent;

        // In RTL the name is right-aligned and the badge ends gap px left of it; otherwise the
        // name starts at 0 and the badge starts gap px after it.
        if (KeyboardUtils.isRtl(context)) {
            nameX = viewWidth - nameTextWidth;
            statusRect.left = viewWidth - nameTextWidth - gap - statusBoxWidth;
            statusRect.right = viewWidth - nameTextWidth - gap ;
        } else {
            nameX = 0;
            statusRect.left = gap + nameTextWidth;
            statusRect.right = gap + nameTextWidth + statusBoxWidth;
        }
        statusRect.top = placeY - statusBoxHeight;
        statusRect.bottom = placeY;
    }

    /**
     * Returns "" for empty text or a non-positive width, and the text itself if it fits. Otherwise
     * it keeps the prefix before the first one that reaches maxWidth and adds "...". With maxWidth
     * 100 and prefixes of "ABCDEF" measuring 30, 60, 90 and 120, the result is "ABC...".
     */
    public final String ellipsize(String text, float maxWidth, float size, TextPaint paint) {
        if (TextUtils.isEmpty(text)) return "";
        if (maxWidth <= 0) return "";
        float full = measureTextWidth(text, size, paint);
        if (full <= maxWidth) return text;
        for (int i = 0; i < text.length(); i++) {
            String sub = text.substring(0, i + 1);
            float w = measureTextWidth(sub, size, paint);
            if (w >= maxWidth) return text.substring(0, i) + "...";
        }
        return text;
    }

    /**
     * Sets the paint to size first; ascent is negative, so descent minus ascent is the full line
     * height.
     */
    public final float lineHeightOf(float size, TextPaint paint) {
        paint.setTextSize(size);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    public final float descentOf(float size, TextPaint paint) {
        paint.setTextSize(size);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent;
    }

    /**
     * getTextBounds gives the tight ink box, so this width leaves out side bearings and can differ
     * from measureText's advance width.
     */
    public final float measureTextWidth(String text, float size, TextPaint paint) {
        Rect bounds = new Rect();
        paint.setTextSize(size);
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String show = ellipsize(nameText, nameMaxWidth, nameTextSize, nameTextPaint);
        canvas.drawText(show, nameX, nameLineHeight - nameDescent, nameTextPaint);
        // Half the box height as radius gives fully round ends.
        float radius = statusBoxHeight / 2f;
        canvas.drawRoundRect(statusRect, radius, radius, bgPaint);
        // Text starts after the left padding, and its baseline is raised by the bottom padding
        // plus the descent so descenders stay inside the box.
        canvas.drawText(
                statusText,
                statusRect.left + statusPaddingLeft,
                statusRect.bottom - statusPaddingBottom - statusDescent,
                statusTextPaint
        );
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are ignored and the previous layout is kept.
        if (w <= 0 || h <= 0) return;
        if (w != viewWidth || h != viewHeight) {
            viewWidth = w;
            viewHeight = h;
            updateLayout();
        }
    }

    /**
     * Empty text is ignored, so the name cannot be cleared through this method.
     */
    public void setBleNameText(String text) {
        if (TextUtils.isEmpty(text)) return;
        nameText = text;
        updateLayout();
        invalidate();
    }

    public void setBelStatusTextSize(int size) {
        // Non-positive sizes are ignored; updateLayout puts the new size on statusTextPaint
        // through the measuring helpers, so drawing uses it too.
        if (size <= 0) return;
        statusTextSize = size;
        updateLayout();
        invalidate();
    }

    public void setBleStatusText(String text) {
        if (TextUtils.isEmpty(text)) return;
        statusText = text;
        updateLayout();
        invalidate();
    }

    public void setBleNameTextColor(int color) {
        nameTextColor = color;
    }

    public void setBleStatusTextColor(int color) {
        statusTextColor = color;
    }

    public void setBleStatusBgColor(int color) {
        statusBgColor = color;
    }
}
