package standin.nfc;

import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.nfc.tech.Ndef;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Stand-in for the watch's NFC card as the phone sees it: an NFC Forum type 2 tag with an NDEF
 * area, behind Android's tag service interface, so that android.nfc.tech.Ndef reads and writes it
 * as on a phone. It keeps what was written.
 */
public final class WatchNfcTag implements INfcTag {
    private static final int HANDLE = 1;
    private final byte[] uid;
    private NdefMessage content;

    public WatchNfcTag(byte[] uid) {
        this.uid = uid;
    }

    /** The tag as a tag-discovered intent carries it. */
    public Tag tag() {
        Bundle ndef = new Bundle();
        ndef.putParcelable(Ndef.EXTRA_NDEF_MSG, content);
        ndef.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 868);
        ndef.putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE);
        ndef.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        Tag tag = new Tag(uid, new int[]{TagTechnology.NDEF}, new Bundle[]{ndef}, HANDLE, 0, this);
        // Robolectric's shadow of TagTechnology.connect() leaves the tag unmarked, so the tag
        // comes marked as connected over NDEF, as connect() would leave it.
        tag.setConnectedTechnology(TagTechnology.NDEF);
        return tag;
    }

    /** What the app last wrote, or null. */
    public NdefMessage getContent() {
        return content;
    }

    @Override
    public int connect(int nativeHandle, int technology) {
        return 0;
    }

    @Override
    public int reconnect(int nativeHandle) {
        return 0;
    }

    @Override
    public int[] getTechList(int nativeHandle) {
        return new int[]{TagTechnology.NDEF};
    }

    @Override
    public boolean isNdef(int nativeHandle) {
        return true;
    }

    @Override
    public boolean isPresent(int nativeHandle) {
        return true;
    }

    @Override
    public TransceiveResult transceive(int nativeHandle, byte[] data, boolean raw) {
        return null;
    }

    @Override
    public NdefMessage ndefRead(int nativeHandle) {
        return content;
    }

    @Override
    public int ndefWrite(int nativeHandle, NdefMessage msg) {
        content = msg;
        return 0;
    }

    @Override
    public int ndefMakeReadOnly(int nativeHandle) {
        return -1;
    }

    @Override
    public boolean ndefIsWritable(int nativeHandle) {
        return true;
    }

    @Override
    public int formatNdef(int nativeHandle, byte[] key) {
        return -1;
    }

    @Override
    public Tag rediscover(int nativeHandle) {
        return tag();
    }

    @Override
    public int setTimeout(int technology, int timeout) {
        return 0;
    }

    @Override
    public int getTimeout(int technology) {
        return 0;
    }

    @Override
    public void resetTimeouts() {
    }

    @Override
    public boolean canMakeReadOnly(int ndefType) {
        return false;
    }

    @Override
    public int getMaxTransceiveLength(int technology) {
        return 253;
    }

    @Override
    public boolean getExtendedLengthApdusSupported() {
        return false;
    }

    @Override
    public boolean isTagUpToDate(long cookie) {
        return true;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
