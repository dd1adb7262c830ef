package com.rd.rdnordic.bean.other;

import com.rd.rdbluetooth.bean.PhoneSportBean;

/**
 * Phone workout figures as sent to the watch.
 * The app's bean under the protocol's name.
 */
public class NordicPhoneSportBean extends PhoneSportBean {
}
