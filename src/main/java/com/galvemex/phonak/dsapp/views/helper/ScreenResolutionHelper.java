/*
 * Computes a UI scale factor from the display height and caches it in a static field, so the
 * display is measured on the first call only. The factor is the height divided by a 2750-pixel
 * reference, capped at 1, so layouts shrink on shorter screens but never grow.
 */
package com.galvemex.phonak.dsapp.views.helper;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class ScreenResolutionHelper
{
    private static final float DEFAULT_SCREEN_HIGHT = 2750;

    /**
     * Zero means "not yet computed"; if a measurement ever yields 0, the next call measures again.
     */
    private static float scaleFactor;

    public static float getScaleFactor(Context context)
    {
        if (scaleFactor == 0)
        {
            Point size = new Point();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getSize(size);
            // Example: a 1920-pixel-tall display gives 1920 / 2750 ≈ 0.698.
            scaleFactor = size.y / DEFAULT_SCREEN_HIGHT;

            // Example: a 3040-pixel-tall display gives about 1.105, which is capped to 1.
            scaleFactor = Math.min(1, scaleFactor);
        }

        return scaleFactor;
    }

}
