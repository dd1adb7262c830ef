/*
 * Paints a divider after every visible child of a RecyclerView and reserves room for it.
 * getItemOffsets adds the drawable's intrinsic height below each item (vertical) or its intrinsic
 * width to its right (any other orientation), and onDraw fills that gap. When the drawable
 * resource resolves to null, it neither reserves space nor draws.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider drawable between the rows (orientation 1, vertical list) or columns (0) of a
 * RecyclerView, inset by insetPx at both ends.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Drawable divider;
    private final int orientation;
    private final int insetPx;

    public DividerDecoration(Context context, int orientation, int drawableRes, int insetPx) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        this.orientation = orientation;
        this.insetPx = insetPx;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Any orientation value other than VERTICAL takes the column branch, so 0 and
            // unexpected values both draw vertical bars.
            if (orientation == VERTICAL) {
                // Example: a child whose bottom is 200, with bottomMargin 8 and a 2 px drawable,
                // gets bounds from 208 to 210, the strip getItemOffsets reserved below its margin.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft() + insetPx, top,
                        parent.getWidth() - parent.getPaddingRight() - insetPx, top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop() + insetPx,
                        left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom() - insetPx);
            }
            // The one drawable is reused for every child, so its bounds must be set just before
            // each draw.
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
