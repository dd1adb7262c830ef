package com.rd.rdbluetooth.bean;

/**
 * One row of the SMS inbox as the SMS observer reads it (all columns as text).
 */
public class SmsInfo {
    public String id;
    public String thread_id;
    public String person;
    public String smsAddress;
    public String smsBody;

    @Override
    public String toString() {
        return "SmsInfo{id=" + id + ", thread_id=" + thread_id + ", smsAddress=" + smsAddress + "}";
    }
}
