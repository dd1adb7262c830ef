package app.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.os.Build;
import android.os.Parcelable;
import android.provider.Settings;

import com.rd.kingstar.fit.R;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;

/**
 * NFC for the card screens: foreground dispatch of tags to the screen in front, the UID and text of
 * a card held to the phone, and writing a card's text to a tag (the watch's NFC).
 */
public class NfcHelper {
    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;

    public static boolean isNfcSupported(Context context) {
        return NfcAdapter.getDefaultAdapter(context) != null;
    }

    /** A random 4-byte UID, the size of a door card's, as hex. */
    public static String generateCardUid() {
        byte[] uid = new byte[4];
        new SecureRandom().nextBytes(uid);
        return toHex(uid);
    }

    /** Tags found while the activity is in front come back to it through onNewIntent. */
    public void init(Activity activity) {
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        pendingIntent = PendingIntent.getActivity(activity, 0, intent, flags);
    }

    public boolean isNfcEnabled(Context context) {
        return nfcAdapter != null && nfcAdapter.isEnabled();
    }

    public void enableForegroundDispatch(Activity activity) {
        // No filters and no tech lists: every tag goes to this activity.
        if (nfcAdapter != null) nfcAdapter.enableForegroundDispatch(activity, pendingIntent, null, null);
    }

    public void disableForegroundDispatch(Activity activity) {
        if (nfcAdapter != null && nfcAdapter.isEnabled()) nfcAdapter.disableForegroundDispatch(activity);
    }

    /** Asks the user to turn NFC on; the listener hears either button. */
    public void showOpenNfcDialog(Activity activity, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.nfc_open_tip)
                .setCancelable(false)
                .setPositiveButton(R.string.nfc_open_setting, (dialog, which) -> {
                    activity.startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                    listener.onClick(dialog, which);
                })
                .setNegativeButton(R.string.cancel, listener)
                .show();
    }

    public String readCardUid(Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        return tag == null || tag.getId() == null ? "" : toHex(tag.getId());
    }

    /** The text of the card's first NDEF record, or "" when it carries none. */
    public String readCardData(Intent intent) {
        NdefMessage message = null;
        Parcelable[] messages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages != null && messages.length > 0) {
            message = (NdefMessage) messages[0];
        } else {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            Ndef ndef = tag == null ? null : Ndef.get(tag);
            if (ndef != null) message = ndef.getCachedNdefMessage();
        }
        if (message == null || message.getRecords().length == 0) return "";
        return recordText(message.getRecords()[0]);
    }

    /** Writes the text as one NDEF text record to the tag of the intent; false when it could not. */
    public boolean writeCard(String data, Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) return false;
        NdefMessage message = new NdefMessage(NdefRecord.createTextRecord("en", data == null ? "" : data));
        try {
            Ndef ndef = Ndef.get(tag);
            if (ndef != null) {
                try {
                    ndef.connect();
                    if (!ndef.isWritable()) return false;
                    ndef.writeNdefMessage(message);
                    return true;
                } finally {
                    ndef.close();
                }
            }
            NdefFormatable formatable = NdefFormatable.get(tag);
            if (formatable != null) {
                try {
                    formatable.connect();
                    formatable.format(message);
                    return true;
                } finally {
                    formatable.close();
                }
            }
        } catch (IOException | android.nfc.FormatException | RuntimeException e) {
            Logger.error("NfcHelper writeCard: " + e);
        }
        return false;
    }

    /** A text record: status byte (UTF-16 flag, language length), language, text; other records as UTF-8. */
    private static String recordText(NdefRecord record) {
        byte[] payload = record.getPayload();
        if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT) && payload.length > 0) {
            int languageLength = payload[0] & 0x3F;
            boolean utf16 = (payload[0] & 0x80) != 0;
            int start = 1 + languageLength;
            if (start > payload.length) return "";
            return new String(payload, start, payload.length - start, utf16 ? StandardCharsets.UTF_16 : StandardCharsets.UTF_8);
        }
        return new String(payload, StandardCharsets.UTF_8);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) text.append(String.format(Locale.ENGLISH, "%02X", b));
        return text.toString();
    }
}
