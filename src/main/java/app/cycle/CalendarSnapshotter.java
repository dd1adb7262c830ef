/*
 * Renders the items of a RecyclerView's adapter off screen and stacks them into one tall bitmap.
 * buildSnapshot binds a fresh view holder per position, lays it out at the list's width, keeps
 * each view's drawing cache in an LruCache keyed by position, then draws those bitmaps top to
 * bottom, separated by a margin, over a background color. createSnapshot only forwards to it; a
 * missing adapter or any exception yields null.
 */
package app.cycle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.utils.DensityUtils;

import app.snapshot.SnapshotProvider;

public class CalendarSnapshotter implements SnapshotProvider {

    @Override
    public Bitmap createSnapshot(RecyclerView recyclerView, Paint paint, int color) {
        return buildSnapshot(recyclerView, paint, color);
    }

    public final Bitmap buildSnapshot(RecyclerView recyclerView, Paint filterPaint, int backgroundColor) {
        Bitmap snapshot;
        try {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // One margin value feeds both the height sum and the draw offsets, so the canvas
            // height matches where the items land.
            int margin = DensityUtils.dpToPx(recyclerView.getContext(), 10f);
            if (adapter != null) {
                int itemCount = adapter.getItemCount();
                // 位图放置在缓存里
                int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
                // sizeOf is not overridden, so each bitmap counts as one unit and this limit caps
                // the number of cached items, not their bytes; a position missing from the cache
                // is skipped when drawing.
                int cacheSize = maxMemory / 8;
                LruCache<String, Bitmap> map = new LruCache<>(cacheSize);
                int height = 0;
                int width = 0;

                for (int i = 0; i < itemCount; i++) {
                    RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                    adapter.onBindViewHolder(holder, i);
                    // Exact list width and unspecified height, so each item takes its full natural
                    // height.
                    holder.itemView.measure(
                            View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    width = holder.itemView.getMeasuredWidth();
                    holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
                    holder.itemView.setDrawingCacheEnabled(true);
                    holder.itemView.buildDrawingCache();
                    Bitmap drawingCache = holder.itemView.getDrawingCache();
                    if (drawingCache != null) {
                        map.put(String.valueOf(i), drawingCache);
                        // Total height adds a margin after every drawn item: three 100 px items with
                        // a 30 px margin give 390 px.
                        height += holder.itemView.getMeasuredHeight() + margin;
                    }
                }
                // A zero height, for example from an empty adapter, makes createBitmap throw, and
                // the catch then returns null.
                snapshot = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(snapshot);
                canvas.drawColor(backgroundColor);
                Drawable bgDrawable = recyclerView.getBackground();
                // Only a ColorDrawable background is applied, painted over the fill color; other
                // drawable types are not drawn.
                if (bgDrawable instanceof ColorDrawable)
                    canvas.drawColor(((ColorDrawable) bgDrawable).getColor());
                Rect srcR = new Rect();
                Rect dstR = new Rect();
                dstR.left = margin;
                // Every bitmap is scaled into the span between the margins: a 1080 px wide item
                // with a 30 px margin is drawn 1020 px wide at its own height.
                dstR.right = width - margin;
                int top = 0;
                for (int i = 0; i < itemCount; i++) {
                    Bitmap bitmap = map.get(String.valueOf(i));
                    if (bitmap == null) {
                        continue;
                    }
                    dstR.top = top;
                    dstR.bottom = top + bitmap.getHeight();
                    srcR.left = 0;
                    srcR.right = bitmap.getWidth();
                    srcR.top = 0;
                    srcR.bottom = bitmap.getHeight();
                    canvas.drawBitmap(bitmap, srcR, dstR, filterPaint);
                    top += bitmap.getHeight() + margin;
                    // Each drawing cache is recycled as soon as it has been copied onto the
                    // canvas.
                    bitmap.recycle();
                }
            } else
                snapshot = null;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return snapshot;

    }
}
