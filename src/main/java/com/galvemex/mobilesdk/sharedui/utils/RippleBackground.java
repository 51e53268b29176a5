/*
 * Wraps RippleDrawable so that a ripple of one fixed color can be laid over any content drawable.
 */
package com.galvemex.mobilesdk.sharedui.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;

@SuppressWarnings("WeakerAccess")
public class RippleBackground extends RippleDrawable {
    public RippleBackground(ColorStateList colorStateList, Drawable drawable, Drawable mask) {
        super(colorStateList, drawable, mask);
    }

    public static RippleBackground build(Drawable draweable, int color) {
        // The single empty state set matches every view state, so the ripple always uses the given
        // color; with a null mask, the ripple is clipped to the content drawable's layers.
        return new RippleBackground(new ColorStateList(new int[][] {new int[]{}}, new int[] {color}), draweable, null);
    }

}
