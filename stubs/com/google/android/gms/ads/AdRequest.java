package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (play-services-ads is not served here): a request for an ad. */
public class AdRequest {
    /** The error code that a failed load reports: no ad to show. */
    static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
