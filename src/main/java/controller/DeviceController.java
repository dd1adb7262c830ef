package controller;

import android.content.Context;

import com.mediatek.wearable.d_2;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;

/**
 * Data channel of a MediaTek-family watch: settings and requests go out as text commands
 * ("&lt;cmd&gt; mtk_device 0 0 &lt;len&gt; &lt;fields&gt;"), and the watch's data comes back the
 * same way, fields separated by spaces (data.model parses them).
 */
public class DeviceController extends d_2 {
    public static final String TAG = "mtk_device";

    /**
     * Receives the watch's frames as their space-separated tokens.
     */
    public interface DataListener {
        void onData(String[] tokens);
    }

    private static DeviceController instance;
    private DataListener dataListener;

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

    public void setDataListener(DataListener listener) {
        dataListener = listener;
    }

    public void send(String cmd, String fields) {
        byte[] data = (fields == null ? "" : fields).getBytes(StandardCharsets.UTF_8);
        i(cmd + " " + TAG + " 0 0 " + data.length + " ", data, true, false, 0);
    }

    @Override
    public void h(byte[] data) {
        if (dataListener != null) {
            dataListener.onData(new String(data, StandardCharsets.UTF_8).trim().split(" "));
        }
    }
}
