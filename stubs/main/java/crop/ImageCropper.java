package crop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stands in for the picture picker and cropper (over uCrop, which is not on Maven Central) that
 * the custom-dial screen uses: the user picks a picture, its centre is cut to the output size's
 * shape and scaled to it, and the result is written as a JPEG within the byte limit and handed to
 * the callback. The picker's result comes back through the activity's result registry, so the
 * screen needs no onActivityResult.
 */
public class ImageCropper {
    private final ComponentActivity activity;
    private final Consumer<File> callback;
    private final ActivityResultLauncher<String> picker;
    private int outputWidth;
    private int outputHeight;
    private int maxBytes = Integer.MAX_VALUE;

    public ImageCropper(ComponentActivity activity, Consumer<File> callback) {
        this.activity = activity;
        this.callback = callback;
        picker = activity.getActivityResultRegistry().register("crop.ImageCropper#" + System.identityHashCode(this),
                new ActivityResultContracts.GetContent(), this::onPicked);
        activity.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                picker.unregister();
            }
        });
    }

    /** Size of the cropped picture in pixels (0 keeps the picture's own size). */
    public void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    /** Opens the picture picker; the JPEG written afterwards stays within maxBytes where it can. */
    public void selectPicture(int maxBytes) {
        this.maxBytes = maxBytes;
        picker.launch("image/*");
    }

    private void onPicked(Uri uri) {
        if (uri == null) {
            return;
        }
        Bitmap source;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            source = BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return;
        }
        if (source == null) {
            return;
        }
        int width = outputWidth > 0 ? outputWidth : source.getWidth();
        int height = outputHeight > 0 ? outputHeight : source.getHeight();
        // the largest centred part of the picture with the output's shape
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        int cropWidth = Math.min(source.getWidth(), Math.round(width / scale));
        int cropHeight = Math.min(source.getHeight(), Math.round(height / scale));
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2,
                (source.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        Bitmap output = Bitmap.createScaledBitmap(cropped, width, height, true);

        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        for (int quality = 100; quality >= 10; quality -= 10) {
            jpeg.reset();
            output.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
            if (jpeg.size() <= maxBytes) {
                break;
            }
        }
        File file = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            jpeg.writeTo(out);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        callback.accept(file);
    }
}
