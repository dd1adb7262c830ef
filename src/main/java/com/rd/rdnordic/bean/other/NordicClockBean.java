package com.rd.rdnordic.bean.other;

import com.rd.rdbluetooth.bean.ClockBean;

/**
 * One alarm slot in the watch protocol: the app's alarm under the protocol's name.
 */
public class NordicClockBean extends ClockBean.clock {

    /**
     * An unused slot comes from the watch with an hour or minute out of range (0xFF).
     */
    public boolean isFilter() {
        return getHours() > 23 || getMinutes() > 59;
    }
}
