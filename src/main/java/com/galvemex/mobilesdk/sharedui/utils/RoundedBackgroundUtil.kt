/*
 * Rounds one horizontal side of a GradientDrawable by setting its corner radii in place and
 * returning that same instance. updateDrawable picks the side from the left flag and the layout
 * direction.
 */
package com.galvemex.mobilesdk.sharedui.utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

object RoundedBackgroundUtil {
  /**
   * xor mirrors the side under RTL: isLeft true with isRtl true rounds the right side instead.
   */
  fun updateDrawable(isLeft: Boolean, isRtl: Boolean, drawable: GradientDrawable, corner: Int): Drawable {
    return if (isLeft xor isRtl) updateToLeftRound(drawable, corner) else updateToRightRound(drawable, corner)
  }

  fun updateToLeftRound(drawable: GradientDrawable, corner: Int): Drawable {
    // Integer division halves first, so a corner of 15 gives a radius of 7f.
    val r: Float = (corner / 2).toFloat()

    drawable.cornerRadii = floatArrayOf(
      r, r,           // top left
      0f, 0f,         // top right
      0f, 0f,         // bottom right
      r, r            // bottom left
    )

    return drawable
  }

  fun updateToRightRound(drawable: GradientDrawable, corner: Int): Drawable {
    val r: Float = (corner / 2).toFloat()

    drawable.cornerRadii = floatArrayOf(
      0f, 0f,         // top left
      r, r,           // top right
      r, r,           // bottom right
      0f, 0f          // bottom left
    )

    return drawable
  }

}
