package com.galvemex.mobilesdk.sharedui.coachmarks;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/**
 * Helper to provide a scale for the screen of a specific resolution.
 *
 * Coach mark views are sized and positioned for a reference screen height. In case current screen
 * resolution is different we need to adjust view to new size and position.
 *
 */

public class ScreenResolutionHelper {

    private static float scaleFactor;
    private static final float DEFAULT_SCREEN_HIGHT = 2392.0f;


    /**
     * Provide scale factor for the current screen. In case the scale is more than 1 we reduce it to 1.
     *
     * @param context The context.
     * @return The scale.
     */
    public static float getScaleFactor(Context context) {
        // Zero means not computed yet. The first caller's display fixes the value for the whole
        // process, so later size or rotation changes are not picked up.
        if (scaleFactor == 0.0f) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            // A 1920-pixel-high display gives 1920 / 2392 ≈ 0.80.
            scaleFactor = size.y / DEFAULT_SCREEN_HIGHT;
            // Views are only ever shrunk, never enlarged, on taller screens.
            scaleFactor = Math.min(1.0f, scaleFactor);
        }
        return scaleFactor;
    }
}
