package com.mediatek.wearable;

/**
 * Stand-in for a controller the MediaTek wearable SDK keeps itself (obfuscated name u): the
 * watch's own system commands.
 */
public class u extends d_2 {
    private static u instance;

    private u() {
        super("[SystemController]", 9);
    }

    public static u q() {
        if (instance == null) {
            instance = new u();
        }
        return instance;
    }
}
