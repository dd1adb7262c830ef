package com.rd.rdmtk.utils.ipc;

import android.os.HandlerThread;

/**
 * Worker thread on which the MediaTek-family link does its blocking work.
 */
public class IpcManager {
    private static IpcManager instance;
    private HandlerThread thread;

    public static IpcManager getInstance() {
        if (instance == null) {
            instance = new IpcManager();
        }
        return instance;
    }

    public synchronized void start() {
        if (thread == null) {
            thread = new HandlerThread("mtk-ipc");
            thread.start();
        }
    }
}
