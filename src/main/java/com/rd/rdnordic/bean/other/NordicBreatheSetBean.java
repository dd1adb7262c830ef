package com.rd.rdnordic.bean.other;

import com.rd.rdbluetooth.bean.BreatheSetBean;

/**
 * Breathe reminders of the watch protocol.
 * The app's bean under the protocol's name.
 */
public class NordicBreatheSetBean extends BreatheSetBean {
}
