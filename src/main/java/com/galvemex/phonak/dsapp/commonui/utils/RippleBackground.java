/*
 * A RippleDrawable with a static factory that builds a one-colour ripple over the given content,
 * with no separate mask layer.
 */
package com.galvemex.phonak.dsapp.commonui.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class RippleBackground extends RippleDrawable {
    public RippleBackground(@NonNull ColorStateList color, @Nullable Drawable content, @Nullable Drawable mask) {
        super(color, content, mask);
    }


    public static RippleBackground build(Drawable content, int selectedColor) {
        // The one state set is an empty array, which matches every state, so the ripple uses
        // selectedColor in all states.
        ColorStateList colorList = new ColorStateList(
                new int[][]{
                        new int[]{}
                },
                new int[]{
                        selectedColor
                }
        );

        // With a null mask, RippleDrawable masks the ripple against its content layer, and the
        // content may itself be null.
        return new RippleBackground(colorList, content, null);
    }
}
