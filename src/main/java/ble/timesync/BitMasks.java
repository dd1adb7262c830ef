/*
 * Keeps only the low four bits, so 0b00010001 gives 1.
 */
package ble.timesync;

public class BitMasks {
    public static int lowNibble(int value) {
        return 0x0f & value;
    }
}
