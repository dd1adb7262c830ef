package decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gap of spacePx in the given colour between the rows (orientation 0) or the columns (1) of the
 * calendar grid, so that the period and fertile backgrounds of two rows do not touch.
 */
public class CalendarItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int spacePx;
    private final Paint paint = new Paint();

    public CalendarItemDecoration(Context context, int orientation, int spacePx, int color) {
        this.orientation = orientation;
        this.spacePx = spacePx;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 0) {
            outRect.set(0, 0, 0, spacePx);
        } else {
            outRect.set(0, 0, spacePx, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == 0) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + spacePx, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + spacePx, child.getBottom(), paint);
            }
        }
    }
}
