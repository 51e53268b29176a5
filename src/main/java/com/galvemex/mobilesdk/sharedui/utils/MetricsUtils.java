package com.galvemex.mobilesdk.sharedui.utils;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Unit conversions for views that size themselves before they have a context, such as field
 * initializers: the system display metrics are used.
 */
public final class MetricsUtils {

    private MetricsUtils() {
    }

    // Truncates toward zero. Example: 0.5 dp at density 1.0 is 0 px, and 8 dp at 2.625 is 21 px.
    public static int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
