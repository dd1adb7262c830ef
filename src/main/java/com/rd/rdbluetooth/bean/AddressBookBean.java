/*
 * Holds the watch's contact list as a plain mutable bean: a list of Contact entries, each a name
 * and a phone number that start as empty strings rather than null.
 */
package com.rd.rdbluetooth.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts kept for the watch (at most 20).
 */
public class AddressBookBean {
    /**
     * Starts as an empty list; the setter keeps the caller's list by reference, so later edits to
     * that list show here.
     */
    private List<Contact> contacts = new ArrayList<>();

    public List<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }

    /**
     * One contact.
     */
    public static class Contact {
        private String name = "";
        private String phoneNumber = "";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }
}
