package com.facebook.ads;

/** Stand-in for Facebook Audience Network (not served here): no ad is ever served, to test devices or others. */
public class AdSettings {
    public static void addTestDevice(String deviceHash) {
    }
}
