package app.config;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * GATT layout of the Nordic-family watch and the service UUIDs by which a scanned device is
 * recognised as one.
 */
public class FilterHelper {
    /**
     * One custom service: the watch notifies on NOTIFY_CHAR_UUID, the app writes WRITE_CHAR_UUID.
     */
    public static final UUID SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID WRITE_CHAR_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID NOTIFY_CHAR_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    /**
     * Client characteristic configuration: writing it turns the notifications on.
     */
    public static final UUID DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final List<UUID> nordicUuids = new ArrayList<>();

    /**
     * The advertised service UUIDs that mark a Nordic-family watch (DfuSdkConfig's list).
     */
    public static void setBlackList(String[] uuids) {
        nordicUuids.clear();
        for (String uuid : uuids) {
            nordicUuids.add(UUID.fromString(uuid));
        }
    }

    public static boolean containsNordicUuid(List<UUID> uuidList) {
        if (uuidList == null) {
            return false;
        }
        for (UUID uuid : uuidList) {
            if (nordicUuids.contains(uuid)) {
                return true;
            }
        }
        return false;
    }
}
