// Stand-in for Google Analytics of play-services-analytics, whose implementation no registry here
// serves: an analytics service is not rebuilt, so trackers are made but nothing is sent.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker configured by the given XML resource. */
    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
