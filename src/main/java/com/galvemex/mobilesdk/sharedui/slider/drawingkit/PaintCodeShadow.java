/*
 * Shadow colour, offset and blur radius. A BlurMaskFilter is cached and rebuilt only when the
 * radius it was made for changes.
 */
package com.galvemex.mobilesdk.sharedui.slider.drawingkit;

import android.graphics.BlurMaskFilter;
import android.graphics.Paint;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class PaintCodeShadow {

  public int color;
  public float dx;
  public float dy;
  public float radius;

  private BlurMaskFilter blurMaskFilter;
  private float blurMaskFilterRadius;

  public PaintCodeShadow(){}

  public PaintCodeShadow(int color, float dx, float dy, float radius) {
    this.get(color, dx, dy, radius);
  }

  public void setBlurOfPaint(Paint paint){
    // A zero or negative radius leaves the paint's existing mask filter untouched.
    if(radius <= 0) return;

    // Compares against the radius the cached filter was built with, so a direct assignment to the
    // public radius field still triggers a rebuild.
    if(blurMaskFilter == null || blurMaskFilterRadius != radius){
      blurMaskFilter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
      blurMaskFilterRadius = radius;
    }
    paint.setMaskFilter(blurMaskFilter);
  }

  private PaintCodeShadow get(int color, float dx, float dy, float radius) {
    this.color = color;
    this.dx = dx;
    this.dy = dy;
    if(this.radius != radius){
      this.blurMaskFilter = null;
      this.radius = radius;
    }
    return this;
  }
}
