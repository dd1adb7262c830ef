package com.rd.android.cameraview;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the camera library's app-level camera view (not on Maven Central): a CameraView
 * that follows its activity's lifecycle and saves pictures to the photo album.
 */
public class RDCameraView extends CameraView implements LifecycleEventObserver {

    public RDCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the camera while the activity is resumed and closes it when it pauses. */
    public void synchLifeStart(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            start();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            stop();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
        }
    }

    public void onDestroy() {
        stop();
        callbacks.clear();
    }

    /**
     * Writes a JPEG picture into the shared Pictures collection.
     *
     * @return where it was stored, or null when it could not be written
     */
    public Uri savePhotoAlbum(byte[] data) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        Uri uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = getContext().getContentResolver().openOutputStream(uri)) {
            out.write(data);
            return uri;
        } catch (IOException | NullPointerException e) {
            return null;
        }
    }
}
