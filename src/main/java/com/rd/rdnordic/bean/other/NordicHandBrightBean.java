package com.rd.rdnordic.bean.other;

import com.rd.rdbluetooth.bean.HandBrightBean;

/**
 * Raise-to-wake block of the watch protocol.
 * The app's bean under the protocol's name.
 */
public class NordicHandBrightBean extends HandBrightBean {
}
