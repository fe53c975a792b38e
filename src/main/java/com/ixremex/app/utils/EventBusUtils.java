package com.ixremex.app.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：EventBus的统一入口，全部走默认实例
 */
public class EventBusUtils {

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * Registering the same subscriber twice makes EventBus throw, so an already registered one is
     * left as it is.
     */
    public static void registerIfNeeded(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
