package com.ailiwean.core.view.style2;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ailiwean.core.Result;
import com.ailiwean.core.zxing.ScanTypeConfig;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.rd.android.cameraview.AspectRatio;
import com.rd.android.cameraview.CameraView;
import com.rd.android.cameraview.RDCameraView;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the NBZxing scan view (com.ailiwean NBZxing-Scan, not on Maven Central): a camera
 * preview, open while its lifecycle owner is resumed (synchLifeStart, as the camera view does), whose frames are decoded with zxing-core off
 * the main thread; the first code found goes to resultBack on the main thread, once per opening.
 * Subclasses choose the codes (getScanType), the preview shape (provideAspectRatio) and a layout
 * drawn over the preview (provideFloorView).
 */
public class NBZxingView extends RDCameraView implements Camera.PreviewCallback {
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean decoding;
    private boolean found;

    public NBZxingView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        int floorView = provideFloorView();
        if (floorView != 0) {
            LayoutInflater.from(context).inflate(floorView, this, true);
        }
        addCallback(new Callback() {
            @Override
            public void onCameraOpened(CameraView cameraView) {
                found = false;
                choosePreviewSize();
                camera.setPreviewCallback(NBZxingView.this);
            }
        });
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        super.onStateChanged(source, event);
        if (event == Lifecycle.Event.ON_DESTROY) {
            decoder.shutdownNow();
        }
    }

    public ScanTypeConfig getScanType() {
        return ScanTypeConfig.HIGH_FREQUENCY;
    }

    public AspectRatio provideAspectRatio() {
        return AspectRatio.of(4, 3);
    }

    /** Layout shown over the preview; 0 for none. */
    public int provideFloorView() {
        return 0;
    }

    /** A code was found in the preview. */
    public void resultBack(Result result) {
    }

    /** A code was found in a picture file. */
    public void resultBackFile(String file) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        if (found || decoding || data == null) {
            return;
        }
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        decoding = true;
        byte[] frame = data.clone();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, getScanType().getFormats());
        decoder.execute(() -> {
            String text = null;
            try {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, size.width, size.height,
                        0, 0, size.width, size.height, false);
                text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
            } catch (NotFoundException | IllegalArgumentException e) {
                // no code in this frame (or a short frame): wait for the next one
            }
            decoding = false;
            if (text != null) {
                String content = text;
                mainHandler.post(() -> {
                    if (!found) {
                        found = true;
                        resultBack(new Result(content));
                    }
                });
            }
        });
    }

    /** The supported preview size whose shape is nearest the requested aspect ratio. */
    private void choosePreviewSize() {
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes == null || sizes.isEmpty()) {
            return;
        }
        AspectRatio ratio = provideAspectRatio();
        float wanted = (float) Math.max(ratio.x, ratio.y) / Math.min(ratio.x, ratio.y);
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            float shape = (float) size.width / size.height;
            float bestShape = (float) best.width / best.height;
            if (Math.abs(shape - wanted) < Math.abs(bestShape - wanted)
                    || (Math.abs(shape - wanted) == Math.abs(bestShape - wanted) && size.width > best.width)) {
                best = size;
            }
        }
        parameters.setPreviewSize(best.width, best.height);
        camera.setParameters(parameters);
    }
}
