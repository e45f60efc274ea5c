package com.selrivo.trainlivestatus.Utils;

public class CommonUtilities {
    // Ad unit ids, app key and test devices: placeholders until the app is registered with each ad network.
    public static final String BG_Intertitial_KEY = "YOUR_PLACEMENT_ID";
    public static final String BG_Native_Banner = "YOUR_PLACEMENT_ID";
    public static final String BG_BANNER_ON_HOME = "YOUR_PLACEMENT_ID";
    public static final String AM_INTERTITIAL = "ca-app-pub-0000000000000000/0000000000";
    public static final String AM_BANNER_ON_HOME = "ca-app-pub-0000000000000000/0000000000";
    public static final String startAppKey = "000000000";
    public static final String TestDeviceFB = "TEST_DEVICE_HASH";
    public static final String TestDeviceID = "TEST_DEVICE_ID";
}
