package data.model;

/**
 * Base of a parsed MediaTek-family text frame: its kind.
 */
public class FotaInfo {
    public final PacketFlags type;

    public FotaInfo(PacketFlags type) {
        this.type = type;
    }
}
