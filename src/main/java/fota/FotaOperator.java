/*
 * Receives callbacks from FotaController and routes them into FotaManager. Progress is passed
 * straight through, and text messages are dispatched by their second space-separated token. Status
 * changes fan out to every registered FotaListener, and status 5 also cancels a queued message 100
 * on the LooperThread's handler.
 */
package fota;

import android.os.Handler;
import android.util.Log;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class FotaOperator implements FotaCallback {
    public final FotaManager updater;

    public FotaOperator(FotaManager updater) {
        this.updater = updater;
    }

    @Override
    public void onProgress(float percent) {
        FotaManager.updateProgress(updater, percent);
    }

    @Override
    public void onDataReceived(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            Log.e("[FOTA_UPDATE][FotaOperator]", "[onReceived] bytes is WRONG");
            return;
        }
        String str = new String(bytes);
        Log.d("[FOTA_UPDATE][FotaOperator]", "[onReceived] received string : " + str);

        // Splitting on a single space turns consecutive spaces into empty tokens, so "a
        // fota_type" has an empty name and goes to handleOtherInfo.
        String[] strs = str.split(" ");
        if (strs == null || strs.length < 2) {
            Log.e("[FOTA_UPDATE][FotaOperator]", "[onReceived] strs is wrong");
            return;
        }

        String name = strs[1];
        if ("fota_bt_ver".equals(name)) {
            Log.d("[FOTA_UPDATE][FotaOperator]", "[onReceived] version received");
            // Each handler gets the whole decoded string, not just the tokens after the name.
            FotaManager.handleVersion(updater, str);
        } else if ("fota_cust_cmd".equals(name)) {
            Log.d("[FOTA_UPDATE][FotaOperator]", "[onReceived] customer information received");
            FotaManager.handleCustomerInfo(updater, str);
        } else if ("fota_type".equals(name)) {
            Log.d("[FOTA_UPDATE][FotaOperator]", "[onReceived] fota type received");
            FotaManager.handleFotaType(updater, str);
        } else {
            Log.d("[FOTA_UPDATE][FotaOperator]", "[onReceived] other information received");
            FotaManager.handleOtherInfo(updater, str);
        }
    }

    // 状态变化
    @Override
    public void onStatus(int status) {
        // Status 5 resets both times to zero and removes any queued message 100, so UpdateHandler
        // will not report the type as unavailable or clear the busy flag afterward.
        if (status == 5) {
            FotaManager.setStartTime(updater, 0L);
            FotaManager.setElapsedTime(updater, 0L);
            // The handler field is assigned only inside LooperThread.run, so that thread must
            // already be running.
            Handler handler = FotaManager.getLooperThread(updater).handler;
            handler.removeMessages(100);
        }
        // A CopyOnWriteArrayList iterator walks a snapshot, so listeners added or removed during
        // onStateChanged do not change this pass.
        CopyOnWriteArrayList<FotaListener> listeners = FotaManager.getListeners(updater);
        Iterator<FotaListener> iter = listeners.iterator();
        while (iter.hasNext()) {
            iter.next().onStateChanged(status);
        }
    }
}
