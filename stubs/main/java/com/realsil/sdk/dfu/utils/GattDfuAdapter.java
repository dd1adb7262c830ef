/*
 * Plays out the DFU sequence on timers on the main looper without exchanging any Bluetooth data.
 * connectDevice only checks the address format before reporting the device. startOtaProcedure
 * parses the file for its image list, then posts four 25% progress steps per selected image 200 ms
 * apart, and completion one step later. For example, two images give eight progress posts, then
 * state 260 at 1800 ms. The device's images live in a static map keyed by address, and a finished
 * transfer rewrites that map.
 */
package com.realsil.sdk.dfu.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.image.FirmwareLoaderX;
import com.realsil.sdk.dfu.image.LoadParams;
import com.realsil.sdk.dfu.image.pack.SubFileInfo;
import com.realsil.sdk.dfu.model.BinInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.ImageVersionInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.model.Throughput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Realtek GATT DFU adapter (a vendor library that is not served). It walks the
 * states and progress the app reacts to: ready (258), connected (527), transferring (258, then
 * progress in steps of 25 % per image), complete (260); the images of a device are kept in memory
 * (setDeviceImages) and replaced by those sent.
 */
public class GattDfuAdapter extends DfuAdapter {
    private static final int STEP_MS = 200;
    private static GattDfuAdapter instance;
    private static final Map<String, List<ImageVersionInfo>> deviceImages = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DfuHelperCallback callback;
    private String address;

    public static GattDfuAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new GattDfuAdapter();
        }
        return instance;
    }

    /**
     * The images a watch has (a run or test sets them; none means every image is new).
     */
    public static void setDeviceImages(String address, List<ImageVersionInfo> images) {
        deviceImages.put(address, new ArrayList<>(images));
    }

    public static List<ImageVersionInfo> getDeviceImages(String address) {
        List<ImageVersionInfo> images = deviceImages.get(address);
        return images == null ? new ArrayList<>() : images;
    }

    public void initialize(DfuHelperCallback callback) {
        this.callback = callback;
        handler.post(() -> notifyState(258));
    }

    public void connectDevice(ConnectParams params) {
        address = params.address;
        handler.postDelayed(() -> {
            if (callback == null) {
                return;
            }
            if (BluetoothAdapter.checkBluetoothAddress(address)) {
                callback.onTargetInfoChanged(getOtaDeviceInfo());
                notifyState(527);
            } else {
                callback.onError(1, 0x0105);
            }
        }, STEP_MS);
    }

    public OtaDeviceInfo getOtaDeviceInfo() {
        return address == null ? null : new OtaDeviceInfo(16, getDeviceImages(address));
    }

    public OtaModeInfo getPriorityWorkMode(int mode) {
        return new OtaModeInfo(mode == 0 ? 16 : mode);
    }

    /**
     * Sends the images of config's file whose indicator bit is set (all for -1).
     */
    public boolean startOtaProcedure(DfuConfig config, OtaDeviceInfo info, boolean silent) {
        BinInfo bin;
        try {
            bin = FirmwareLoaderX.loadImageBinInfo(new LoadParams.Builder().setFilePath(config.getFilePath()).setFileSuffix("bin").build());
        } catch (DfuException e) {
            handler.post(() -> callback.onError(2, 0x0201));
            return false;
        }
        List<SubFileInfo> send = new ArrayList<>();
        for (SubFileInfo sub : bin.getSubFileInfos(0)) {
            if (config.getFileIndicator() == -1 || (config.getFileIndicator() & (1 << sub.bitNumber)) != 0) {
                send.add(sub);
            }
        }
        handler.post(() -> callback.onProcessStateChanged(258, new Throughput(0)));
        int steps = send.size() * 4;
        for (int step = 1; step <= steps; step++) {
            int file = (step - 1) / 4;
            int progress = ((step - 1) % 4 + 1) * 25;
            int total = step * 100 / steps;
            handler.postDelayed(() -> {
                if (callback != null) {
                    callback.onProgressChanged(new DfuProgressInfo(total, progress, file, send.size()));
                }
            }, (long) step * STEP_MS);
        }
        handler.postDelayed(() -> {
            List<ImageVersionInfo> images = new ArrayList<>(getDeviceImages(config.getAddress()));
            for (SubFileInfo sub : send) {
                images.removeIf(image -> image.getBitNumber() == sub.bitNumber);
                images.add(new ImageVersionInfo(sub.imageId, sub.version, sub.bitNumber));
            }
            deviceImages.put(config.getAddress(), images);
            if (callback != null) {
                callback.onProcessStateChanged(260, new Throughput(0));
            }
        }, (long) (steps + 1) * STEP_MS);
        return true;
    }

    private void notifyState(int state) {
        if (callback != null) {
            callback.onStateChanged(state);
        }
    }

    public void disconnect() {
        address = null;
    }

    public void abort() {
        handler.removeCallbacksAndMessages(null);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        callback = null;
    }
}
