package com.rd.rdnordic.bean.other;

import com.rd.rdbluetooth.bean.NoDisturbingBean;

/**
 * Do-not-disturb block of the watch protocol.
 * The app's bean under the protocol's name.
 */
public class NordicNoDisturbingBean extends NoDisturbingBean {
}
