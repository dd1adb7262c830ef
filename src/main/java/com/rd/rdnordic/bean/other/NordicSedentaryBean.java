package com.rd.rdnordic.bean.other;

import com.rd.rdbluetooth.bean.SedentaryBean;

/**
 * Sedentary block of the watch protocol (whole hours).
 * The app's bean under the protocol's name.
 */
public class NordicSedentaryBean extends SedentaryBean {
}
