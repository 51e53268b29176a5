/*
 * Rounds only one side of a GradientDrawable and returns the same instance it changed.
 * updateDrawable picks the side from a left flag and the layout direction.
 */
package com.galvemex.phonak.dsapp.commonui.utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

object RoundedBackgroundUtil
{
    fun updateDrawable(isLeft: Boolean, isRtl: Boolean, drawable: GradientDrawable, corner: Int): Drawable {
        // xor mirrors the side in right-to-left layouts: isLeft=true with isRtl=true rounds the
        // right side.
        return if (isLeft xor isRtl) {
            updateToLeftRound(drawable, corner)
        } else {
            updateToRightRound(drawable, corner)
        }
    }

    fun updateToLeftRound(drawable: GradientDrawable, corner: Int): Drawable {
        // Integer division happens first, so corner 9 gives a radius of 4.0.
        val currentRadius = (corner / 2).toFloat()
        // cornerRadii pairs run top-left, top-right, bottom-right, bottom-left, so only the two
        // left corners are rounded.
        drawable.cornerRadii = floatArrayOf(currentRadius, currentRadius, 0.0f, 0.0f, 0.0f, 0.0f, currentRadius, currentRadius)
        return drawable
    }

    fun updateToRightRound(drawable: GradientDrawable, corner: Int): Drawable {
        val currentRadius = (corner / 2).toFloat()
        drawable.cornerRadii = floatArrayOf(0.0f, 0.0f, currentRadius, currentRadius, currentRadius, currentRadius, 0.0f, 0.0f)
        return drawable
    }
}
