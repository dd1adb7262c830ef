package app.snapshot;

import android.graphics.Bitmap;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws every item of a list (not only the visible ones) into one bitmap for sharing.
 */
public interface SnapshotProvider {

    /**
     * @param paint           paint the items are drawn with
     * @param backgroundColor colour behind the items
     * @return the bitmap, or null when the list cannot be drawn
     */
    Bitmap createSnapshot(RecyclerView recyclerView, Paint paint, int backgroundColor);
}
