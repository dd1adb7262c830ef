/*
 * Filters shared BleSearcher results for one caller. start registers this proxy with the searcher
 * and forwards only devices flagged MTK or Nordic to the caller's listener. cancel unregisters it.
 */
package ble.scan;

import com.rd.rdbluetooth.bean.ble.BleBase;

import app.utils.Logger;

import event.SearchListener;

public class BleSearchProxy implements SearchListener {

    public SearchListener listener;

    public BleSearchProxy() {
    }

    @Override
    public void onDeviceFound(BleBase bleBase) {
        if (listener != null) {
            if (bleBase.isMtkDevice() || bleBase.isNordicDevice()) {
                listener.onDeviceFound(bleBase);
            }
        }
    }

    public void cancel() {
        Logger.error("SCAN <RDBleSearch>  cancel");
        if (listener != null) {
            listener = null;
            BleSearcher.getInstance().removeListener(this);
        }
    }

    public void start(SearchListener mListener) {
        Logger.debug("SCAN <RDBleSearch>  start ===> " + (listener == null));
        // A second start while active keeps the first listener and only calls onIdle.
        if (listener == null) {
            listener = mListener;
            BleSearcher.getInstance().addListener(this);
        } else {
            BleSearcher.getInstance().onIdle();
        }
    }

}
