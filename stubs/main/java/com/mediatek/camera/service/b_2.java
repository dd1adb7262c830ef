package com.mediatek.camera.service;

import com.mediatek.wearable.d_2;

/**
 * Stand-in for the MediaTek SDK's remote camera controller (obfuscated name b_2).
 */
public class b_2 extends d_2 {
    private static b_2 instance;

    private b_2() {
        super("[RemoteCameraController]", 9);
    }

    public static b_2 n() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }
}
