package com.caltetor.core.utils;

import android.app.Activity;
import android.content.Intent;

import com.caltetor.core.R;

/** Opens the app's screens. */
public class NXOCoreNavigateUtils {
    /** Starts the screen, sliding it in from the right when animate is set. */
    public static void navigateToActivity(Activity activity, Intent intent, boolean animate) {
        activity.startActivity(intent);
        if (animate) {
            activity.overridePendingTransition(R.anim.enter_from_right, R.anim.leave_to_left);
        }
    }
}
