package com.rd.jni;

/**
 * Stand-in for the app's native library. The MD5 mask (the salt Md5Utils appends to passwords) is
 * a value the product hides: this returns an empty mask; nothing is recovered or invented.
 */
public class RDConstants {

    public static String getMD5Mask() {
        return "";
    }
}
