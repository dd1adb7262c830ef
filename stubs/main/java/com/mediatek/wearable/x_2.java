package com.mediatek.wearable;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MediaTek wearable SDK's WearableManager (obfuscated name x_2), which owns the
 * link to a MediaTek-family watch. There is no such watch here: the link is a Link that a run or
 * test can plug in (the MediaTek watch stand-in). Connect states are the SDK's: 0 none, 1 listen,
 * 2 connecting, 3 connected, 4 failed, 5 lost, 6 disconnected.
 */
public class x_2 {

    /**
     * The other end of the link.
     */
    public interface Link {
        /**
         * Whether a watch with this address answers a connect.
         */
        boolean accept(BluetoothDevice device);

        /**
         * A frame the app sent.
         */
        void onFrame(byte[] frame);
    }

    private static x_2 instance;
    private static Link link;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<d_2> controllers = new ArrayList<>();
    private final List<w_2> listeners = new ArrayList<>();
    private Context context;
    private BluetoothDevice device;
    private int state = 0;
    private int workingMode = 0;

    /**
     * getInstance.
     */
    public static x_2 u() {
        if (instance == null) {
            instance = new x_2();
        }
        return instance;
    }

    public static void setLink(Link newLink) {
        link = newLink;
    }

    /**
     * init(enable, context, name, config resource).
     */
    public boolean z(boolean enable, Context context, String name, int config) {
        this.context = context;
        return true;
    }

    /**
     * getRemoteDevice.
     */
    public BluetoothDevice w() {
        return device;
    }

    /**
     * setRemoteDevice.
     */
    public void H(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * connect: the link answers after a moment, as a watch would.
     */
    public void m() {
        if (device == null) {
            return;
        }
        setState(2);
        final BluetoothDevice target = device;
        handler.postDelayed(() -> {
            if (target != device) {
                return;
            }
            setState(link != null && link.accept(target) ? 3 : 4);
        }, 500);
    }

    /**
     * disconnect.
     */
    public void r() {
        if (state == 3 || state == 2) {
            setState(6);
        }
    }

    /**
     * getWorkingMode.
     */
    public int y() {
        return workingMode;
    }

    /**
     * switchMode.
     */
    public void I() {
        workingMode = workingMode == 0 ? 1 : 0;
        for (w_2 listener : new ArrayList<>(listeners)) {
            listener.d(workingMode);
        }
    }

    /**
     * addController.
     */
    public void f(d_2 controller) {
        if (!controllers.contains(controller)) {
            controllers.add(controller);
        }
    }

    /**
     * removeController.
     */
    public void G(d_2 controller) {
        controllers.remove(controller);
    }

    /**
     * registerWearableListener.
     */
    public void F(w_2 listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * unregisterWearableListener.
     */
    public void J(w_2 listener) {
        listeners.remove(listener);
    }

    /**
     * destroy: drops the link.
     */
    public void q() {
        r();
        device = null;
    }

    public int getState() {
        return state;
    }

    private void setState(int newState) {
        int old = state;
        state = newState;
        for (w_2 listener : new ArrayList<>(listeners)) {
            listener.a(old, newState);
        }
        for (d_2 controller : new ArrayList<>(controllers)) {
            controller.f(newState);
        }
    }

    void send(d_2 controller, byte[] frame) {
        if (state == 3 && link != null) {
            link.onFrame(frame);
        }
    }

    /**
     * A frame from the watch: it goes to the controllers that registered its receiver tag.
     */
    public void receive(byte[] frame) {
        String[] head = new String(frame, java.nio.charset.StandardCharsets.UTF_8).split(" ");
        if (head.length < 2) {
            return;
        }
        for (d_2 controller : new ArrayList<>(controllers)) {
            if (controller.d().contains(head[1])) {
                controller.h(frame);
            }
        }
    }
}
