/*
 * Computes once and caches a UI scale factor: the display height divided by 2750, capped at 1.
 */
package com.galvemex.distancesupport.ui.helper;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class ScreenResolutionHelper {

    private static final float DEFAULT_SCREEN_HIGHT = 2750f;
    private static float scaleFactor = 0.f;

    public static float getScaleFactor(Context context) {
        // Zero marks "not yet computed". For example, a 1920px-high display gives about 0.698, and
        // a 3000px display gives 1.
        if (scaleFactor == 0.f) {
            Point size = new Point();
            final WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getSize(size);

            scaleFactor = size.y / DEFAULT_SCREEN_HIGHT;
            scaleFactor = Math.min(1.f, scaleFactor);
        }
        return scaleFactor;
    }
}
