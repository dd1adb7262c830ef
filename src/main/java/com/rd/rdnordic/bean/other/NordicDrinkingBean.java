package com.rd.rdnordic.bean.other;

import com.rd.rdbluetooth.bean.DrinkingBean;

/**
 * Drinking reminder block of the watch protocol; interval in minutes.
 * The app's bean under the protocol's name.
 */
public class NordicDrinkingBean extends DrinkingBean {
}
