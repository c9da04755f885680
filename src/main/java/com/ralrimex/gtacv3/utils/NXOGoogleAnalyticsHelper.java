package com.ralrimex.gtacv3.utils;

import com.ralrimex.gtacv3.Ralrimex;

/**
 * Finds the app's Google Analytics configuration: the XML resource "global_tracker", which a
 * build for a customer with analytics adds. Without it analytics stays off.
 */
public class NXOGoogleAnalyticsHelper {
    /** The configuration's resource id, 0 where the build has none. */
    public static int getConfig() {
        Ralrimex app = Ralrimex.getInstance();
        return app == null ? 0 : app.getResources().getIdentifier("global_tracker", "xml", app.getPackageName());
    }

    public static boolean hasGAConfig() {
        return getConfig() != 0;
    }
}
