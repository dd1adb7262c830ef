/*
 * Image view that clips its drawable to a circle or rounded rectangle, can stroke a border, and
 * lays a translucent fill over itself while pressed. init reads the attributes once, falling back
 * to defaults. onSizeChanged stores the size used for the circle and the layer bounds. Each onDraw
 * turns the drawable into a bitmap, draws it masked by the shape in an offscreen layer, strokes
 * the border, and then draws the shape again with borderPaint. onTouchEvent raises that paint's
 * alpha to pressAlpha on down and drops it to 0 on up or cancel.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import com.rd.kingstar.fit.R;

/**
 * 实现圆形、圆角矩形及边框描边效果的 ImageView。
 * shapeType：0 圆形，1 圆角矩形
 */
public class BorderImageView extends AppCompatImageView {
    /**
     * Last size from onSizeChanged, used for the circle and the saveLayer bounds. The rounded
     * rectangle and the bitmap scaling use getWidth and getHeight instead.
     */
    public int viewWidth;
    public int viewHeight;
    public int fillColor;
    /**
     * Alpha from 0 to 255 given to the overlay while pressed. The default of 64 is about a quarter
     * opacity.
     */
    public int pressAlpha;
    public int cornerRadius;
    /**
     * Any value other than 0 draws a rounded rectangle, not only 1.
     */
    public int shapeType;
    public int borderWidth;
    public int borderColor;
    /**
     * The press overlay paint, not the stroke. drawBorder builds its own local paint for the
     * border.
     */
    public Paint borderPaint;

    public BorderImageView(Context context) {
        super(context);
        init(context, null);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BorderImageView(Context context, AttributeSet attrs, int styleuid) {
        super(context, attrs, styleuid);
        init(context, attrs);
    }

    /**
     * 初始化属性
     */
    public final void init(Context context, AttributeSet attrs) {
        // 半透明
        pressAlpha = 64;
        //填充颜色
        fillColor = getResources().getColor(R.color.gray);
        //圆角矩形圆角大小
        cornerRadius = 16;
        //图形样式类别:圆形 & 圆角矩形:默认圆角矩阵;
        shapeType = 1;
        // A width of 0 makes drawBorder return early, so no border is drawn unless the attribute
        // sets one.
        borderWidth = 0;
        borderColor = getResources().getColor(R.color.orange);
        if(attrs != null){
            // Indices 0 to 5 are positions in the styleable array, so they must match the
            // attribute order of the BorderImageView declaration. The array is recycled and must
            // not be read afterwards.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.rd.tengfei.bdnotification.R.styleable.BorderImageView);
            fillColor = typedArray.getColor(3, fillColor);
            pressAlpha = typedArray.getInteger(2, pressAlpha);
            cornerRadius = typedArray.getDimensionPixelSize(4, cornerRadius);
            shapeType = typedArray.getInteger(5, shapeType);
            borderWidth = typedArray.getDimensionPixelOffset(1, borderWidth);
            borderColor = typedArray.getColor(0, borderColor);
            typedArray.recycle();
        }

        // setAlpha(0) must follow setColor, because setColor also sets alpha from the colour. The
        // overlay stays invisible until a press. setFlags replaces all flags with ANTI_ALIAS_FLAG.
        borderPaint = new Paint();
        //设置抗锯齿
        borderPaint.setAntiAlias(true);
        //设置画画类型
        borderPaint.setStyle(Paint.Style.FILL);
        //颜色为灰色
        borderPaint.setColor(fillColor);
        //颜色透明度
        borderPaint.setAlpha(0);
        //抗锯齿标志
        borderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        //设置可以被点击
        setClickable(true);
        //开启绘图缓存
        setDrawingCacheEnabled(true);
        // 如果继承自 ViewGroup 的话，需要改
        setWillNotDraw(false);

    }

    // view 里面内容的 Bitmap 对象，无论你的 src 里面的是什么（Drawable/Bitmap），得到的都是一个 Bitmap
    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // With a zero size and no intrinsic size, drawableToBitmap would ask for a 0-pixel bitmap,
        // which Bitmap.createBitmap rejects.
        if(getWidth() == 0 || getHeight() == 0){
            return;
        }
        // Drawing order sets the layering: the image first, the border on top of it, then the
        // press overlay over both.
        Bitmap bitmap = drawableToBitmap(drawable);
        drawMaskedBitmap(canvas, bitmap);
        drawBorder(canvas);
        drawShape(canvas, borderPaint);
    }

    // The view's circle or rounded rectangle, in the given paint. The circle uses viewWidth only,
    // so a non-square view still gets a diameter of viewWidth.
    private void drawShape(Canvas canvas, Paint paint) {
        if (shapeType == 0) {
            // Integer division applies here: a 101-pixel width gives centre 50 and radius 50.
            canvas.drawCircle(viewWidth/2, viewHeight/2, viewWidth/2, paint);
        } else {
            RectF rectF = new RectF(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        }
    }

    // 绘制描边
    public final void drawBorder(Canvas canvas) {
        if (borderWidth <= 0) {
            return;
        }
        Paint borderPaint = new Paint();
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setAntiAlias(true);
        // The stroke is centred on the shape edge, so half its width falls outside the shape.
        drawShape(canvas, borderPaint);
    }

    public final void drawMaskedBitmap(Canvas canvas, Bitmap inputBitmap) {
        Paint mPaint = new Paint();
        int mColor = 0xffffffff;
        mPaint.setColor(mColor);
        mPaint.setAntiAlias(true);
        // SRC_IN keeps bitmap pixels only where the shape was already drawn in the layer, which
        // produces the clip.
        PorterDuffXfermode mXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The offscreen layer holds only the shape, so the blend sees nothing drawn earlier.
            // restore below composites the layer back onto the canvas.
            canvas.saveLayer(0, 0, viewWidth, viewHeight, null);
        }
        drawShape(canvas, mPaint);
        mPaint.setXfermode(mXfermode);

        // Stretches the bitmap to the view size on each axis separately. For example, a 100x50
        // bitmap in a 200x200 view gets scales of 2 and 4.
        float scaleWidth = ((float) getWidth()) / inputBitmap.getWidth();
        float scaleHeight = ((float) getHeight()) / inputBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(inputBitmap, 0, 0, inputBitmap.getWidth(), inputBitmap.getHeight(), matrix, true);

        canvas.drawBitmap(bitmap, 0, 0, mPaint);
        canvas.restore();
    }

    public Bitmap drawableToBitmap(Drawable drawable) {
        // Falls back to the view size when the drawable reports no intrinsic size, which
        // getIntrinsicWidth and getIntrinsicHeight signal with a value of 0 or less.
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : getWidth();
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : getHeight();

        // Opaque drawables use RGB_565, which has no alpha channel. Anything else uses ARGB_8888
        // to keep its transparency.
        Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE
                ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565
        );
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Move and other actions only redraw and leave the alpha as the last down or up set it.
        // The result of super is returned unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                borderPaint.setAlpha(pressAlpha);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                borderPaint.setAlpha(0);
                invalidate();
                break;
            default:
                invalidate();
                break;
        }
        return super.onTouchEvent(event);
    }
}
