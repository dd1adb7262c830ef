package com.realsil.sdk.dfu.utils;

import com.realsil.sdk.dfu.image.pack.SubFileInfo;
import com.realsil.sdk.dfu.model.BinInfo;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.FileTypeInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (Realtek DFU SDK): base of the DFU adapters and their callback. States: 258 the
 * adapter is ready to connect (onStateChanged) or the transfer runs (onProcessStateChanged), 527
 * the device is connected and read, 4097 the link dropped and may be retried, 260 the transfer
 * completed.
 */
public abstract class DfuAdapter {

    public static class DfuHelperCallback {
        public void onStateChanged(int state) {
        }

        public void onProcessStateChanged(int state, Throughput throughput) {
        }

        public void onTargetInfoChanged(OtaDeviceInfo info) {
        }

        public void onError(int type, int code) {
        }

        public void onProgressChanged(DfuProgressInfo info) {
        }
    }

    /**
     * The image kinds of a loaded file, by indicator bit.
     */
    public static List<FileTypeInfo> getSupportedFileContents(BinInfo info) {
        List<FileTypeInfo> list = new ArrayList<>();
        for (SubFileInfo sub : info.getSubFileInfos(0)) {
            list.add(new FileTypeInfo(sub.wrapperBitNumber()));
        }
        return list;
    }
}
