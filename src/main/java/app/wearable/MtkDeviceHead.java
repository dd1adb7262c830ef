/*
 * Shared static state: a head string picked from advertised service UUIDs, and a settable list of
 * UUID strings.
 */
package app.wearable;

import app.utils.Logger;

import java.util.List;
import java.util.UUID;

public class MtkDeviceHead {
    public static String head = "";
    public static String[] uuids = {};

    public static String getHead() {
        return head;
    }

    /**
     * Null or empty input clears head. Otherwise the two checks run in order, so a list holding
     * both UUIDs ends with the second head, and a list holding neither leaves head at its earlier
     * value.
     */
    public static void detectHead(List<UUID> uuidsList) {
        if (uuidsList == null) {
            head = "";
            Logger.error("MTK HEAD Null");
            return;
        }
        if (uuidsList.isEmpty()) {
            head = "";
            Logger.error("MTK HEAD Null");
            return;
        }
        if (uuidsList.contains(UUID.fromString("00002222-0000-1000-8000-00805f9b34fb"))) {
            head = "RD_PEDOMETER rd_pedometer";
        }
        if (uuidsList.contains(UUID.fromString("00004444-0000-1000-8000-00805f9b34fb"))) {
            head = "TI_BAND ti_band";
        }
        Logger.error("MTK HEAD:" + head);
    }

    public static boolean containsKnownUuid(List<UUID> uuidsList) {
        if (uuidsList == null) {
            return false;
        }
        if (uuidsList.isEmpty()) {
            return false;
        }
        // Returns true on the first configured string present; UUID.fromString throws
        // IllegalArgumentException on a malformed entry.
        for (int i = 0; i < uuids.length; i++) {
            if (uuidsList.contains(UUID.fromString(uuids[i]))) {
                return true;
            }
        }
        return false;
    }

    public static void setUuids(final String[] value) {
        uuids = value;
    }
}
