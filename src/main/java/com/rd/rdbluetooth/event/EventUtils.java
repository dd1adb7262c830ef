/*
 * Wraps the default EventBus instance. It posts events and registers or unregisters subscribers,
 * turning register and unregister failures into printed stack traces. Device-change events are
 * copied before they are posted.
 */
package com.rd.rdbluetooth.event;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;

import org.greenrobot.eventbus.EventBus;

public class EventUtils {

    public static void post(ChangesDeviceEvent event){
        // The event is cloned, and then its three members are replaced with their own clones. A
        // getter returning null throws NullPointerException here, and nothing is posted.
        ChangesDeviceEvent clone = (ChangesDeviceEvent) event.clone();
        clone.setBleStatus(clone.getBleStatus().clone());
        clone.setBleBase(clone.getBleBase().clone());
        clone.setDevicePlatform(clone.getDevicePlatform().clone());
        EventBus.getDefault().post(clone);
    }

    public static void register(Object register) {
        // Exceptions from EventBus, such as registering an object twice, are printed instead of
        // being passed to the caller.
        try {
            EventBus.getDefault().register(register);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void unregister(Object register) {
        try {
            EventBus.getDefault().unregister(register);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Java picks the overload from the argument's static type. Only a call typed as
     * ChangesDeviceEvent goes through the cloning path; the same object passed as Object is posted
     * as is.
     */
    public static void post(OtherEvent event) {
        EventBus.getDefault().post(event);
    }

    public static void post(MySqlEvent event) {
        EventBus.getDefault().post(event);
    }

    public static void post(EventBean event) {
        EventBus.getDefault().post(event);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
