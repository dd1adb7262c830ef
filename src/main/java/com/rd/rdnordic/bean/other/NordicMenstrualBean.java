package com.rd.rdnordic.bean.other;

import com.rd.rdbluetooth.bean.MenstrualBean;

/**
 * Menstrual cycle block of the watch protocol.
 * The app's bean under the protocol's name.
 */
public class NordicMenstrualBean extends MenstrualBean {
}
