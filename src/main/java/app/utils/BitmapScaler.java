/*
 * Turns picture files and bitmaps into the forms the app shows or stores. isValidImage reads only
 * the header bounds, decodeFileScaled uses those bounds to choose a subsampling step, and scale
 * rewrites an avatar file in place as a smaller JPEG. toCircle and roundCorners draw the source
 * through a shader onto a new ARGB_8888 bitmap, and toBytes encodes a bitmap as PNG.
 */
package app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decoding, scaling and shaping of pictures (avatars, dial and route images).
 */
public class BitmapScaler {

    /** The longest side of a stored avatar. */
    public static final int AVATAR_SIZE = 480;

    public static boolean isValidPath(String path) {
        return path != null && !path.isEmpty() && new File(path).isFile();
    }

    /** A file that decodes as a picture. */
    public static boolean isValidImage(String path) {
        if (!isValidPath(path)) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels, so a large
        // file costs almost no memory to check.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }

    public static Bitmap decodeFile(String path, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    /** Decoded with the largest power-of-two subsampling that keeps it at least width x height. */
    public static Bitmap decodeFileScaled(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For example, 4000x3000 with a 1000x700 target doubles to 2 and then 4, and stops because
        // 500 is below 1000, so the decode is 1000x750; with positive targets, a file whose bounds
        // do not read leaves the sample at 1.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return decodeFile(path, sample);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // Clamping to 1 keeps a rounded-down dimension of 0 from reaching createScaledBitmap.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }

    /**
     * Shrinks the picture file in place so its longest side is at most AVATAR_SIZE. False when
     * the file is no picture or cannot be written.
     */
    public static boolean scale(String path) {
        if (!isValidImage(path)) {
            return false;
        }
        Bitmap bitmap = decodeFile(path, 1);
        if (bitmap == null) {
            return false;
        }
        // For example, 1920x1080 gives 480/1920 = 0.25 and becomes 480x270, while 300x200 keeps a
        // factor of 1 but is still re-encoded.
        float factor = Math.min(1f, AVATAR_SIZE / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = scaleBitmap(bitmap, Math.round(bitmap.getWidth() * factor), Math.round(bitmap.getHeight() * factor));
        // The original is overwritten as JPEG at quality 90, whatever format it had before.
        try (FileOutputStream out = new FileOutputStream(path)) {
            return scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** The largest centred circle of the picture. */
    public static Bitmap toCircle(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // The shift centres the square on the source: 400x300 gives size 300 and moves x by -50,
        // so the middle 300 columns fill the circle.
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        new Canvas(out).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return out;
    }

    public static Bitmap roundCorners(Bitmap bitmap, int radius) {
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint);
        return out;
    }

    /** PNG bytes of the picture. */
    public static byte[] toBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
