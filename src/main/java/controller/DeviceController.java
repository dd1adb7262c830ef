/*
 * Keeps one shared instance, created on the first getInstance call, which ignores its Context.
 * send puts each command name before the tag and the byte length of the fields.
 */
package controller;

import android.content.Context;

import com.mediatek.wearable.d_2;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;

/**
 * Data channel of a MediaTek-family watch: settings and requests go out as text commands
 * ("&lt;cmd&gt; mtk_device 0 0 &lt;len&gt; &lt;fields&gt;").
 */
public class DeviceController extends d_2 {
    public static final String TAG = "mtk_device";

    private static DeviceController instance;

    private DeviceController() {
        super("[DeviceController]", 9);
        HashSet<String> tags = new HashSet<>();
        tags.add(TAG);
        l(tags);
    }

    public static DeviceController getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceController();
        }
        return instance;
    }

    public void send(String cmd, String fields) {
        // Null fields send an empty body; the length counts UTF-8 bytes, so send("rd_wear", "1")
        // gives the header "rd_wear mtk_device 0 0 1 ".
        byte[] data = (fields == null ? "" : fields).getBytes(StandardCharsets.UTF_8);
        i(cmd + " " + TAG + " 0 0 " + data.length + " ", data, true, false, 0);
    }
}
