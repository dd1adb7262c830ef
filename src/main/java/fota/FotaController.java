/*
 * Adapts the base class's status, progress and data overrides onto a FotaCallback, and drops
 * incoming data whose second space-separated token is not in d().
 */
package fota;

import com.mediatek.wearable.d_2;

import java.util.HashSet;

public class FotaController extends d_2 {
    public FotaCallback callback;

    public FotaController(HashSet<String> names, FotaCallback callback) {
        super("[FOTA_UPDATE][FotaController]", 9);
        l(names);
        this.callback = callback;
    }

    @Override
    public void f(int state) {
        // The base handling runs first, then the same status is forwarded.
        super.f(state);
        callback.onStatus(state);
    }

    @Override
    public void g(float percent) {
        callback.onProgress(percent);
    }

    @Override
    public void h(byte[] bytes) {
        super.h(bytes);
        
        // Decodes with the platform default charset and splits on single spaces, so "cmd fota_type
        // 1" yields the name "fota_type"; fewer than two tokens means the message is dropped.
        String str = new String(bytes);
        String[] strs = str.split(" ");
        if (strs.length < 2) {
            return;
        }
        String name = strs[1];
        if (!d().contains(name)) {
            return;
        }
        // The raw bytes are forwarded, so the callback decodes and splits them again.
        callback.onDataReceived(bytes);
    }
}
