/*
 * Lazily created single SMS channel on d_2. The constructor registers the mtk_sms tag, and send
 * prefixes the payload with a text header holding the command, the tag and the byte length.
 */
package sms;

import android.content.Context;

import com.mediatek.wearable.d_2;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;

/**
 * SMS channel of a MediaTek-family watch.
 */
public class SmsController extends d_2 {
    public static final String TAG = "mtk_sms";
    private static SmsController instance;

    private SmsController() {
        super("[SmsController]", 9);
        HashSet<String> tags = new HashSet<>();
        tags.add(TAG);
        l(tags);
    }

    public static SmsController getInstance(Context context) {
        if (instance == null) {
            instance = new SmsController();
        }
        return instance;
    }

    public void send(String cmd, String fields) {
        // A null fields sends an empty payload, and the header length counts UTF-8 bytes rather
        // than characters.
        byte[] data = (fields == null ? "" : fields).getBytes(StandardCharsets.UTF_8);
        i(cmd + " " + TAG + " 0 0 " + data.length + " ", data, true, false, 0);
    }
}
