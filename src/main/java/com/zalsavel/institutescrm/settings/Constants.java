/*
 * Holds two location-update intervals in milliseconds, the fastest being half the regular.
 */
package com.zalsavel.institutescrm.settings;

public class Constants {
    public static final int LOCATION_INTERVAL = 10000; /* 10 secs */
    public static final int FASTEST_LOCATION_INTERVAL = 5000; /* 5 secs*/
}
