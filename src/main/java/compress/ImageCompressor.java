/*
 * Shrinks an image file in place on a background task. It optionally rescales the image to a
 * target size, then re-encodes it with lower and lower quality until it fits under maxSize. The
 * result replaces the original file, and the callback captured when the run starts receives the
 * path.
 */
package compress;

import android.graphics.Bitmap;

import app.utils.BitmapScaler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import task.AsyncTask2;
import task.AsyncTaskRunner;

public class ImageCompressor {
    /**
     * The byte limit for the saved file; setMaxSize clamps it to at least 10240, but assigning the
     * public field directly bypasses that clamp.
     */
    public int maxSize = 10 * 1024;
    public int targetWidth = 0;
    public int targetHeight = 0;
    public CompressCallback listener;

    public final void compressImage(String filePath) {
        // Copied into a final local, so a later change to listener does not redirect a compression
        // that is already running.
        final CompressCallback callback = listener;

        AsyncTaskRunner.execute(new AsyncTask2<String>() {
            @Override
            public String doInBackground(String filePath) {
                try {
                    Bitmap bmp;

                    if (hasTargetSize()) {
                        // 第一次采样压缩
                        bmp = BitmapScaler.decodeFileScaled(filePath, targetWidth, targetHeight);
                        // 第二次压缩
                        if (bmp.getWidth() != targetWidth || bmp.getHeight() != targetHeight) {
                            bmp = BitmapScaler.scaleBitmap(bmp, targetWidth, targetHeight);
                        }
                    } else {
                        // Used only when either target dimension is zero or negative, so no
                        // rescaling to a target size takes place.
                        bmp = BitmapScaler.decodeFile(filePath, 1);
                    }

                    // 先保存到临时文件, 成功后再替换原文件
                    File file = new File(filePath);
                    // The result is written to a temporary file first. If saving fails, the
                    // original is kept and the callback receives an empty path.
                    File tmp = new File(filePath + ".tmp");
                    // The first save uses quality 100; smaller values are tried only if that
                    // output is over maxSize.
                    int quality = 100;
                    Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                    // The check is case-sensitive: ".PNG" or any other extension is encoded as
                    // JPEG.
                    if (file.getName().endsWith(".png")) {
                        format = Bitmap.CompressFormat.PNG;
                    }
                    saveBitmap(tmp, bmp, format, quality);
                    // Quality steps down by 5 to 5, then by 1 to 0, so there are at most 25 saves
                    // (100, 95 … 5, 4, 3, 2, 1, 0). When quality is 0 the loop ends even if the
                    // file is still too large. PNG output ignores quality, so only the JPEG size
                    // shrinks.
                    while (tmp.length() > maxSize) {
                        if (quality > 0) {
                            if (tmp.exists() && tmp.length() > maxSize) {
                                tmp.delete();
                            } else {
                                break;
                            }
                        } else {
                            break;
                        }
                        if (quality <= 5) {
                            quality--;
                        } else {
                            quality -= 5;
                        }
                        saveBitmap(tmp, bmp, format, quality);
                    }
                    // If the rename fails, the temporary file is deleted and the original stays
                    // untouched.
                    if (!tmp.renameTo(file)) {
                        tmp.delete();
                        return "";
                    }
                    return file.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void onComplete(String filePath){
                if (callback != null) {
                    callback.onComplete(filePath);
                }
            }
        }, filePath);
    }

    /**
     * True only when both dimensions are positive; a single zero or negative value disables target
     * scaling.
     */
    public final boolean hasTargetSize() {
        if ((targetWidth > 0) && (targetHeight > 0)) {
            return true;
        }
        return false;
    }

    /**
     * The stream is closed in finally, so a failed encode still releases the file handle before
     * the IOException propagates.
     */
    public final void saveBitmap(File f, Bitmap bitmap, Bitmap.CompressFormat format, int bmpQuality) throws IOException {
        FileOutputStream fos = new FileOutputStream(f);
        try {
            bitmap.compress(format, bmpQuality, fos);
            fos.flush();
        } finally {
            fos.close();
        }
    }

    // 设置最大文件大小
    public ImageCompressor setMaxSize(int maxValue) {
        // For example, setMaxSize(5000) stores 10240.
        if (maxValue < 10 * 1024) {
            maxValue = 10 * 1024;
        }
        this.maxSize = maxValue;
        return this;
    }

    // 设置目标图片的大小
    public ImageCompressor setTargetSize(int targetWidth, int targetHeight) {
        // No validation is done here; non-positive values simply make hasTargetSize false.
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;

        return this;
    }

    // 异步压缩
    public void compressAsync(String filePath, CompressCallback listener) {
        // The listener is kept on the instance; each compression captures the listener set when
        // it starts.
        this.listener = listener;
        compressImage(filePath);
    }
}
