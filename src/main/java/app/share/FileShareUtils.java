/*
 * Builds one tall picture from the registered views and hands it, or any file, to other apps.
 * Callers chain backgroundColor, views and snapshotter, then call share, which runs createBitmap,
 * writes a PNG into the cache directory and passes it to shareFile; the views and settings stay
 * for later shares.
 */
package app.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.snapshot.SnapshotProvider;
import app.utils.DateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares a picture of some views (stacked top to bottom on a background colour; a list drawn whole
 * through the snapshotter) or a file, through the system share sheet.
 * share.FileShareUtils and sc.FileShareUtils are this class under other names.
 */
public class FileShareUtils {

    /**
     * Must equal the authority the manifest declares for the FileProvider, or getUriForFile
     * throws.
     */
    public static final String AUTHORITY = "com.rd.kingstar.fit.fileprovider";

    public final Activity activity;

    public int backgroundColorRes;

    public final List<View> views = new ArrayList<>();

    public SnapshotProvider snapshotter;

    public FileShareUtils(Activity activity) {
        this.activity = activity;
    }

    public FileShareUtils backgroundColor(int colorRes) {
        this.backgroundColorRes = colorRes;
        return this;
    }

    /**
     * Appends, so repeated calls add more views and a view passed twice is drawn twice.
     */
    public FileShareUtils views(View... views) {
        for (View view : views) {
            this.views.add(view);
        }
        return this;
    }

    public FileShareUtils snapshotter(SnapshotProvider snapshotter) {
        this.snapshotter = snapshotter;
        return this;
    }

    /** Draws the views, saves the picture and opens the share sheet; then runs onComplete. */
    public void share(Runnable onComplete) {
        Bitmap bitmap = createBitmap();
        File file = new File(activity.getCacheDir(), "share_" + DateUtils.formatTimestamp(System.currentTimeMillis()) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write skips the share sheet, but onComplete still runs.
            file = null;
        }
        if (file != null) {
            shareFile(activity, file, "image/png");
        }
        if (onComplete != null) {
            onComplete.run();
        }
    }

    public Bitmap createBitmap() {
        // Resource 0 means no colour was set, so the picture falls back to opaque white.
        int color = backgroundColorRes == 0 ? 0xFFFFFFFF : ContextCompat.getColor(activity, backgroundColorRes);
        List<Bitmap> parts = new ArrayList<>();
        int width = 1;
        int height = 0;
        for (View view : views) {
            Bitmap part = null;
            // A list goes through the snapshotter so that off-screen items appear; a null snapshot
            // falls back to drawing what is on screen.
            if (view instanceof RecyclerView && snapshotter != null) {
                part = snapshotter.createSnapshot((RecyclerView) view, new Paint(), color);
            }
            // A view not yet laid out, with zero width or height, adds nothing.
            if (part == null && view.getWidth() > 0 && view.getHeight() > 0) {
                part = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(part));
            }
            if (part != null) {
                parts.add(part);
                width = Math.max(width, part.getWidth());
                height += part.getHeight();
            }
        }
        // Width starts at 1 and height is floored at 1 because Bitmap.createBitmap rejects zero
        // sizes, so no drawable views gives one background pixel. Example: parts of 300x100 and
        // 200x50 give 300x150, the second drawn at top 100 with its right 100 pixels left as
        // background.
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        int top = 0;
        for (Bitmap part : parts) {
            canvas.drawBitmap(part, 0, top, null);
            top += part.getHeight();
        }
        return bitmap;
    }

    public static void shareFile(Activity activity, File file) {
        shareFile(activity, file, "*/*");
    }

    public static void shareFile(Activity activity, File file, String type) {
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType(type);
        send.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without storage permission.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, null));
    }
}
