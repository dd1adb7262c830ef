/*
 * Callback that gets each scan outcome as a Result object.
 */
package app.scan;

import com.ailiwean.core.Result;

public interface ScanCallback2 {
    void onScanResult(Result result);
}
