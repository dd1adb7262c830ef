/*
 * Camera scanning view built on NBZxingView that pins the preview aspect ratio to 16:9 and passes
 * each scan result to an optional ScanCallback2 once the base class has handled it.
 */
package com.rd.tengfei.view.camera;

import android.content.Context;
import android.util.AttributeSet;

import com.ailiwean.core.Result;
import com.ailiwean.core.view.style2.NBZxingView;
import com.ailiwean.core.zxing.ScanTypeConfig;
import com.rd.android.cameraview.AspectRatio;

import app.scan.ScanCallback2;

public class CusScanView extends NBZxingView {

    /**
     * Stays null until setListener or a direct assignment; while it is null, results reach only
     * the base class.
     */
    public ScanCallback2 listener;

    public CusScanView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public ScanTypeConfig getScanType() {
        return super.getScanType();
    }

    @Override
    public AspectRatio provideAspectRatio() {
        return AspectRatio.of(16, 9);
    }

    @Override
    public int provideFloorView() {
        return super.provideFloorView();
    }

    @Override
    public void resultBack(@org.jetbrains.annotations.Nullable Result result) {
        super.resultBack(result);
        // The null check lets the view scan with no listener attached.
        if (listener != null) {
            listener.onScanResult(result);
        }

    }

    @Override
    public void resultBackFile(@org.jetbrains.annotations.Nullable String file) {
        super.resultBackFile(file);
    }

    public void setListener(ScanCallback2 listener) {
        this.listener = listener;
    }
}
