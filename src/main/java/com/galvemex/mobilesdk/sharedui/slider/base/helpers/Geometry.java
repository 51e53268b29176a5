/*
 * Static geometry helpers for slider drawing. They build rectangles from an origin and size,
 * centre content inside a reference rectangle on whole-pixel offsets, compute a bell-shaped
 * falloff, and fit one rectangle into another according to a ResizingBehavior. The results are
 * written into new objects, or into the caller's result rectangle.
 */
package com.galvemex.mobilesdk.sharedui.slider.base.helpers;

import android.graphics.PointF;
import android.graphics.RectF;

public final class Geometry {

  public static RectF RectF(PointF origin, float width, float height) {
    return new RectF( origin.x, origin.y, origin.x + width, origin.y + height);
  }

  public static PointF getTopLeftPoint(RectF referenceView, float contentWidth, float contentHeight, float contentLeftOffset) {
    return new PointF( getLeftX( referenceView, contentWidth, contentLeftOffset ), getTopY( referenceView, contentHeight ) );
  }

  public static float getLeftX(RectF referenceView, float contentWidth, float contentLeftOffset) {
    // Adding 0.5 before floor rounds the centring offset half up. For example, width 100 and
    // content 31 give 69 / 2 = 34.5, which becomes 35, so x = left + 35 + offset.
    return referenceView.left + (float) Math.floor( ( referenceView.width() - contentWidth ) / 2.0f + 0.5 ) + contentLeftOffset;
  }

  public static float getTopY(RectF referenceView, float contentHeight) {
    return referenceView.top + (float) Math.floor( ( referenceView.height() - contentHeight ) / 2.0f + 0.5 );
  }

  /**
   * Peaks at alpha when x equals r and halves when |x − r| is radius / 2, because exp(−4·ln2·¼) =
   * 0.5. So radius is the full width at half height.
   */
  public static float gaussian(float x, float alpha, float r, float radius) {
    final double beta = Math.log(2.0f);
    return (float)(alpha * Math.exp(-4.0f * beta * Math.pow(x - r, 2.0f) / Math.pow(radius, 2.0f)));
  }

  public static void resizingBehaviorApply(ResizingBehavior behavior, RectF rect, RectF target, RectF result) {

    // A target equal to rect, or a null target, copies rect unchanged into result.
    if (rect.equals(target) || target == null) {
      result.set(rect);
      return;
    }
    if (behavior == ResizingBehavior.Stretch) {
      result.set(target);
      return;
    }

    // For example, rect 100×50 into target 200×200 gives ratios 2 and 4. AspectFit picks 2
    // (200×100), AspectFill picks 4 (400×200), and Center keeps 100×50.
    float widthRatio = Math.abs(target.width() / rect.width());
    float heightRatio = Math.abs(target.height() / rect.height());

    float scales = 0f;
    switch ( behavior ) {
      case AspectFit:
        scales = Math.min( widthRatio, heightRatio );
        break;
      case AspectFill:
        scales = Math.max( widthRatio, heightRatio );
        break;
      case Center:
        scales = 1f;
        break;
    }

    float newWidth = Math.abs(rect.width() * scales);
    float newHeight = Math.abs(rect.height() * scales);

    // The scaled size is centred on the target's centre, so AspectFill can extend past the
    // target's edges.
    result.set(
        target.centerX() - newWidth / 2f,
        target.centerY() - newHeight / 2f,
        target.centerX() + newWidth / 2f,
        target.centerY() + newHeight / 2f);
  }
}
