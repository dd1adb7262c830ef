package compress;

import android.graphics.Bitmap;

import app.utils.BitmapScaler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import task.AsyncTask2;
import task.AsyncTaskRunner;

/**
 * Compresses an image file in place on a background task, lowering quality until the file is no
 * larger than maxSize bytes.
 */
public class ImageCompressor {
    /**
     * The default is 10 KB, and setMaxSize never allows less.
     */
    public int maxSize = 10 * 1024;
    public int targetWidth = 0;
    public int targetHeight = 0;
    public CompressCallback listener;

    public final void compressImage(String filePath) {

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
                            // The first decode may not hit the exact size, so a second scale
                            // forces targetWidth x targetHeight.
                            bmp = BitmapScaler.scaleBitmap(bmp, targetWidth, targetHeight);
                        }
                    } else {
                        // Used when either target dimension is zero or negative.
                        bmp = BitmapScaler.decodeFile(filePath, 1);
                    }

                    // 先把文件删除掉, 然后再保存新的文件内容
                    File file = new File(filePath);
                    // The source is deleted before writing. If saving then fails, the original is
                    // gone and the callback receives an empty path.
                    if (file.exists()) {
                        file.delete();
                    }
                    int quality = 100;
                    Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
                    // Only a .png name keeps PNG; every other name is written as JPEG. PNG ignores
                    // quality, so the loop below cannot shrink it.
                    if (file.getName().endsWith(".png")) {
                        format = Bitmap.CompressFormat.PNG;
                    }
                    saveBitmap(file, bmp, format, quality);
                    while (file.length() > maxSize) {
                        if (quality > 0) {
                            if (file.exists() && file.length() > maxSize) {
                                file.delete();
                            } else {
                                break;
                            }
                        } else {
                            break;
                        }
                        // Quality steps down by 5 until it reaches 5, then by 1: 100, 95, ..., 5,
                        // 4, ..., 0. At 0 the loop exits even if the file is still too large.
                        if (quality <= 5) {
                            quality--;
                        } else {
                            quality -= 5;
                        }
                        saveBitmap(file, bmp, format, quality);
                    }
                    return file.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }

            @Override
            public void onComplete(String filePath){
                if (listener != null) {
                    listener.onComplete(filePath);
                }
            }
        }, filePath);
    }

    public final boolean hasTargetSize() {
        if ((targetWidth > 0) && (targetHeight > 0)) {
            return true;
        }
        return false;
    }

    public final void saveBitmap(File f, Bitmap bitmap, Bitmap.CompressFormat format, int bmpQuality) throws IOException {
        FileOutputStream fos = new FileOutputStream(f);
        bitmap.compress(format, bmpQuality, fos);
        fos.flush();
        fos.close();
    }

    // 设置最大文件大小
    public ImageCompressor setMaxSize(int maxValue) {
        // Values below 10 KB are raised to 10 KB.
        if (maxValue < 10 * 1024) {
            maxValue = 10 * 1024;
        }
        this.maxSize = maxValue;
        return this;
    }

    // 设置目标图片的大小
    public ImageCompressor setTargetSize(int targetWidth, int targetHeight) {
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;

        return this;
    }

    // 异步压缩
    public void compressAsync(String filePath, CompressCallback listener) {
        // The listener is kept on the instance, so a second call before the first finishes sends
        // both results to the new listener.
        this.listener = listener;
        compressImage(filePath);
    }
}
