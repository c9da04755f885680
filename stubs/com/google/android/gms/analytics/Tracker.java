// Stand-in for Google Analytics' Tracker (play-services-analytics, not served here): it keeps its
// configuration and sends nothing.
package com.google.android.gms.analytics;

public class Tracker {
    private final int configResId;

    Tracker(int configResId) {
        this.configResId = configResId;
    }
}
