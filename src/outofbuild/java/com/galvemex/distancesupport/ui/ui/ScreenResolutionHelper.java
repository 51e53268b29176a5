package com.galvemex.distancesupport.ui.ui;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * Provide methods to manage diffrent screen resolutions
 */
public class ScreenResolutionHelper {
    private static final float DEFAULT_SCREEN_HIGHT = 2392.0f;
    private static float scaleFactor = 0.0f;

    /**
     * Compute a scale factor between 0.0 and 1.0 depending to the device screen resolution
     * @return float
     */
    public static float getScaleFactor(Context context) {
        // 0.0 means not computed yet. The value is computed once per process and is not updated
        // after a later rotation or display change.
        if (scaleFactor == 0.0f) {
            Point size = new Point();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            display.getSize(size);
            // Height 1196 gives 1196 / 2392 = 0.5; taller screens are capped at 1.0 on the next
            // line.
            scaleFactor = (float)size.y / DEFAULT_SCREEN_HIGHT;
            scaleFactor = Math.min(1.0f, scaleFactor);
        }
        return scaleFactor;
    }
}
