/*
 * Blends two packed ARGB colors channel by channel; the class has only a private constructor,
 * holds no state and is used through its static method.
 */
package com.galvemex.mobilesdk.sharedui.slider.drawingkit;

import android.graphics.Color;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class PaintCodeColor {

  private PaintCodeColor() {}

  // Mixes each channel, alpha included: fraction 0 gives color1, 1 gives color2 and 0.5 the mean.
  public static int colorByBlendingColors(int color1, float fraction, int color2) {
    // Clamping keeps every channel within 0..255, since a fraction of -1 is treated as 0 and a
    // fraction of 2 as 1.
    float f = Math.min(1f, Math.max(0f, fraction));
    return Color.argb(
        Math.round(Color.alpha(color1) * (1 - f) + Color.alpha(color2) * f),
        Math.round(Color.red(color1) * (1 - f) + Color.red(color2) * f),
        Math.round(Color.green(color1) * (1 - f) + Color.green(color2) * f),
        Math.round(Color.blue(color1) * (1 - f) + Color.blue(color2) * f));
  }
}
