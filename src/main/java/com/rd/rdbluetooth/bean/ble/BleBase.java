/*
 * Describes one scanned Bluetooth device: name, address, signal strength, two platform flags,
 * firmware details and a list of service UUIDs. Because it is Parcelable, an instance can be
 * written to a Parcel and rebuilt through CREATOR, which calls the Parcel constructor. That
 * constructor has to read the fields in exactly the order and types that writeToParcel writes
 * them. clone() produces a shallow copy.
 */
package com.rd.rdbluetooth.bean.ble;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleBase implements Cloneable, Parcelable {

    private String Name = "";
    private String Address = "";
    private int rssi = 0;
    private boolean nordicDevice = false;//是否是nordic手环
    private boolean mtkDevice = false;
    private List<UUID> uuidList = new ArrayList<>();
    /**
     * Android uses this to rebuild instances from a Parcel, including arrays of them.
     */
    public static final Creator<BleBase> CREATOR = new Creator<BleBase>() {
        @Override
        public BleBase createFromParcel(Parcel in) {
            return new BleBase(in);
        }

        @Override
        public BleBase[] newArray(int size) {
            return new BleBase[size];
        }
    };
    private String firmwareVersionInfo = "";//固件版本信息
    private int firmwarePlatform = -1;//固件软件平台
    private boolean firmwareComplete = true;//固件是否完整

    public BleBase() {

    }

    /**
     * The read order must match writeToParcel: two strings, an int, two bytes, a string, two ints,
     * then the list. Any change on one side alone shifts every later read. The field initializer
     * runs before this body, so readList adds into a fresh empty list.
     */
    public BleBase(Parcel in) {
        Name = in.readString();
        Address = in.readString();
        rssi = in.readInt();
        nordicDevice = in.readByte() != 0;
        mtkDevice = in.readByte() != 0;
        firmwareVersionInfo = in.readString();
        firmwarePlatform = in.readInt();
        // firmwareComplete is written as an int, not a byte like the two device flags, so it has
        // to be read with readInt.
        firmwareComplete = in.readInt() != 0;
        in.readList(uuidList, getClass().getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Name);
        dest.writeString(Address);
        dest.writeInt(rssi);
        dest.writeByte((byte) (nordicDevice ? 1 : 0));
        dest.writeByte((byte) (mtkDevice ? 1 : 0));
        dest.writeString(firmwareVersionInfo);
        dest.writeInt(firmwarePlatform);
        dest.writeInt(firmwareComplete ? 1 : 0);
        dest.writeList(uuidList);
    }

    @Override
    public int describeContents() {
        // A return of 0 tells Android the parcel carries no file descriptors.
        return 0;
    }

    public String getAddress() {
        // Null, whether from setAddress(null) or from the parcel, is reported as "".
        if (Address == null) {
            return "";
        }
        return Address;
    }

    public int getFirmwarePlatform() {
        return firmwarePlatform;
    }

    public String getFirmwareVersionInfo() {
        return firmwareVersionInfo;
    }

    public String getName() {
        return Name;
    }

    public int getRssi() {
        return rssi;
    }

    public int getRssiLevel() {
        // Maps rssi linearly with truncation: -127 gives 0, 20 gives 100 and -60 gives (67 × 100 /
        // 147) = 45. Inputs outside -127..20 give values outside 0..100.
        return (int) ((rssi + 127f) * 100f / 147f);
    }

    public List<UUID> getUuidList() {
        // If setUuidList(null) was called, a new empty list is stored here, so callers never get
        // null.
        if (uuidList == null) {
            uuidList = new ArrayList<>();
        }
        return uuidList;
    }

    public boolean isFirmwareComplete() {
        return firmwareComplete;
    }

    public boolean isMtkDevice() {
        return mtkDevice;
    }

    public boolean isNordicDevice() {
        return nordicDevice;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setFirmwareComplete(boolean firmwareComplete) {
        this.firmwareComplete = firmwareComplete;
    }

    public void setFirmwarePlatform(int firmwarePlatform) {
        this.firmwarePlatform = firmwarePlatform;
    }

    public void setFirmwareVersionInfo(String firmwareVersionInfo) {
        this.firmwareVersionInfo = firmwareVersionInfo;
    }

    public void setMtkDevice(boolean mtkDevice) {
        this.mtkDevice = mtkDevice;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setNordicDevice(boolean nordicDevice) {
        this.nordicDevice = nordicDevice;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setUuidList(List<UUID> uuidList) {
        this.uuidList = uuidList;
    }

    @Override
    public BleBase clone() {
        // Object.clone copies fields shallowly, so the clone and the original share one uuidList,
        // and adding a UUID to one shows up in the other.
        BleBase o = null;
        try {
            o = (BleBase) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return o;
    }
}
